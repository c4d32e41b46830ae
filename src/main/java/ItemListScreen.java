/*
 * A singleton dialog that centres a panel holding a vertical list of TextEditor fields, each with
 * a one- or two-line label to its left. setup must run before handleInput, onTick or paint,
 * because it supplies the editors, title, label rows and fire command and places every editor. Up
 * and down keys move the selection with wrap-around, and refreshSelection then focuses only the
 * chosen editor and uses its view as the right command. onTick passes key codes to the focused
 * editor, and pointer command 0 clears GameScreen3.transitions.
 */
import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
    public static ItemListScreen instance;
    private TextEditor[] items;
    private int labelWidth;
    private String title;
    private String[][] rows;
    private int height;
    private int selectedIndex;
    private int originX;
    private int originY;
    private int width;

    public ItemListScreen() {
        // Width grows with scale, e.g. scale 1 gives 288; on a 320-pixel screen originX is then
        // (320 - 288) / 2 = 16.
        this.width = (200 + (GameScreen3.scale * 88));
        this.originX = ((GameScreen3.screenWidth - this.width) / 2);
    }

    public static ItemListScreen getInstance(Object[] i) {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    public final void onPointerPressed(Object[] pointerPressed) {
        int x = ((Integer) pointerPressed[0]).intValue();
        int y = ((Integer) pointerPressed[1]).intValue();
        switch (x) {
            case 0:
                // Clearing transitions undoes the registration made by activate; any other command
                // goes to the current screen.
                GameScreen3.transitions = null;
                return;
            default:
                GameScreen3.currentScreen.onPointerPressed(new Object[]{new Integer(x), new Integer(y)});
                return;
        }
    }

    public final void setup(Object[] setup) {
        TextEditor[] items = (TextEditor[]) setup[0];
        String title = (String) setup[1];
        String[][] rows = (String[][]) setup[2];
        leftCommand = new MenuItem(Strings.itemLeftLabel, 0);
        fireCommand = (MenuItem) setup[3];
        this.title = title;
        this.items = items;
        this.selectedIndex = 0;
        String[] labels = GameCanvasScreen.getLabelTable();
        this.rows = rows;
        // Each row takes twice the first editor's height, e.g. three editors of height 20 take
        // 120, plus header spacing and 12*scale padding.
        this.height = ((GameCanvasScreen.scrollLimit + frameCounter + pageCount) + (((items[0].height << 1) * items.length) + (12 * GameScreen3.scale)));
        // Centres the panel vertically in the screen height left after subtracting lineCount.
        this.originY = (((GameScreen3.screenHeight - GameScreen3.lineCount) - this.height) / 2);
        for (int offset = 0; offset < items.length; offset++) {
            // All editors get the same width, reduced by the margins and by the width of the first
            // label line rows[0][0].
            items[offset].width = ((this.width - (40 * (GameScreen3.scale + 1))) - GameScreen3.fontNormal.getCount(new Object[]{rows[0][0]}));
            items[offset].x = (((this.originX + this.width) - items[offset].width) - (10 * (GameScreen3.scale + 1)));
            // Rows step by twice items[0].height, so editors are assumed to share one height.
            items[offset].y = (((this.originY + PagedMenu.styleCode) + frameCounter + pageCount) + ((items[0].height * offset) << 1));
        }
        this.labelWidth = (GameScreen3.fontNormal.getCount(new Object[]{title}) + (20 * scale));
        // The title label gets a minimum width of 50 + 20*scale.
        if (this.labelWidth < 50 + (20 * scale)) {
            this.labelWidth = 50 + (20 * scale);
        }
        // selectedIndex was reset to 0, so the first editor starts focused.
        refreshSelection(new Object[0]);
    }

    public final void handleInput(Object[] input) {
        String[] labels = GameCanvasScreen.getLabelTable();
        boolean changed = false;
        for (int offset = 0; offset < this.items.length; offset++) {
            this.items[offset].update(new Object[0]);
        }
        // Key 2 moves up and key 8 down; from index 0, up wraps to the last editor.
        if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.length - 1;
            }
            changed = true;
        } else if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
            this.selectedIndex++;
            if (this.selectedIndex > this.items.length - 1) {
                this.selectedIndex = 0;
            }
            changed = true;
        }
        if (changed) {
            refreshSelection(new Object[0]);
        }
        super.handleInput(new Object[0]);
    }

    private void refreshSelection(Object[] refreshSelection) {
        String[] labels = GameCanvasScreen.getLabelTable();
        for (int offset = 0; offset < this.items.length; offset++) {
            this.items[offset].setFocused(new Object[]{new Boolean(false)});
        }
        this.items[this.selectedIndex].setFocused(new Object[]{new Boolean(true)});
        // The right soft command always mirrors the selected editor's view.
        this.rightCommand = this.items[this.selectedIndex].getView(new Object[0]);
    }

    public final void onTick(Object[] tick) {
        int key = ((Integer) tick[0]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        for (int offset = 0; offset < this.items.length; offset++) {
            // Only the editor that refreshSelection focused receives the key.
            if (this.items[offset].focused) {
                this.items[offset].onKeyPressed(new Object[]{new Integer(key)});
            }
        }
        super.onTick(new Object[]{new Integer(key)});
    }

    public final void paint(Object[] paint) {
        Graphics g = (Graphics) paint[0];
        GameScreen3.resetClip(new Object[0]);
        String[] labels = GameCanvasScreen.getLabelTable();
        GameScreen3.cache.drawAnimatedMeter(new Object[]{g, new Integer(this.originX), new Integer(this.originY), new Integer(this.height), new Integer(this.width), new Integer(0), new Integer(0), new Integer(PagedMenu.getInstance(new Object[0]).rowHeight), new Integer(this.labelWidth), new Integer(PagedMenu.styleCode), new Integer(1), new Integer(1), PagedMenu.getInstance(new Object[0]).timers, PagedMenu.getInstance(new Object[0]).values, this.title});
        for (int i = 0; i < this.items.length; i++) {
            g.setClip(this.originX + (4 * scale), this.originY, this.width - (8 * scale), this.height);
            // The label sits 5 pixels left of its editor's label space but is capped at 5 pixels
            // inside the panel's left margin.
            int nx = this.items[i].x - GameScreen3.fontNormal.getCount(new Object[]{this.rows[i][0]}) - 5;
            if (nx > (this.originX + (4 * scale)) + 5) {
                nx = (this.originX + (4 * scale)) + 5;
            }
            int maxrows = 2;
            // An empty second line means only one line is drawn.
            if (this.rows[i][1].equals("")) {
                maxrows = 1;
            }
            for (int j2 = 0; j2 < maxrows; j2++) {
                // Lines are centred on the editor's midline, e.g. pageCount 10 with two lines puts
                // them at offsets -10 and 0.
                GameScreen3.fontNormal.run(new Object[]{g, this.rows[i][j2], new Integer(nx), new Integer((this.items[i].y + (this.items[i].height / 2)) - ((pageCount * maxrows) / 2) + (pageCount * j2)), new Integer(0)});
            }
            this.items[i].paint(new Object[]{g});
        }
        super.paint(new Object[]{g});
    }
}
