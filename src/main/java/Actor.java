/*
 * Holds a game actor with a world position and animation, jump, velocity and hit state, and hands
 * its per-frame update and draw to its sprite mover. The three-argument constructor also copies
 * the position into tileX and tileY and stores the hit-point maximum.
 */
import javax.microedition.lcdui.Graphics;

public final class Actor extends Entity {
    public WidgetMover sprite;
    public int startX;
    public int startY;
    public int frameTimer;
    public int frameCount;
    public int animFrame = 0;
    public int velocityX;
    public int velocityY;
    public byte state = 0;
    public short maxHp;
    public boolean onGround;
    public boolean jumping;
    public short tileY;
    public short tileX;
    public short hitTimer;

    public Actor() {}

    public Actor(int x, int y) {
        super.x = x;
        super.y = y;
    }

    public Actor(int x, int y, int maxHp) {
        super.x = x;
        super.y = y;
        this.tileX = (short) x;
        this.tileY = (short) y;
        this.maxHp = (short) maxHp;
    }

    public final void update(Object[] args) {
        // No constructor assigns sprite, so it must be set before the first update or draw.
        sprite.update(new Object[0]);
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        sprite.paint(new Object[]{g});
    }

}
