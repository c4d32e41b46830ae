/*
 * A base map entity holding a position and its movement origin, per-tick deltas, animation state
 * and mode, and a queue of text popups shown one at a time above it. update moves the active popup
 * to the entity's head and, when its tick reports it finished, takes the next one; enqueueTask
 * adds a popup and starts it if none is active. tryMove decides whether a requested offset is
 * refused (true) and sets deltaX and deltaY, while tryClimb looks for tile 80 beside the path to
 * start a side shift and report the position through MapScreen2. Subclasses override draw, update
 * and drawFrame.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Widget2 extends Entity {

    /**
     * Shared by every instance: the default mode and the facing that Actor2 uses when it is not
     * facing right.
     */
    public static byte defaultState = 2;
    public int step = 4;
    public byte state = 0;
    public byte mode = defaultState, speed = 7;
    public boolean blocked = false;
    public int kind, deltaX = 0, deltaY = 0;
    public byte offsetX, offsetY;
    /**
     * originX and originY anchor movement; for layer 2 tryMove tests free space from the origin
     * instead of the current position.
     */
    public int originX, originY, frame;
    public String label = "";
    public boolean active = false;
    public short timer = 0;
    public TextPopup currentTask;
    /**
     * Pending TextPopup objects, shown first in first out.
     */
    public Vector queue = new Vector();

    public void draw(Object[] _args) {
        final Graphics g = (Graphics) _args[0];
        // Only the active popup is painted, and nothing is painted on the level select menu.
        if (currentTask == null || GameScreen3.currentScreen == LevelSelectMenu.getInstance(new Object[0])) {
            return;
        }
        currentTask.paint(new Object[]{g});
    }

    public final void setOrigin(Object[] _args) {
        final int ox = ((Integer) _args[0]).intValue(), oy = ((Integer) _args[1]).intValue();
        x = originX = ox;
        y = originY = oy;
    }

    public void update(Object[] _args) {
        if (currentTask != null) {
            // The popup is kept 12 units above the top of the sprite, which sits sortKey above the
            // feet.
            currentTask.setPosition(new Object[]{new Integer(x), new Integer((this.y - this.sortKey) - 12)});
            if (currentTask.tick(new Object[0])) {
                currentTask = null;
                activateNextTask(new Object[0]);
            }
        }
    }

    private void activateNextTask(Object[] _args) {
        if (currentTask == null && queue.size() > 0) {
            currentTask = (TextPopup) queue.elementAt(0);
            queue.removeElementAt(0);
        }
    }

    /**
     * Returns true when the move is refused, with both deltas zeroed; false means the deltas hold
     * the step to take.
     */
    public boolean tryMove(Object[] _args) {
        final int dx = ((Integer) _args[0]).intValue(), dy = ((Integer) _args[1]).intValue();
        String[] boss = GameCanvasScreen.getLabelTable();
        if (state == -1) {
            deltaX = deltaY = 0;
            return true;
        }
		if(state==14)
		{
      deltaX = deltaY = 0;
      return true;
		}

        // Any state other than 10, 2 or 4 is reset to 0 and then becomes walking; states 10, 2 and
        // 4 fall through to the refusal at the end.
        if (state != 10 && state != 2 && this.state != 4) {
            state = 0;
        }
        if (state == 0 || state == 1) {
            state = 1;
            int x = this.x, y = this.y;
            if (layer == 2) {
                x = originX;
                y = originY;
            }
            // A target cell that Config2.isFree reports as taken refuses the move.
            if (Config2.isFree(new Object[]{new Integer(x + dx), new Integer(y + dy)}) == false) {
                deltaY = 0;
                deltaX = 0;
                return true;
            }
            // With the label table present a positive dx gives +step; without it any nonzero dx
            // gives -step.
            if (dx != 0) {
                if (dx > 0) {
                    deltaX = step;
                    if (!(boss != null)) {
                        deltaX = -step;
                    }
                } else {
                    deltaX = -step;
                }
            }
            // A positive dy with the label table present sets +step and returns at once; every
            // other nonzero dy ends with -step.
            if (dy != 0) {
                if (dy > 0) {
                    deltaY = step;
                    if (boss != null) {
                        return false;
                    }
                }
                deltaY = -step;
            }
            return false;
        }
        deltaX = 0;
        deltaY = 0;
        return true;
    }

    /**
     * Returns true only when it set a side shift; it does nothing outside states 0 and 1 or when
     * the landing tile is 90.
     */
    public final boolean tryClimb(Object[] _args) {
        final int dx = ((Integer) _args[0]).intValue(), dy = ((Integer) _args[1]).intValue();
        if (state != 0 && state != 1) {
            return false;
        }
        final int landX = x + dx, landY = y + dy;
        if (Config2.tileAt(new Object[]{new Integer(landX), new Integer(landY)}) == 90) {
            return false;
        }
        int x = this.x;
        // Layer 0 probes 7 units further in the direction of dx.
        if (layer == 0) {
            x += dx < 0 ? -7 : 7;
        }
        // For a horizontal move it checks for tile 80 24 units above, then 24 below, both at the
        // probe and at the probe plus dx; for a vertical move it checks 24 left, then 24 right, at
        // the current and target rows. The first match sets the matching delta, moves the origin
        // on the fixed axis and reports the position.
        if (dx != 0) {
            if (Config2.tileAt(new Object[]{new Integer(x + dx), new Integer(this.y - 24)}) == 80 && Config2.tileAt(new Object[]{new Integer(x), new Integer(this.y - 24)}) == 80) {
                Widget2 _this = this;
                _this.deltaY = -step;
                _this.originX = x;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.sendCurrentPosition(new Object[0]);
                return true;
            }
            if (Config2.tileAt(new Object[]{new Integer(x + dx), new Integer(this.y + 24)}) == 80 && Config2.tileAt(new Object[]{new Integer(x), new Integer(this.y + 24)}) == 80) {
                Widget2 _this = this;
                _this.deltaY = step;
                _this.originX = x;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.sendCurrentPosition(new Object[0]);
                return true;
            }
        } else if (dy != 0) {
            if (Config2.tileAt(new Object[]{new Integer(x - 24), new Integer(this.y + dy)}) == 80 && Config2.tileAt(new Object[]{new Integer(x - 24), new Integer(this.y)}) == 80) {
                Widget2 _this = this;
                _this.deltaX = -step;
                _this.originY = this.y;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.sendCurrentPosition(new Object[0]);
                return true;
            }
            if (Config2.tileAt(new Object[]{new Integer(x + 24), new Integer(this.y + dy)}) == 80 && Config2.tileAt(new Object[]{new Integer(x + 24), new Integer(this.y)}) == 80) {
                Widget2 _this = this;
                _this.deltaX = step;
                _this.originY = this.y;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.sendCurrentPosition(new Object[0]);
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing here; Actor2 overrides it to draw its sprite at given coordinates.
     */
    public void drawFrame(Object[] _args) {
        final Graphics g = (Graphics) _args[0];
        final int x = ((Integer) _args[1]).intValue(), y = ((Integer) _args[2]).intValue();
        final boolean selected = ((Boolean) _args[3]).booleanValue();
    }

    public final void enqueueTask(Object[] _args) {
        // Arguments are x, text, y in that order; y is cast to byte when the popup is built, so
        // values outside -128 to 127 wrap.
        final int x = ((Integer) _args[0]).intValue(), y = ((Integer) _args[2]).intValue();
        final String text = (String) _args[1];
        queue.addElement(new TextPopup(x, text, (byte) y));
        activateNextTask(new Object[0]);
    }
}
