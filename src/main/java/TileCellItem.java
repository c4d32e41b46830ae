/*
 * A menu entry built with a TaskDelegate action that draws one tile from ItemListView's shared
 * font sheet at the given position.
 */
import javax.microedition.lcdui.Graphics;

final class TileCellItem extends MenuItem {
    private final int tileId;

    TileCellItem(String label, TaskDelegate action, int tileId) {
        super(label, action);
        this.tileId = tileId;
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        // tileId is fixed at construction, so this entry always draws the same tile.
        ItemListView.font.drawTile(new Object[] {new Integer(tileId), new Integer(x), new Integer(y), new Integer(0), new Integer(3), g});
    }
}
