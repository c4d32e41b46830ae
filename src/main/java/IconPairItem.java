/*
 * Menu entry of type 19 that paints two sprites at the same spot. Sprite 0 is drawn first as a
 * base. The sprite whose id is codes[index] is drawn next, over the base. Each sprite is placed by
 * its own first-frame offsets, scaled by GameScreen2.scale.
 */
import javax.microedition.lcdui.Graphics;

final class IconPairItem
extends MenuItem {
    private final byte[] codes;
    private final int index;

    IconPairItem(String string, int n, byte[] arrby, int n2) {
        super(string, 19, n);
        this.codes = arrby;
        this.index = n2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        TiledSprite tiledSprite = (TiledSprite)SaveManager.getEntryById(new Object[]{new Integer(0)});
        int n = x + 2 + tiledSprite.offsetsX[0] * GameScreen2.scale;
        // Base height grows with scale: y+21 at scale 1 and y+41 at scale 2. The sprite's
        // first-frame y offset times scale is then added.
        int n3 = y + 21 + 20 * (GameScreen2.scale - 1) + tiledSprite.offsetsY[0] * GameScreen2.scale;
        Object[] arrobject2 = new Object[]{graphics, new Integer(n), new Integer(n3), new Integer(0)};
        tiledSprite.drawSprite(arrobject2);
        // codes and index are fixed at construction; an index outside codes throws
        // ArrayIndexOutOfBoundsException.
        int n2 = this.codes[this.index];
        tiledSprite = (TiledSprite)SaveManager.getEntryById(new Object[]{new Integer(n2)});
        n = x + 2 + tiledSprite.offsetsX[0] * GameScreen2.scale;
        int n4 = y + 21 + 20 * (GameScreen2.scale - 1) + tiledSprite.offsetsY[0] * GameScreen2.scale;
        Object[] arrobject3 = new Object[]{graphics, new Integer(n), new Integer(n4), new Integer(0)};
        tiledSprite.drawSprite(arrobject3);
    }
}
