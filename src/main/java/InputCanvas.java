import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A capture screen for entering key codes by pressing keys.
 * Stores the code of the pressed key and returns to the edit form.
 */
final class InputCanvas extends Canvas {

    private final StoredTextScreen owner;

    public InputCanvas(StoredTextScreen owner) {
        this.owner = owner;
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.drawString(StringConstants.decodedListW[18], getWidth() / 2, getHeight() / 2,
                Graphics.HCENTER | Graphics.BASELINE);
    }

    public final void keyPressed(int key) {
        owner.keyField.setString(String.valueOf(key));
        owner.valueField.setString("0");
        owner.display.setCurrent(owner.editForm);
    }
}
