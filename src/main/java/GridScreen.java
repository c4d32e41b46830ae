/*
 * Lazily created singleton that shows a cell grid over a MapScreen2 and sends the chosen cell as a
 * move. enterFrom must run first: it stores the parent screen that onHide, onPointerPressed and
 * paint all call into. Back and select commands reach onPointerPressed through executeCommand.
 * Both commands hand control back to the parent, and select then sends the selected index.
 */
import javax.microedition.lcdui.Graphics;

public final class GridScreen extends GameCanvasScreen {
    private GameCanvasScreen parentScreen;
    int columns;
    int rows;
    int cellSize;
    int[] cells;
    public static GridScreen instance;
    
    public static GridScreen getInstance(final Object[] array) {
        if (instance == null) {
            instance = new GridScreen();
        }
        return instance;
    }
    
    public GridScreen() {
        this.columns = 5;
        this.rows = 7;
        // The 0 and 1 here are the ids that onPointerPressed switches on.
        this.rightCommand = new MenuItem(Strings.backLabel, 0);
        this.fireCommand = new MenuItem(Strings.selectLabel, 1);
        this.cellSize = 20;
        // The width check comes last, so narrow screens get 15-pixel cells even when scale is set.
        // Rows are then cut to fit. For example, with 30-pixel cells and 200 pixels below the bar,
        // 7 × 30 = 210 is too tall, so rows becomes 200 / 30 = 6.
        if (GameScreen3.scale > 0) {
            this.cellSize = GameScreen3.scale * 30;
        }
        if (GameScreen3.screenWidth < 176) {
            this.cellSize = 15;
        }
        if (this.rows * this.cellSize > GameScreen3.screenHeight - GameScreen3.lineCount) {
            this.rows = (GameScreen3.screenHeight - GameScreen3.lineCount) / this.cellSize;
        }
    }
    
    public final void setSelectedIndex(final Object[] array) {
        final int selectedIndex = (int)array[0];
        final boolean b = (boolean)array[1];
        // A confirming tap on the cell that is already selected runs the fire command before the
        // index is stored.
        if (b && this.selectedIndex == selectedIndex && this.fireCommand != null) {
            final Object[] array2 = new Object[0];
            this.fireCommand.activate(array2);
        }
        super.setSelectedIndex(new Object[] { new Integer(selectedIndex), new Boolean(b) });
    }
    
    public final void enterFrom(final Object[] array) {
        final MapScreen2 parentScreen = (MapScreen2)array[0];
        final Object[] array2 = new Object[0];
        // The parent onEnter makes this the current screen and turns on full-screen mode. The
        // selection then restarts at the first cell.
        super.onEnter(array2);
        this.parentScreen = parentScreen;
        super.selectedIndex = 0;
    }
    
    public final void handleInput(final Object[] array) {
        final Object[] array2 = new Object[0];
        super.handleInput(array2);
    }
    
    public final void onHide(final Object[] array) {
        this.parentScreen.onHide(new Object[0]);
    }
    
    public final void onPointerPressed(final Object[] array) {
        final int n = (int)array[0];
        final int n2 = (int)array[1];
        switch (n) {
            case 0: {
                GameScreen3.scroller.dirty = false;
                this.parentScreen.onEnter(new Object[0]);
                return;
            }
            case 1: {
                GameScreen3.scroller.dirty = false;
                this.parentScreen.onEnter(new Object[0]);
                final Object[] args = new Object[2];
                // Control returns to the parent before the move is sent. The move carries the
                // current MapScreen2 phase and the selected cell.
                args[1] = new Integer(super.selectedIndex);
                args[0] = new Integer(MapScreen2.phase);
                NetworkCommands.getInstance(new Object[0]).sendMove(args);
                break;
            }
        }
    }
    
    public final void paint(final Object[] array) {
        final Graphics graphics = (Graphics)array[0];
        // Drops any leftover translation and clip, so the parent's overlay and the centred grid
        // use full-screen coordinates.
        graphics.translate(0, 0);
        graphics.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        this.parentScreen.paintOverlay(new Object[] { graphics });
        // The frame is 10 pixels wider than the cells. With 20-pixel cells, 5 columns and 7 rows,
        // it is 110 by 140 and starts 55 left and 70 above the centre.
        final int n10 = GameScreen3.centerX - (this.cellSize * this.columns + 10) / 2;
        final int n11 = GameScreen3.centerY - this.cellSize * this.rows / 2;
        final int n12 = this.cellSize * this.columns + 10;
        final int n13 = this.cellSize * this.rows;
        GameScreen3.cache.drawFrameAt(new Object[] { graphics, new Integer(n10), new Integer(n11), new Integer(n12), new Integer(n13) });
        final int n14 = this.cellSize;
        final int n15 = this.columns;
        final int n16 = this.rows;
        final boolean b = this.focused;
        final int n17 = this.selectedIndex;
        final int[] array4 = this.cells;
        GameScreen3.cache.drawBoard(new Object[] { graphics, new Integer(n14), new Integer(n15), new Integer(n16),
                new Boolean(b), new Integer(n17), array4 });
        final Object[] args9 = new Object[1];
        args9[0] = graphics;
        // The inherited paint runs last, so the status text and soft-key labels sit above the
        // board.
        super.paint(args9);
    }
}
