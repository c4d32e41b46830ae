import javax.microedition.lcdui.Graphics;

/**
 * Base for map objects: world position, draw layer and sort key, with empty update and draw hooks.
 */
public abstract class Entity {
    public int x;
    public int y;
    public static int tileSize = GameScreen2.scale;
    public byte layer = 0;
    public short sortKey = 0;

    public void update(Object[] args) {}

    public void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
    }

}
