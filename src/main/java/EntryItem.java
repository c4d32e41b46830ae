/*
 * Menu entry for a GameState record. draw centres the record's sprite tile in a grid cell.
 * onSelect fills the BlankPageScreen message panel with the record's title and score, its counter
 * range, its label and the shared status text. It does this only when the entry's kind matches the
 * current selection and the panel is flagged dirty.
 */
import javax.microedition.lcdui.Graphics;

final class EntryItem
extends MenuItem {
    private final GameState entry;
    private final int kind;

    EntryItem(String string, int n, GameState entryRecord, int n2) {
        super(string, 8, n);
        this.entry = entryRecord;
        this.kind = n2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        short s = this.entry.posY;
        // Half the cell size is added to the cell's top-left corner so the tile sits at the cell
        // centre.
        int n = x + BlankPageScreen.cellSize / 2;
        int n2 = y + BlankPageScreen.cellSize / 2;
        arrobject = new Object[]{graphics, new Integer(s), new Integer(n), new Integer(n2), new Integer(3)};
        SaveManager.drawSpriteTile(arrobject);
    }

    @Override
    public final void onSelect(Object[] arrobject) {
        // kind is matched against the selection index minus the number of sprite definitions, so
        // these entries are numbered after the sprite rows. With 10 definitions and selectedIndex7
        // at 12, the entry with kind 2 responds.
        if (this.kind == BlankPageScreen.selectedIndex7 - GameDataLoader.spriteDefs.length && BlankPageScreen.dirty) {
            BlankPageScreen.reset(new Object[0]);
            // Builds a line such as "title(score<unit>)".
            String string = new StringBuffer(String.valueOf(this.entry.title)).append("(").append(this.entry.score).append(Strings.unitSuffix).append(")").toString();
            BlankPageScreen.addMessage(new Object[]{string});
            int n = this.entry.counters[0];
            int n2 = this.entry.counters[1];
            string = new StringBuffer(String.valueOf(Strings.rangeLabel)).append(GameScreen3.formatCount(new Object[]{new Integer(n), new Integer(n2), new Boolean(false)})).toString();
            BlankPageScreen.addMessage(new Object[]{string});
            BlankPageScreen.addMessage(new Object[]{this.entry.label});
            string = MapScreen2.buildStatusText(new Object[0]);
            BlankPageScreen.addMessage(new Object[]{string});
        }
    }
}
