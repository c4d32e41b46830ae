import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Listener of the help menu's phone form (Config): "OK" sends the number with
 * -55 (kind 2, text); every command returns to the game canvas.
 */
final class TextInputListener implements CommandListener {
    private final Command submit;
    private final TextField field;

    TextInputListener(Command submit, TextField field) {
        this.submit = submit;
        this.field = field;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.submit) {
            String number = this.field.getString().trim();
            if (number.length() > 0) {
                PacketSender.getInstance(new Object[0]).sendByteAndString(new Object[]{new Integer(2), number});
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen3.instance);
    }
}
