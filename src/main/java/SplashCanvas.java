/*
 * Shows one line of text centred in black on a white full-screen canvas, and hands the display
 * back to the game screen on any key press or pointer press.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * A full-screen text screen; any key or tap returns to the game screen.
 */
final class SplashCanvas extends Canvas {

    public SplashCanvas() {
        setFullScreenMode(true);
    }

    public final void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);

        String secret;
        secret = Strings.splashText;

        // BASELINE anchoring puts the text's baseline, not its top, at half the height.
        g.drawString(secret, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    public final void keyPressed(int key) {
        Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen3.instance);
    }

    /**
     * Pointer presses lead back the same way as keys; drags and releases are ignored.
     */
    protected final void pointerPressed(int x, int y) {
    	Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen3.instance);
    }


}
