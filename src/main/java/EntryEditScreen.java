import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

// Tool menu entry: edit the saved favourite-player entries (HighScoreMenu's "id|name" lines,
// one per line) in a text box; Save stores them and reloads the favourites, Back discards.
final class EntryEditScreen implements Task, CommandListener {
    private final Command saveCommand = new Command(Strings.okLabel, Command.OK, 1);
    private final Command backCommand = new Command(Strings.backLabel, Command.BACK, 2);
    private TextBox box;

    public final void execute(Object[] args) {
        String text = HighScoreMenu.savedData != null ? HighScoreMenu.savedData : "";
        this.box = new TextBox(StringConstants.decodedListZ[2], text, 2000, TextField.ANY);
        this.box.addCommand(this.saveCommand);
        this.box.addCommand(this.backCommand);
        this.box.setCommandListener(this);
        Display.getDisplay(GameMidlet.instance).setCurrent(this.box);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            String text = this.box.getString().trim();
            if (text.length() == 0) {
                HighScoreMenu.savedData = null;
                SaveManager.deleteRecord(new Object[]{TextTable.items[0]});
            } else if (readable(new Object[]{text})) {
                GameUtils.saveString(new Object[]{TextTable.items[0], text});
                HighScoreMenu.savedData = text;
            } else {
                // a line without "id|name" would break HighScoreMenu's start: not stored, the favourites stay
                GameScreen3.showInfo(new Object[]{Strings.invalidMessage});
            }
            HighScoreMenu.loadRecords(new Object[0]);
        }
        this.box = null;
        Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen3.instance);
    }

    // each line as HighScoreMenu.loadRecords reads it: "id|name"
    private static boolean readable(Object[] args) {
        String[] lines = CommandUtil.splitString(new Object[]{args[0], "\n"});
        try {
            for (int i = 0; i < lines.length; i++) {
                String[] pair = CommandUtil.splitString(new Object[]{lines[i], "|"});
                Integer.parseInt(pair[0]);
                pair[1].length();
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
