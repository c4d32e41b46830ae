/*
 * Menu entry of type 17 that uses SaveManager to draw the sprite tile numbered by the Ticker2's
 * current value. The value is read on each draw, so the icon tracks that value.
 */
import javax.microedition.lcdui.Graphics;

final class ValueItemAlt
extends MenuItem {
    private final Ticker2 panel;

    ValueItemAlt(String string, int n, Ticker2 ticker2) {
        super(string, 17, n);
        this.panel = ticker2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        // current is used as the tile id as is, with no range check here.
        int n = this.panel.current;
        Object[] arrobject2 = new Object[]{graphics, new Integer(n), new Integer(x), new Integer(y), new Integer(3)};
        SaveManager.drawSpriteTile(arrobject2);
    }
}
