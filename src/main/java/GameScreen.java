import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The table of a card-lobby game: base of GameBoardScreen, GemBoardScreen, GridScreen2 and ReorderScreen.
// Holds the seats (one MapActor per seat, player id in `kind`, -1 = empty seat, ready flag in `solid`),
// the owner, the ready/start state, the turn timer, the table menu and the per-seat layout; takes the
// table's chat line from DialogScreen (Callback).
public abstract class GameScreen extends GameCanvasScreen implements Callback {

    // the table screen on display (null when no table is open)
    public static GameScreen centerCamera;
    // a round is in progress
    public static boolean paused;
    // plays have arrived for the round (cleared by the table state, message 8)
    public static boolean gameOver;
    // the round is over (result shown)
    public static boolean finished;
    // the seats: MapActor per seat
    public static Vector paintHud = new Vector();
    // room and table written into every table request (SendQueue.sendHeader)
    public static byte roomId;
    public static byte tableId;
    // id of the table owner
    public static int currentPlayerId = -1;
    // own seat index
    public static byte currentIndex;
    // turn timer: deadline and current time in ms (13-card game, gem duel)
    public static long turnDeadline;
    public static long animTick;
    // turn timer: start and elapsed in seconds (meld game, cell-betting game)
    public static long turnStartTime;
    public static long elapsedSeconds;
    // seconds per turn
    public static int pressCount;
    // frame counter of the seat indicators
    public static int showBubble;
    // seat -> layout slot (2 = bottom, the own seat; 0 = top; 1 = left; 3 = right; 4 = fifth seat)
    public static int[] computeLayout = new int[5];
    // screen position of each layout slot (x, y, anchor in z)
    public static Point3[] buttons;
    // card size in pixels
    public static int cellWidth = 54;
    public static int cellHeight = 72;
    // shared commands: after a round, play, wait
    public static MenuItem menuMain;
    public static MenuItem menuOptions;
    public static MenuItem menuDefault;
    public static Image background;
    // seats at the table of the chosen game
    public static int unitCount = 4;
    // the table's value (message 8 and 19)
    public static int stake;

    public static final int CMD_MENU = 0;
    public static final int CMD_PLAY = 10;
    public static final int CMD_CONTINUE = 11;
    public static final int CMD_WAIT = 12;
    public static final int CMD_READY = 13;
    public static final int CMD_START = 14;
    public static final int CMD_LEAVE = 15;
    public static final int CMD_KICK = 16;
    // choices of the table menu (ItemListView -> onPointerDragged)
    public static final int MENU_START = 1;
    public static final int MENU_KICK = 2;
    public static final int MENU_READY = 3;
    public static final int MENU_RESUME = 4;
    public static final int MENU_QUIT = 5;

    // id of the player whose turn it is
    public int turnOwnerId = -1;
    // cursor index in the hand
    public int offsetY;
    // card spacing
    public int popupSpacing;

    private MenuItem tableMenu;
    private MenuItem readyItem;
    private MenuItem startItem;
    private MenuItem leaveItem;

    static {
        menuMain = new MenuItem(Strings.confirmLabel, CMD_CONTINUE);
        menuOptions = new MenuItem(Strings.playCommandLabel, CMD_PLAY);
        menuDefault = new MenuItem(Strings.waitText, CMD_WAIT);
    }

    public GameScreen() {
        tableMenu = new MenuItem(Strings.menuLabel, CMD_MENU);
        readyItem = new MenuItem(Strings.threeText, CMD_READY);
        startItem = new MenuItem(Strings.firstText, CMD_START);
        leaveItem = new MenuItem(Strings.quitText, CMD_LEAVE);
        layoutButtons(new Object[0]);   // the tables' constructors use their layout (GameBoardScreen.initTiles: anchor)
    }

    // ---- static side ----

    // true when the message is for the table the player sits at
    public static boolean isLevel(Object[] args) {
        int room = ((Integer) args[0]).intValue();
        int table = ((Integer) args[1]).intValue();
        return room == roomId && table == tableId;
    }

    public static MapActor findUnit(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int i = indexOfUnit(new Object[] { new Integer(id) });
        if (i == -1) {
            return null;
        }
        return (MapActor) paintHud.elementAt(i);
    }

    public static int indexOfUnit(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        if (id == -1) {
            return -1;
        }
        for (int i = 0; i < paintHud.size(); i++) {
            if (((MapActor) paintHud.elementAt(i)).kind == id) {
                return i;
            }
        }
        return -1;
    }

    // puts the shared "wait" command up after a move was sent
    public static void resetSelection(Object[] args) {
        if (centerCamera != null) {
            centerCamera.fireCommand = menuDefault;
        }
    }

    // clears the ready flags (the owner stays ready)
    public static void clearFlags(Object[] args) {
        for (int i = 0; i < paintHud.size(); i++) {
            MapActor a = (MapActor) paintHud.elementAt(i);
            a.solid = a.kind != -1 && a.kind == currentPlayerId;
        }
    }

    // message 16: a player is (not) ready
    public static void setReady(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        boolean ready = ((Boolean) args[1]).booleanValue();
        MapActor a = findUnit(new Object[] { new Integer(id) });
        if (a != null) {
            a.solid = ready;
        }
        if (centerCamera != null) {
            centerCamera.refreshScreen(new Object[0]);
        }
    }

    // message 14: the table has a new owner
    public static void setOwner(Object[] args) {
        currentPlayerId = ((Integer) args[0]).intValue();
        MapActor a = findUnit(new Object[] { new Integer(currentPlayerId) });
        if (a != null) {
            a.solid = true;
        }
        if (centerCamera != null) {
            centerCamera.refreshScreen(new Object[0]);
        }
    }

    // message 19: the table's value
    public static void setCurrentUnit(Object[] args) {
        stake = ((Integer) args[0]).intValue();
    }

    // chat/status bubble over a seat player
    public static void showPlayerMessage(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        String text = (String) args[1];
        showBubble(new Object[] { text, new Integer(50), new Integer(id) });
    }

    // timed bubble over a seat player (id -1: the own player)
    public static void showBubble(Object[] args) {
        String text = (String) args[0];
        int ticks = ((Integer) args[1]).intValue();
        int id = ((Integer) args[2]).intValue();
        MapActor a;
        if (id == -1) {
            a = GameMidlet.profile;
        } else {
            a = findUnit(new Object[] { new Integer(id) });
        }
        if (a == null || text == null || text.length() == 0) {
            return;
        }
        a.currentTask = new TextPopup(ticks, text, (byte) 0);
    }

    // floating money change at a seat (message 52)
    public static void addCount(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int delta = ((Integer) args[1]).intValue();
        MapActor a = findUnit(new Object[] { new Integer(id) });
        if (a == null || delta == 0 || GameScreen3.animations == null) {
            return;
        }
        GameScreen3.animations.addElement(new MenuItem2(a.x, a.y - 20 * GameScreen2.scale, delta, null, 0, -1));
    }

    // owner / ready mark of a seat player
    public static void drawUnitInfo(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        MapActor a = (MapActor) args[3];
        if (a == null || a.kind == -1 || paused) {
            return;
        }
        int r = 4 * GameScreen2.scale;
        if (a.kind == currentPlayerId) {
            g.setColor(16763904);
        } else if (a.solid) {
            g.setColor(3394611);
        } else {
            if ((showBubble / 8) % 2 == 0) {
                return;
            }
            g.setColor(13421772);
        }
        g.fillArc(x - r, y - r, r << 1, r << 1, 0, 360);
        g.setColor(0);
        g.drawArc(x - r, y - r, r << 1, r << 1, 0, 360);
    }

    // the bubbles of all seats
    public static void drawHud(Object[] args) {
        Graphics g = (Graphics) args[0];
        for (int i = 0; i < paintHud.size(); i++) {
            MapActor a = (MapActor) paintHud.elementAt(i);
            if (a.kind != -1 && a.currentTask != null) {
                int y = a.y - 30 * GameScreen2.scale;
                if (y < 10) {
                    y = 10;
                }
                a.currentTask.setPosition(new Object[] { new Integer(a.x), new Integer(y) });
                a.currentTask.paint(new Object[] { g });
            }
        }
    }

    // seat -> layout slot: the own seat at the bottom (slot 2)
    private static void computeSeats(Object[] args) {
        int n = unitCount;
        if (n < 1) {
            n = 1;
        }
        if (computeLayout == null || computeLayout.length < paintHud.size() || computeLayout.length < n) {
            computeLayout = new int[Math.max(paintHud.size(), 5)];
        }
        currentIndex = (byte) 0;
        int mine = indexOfUnit(new Object[] { new Integer(GameMidlet.profile.kind) });
        if (mine != -1) {
            currentIndex = (byte) mine;
        }
        for (int i = 0; i < computeLayout.length; i++) {
            int rel = ((i - currentIndex) % n + n) % n;
            if (n == 2) {
                computeLayout[i] = rel == 0 ? 2 : 0;
            } else if (n == 4) {
                computeLayout[i] = (rel + 2) % 4;
            } else {
                computeLayout[i] = (rel + 2) % n;
            }
        }
    }

    // ---- the table ----

    // table state (message 8): room, table, owner, value, seats
    public void applyState(Object[] args) {
        roomId = (byte) ((Integer) args[0]).intValue();
        tableId = (byte) ((Integer) args[1]).intValue();
        currentPlayerId = ((Integer) args[2]).intValue();
        stake = ((Integer) args[3]).intValue();
        Vector seats = (Vector) args[4];
        paintHud = seats;
        while (paintHud.size() < unitCount) {
            paintHud.addElement(emptySeat(new Object[0]));
        }
        paused = false;
        finished = false;
        turnDeadline = 0L;
        turnStartTime = 0L;
        turnOwnerId = -1;
        centerCamera = this;
        layoutButtons(new Object[0]);   // the table's own slot positions before the seats are placed (refreshScreen)
        resetBoard(new Object[0]);
        computeSeats(new Object[0]);
    }

    private static MapActor emptySeat(Object[] args) {
        MapActor a = new MapActor();
        a.kind = -1;
        a.setCaption(new Object[] { "" });
        return a;
    }

    // a player left the table (messages 11, 14)
    public final void removeUnit(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int i = indexOfUnit(new Object[] { new Integer(id) });
        if (i == -1) {
            return;
        }
        paintHud.setElementAt(emptySeat(new Object[0]), i);
        rebuildKeys(new Object[0]);
        refreshScreen(new Object[0]);
    }

    // the round ends with a message (the other player of a two-seat table left)
    public final void showDialog(Object[] args) {
        String text = (String) args[0];
        paused = false;
        gameOver = false;
        finished = false;
        turnDeadline = 0L;
        turnOwnerId = -1;
        resetBoard(new Object[0]);
        clearFlags(new Object[0]);
        GameScreen3.showError(new Object[] { text });
        refreshScreen(new Object[0]);
    }

    // seats, positions and commands after a change
    public final void refreshScreen(Object[] args) {
        computeSeats(new Object[0]);
        assignUnits(new Object[0]);
        if (!paused && !gameOver) {
            updateIdle(new Object[0]);
        }
    }

    // the round starts (the deal)
    public final void computeLayout(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
        finished = false;
        gameOver = false;
        resetBoard(new Object[0]);
        computeSeats(new Object[0]);
        assignUnits(new Object[0]);
        for (int i = 0; i < paintHud.size(); i++) {
            ((MapActor) paintHud.elementAt(i)).currentTask = null;
        }
        leftCommand = tableMenu;
        fireCommand = null;
        rightCommand = null;
    }

    // soft keys while no round is played: menu, ready (or start for the owner), leave
    public final void updateIdle(Object[] args) {
        leftCommand = tableMenu;
        rightCommand = leaveItem;
        if (currentPlayerId == GameMidlet.profile.kind) {
            fireCommand = allReady(new Object[0]) ? startItem : null;
            return;
        }
        MapActor me = findUnit(new Object[] { new Integer(GameMidlet.profile.kind) });
        readyItem.label = Strings.threeText;
        fireCommand = me != null && !me.solid ? readyItem : null;
    }

    private boolean allReady(Object[] args) {
        int players = 0;
        for (int i = 0; i < paintHud.size(); i++) {
            MapActor a = (MapActor) paintHud.elementAt(i);
            if (a.kind != -1) {
                players++;
                if (!a.solid && a.kind != currentPlayerId) {
                    return false;
                }
            }
        }
        return players > 1;
    }

    private int playerCount(Object[] args) {
        int players = 0;
        for (int i = 0; i < paintHud.size(); i++) {
            if (((MapActor) paintHud.elementAt(i)).kind != -1) {
                players++;
            }
        }
        return players;
    }

    // ---- slots the tables override ----

    // positions of the layout slots and the card size
    public void layoutButtons(Object[] args) {
        int w = GameScreen3.screenWidth;
        int h = GameScreen3.screenHeight - GameScreen3.lineCount;
        if (w >= 200) {
            cellWidth = 54;
            cellHeight = 72;
        } else {
            cellWidth = 27;
            cellHeight = 36;
        }
        int side = 60 * GameScreen2.scale;   // the side seats 60 in, as GameRenderer.layoutPanels's side panels (10 + a 100 wide panel, screenWidth - 60): their centred name and avatar on the screen
        int top = 50 + 30 * GameScreen2.scale;   // room above for the name, the ready mark (50 up) and the bubble, as GridScreen2's seats
        buttons = new Point3[] {
            new Point3(GameScreen3.centerX, top, 17),
            new Point3(side, h / 2, 20),
            new Point3(GameScreen3.centerX, h - 20 * GameScreen2.scale, 33),
            new Point3(w - side, h / 2, 24),
            new Point3(w - side, top, 24)
        };
    }

    // places the seat players at their layout slots
    public void assignUnits(Object[] args) {
        if (buttons == null) {
            layoutButtons(new Object[0]);
        }
        for (int i = 0; i < paintHud.size() && i < computeLayout.length; i++) {
            MapActor a = (MapActor) paintHud.elementAt(i);
            if (a.kind != -1) {
                Point3 p = buttons[computeLayout[i] % buttons.length];
                a.x = p.x;
                a.y = p.y;
            }
        }
    }

    // the seats changed (message 12)
    public void rebuildKeys(Object[] args) {
        computeSeats(new Object[0]);
    }

    // clears the hand
    public void resetBoard(Object[] args) {
        offsetY = 0;
        turnOwnerId = -1;
    }

    // continue after a round: back to the waiting table
    public void clearBoard(Object[] args) {
        paused = false;
        gameOver = false;
        finished = false;
        turnDeadline = 0L;
        turnStartTime = 0L;
        resetBoard(new Object[0]);
        clearFlags(new Object[0]);
        refreshScreen(new Object[0]);
    }

    // toggles the own ready flag
    protected void nextTurn(Object[] args) {
        MapActor me = findUnit(new Object[] { new Integer(GameMidlet.profile.kind) });
        boolean ready = me == null || !me.solid;
        SendQueue.getInstance(new Object[0]).sendBoolean(new Object[] { new Boolean(ready) });
    }

    // plays the selection (the "play" command)
    protected void confirm(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
    }

    // leaves the table: back to the table list of the room
    public void leave(Object[] args) {
        paused = false;
        gameOver = false;
        finished = false;
        turnDeadline = 0L;
        centerCamera = null;
        GameScreen3.showError(new Object[] { Strings.waitText });
        SendQueue.getInstance(new Object[0]).sendMarkedValue(new Object[] { new Integer(roomId) });
    }

    // the seat names and marks
    public void paintUnits(Object[] args) {
        Graphics g = (Graphics) args[0];
        for (int i = 0; i < paintHud.size(); i++) {
            MapActor a = (MapActor) paintHud.elementAt(i);
            if (a.kind != -1) {
                a.drawHeader(new Object[] { g, new Integer(a.x), new Integer(a.y) });
                drawUnitInfo(new Object[] { g, new Integer(a.x), new Integer(a.y + 6 * GameScreen2.scale), a });
            }
        }
    }

    public void onEnter(Object[] args) {
        centerCamera = this;
        GameScreen3.cache.loadImages(new Object[0]);   // the card images every table draws
        super.onEnter(args);
        layoutButtons(new Object[0]);
        refreshScreen(new Object[0]);
    }

    public void onLeave(Object[] args) {
        super.onLeave(args);
    }

    // every frame
    public void onHide(Object[] args) {
        super.onHide(args);
        if (paused && fireCommand != menuMain) {
            leftCommand = tableMenu;   // during a round, as at the deal (ReorderScreen takes it away while a card is moved in the hand)
        }
        showBubble++;
        for (int i = 0; i < paintHud.size(); i++) {
            MapActor a = (MapActor) paintHud.elementAt(i);
            if (a.currentTask != null && a.currentTask.tick(new Object[0])) {
                a.currentTask = null;
            }
        }
    }

    // a typing key opens the table's chat line
    public void onTick(Object[] args) {
        int key = ((Integer) args[0]).intValue();
        DialogScreen.getInstance(new Object[0]).attachCallback(new Object[] { new Integer(key), this });
        super.onTick(args);
    }

    // chat text from the chat line
    public void invoke(Object[] args) {
        String text = (String) args[0];
        if (text == null || text.length() == 0) {
            return;
        }
        SendQueue.getInstance(new Object[0]).sendString(new Object[] { text });
    }

    public void handleInput(Object[] args) {
        super.handleInput(args);
    }

    public void paint(Object[] args) {
        super.paint(args);
    }

    // the table background
    public void paintOverlay(Object[] args) {
        Graphics g = (Graphics) args[0];
        super.paintOverlay(args);
        g.setColor(1329185);
        g.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.bottomY);
    }

    // soft-key and FIRE commands
    public void onPointerPressed(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        switch (id) {
            case CMD_MENU:
                showTableMenu(new Object[0]);
                break;
            case CMD_PLAY:
                confirm(new Object[0]);
                break;
            case CMD_CONTINUE:
                clearBoard(new Object[0]);
                break;
            case CMD_READY:
                nextTurn(new Object[0]);
                break;
            case CMD_START:
                if (!paused && allReady(new Object[0])) {
                    SendQueue.getInstance(new Object[0]).sendStart(new Object[0]);
                }
                break;
            case CMD_LEAVE:
                leave(new Object[0]);
                break;
            default:
                break;
        }
    }

    // the table menu
    private void showTableMenu(Object[] args) {
        Vector items = new Vector();
        int players = playerCount(new Object[0]);
        if (currentPlayerId == GameMidlet.profile.kind && !paused) {
            items.addElement(new MenuItem(Strings.firstText, MENU_START));
            if (players > 1) {
                items.addElement(new MenuItem(Strings.secondText, MENU_KICK));
            }
        }
        if (players > 1 && !paused && currentPlayerId != GameMidlet.profile.kind) {
            items.addElement(new MenuItem(Strings.threeText, MENU_READY));
        }
        items.addElement(new MenuItem(Strings.resumeText, MENU_RESUME));
        items.addElement(new MenuItem(Strings.quitText, MENU_QUIT));
        ItemListView.getInstance(new Object[0]).showList(new Object[] { items, new Integer(0) });
    }

    // choices of the table menu and of the kick list
    public void onPointerDragged(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int value = ((Integer) args[1]).intValue();
        switch (id) {
            case MENU_START:
                onPointerPressed(new Object[] { new Integer(CMD_START), new Integer(0) });
                break;
            case MENU_KICK: {
                Vector items = new Vector();
                for (int i = 0; i < paintHud.size(); i++) {
                    MapActor a = (MapActor) paintHud.elementAt(i);
                    if (a.kind != -1 && a.kind != GameMidlet.profile.kind) {
                        items.addElement(new MenuItem(a.label, CMD_KICK, i));
                    }
                }
                if (items.size() > 0) {
                    ItemListView.getInstance(new Object[0]).showList(new Object[] { items, new Integer(0) });
                }
                break;
            }
            case MENU_READY:
                nextTurn(new Object[0]);
                break;
            case MENU_QUIT:
                leave(new Object[0]);
                break;
            case CMD_KICK:
                if (value >= 0 && value < paintHud.size()) {
                    MapActor a = (MapActor) paintHud.elementAt(value);
                    if (a.kind != -1) {
                        SendQueue.getInstance(new Object[0]).sendCount(new Object[] { new Integer(a.kind) });
                    }
                }
                break;
            default:
                break;
        }
    }
}
