/*
 * Menu entry of type 17 that draws the tile numbered by its stored value from the shared Config2
 * tile sheet.
 */
import javax.microedition.lcdui.Graphics;

final class IconItem2
extends MenuItem {
    private final int value2;

    IconItem2(String string, int n, int n2) {
        super(string, 17, n);
        this.value2 = n2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        TileSheet tileSheet = Config2.tiles;
        int n = this.value2;
        // The tile is drawn one pixel right of and below the given point. This call takes the tile
        // index first and the Graphics last.
        arrobject = new Object[]{new Integer(n), new Integer(x + 1), new Integer(y + 1), new Integer(0), new Integer(3), graphics};
        tileSheet.drawTile(arrobject);
    }
}
