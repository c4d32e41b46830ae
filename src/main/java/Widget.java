/*
 * Base widget whose update does nothing and whose paint only casts args[0] to Graphics.
 */
import javax.microedition.lcdui.Graphics;

public class Widget {
    public void update(Object[] args) {}
    public void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
    }
}
