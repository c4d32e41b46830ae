/*
 * Menu entry of type 13 whose icon follows the player's timer. Tile 64 is drawn while
 * MapScreen3.player.timer is positive and tile 63 otherwise, at the given position.
 */
import javax.microedition.lcdui.Graphics;

final class ToggleIconItem
extends MenuItem {
    ToggleIconItem(String string) {
        super(string, 13);
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        // The timer is read on every draw, so the icon switches as soon as the timer reaches zero.
        int n = MapScreen3.player.timer > 0 ? 64 : 63;
        Object[] arrobject2 = new Object[]{graphics, new Integer(n), new Integer(x), new Integer(y), new Integer(3)};
        GameDataLoader.drawTile(arrobject2);
    }
}
