/*
 * Keeps one shared scroll bar whose thumb size comes from the ratio of visible to total items and
 * whose position follows the start value given to updateDrag. setRange sizes the thumb, and draw
 * paints it only while the bar is enabled and a drag or scroll motion is under way.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollBar {
    private static ScrollBar instance;
    private int totalItems;
    private int visibleItems;
    private int startY;
    private int endY;
    private int thumbHeight;
    private int offset;
    private boolean disabled = false;

    public static ScrollBar getInstance(Object[] args) {
        if (instance == null) {
            instance = new ScrollBar();
        }
        return instance;
    }

    public final void setRange(Object[] args) {
        int total = (Integer) args[0];
        int visible = (Integer) args[1];
        // When every item fits, the bar is disabled; updateDrag then only stores positions and
        // draw paints nothing.
        if (total < visible) {
            disabled = true;
            return;
        }
        disabled = false;
        totalItems = total;
        visibleItems = visible;
        // 50 visible of 200 total gives 2500 / 200 = 12, and the thumb is never less than 1.
        thumbHeight = visible * visible / total;
        if (thumbHeight <= 0) {
            thumbHeight = 1;
        }
    }

    public final void updateDrag(Object[] args) {
        int newStart = (Integer) args[0];
        int newEnd = (Integer) args[1];
        startY = newStart;
        endY = newEnd;
        if (disabled) {
            return;
        }
        if (GameUtils.abs(
                new Object[]{new Integer(newEnd - newStart)}) > 5
                || GameScreen3.scroller.velocityX != 0
                || GameScreen3.scroller.dragging) {
            int trackHeight = visibleItems * 100 / 100;
            int total = totalItems * 100 / 100;
            // The offset stays scaled by 100: start 50, total 200, visible 50 gives 5000 / 200 *
            // 50 = 1250, which draw divides back to 12.
            offset = newStart * 100 / total * trackHeight;
        }
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = (Integer) args[1];
        if (disabled) {
            return;
        }
        int delta = endY - startY;
        if (GameUtils.abs(new Object[]{new Integer(delta)}) > 5
                || GameScreen3.scroller.velocityX != 0
                || GameScreen3.scroller.dragging) {
            g.setColor(6201499);
            // The clip is a 6-pixel strip, one pixel wider than the 4-pixel thumb on each side,
            // spanning the visible height plus 2.
            g.setClip(x - 1, -1, 6, visibleItems + 2);
            g.fillRect(x, 0 + offset / 100, 4, thumbHeight);
        }
    }
}
