// Kinetic scroller of the lists and grids: one instance, GameScreen3.scroller.
// fixedOffsetX is the offset lists are drawn with (vertical, rows), offsetX the target GameScreen3.run
// moves it towards; fixedOffsetY/offsetY the same for the second (horizontal) axis.
public final class ScrollController {
    public static int fixedOffsetX;
    public static int fixedOffsetY;
    public static int offsetX;
    public static int offsetY;

    // fling speed, moved and damped by GameScreen3.run
    public int velocityX;
    public int velocityY;
    public int maxScrollX;
    public int maxScrollY;
    // spring accumulators of GameScreen3.run
    public int mapWidthHint;
    public int mapHeightHint;
    public int scrollStep;
    public int scrollLimit;
    // set while a list or grid uses the scroller
    public boolean dirty;
    // pointer held inside the view
    public boolean dragging;

    // view geometry
    public int startX;
    public int startY;
    public int cellWidth;
    public int cellHeight;
    public int contentWidth;
    public int contentHeight;
    public int viewWidth;
    public int viewHeight;
    public int itemCount;
    public int columns;

    private boolean moved;
    private int dragStartX;
    private int dragStartY;
    private int lastX;
    private int lastY;
    private int flingX;
    private int flingY;

    public ScrollController() {
    }

    // {left, top, cellWidth, cellHeight, contentWidth, contentHeight, viewWidth, viewHeight, itemCount}
    public final void init(Object[] args) {
        this.startX = ((Integer) args[0]).intValue();
        this.startY = ((Integer) args[1]).intValue();
        this.cellWidth = ((Integer) args[2]).intValue();
        this.cellHeight = ((Integer) args[3]).intValue();
        this.contentWidth = ((Integer) args[4]).intValue();
        this.contentHeight = ((Integer) args[5]).intValue();
        this.viewWidth = ((Integer) args[6]).intValue();
        this.viewHeight = ((Integer) args[7]).intValue();
        this.itemCount = ((Integer) args[8]).intValue();
        this.columns = this.cellWidth > 0 ? this.contentWidth / this.cellWidth : 1;
        if (this.columns < 1) {
            this.columns = 1;
        }
        this.maxScrollX = this.contentHeight - this.viewHeight;
        if (this.maxScrollX < 0) {
            this.maxScrollX = 0;
        }
        this.maxScrollY = this.contentWidth - this.viewWidth;
        if (this.maxScrollY < 0) {
            this.maxScrollY = 0;
        }
        fixedOffsetX = offsetX = 0;
        fixedOffsetY = offsetY = 0;
        this.velocityX = this.velocityY = 0;
        this.mapWidthHint = this.mapHeightHint = this.scrollStep = this.scrollLimit = 0;
        this.dragging = false;
        this.moved = false;
        this.dirty = true;
    }

    public final void configure(Object[] args) {
        this.init(args);
    }

    // scrolls so that the row of item {index} is in view
    public final void setCursor(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        if (index < 0 || this.cellHeight <= 0) {
            return;
        }
        int top = index / this.columns * this.cellHeight;
        int target = offsetX;
        if (top < target) {
            target = top;
        }
        if (top + this.cellHeight > target + this.viewHeight) {
            target = top + this.cellHeight - this.viewHeight;
        }
        if (target > this.maxScrollX) {
            target = this.maxScrollX;
        }
        if (target < 0) {
            target = 0;
        }
        offsetX = target;
        this.velocityX = 0;
    }

    private boolean inside(int x, int y) {
        return x >= this.startX && x < this.startX + this.viewWidth
            && y >= this.startY && y < this.startY + this.viewHeight;
    }

    // pointer handling, once a frame while dirty: drag, fling, tap = select the cell
    public final void update(Object[] args) {
        if (GameScreen3.popup != null || GameScreen3.overlay != null) {
            this.dragging = false;
            return;
        }
        int x = GameScreen3.pointerX;
        int y = GameScreen3.pointerY;
        if (!this.dragging) {
            if (GameScreen3.pointerDown && this.inside(GameScreen3.pressX, GameScreen3.pressY)) {
                this.dragging = true;
                this.moved = false;
                this.dragStartX = fixedOffsetX;
                this.dragStartY = fixedOffsetY;
                this.lastX = x;
                this.lastY = y;
                this.flingX = this.flingY = 0;
                this.velocityX = this.velocityY = 0;
            }
            return;
        }
        if (GameScreen3.pointerDown) {
            int dy = y - GameScreen3.pressY;
            int dx = x - GameScreen3.pressX;
            if (!this.moved && (dy > 5 || dy < -5 || dx > 5 || dx < -5)) {
                this.moved = true;
            }
            if (this.moved) {
                if (this.maxScrollX > 0) {
                    offsetX = fixedOffsetX = this.dragStartX - dy;
                }
                if (this.maxScrollY > 0) {
                    offsetY = fixedOffsetY = this.dragStartY - dx;
                }
                this.flingX = (this.flingX + (this.lastY - y) * 15) / 2;
                this.flingY = (this.flingY + (this.lastX - x) * 15) / 2;
            }
            this.velocityX = this.velocityY = 0;
            this.lastX = x;
            this.lastY = y;
            return;
        }
        // released
        this.dragging = false;
        if (this.moved) {
            this.velocityX = this.maxScrollX > 0 ? this.flingX : 0;
            this.velocityY = this.maxScrollY > 0 ? this.flingY : 0;
            return;
        }
        if (this.cellHeight <= 0 || this.cellWidth <= 0 || !this.inside(x, y)) {
            return;
        }
        int row = (y - this.startY + fixedOffsetX) / this.cellHeight;
        int column = (x - this.startX + fixedOffsetY) / this.cellWidth;
        if (column < 0 || column >= this.columns) {
            return;
        }
        int index = row * this.columns + column;
        if (index >= 0 && index < this.itemCount && GameScreen3.currentScreen != null) {
            GameScreen3.currentScreen.setSelectedIndex(new Object[] { new Integer(index), Boolean.TRUE });
        }
    }
}
