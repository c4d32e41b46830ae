/*
 * A marker that glides to a target point and hovers there, drawn over a marker image with a small
 * bob. Phases 0 and 1 ease the position a quarter of the remaining distance per tick while timer2
 * rises and falls like a hop; on arrival phase 1 removes the widget and phase 0 settles into the
 * idle phase 2. Phase 3 rises 3 per tick and removes the widget once past 50; phase 4 sinks back
 * to zero and then idles. draw swings bobOffset back and forth, and dividing it by 10 gives a
 * shift of at most one unit.
 */
import javax.microedition.lcdui.Graphics;

public final class BobbingWidget extends Widget2 {

    public short level;
    short timer2;
    public int targetX, targetY, delay;
    byte velocity, phase;
    private byte direction;

    public byte mode2;
    private byte bobOffset;
    private byte bobStep = (byte) 1;

    public BobbingWidget() {
        layer = (byte) 5;
    }

    public BobbingWidget(byte mode, short level, int delay) {
        this.delay = delay;
        layer = (byte) 5;
        mode2 = mode;
        this.level = level;
        direction = (byte) 0;
        // sortKey is the tile height of the region used by this entry.
        this.sortKey = SaveManager.tiles[SaveManager.getEntryById(new Object[]{new Integer(this.level)}).regionIndex].height;
        bobOffset = (byte) GameUtils.randomInt(new Object[]{new Integer(10)});
    }

    public final void update(Object[] _args) {
        switch (phase) {
            case 0:
            case 1: {
                // Easing moves a quarter of the gap each tick, so x 0 toward 40 becomes 10, then
                // 17, and so on.
                x = x + (short) (targetX - x >> 2);
                y = y + (short) (targetY - y >> 2);
                // velocity drops by 1 per tick until it goes below -6, so the hop rises, peaks and
                // falls no faster than -7 per tick.
                if (velocity >= -6) {
                    timer2 = (short) (timer2 + velocity);
                    velocity = (byte) (velocity - 1);
                }
                // Motion continues while both axes are 4 or more away or the hop is still above 1;
                // it snaps to the target as soon as one axis is within 4 and timer2 is at most 1.
                if ((GameUtils.abs(new Object[]{new Integer(x - targetX)}) >= 4 && GameUtils.abs(new Object[]{new Integer(y - targetY)}) >= 4) || timer2 > 1) {
                    return;
                }
                x = targetX;
                y = targetY;
                timer2 = (short) 0;
                velocity = (byte) 0;
                if (phase == 1) {
                    Config2.removeEntity(new Object[]{this});
                }
                phase = (byte) 2;
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                timer2 = (short) (timer2 + 3);
                if (timer2 > 50) {
                    Config2.removeEntity(new Object[]{this});
                    return;
                }
                return;
            }
            case 4: {
                // Phase 4 lowers timer2 by a growing velocity until it is no longer positive, then
                // clamps it to 0.
                if (!(timer2 > 0)) {
                    timer2 = (short) 0;
                    phase = (byte) 2;
                    return;
                } else {
                    timer2 = (short) (timer2 - velocity);
                    velocity = (byte) (velocity + 1);
                    return;
                }
            }
        }
    }

    public final void draw(Object[] _args) {
        final Graphics g = (Graphics) _args[0];
        final String[] boss = GameCanvasScreen.getLabelTable();
        g.drawImage(Config2.markerImage, (int) this.x, (int) this.y + 1, 33);
        if (mode2 == 0) {
            SaveManager.getEntryById(new Object[]{new Integer(this.level)}).draw(new Object[]{g, new Integer(this.x), new Integer((this.y + (bobOffset / 10)) - this.timer2), new Integer(33)});
        }
        // The sprite-slot path also refreshes sortKey to the sprite height plus 10.
        if (mode2 != 0 || boss == null) {
            this.sortKey = (short) (SaveManager.getSpriteSlot(new Object[]{new Integer(this.level)}).height + 10);
            SaveManager.drawSpriteTile(new Object[]{g, new Integer(this.level), new Integer(this.x), new Integer((this.y + (bobOffset / 10)) - this.timer2), new Integer(33)});
        }
        // bobOffset steps by bobStep and the step reverses once its magnitude reaches 10, so the
        // bob swings between about -10 and 10.
        bobOffset = (byte) (bobOffset + bobStep);
        if (GameUtils.abs(new Object[]{new Integer(bobOffset)}) >= 10) {
            bobStep = (byte) (-bobStep);
        }
    }
}
