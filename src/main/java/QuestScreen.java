import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The quest list (server messages -101 / -77): the player's quests (MapScreen2.tickers,
// Ticker2: offset = quest id, caption = title, current = icon id, kind = status), a SheetRowItem each.
// FIRE runs the selected row's NotifyIndex (-83 about the quest), Back returns to the map.
public final class QuestScreen extends GameCanvasScreen {
    private static QuestScreen instance;
    // the open quest screen (GameController keeps NPC dialogs away while it is shown)
    public static QuestScreen current;
    private Vector quests = new Vector();
    private GameCanvasScreen previous;
    private int firstVisible;
    private final MenuItem backItem;
    private final MenuItem selectItem;

    public static QuestScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new QuestScreen();
        }
        return instance;
    }

    public QuestScreen() {
        this.backItem = new MenuItem(Strings.backLabel, 0);
        this.selectItem = new MenuItem(Strings.okLabel, 1);
    }

    public final void show(Object[] args) {
        GameCanvasScreen screen = GameScreen3.currentScreen;
        if (screen != this) {
            this.previous = screen;
        }
        this.selectedIndex = 0;
        this.firstVisible = 0;
        this.refresh(new Object[0]);
        super.onEnter(new Object[0]);
        current = this;
    }

    public final void refresh(Object[] args) {
        Vector tickers = MapScreen2.tickers != null ? MapScreen2.tickers : new Vector();
        this.quests = new Vector();
        for (int i = 0; i < tickers.size(); ++i) {
            Ticker2 quest = (Ticker2) tickers.elementAt(i);
            this.quests.addElement(new SheetRowItem(quest.caption, new NotifyIndex(quest), quest));
        }
        if (this.selectedIndex >= this.quests.size()) {
            this.selectedIndex = this.quests.size() - 1;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        this.leftCommand = null;
        this.rightCommand = this.backItem;
        this.fireCommand = this.quests.size() > 0 ? this.selectItem : null;
    }

    public final void onLeave(Object[] args) {
        current = null;
    }

    public final void onPointerPressed(Object[] args) {
        int action = ((Integer) args[0]).intValue();
        switch (action) {
            case 0:
                current = null;
                if (this.previous != null) {
                    this.previous.onEnter(new Object[0]);
                } else {
                    MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                }
                return;
            case 1:
                if (this.selectedIndex >= 0 && this.selectedIndex < this.quests.size()) {
                    ((MenuItem) this.quests.elementAt(this.selectedIndex)).action.execute(new Object[0]);   // its answer (-58) opens over the list
                }
                return;
            default:
                return;
        }
    }

    public final void handleInput(Object[] args) {
        if (GameScreen3.currentScreen != this) {
            current = null;
        }
        this.firstVisible = FriendListScreen.scrollList(this, this.quests.size(), rowHeight(), this.firstVisible);
        super.handleInput(new Object[0]);
    }

    private static int rowHeight() {
        int h = GameScreen2.pageCount + 6 * GameScreen2.scale;
        return h < 24 * GameScreen2.scale ? 24 * GameScreen2.scale : h;
    }

    public final void paintOverlay(Object[] args) {
        Graphics g = (Graphics) args[0];
        GameScreen3.resetClip(new Object[]{g});
        g.setColor(PagedMenu.palette[0]);
        g.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
        GameScreen3.fontBold.run(new Object[]{g, "Quests", new Integer(GameScreen3.centerX), new Integer(GameScreen2.pageCount / 2), new Integer(2)});
        int rowHeight = rowHeight();
        int y = GameScreen2.pageCount * 2;
        for (int i = this.firstVisible; i < this.quests.size() && y + rowHeight <= GameScreen3.screenHeight - GameScreen3.lineCount; ++i) {
            MenuItem row = (MenuItem) this.quests.elementAt(i);
            if (i == this.selectedIndex) {
                g.setColor(PagedMenu.palette[1]);
                g.fillRect(2, y, GameScreen3.screenWidth - 4, rowHeight - 2);
            }
            row.draw(new Object[]{g, new Integer(4 + 10 * GameScreen2.scale), new Integer(y + rowHeight / 2)});
            GameScreen3.fontNormal.run(new Object[]{g, row.label, new Integer(8 + 20 * GameScreen2.scale), new Integer(y + rowHeight / 2 - GameScreen2.pageCount / 2), new Integer(0)});
            if (i < MapScreen2.tickers.size() && ((Ticker2) MapScreen2.tickers.elementAt(i)).kind != 0) {
                GameScreen3.fontSmall.run(new Object[]{g, "*", new Integer(GameScreen3.screenWidth - 6), new Integer(y + 2), new Integer(1)});
            }
            y += rowHeight;
        }
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        this.paintOverlay(new Object[]{g});
        super.paint(new Object[]{g});
    }
}
