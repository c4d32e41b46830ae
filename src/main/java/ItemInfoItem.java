/*
 * Menu entry for a CodeRecord. draw puts the record's icon in the centre of a grid cell. When
 * selected, it lists the record's label, count, total value and the shared status text in the
 * BlankPageScreen panel. The code value chooses how the icon is looked up.
 */
import javax.microedition.lcdui.Graphics;

final class ItemInfoItem
extends MenuItem {
    private int mode;
    private CodeRecord item;

    public ItemInfoItem(String string, Task listItemAction, int n, CodeRecord codeRecord) {
        super(string, listItemAction);
        this.mode = 0;
        this.mode = n;
        this.item = codeRecord;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        // Codes below 50 are sprite definitions, painted with mode 7. Codes of 50 and up are frame
        // definitions, drawn through SaveManager with the frame's posY as the tile id.
        if (this.item.code < 50) {
            short s = this.item.code;
            SpriteDrawer2 spriteDrawer2 = GameDataLoader.findSpriteDef(new Object[]{new Integer(s)});
            int n = x + BlankPageScreen.cellSize / 2;
            int n2 = y + BlankPageScreen.cellSize / 2;
            Object[] arrobject2 = new Object[]{graphics, new Integer(7), new Integer(n), new Integer(n2), new Integer(3)};
            spriteDrawer2.paint(arrobject2);
            return;
        }
        int n = this.item.code;
        short s = GameDataLoader.findFrameDef(new Object[]{new Integer(n)}).posY;
        int n3 = x + BlankPageScreen.cellSize / 2;
        int n4 = y + BlankPageScreen.cellSize / 2;
        arrobject = new Object[]{graphics, new Integer(s), new Integer(n3), new Integer(n4), new Integer(3)};
        SaveManager.drawSpriteTile(arrobject);
    }

    @Override
    public final void onSelect(Object[] arrobject) {
        // Responds only when mode equals the current selection index. BlankPageScreen.dirty is not
        // consulted here.
        if (this.mode == BlankPageScreen.selectedIndex7) {
            BlankPageScreen.reset(new Object[0]);
            BlankPageScreen.addMessage(new Object[]{this.item.label});
            int n = this.item.count;
            String string = new StringBuffer(String.valueOf(Strings.countLabel)).append(n).toString();
            BlankPageScreen.addMessage(new Object[]{string});
            n = this.item.values[0];
            // The total is unit value times count. With values[0] at 25 and count at 4, 100 is
            // formatted and the currency suffix is appended.
            string = new StringBuffer(String.valueOf(Strings.valueLabel)).append(GameScreen3.formatNumber(new Object[]{new Integer(n * this.item.count)})).append(Strings.currencySuffix).toString();
            BlankPageScreen.addMessage(new Object[]{string});
            string = MapScreen2.buildStatusText(new Object[0]);
            BlankPageScreen.addMessage(new Object[]{string});
        }
    }
}
