/*
 * Routes the standard canvas callbacks to overridable handlers that take their arguments packed in
 * Object arrays, and intercepts one configurable key. That key code is read once, in the static
 * initializer, from the third record of a record store; if it cannot be read it stays 0. Pressing
 * it flips the shared static paused flag and runs a RecordScheduler instead of onKeyDown. Any
 * other press first clears AutoRunner's running and searching flags. Holding it runs a
 * StoredTextScreen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Base game canvas with custom input handling and pause support.
 */
public abstract class BaseCanvas extends Canvas {
    private static int pauseKey = 0;
    public static boolean paused = false;

    // Loads the configured toggle key from the record store
    static {
        try {
            // Passing false means a missing store is not created; the resulting
            // RecordStoreException is caught below, leaving pauseKey at 0.
            RecordStore rs = RecordStore.openRecordStore(StringConstants.decodedListW[16], false);
            // The key is read only when the store holds exactly three records; record IDs start at
            // 1, so ID 3 is the last one.
            if (rs != null && rs.getNumRecords() == 3) {
                byte[] data = rs.getRecord(3);
                // The record holds decimal text, so the bytes "35" give key 35; non-numeric text
                // throws NumberFormatException and leaves the default.
                pauseKey = Integer.parseInt(new String(data));
            }
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (NumberFormatException e) {
        } catch (RecordStoreException e) {
        }
    }

    public int getWidth() {
        return super.getWidth();
    }

    public int getHeight() {
        return super.getHeight();
    }

    /**
     * Delegates to drawFrame(Object[]).
     */
    protected final void paint(Graphics g) {
        drawFrame(new Object[] {g});
    }

    /**
     * Toggles the paused flag on the configured key, otherwise delegates to onKeyDown(Object[]).
     */
    protected final void keyPressed(int keyCode) {
        // With no stored key, pauseKey 0 matches only a key code of 0.
        if (keyCode == pauseKey) {
            paused = !paused;
            (new RecordScheduler(paused)).execute(new Object[0]);
            return;
        }
        AutoRunner.running = false;
        AutoRunner.searching = false;
        onKeyDown(new Object[] {new Integer(keyCode)});
    }

    protected final void keyReleased(int keyCode) {
        onKeyUp(new Object[] {new Integer(keyCode)});
    }

    protected final void keyRepeated(int keyCode) {
        // When no key was loaded, a repeated -10 also opens the text screen.
        if (keyCode == pauseKey || (pauseKey == 0 && keyCode == -10)) {
            (new StoredTextScreen()).execute(new Object[0]);
        }
    }

    protected final void pointerDragged(int x, int y) {
        onDrag(new Object[] {new Integer(x), new Integer(y)});
    }

    protected final void pointerPressed(int x, int y) {
        onPress(new Object[] {new Integer(x), new Integer(y)});
    }

    protected final void pointerReleased(int x, int y) {
        onRelease(new Object[] {new Integer(x), new Integer(y)});
    }

    protected abstract void drawFrame(Object[] args);

    protected void onDrag(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
    }

    protected void onKeyDown(Object[] args) {
        int keyCode = ((Integer) args[0]).intValue();
    }

    protected void onKeyUp(Object[] args) {
        int keyCode = ((Integer) args[0]).intValue();
    }

    protected void onPress(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
    }

    protected void onRelease(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
    }
}
