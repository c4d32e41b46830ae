/*
 * Menu entry for one inventory slot. It paints the record's sprite shifted by half a
 * BlankPageScreen cell. When selected while its slot equals the screen's selected index, it writes
 * the record's label and count as messages.
 */
import javax.microedition.lcdui.Graphics;

final class ItemIconPainter extends MenuItem {
    private final CodeRecord item;
    private final int slot;

    ItemIconPainter(String label, int index, CodeRecord item, int slot) {
        super(label, 12, index);
        this.item = item;
        this.slot = slot;
    }

    public final void draw(Object[] args) {
        Graphics graphics = (Graphics)args[0];
        int x = ((Integer)args[1]).intValue();
        int y = ((Integer)args[2]).intValue();
        SpriteDrawer2 sprite = GameDataLoader.findSpriteDef(new Object[]{new Integer(this.item.code)});
        // Both coordinates move by half a cell, so with cellSize 16 an x of 32 becomes 40.
        x += BlankPageScreen.cellSize / 2;
        y += BlankPageScreen.cellSize / 2;
        sprite.paint(new Object[]{graphics, new Integer(7), new Integer(x), new Integer(y), new Integer(3)});
    }

    public final void onSelect(Object[] args) {
        // Only the entry whose slot equals selectedIndex7 reacts, and reset runs before the two
        // addMessage calls.
        if (this.slot == BlankPageScreen.selectedIndex7) {
            BlankPageScreen.reset(new Object[0]);
            String text = this.item.label;
            BlankPageScreen.addMessage(new Object[]{text});
            text = Strings.valuePrefix + this.item.count;
            BlankPageScreen.addMessage(new Object[]{text});
        }
    }
}
