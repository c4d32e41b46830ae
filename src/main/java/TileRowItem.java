/*
 * A menu entry that draws a tile from ItemListView's shared font sheet, locating it by splitting a
 * flat index into two grid coordinates.
 */
import javax.microedition.lcdui.Graphics;

final class TileRowItem extends MenuItem {
    private final int index;

    TileRowItem(String label, int action, int index) {
        super(label, action);
        this.index = index;
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        // The index splits into index / rowCount and index % rowCount, so with rowCount 4, index 9
        // gives 2 and 1; a rowCount of zero would throw ArithmeticException.
        ItemListView.font.drawTileAt(new Object[] {new Integer(index / ItemListView.font.rowCount), new Integer(index % ItemListView.font.rowCount), new Integer(x), new Integer(y), new Integer(3), g});
    }
}
