/*
 * Fixed menu entry of type 12 that draws GameDataLoader tile 62 at the given position.
 */
import javax.microedition.lcdui.Graphics;

final class HelpIconItem
extends MenuItem {
    HelpIconItem(String string) {
        super(string, 12);
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        // The position is passed through as given, with no half-cell centring offset.
        arrobject = new Object[]{graphics, new Integer(62), new Integer(x), new Integer(y), new Integer(3)};
        GameDataLoader.drawTile(arrobject);
    }
}
