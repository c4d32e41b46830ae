/*
 * Passes painting and input straight to GameScreen2, forwarding only the graphics context; hiding
 * does nothing.
 */
import javax.microedition.lcdui.Graphics;

public class BasePanel2 extends GameScreen2 {
    public void onHide(Object[] args) {
    }

    public void handleInput(Object[] args) {
        super.handleInput(new Object[0]);
    }

    public void paint(Object[] args) {
        Graphics graphics = (Graphics)args[0];
        super.paint(new Object[]{graphics});
    }
}
