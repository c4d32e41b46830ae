import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The friends list (server message -23): one row per friend with name, status and text.
// Up/down select a row, FIRE shows the row's text, Back returns to the previous screen.
public final class FriendListScreen extends GameCanvasScreen {
    public static FriendListScreen instance;
    private Vector entries = new Vector();
    private GameCanvasScreen previous;
    private int firstVisible;
    private final MenuItem backItem;
    private final MenuItem selectItem;

    public static FriendListScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new FriendListScreen();
        }
        return instance;
    }

    public FriendListScreen() {
        this.backItem = new MenuItem(Strings.backLabel, 0);
        this.selectItem = new MenuItem(Strings.okLabel, 1);
    }

    public final void setEntries(Object[] args) {
        this.entries = (Vector) args[0];
        this.selectedIndex = 0;
        this.firstVisible = 0;
    }

    public final void show(Object[] args) {
        GameCanvasScreen screen = (GameCanvasScreen) args[0];
        if (screen != this) {
            this.previous = screen;
        }
        this.leftCommand = null;
        this.rightCommand = this.backItem;
        this.fireCommand = this.entries.size() > 0 ? this.selectItem : null;
        super.onEnter(new Object[0]);
    }

    public final void onPointerPressed(Object[] args) {
        int action = ((Integer) args[0]).intValue();
        switch (action) {
            case 0:
                if (this.previous != null) {
                    this.previous.onEnter(new Object[0]);
                }
                return;
            case 1:
                if (this.selectedIndex >= 0 && this.selectedIndex < this.entries.size()) {
                    TextEntry entry = (TextEntry) this.entries.elementAt(this.selectedIndex);
                    GameScreen3.showInfo(new Object[]{entry.name + "\n" + entry.status + "\n" + entry.text});
                }
                return;
            default:
                return;
        }
    }

    public final void handleInput(Object[] args) {
        this.firstVisible = scrollList(this, this.entries.size(), rowHeight(), this.firstVisible);
        super.handleInput(new Object[0]);
    }

    /** up/down and taps move the selection of a list whose rows start below the title (a tap on the selected row
     * opens it, as FIRE does); returns the first row shown */
    static int scrollList(GameCanvasScreen screen, int count, int rowHeight, int firstVisible) {
        if (GameScreen3.consumeKey(new Object[]{new Integer(2)}) && screen.selectedIndex > 0) {
            --screen.selectedIndex;
        }
        if (GameScreen3.consumeKey(new Object[]{new Integer(8)}) && screen.selectedIndex < count - 1) {
            ++screen.selectedIndex;
        }
        int top = GameScreen2.pageCount * 2;
        if (GameScreen3.pointerEvent && GameScreen3.pointerY > top) {
            int row = firstVisible + (GameScreen3.pointerY - top) / rowHeight;
            if (row >= 0 && row < count) {
                GameScreen3.pointerEvent = false;
                if (row == screen.selectedIndex) {
                    screen.onPointerPressed(new Object[]{new Integer(1), new Integer(0)});
                }
                screen.selectedIndex = row;
            }
        }
        int visible = (GameScreen3.screenHeight - top - GameScreen3.lineCount) / rowHeight;
        if (visible < 1) {
            visible = 1;
        }
        if (screen.selectedIndex < firstVisible) {
            firstVisible = screen.selectedIndex;
        }
        if (screen.selectedIndex >= firstVisible + visible) {
            firstVisible = screen.selectedIndex - visible + 1;
        }
        return firstVisible;
    }

    private static int rowHeight() {
        return GameScreen2.pageCount + GameScreen2.pageFlag + 6 * GameScreen2.scale;
    }

    public final void paintOverlay(Object[] args) {
        Graphics g = (Graphics) args[0];
        GameScreen3.resetClip(new Object[]{g});
        g.setColor(PagedMenu.palette[0]);
        g.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.fontBold.run(new Object[]{g, "Friends", new Integer(GameScreen3.centerX), new Integer(GameScreen2.pageCount / 2), new Integer(2)});
        int rowHeight = rowHeight();
        int y = GameScreen2.pageCount * 2;
        for (int i = this.firstVisible; i < this.entries.size() && y + rowHeight <= GameScreen3.screenHeight - GameScreen3.lineCount; ++i) {
            TextEntry entry = (TextEntry) this.entries.elementAt(i);
            if (i == this.selectedIndex) {
                g.setColor(PagedMenu.palette[1]);
                g.fillRect(2, y, GameScreen3.screenWidth - 4, rowHeight - 2);
            }
            GameScreen3.fontNormal.run(new Object[]{g, entry.name, new Integer(6), new Integer(y + 2), new Integer(0)});
            GameScreen3.fontSmall.run(new Object[]{g, entry.status, new Integer(GameScreen3.screenWidth - 6), new Integer(y + 2), new Integer(1)});
            GameScreen3.fontSmall.run(new Object[]{g, entry.text, new Integer(6), new Integer(y + 2 + GameScreen2.pageCount), new Integer(0)});
            y += rowHeight;
        }
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        this.paintOverlay(new Object[]{g});
        super.paint(new Object[]{g});
    }
}
