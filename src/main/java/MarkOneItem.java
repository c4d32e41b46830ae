/*
 * Menu entry bound to a ShowPanelAction that draws tile 1 of the shared MapScreen3 mark sheet at
 * the given position.
 */
import javax.microedition.lcdui.Graphics;

final class MarkOneItem
extends MenuItem {
    MarkOneItem(String string, ShowPanelAction showPanelAction) {
        super(string, showPanelAction);
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        TileSheet tileSheet = MapScreen3.markSheet;
        // Tile 1 of the mark sheet; MarkZeroItem draws tile 0 of the same sheet.
        arrobject = new Object[]{new Integer(1), new Integer(x), new Integer(y), new Integer(0), new Integer(3), graphics};
        tileSheet.drawTile(arrobject);
    }
}
