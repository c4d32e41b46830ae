import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The zone-11 screen: a player's house. The room is shown on the map (MapScreen2, Config2.displayList);
// its owner places furniture from the inventory on the cells, moves and removes it; visitors only look.
// Requests go through Controller (-74 place, -66 remove, -46 save the room, -65 load a house);
// PacketHandler2 applies the answers (-65 openDialog, -66 removeItem, -73 room image, -46, -43).
public final class BoardScreen extends GameCanvasScreen {

    public static BoardScreen instance;
    // width of the room image (-73), kept in the record store after its version (PacketHandler2.encodedKey)
    public static short roomImageWidth;
    // the editor is open / a request is waiting for its answer (no popups meanwhile)
    public static boolean isBusy;
    public static boolean isDone;
    // the object chosen on the screen (cleared by GameController)
    public static Object selection;

    public static final int CELL = 24;

    // the room image (frameHeight = version, image = PNG)
    public Sprite boardSprite;
    // placed furniture (SpriteItem, x/y in world pixels)
    public Vector items = new Vector();
    public Vector players = new Vector();
    // room cells being edited, sent with -46 and applied on its answer
    public short[] pendingLevel;
    public short[] cells;
    public int roomWidth;
    public int houseType;
    public int ownerId = -1;
    // where the own player is put back when the room is left
    public Point3 origin = new Point3();
    public MenuItem targetPage;
    public int levelIndex;
    public LabelEntry[] labelEntries;
    // cursor: the walk-to target in world pixels, and the cell
    public int cursorX;
    public int cursorY;
    public int cellX;
    public int cellY;
    // the item held by the cursor while moving it
    private SpriteItem held;
    private String notice;
    private Vector trade;
    private MenuItem menuCommand;
    private MenuItem pickCommand;
    private MenuItem doneCommand;

    public static BoardScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new BoardScreen();
        }
        return instance;
    }

    public BoardScreen() {
        menuCommand = new MenuItem(Strings.menuLabel, 0);
        pickCommand = new MenuItem(Strings.selectLabel, 1);
        doneCommand = new MenuItem(Strings.backLabel, 2);
    }

    // ---- static accessors used by the actions ----

    public static int getOriginX(Object[] args) {
        return ((BoardScreen) args[0]).cellX;
    }

    public static int getOriginY(Object[] args) {
        return ((BoardScreen) args[0]).cellY;
    }

    // a placement was sent: wait for the server and say so
    public static void showPlaceMessage(Object[] args) {
        BoardScreen s = (BoardScreen) args[0];
        String name = (String) args[1];
        isDone = true;
        s.held = null;
        GameScreen3.showError(new Object[] { name == null ? Strings.waitText : name });
    }

    // asks the server for the house again
    public static void reload(Object[] args) {
        BoardScreen s = (BoardScreen) args[0];
        isDone = true;
        int id = s.ownerId == -1 ? GameMidlet.profile.kind : s.ownerId;
        PacketHandler2.bindHandler(new Object[0]);
        Controller.getInstance(new Object[0]).sendDefaultError(new Object[] { new Integer(id) });
    }

    // opens the editor on the own house
    public static void attach(Object[] args) {
        BoardScreen s = (BoardScreen) args[0];
        isBusy = true;
        PacketHandler2.bindHandler(new Object[0]);
        s.onEnter(new Object[0]);
    }

    // the held item (-1: none)
    public static void configure(Object[] args) {
        BoardScreen s = (BoardScreen) args[0];
        int index = ((Integer) args[1]).intValue();
        s.held = index >= 0 && index < s.items.size() ? (SpriteItem) s.items.elementAt(index) : null;
    }

    // the cursor cell (-1: the middle of the room)
    public static void initialize(Object[] args) {
        BoardScreen s = (BoardScreen) args[0];
        int cell = ((Integer) args[1]).intValue();
        int w = s.roomWidth > 0 ? s.roomWidth : 1;
        if (cell < 0) {
            int h = s.cells != null ? s.cells.length / w : 1;
            s.cellX = w / 2;
            s.cellY = h / 2;
        } else {
            s.cellX = cell % w;
            s.cellY = cell / w;
        }
        s.moveCursor(new Object[] { new Integer(0), new Integer(0) });
    }

    // the server's request list (-107): a row (ItemSlotWidget) each; a chosen row asks to confirm, then sends -107 [mode][id]
    public static void showRanking(Object[] args) {
        byte mode = (byte) ((Integer) args[0]).intValue();
        String title = (String) args[1];
        String[] names = (String[]) args[2];
        short[] levels = (short[]) args[3];
        short[] ids = (short[]) args[4];
        String[] titles = (String[]) args[5];
        String[] descriptions = (String[]) args[6];
        int[] scores = (int[]) args[7];
        short[] icons = (short[]) args[8];
        // the preview a row puts its part on: the own parts
        MapActor preview = new MapActor();
        preview.items = new Vector();
        for (int i = 0; GameMidlet.profile.items != null && i < GameMidlet.profile.items.size(); i++) {
            preview.addItem(new Object[] { new RecordEntry(((RecordEntry) GameMidlet.profile.items.elementAt(i)).code) });
        }
        MapScreen2.tempUnit = preview;
        Vector rows = new Vector();
        for (int i = 0; names != null && i < names.length; i++) {
            rows.addElement(new ItemSlotWidget(names[i], new RequestAction(names[i] + ": " + Strings.confirmText, mode, ids[i]), i,
                    titles[i], levels[i], descriptions[i], scores == null ? -1 : scores[i], icons[i]));
        }
        BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
        BlankPageScreen.getInstance(new Object[0]).initialize(new Object[] { new String[] { title }, new Vector[] { rows }, null });
    }

    public static void hideNotice(Object[] args) {
        if (instance != null) {
            instance.notice = null;
        }
        isDone = false;
        GameScreen3.closeDialog(new Object[0]);
    }

    // ---- messages ----

    // -65: the house: type, owner id, room cells, room width, items, players
    public final void openDialog(Object[] args) {
        houseType = ((Integer) args[0]).intValue();
        ownerId = ((Integer) args[1]).intValue();
        cells = (short[]) args[2];
        roomWidth = ((Integer) args[3]).intValue();
        Vector newItems = (Vector) args[4];
        players = (Vector) args[5];
        for (int i = 0; i < items.size(); i++) {
            Config2.displayList.removeElement(items.elementAt(i));
        }
        items = newItems;
        for (int i = 0; i < items.size(); i++) {
            Config2.displayList.addElement(items.elementAt(i));
        }
        pendingLevel = null;
        held = null;
        isDone = false;
        origin.x = GameMidlet.profile.x;
        origin.y = GameMidlet.profile.y;
        new ScreenAction2(this).execute(new Object[0]);
    }

    // -66: an item was removed
    public final void removeItem(Object[] args) {
        SpriteItem item = (SpriteItem) args[0];
        if (item == held) {
            held = null;
        }
        PacketSender.getInstance(new Object[0]).sendSimpleCommand(new Object[] { new Integer(GameMidlet.profile.kind) });
        isDone = false;
    }

    // -74 (global): an item was placed
    public final void addObject(Object[] args) {
        Entity entity = (Entity) args[0];
        PacketSender.getInstance(new Object[0]).sendSimpleCommand(new Object[] { new Integer(GameMidlet.profile.kind) });
        items.addElement(entity);
        Config2.displayList.addElement(entity);
        isDone = false;
        GameScreen3.closeDialog(new Object[0]);
    }

    // -67 with a player list: their states changed
    public final void updateView(Object[] args) {
        isDone = false;
    }

    public final void refresh(Object[] args) {
        reload(new Object[] { this });
    }

    // -43: info lines of the house
    public final void refreshLabels(Object[] args) {
        if (labelEntries == null || labelEntries.length == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < labelEntries.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(labelEntries[i].text).append(' ').append(labelEntries[i].value);
        }
        notice = sb.toString();
    }

    // -89
    public final void showNotice(Object[] args) {
        boolean enable = ((Boolean) args[0]).booleanValue();
        String text = (String) args[1];
        notice = enable ? text : null;
        isDone = enable;
        if (enable) {
            GameScreen3.showInfo(new Object[] { text });
        }
    }

    // -87: offered and requested items, gold, state
    public final void showTrade(Object[] args) {
        Vector offered = (Vector) args[0];
        Vector requested = (Vector) args[1];
        int gold = ((Integer) args[2]).intValue();
        trade = new Vector();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < offered.size(); i++) {
            RecordEntry e = (RecordEntry) offered.elementAt(i);
            trade.addElement(e);
            sb.append(e.text).append(" x").append(e.count).append('\n');
        }
        for (int i = 0; i < requested.size(); i++) {
            RecordEntry e = (RecordEntry) requested.elementAt(i);
            sb.append(e.text).append(" x").append(e.count).append('\n');
        }
        sb.append(gold);
        GameScreen3.showInfo(new Object[] { sb.toString() });
    }

    // the room image from the record store: short version, short width, PNG bytes
    public final void ensureSprite(Object[] args) {
        byte[] data = GameUtils.loadRecord(new Object[] { PacketHandler2.encodedKey });
        if (data == null) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            short version = in.readShort();
            short width = in.readShort();
            byte[] png = new byte[data.length - 4];
            in.readFully(png);
            boardSprite = new Sprite();
            boardSprite.frameHeight = version;
            boardSprite.frameWidth = width;
            boardSprite.image = GameUtils.createImage(new Object[] { png });
            roomImageWidth = width;
        } catch (Exception e) {
            boardSprite = null;
        }
    }

    // ---- the editor ----

    private boolean isOwner(Object[] args) {
        return ownerId == -1 || ownerId == GameMidlet.profile.kind;
    }

    private SpriteItem itemAtCursor(Object[] args) {
        for (int i = items.size() - 1; i >= 0; i--) {
            SpriteItem it = (SpriteItem) items.elementAt(i);
            if (it.x / CELL == cellX && it.y / CELL == cellY) {
                return it;
            }
        }
        return null;
    }

    // a cell is free when no item stands on it
    public final boolean isFree(Object[] args) {
        return itemAtCursor(new Object[0]) == null;
    }

    final void moveCursor(Object[] args) {
        int dx = ((Integer) args[0]).intValue();
        int dy = ((Integer) args[1]).intValue();
        int w = roomWidth > 0 ? roomWidth : 1;
        int h = cells != null && cells.length > 0 ? (cells.length + w - 1) / w : 1;
        cellX += dx;
        cellY += dy;
        if (cellX < 0) {
            cellX = 0;
        }
        if (cellY < 0) {
            cellY = 0;
        }
        if (cellX >= w) {
            cellX = w - 1;
        }
        if (cellY >= h) {
            cellY = h - 1;
        }
        cursorX = cellX * CELL + CELL / 2;
        cursorY = cellY * CELL + CELL / 2;
    }

    public final void onEnter(Object[] args) {
        super.onEnter(args);
        isBusy = true;
        PacketSender.getInstance(new Object[0]).sendSimpleCommand(new Object[] { new Integer(GameMidlet.profile.kind) });
        leftCommand = isOwner(new Object[0]) ? menuCommand : null;
        fireCommand = isOwner(new Object[0]) ? pickCommand : null;
        rightCommand = doneCommand;
        int w = roomWidth > 0 ? roomWidth : 1;                // the camera on the room, wherever the park left it
        Camera camera = Camera.getInstance(new Object[0]);
        camera.centerOn(new Object[] { new Integer(w * CELL * GameScreen2.scale / 2),
            new Integer((cells != null ? cells.length / w : 1) * CELL * GameScreen2.scale / 2) });
        camera.cameraX = camera.targetX = Math.max(0, camera.targetX);
        camera.cameraY = camera.targetY = Math.max(0, camera.targetY);
    }

    public final void onLeave(Object[] args) {
        isBusy = false;
        held = null;
    }

    public final void handleInput(Object[] args) {
        super.handleInput(args);
        if (GameScreen3.consumeKey(new Object[] { new Integer(4) })) {
            moveCursor(new Object[] { new Integer(-1), new Integer(0) });
        } else if (GameScreen3.consumeKey(new Object[] { new Integer(6) })) {
            moveCursor(new Object[] { new Integer(1), new Integer(0) });
        } else if (GameScreen3.consumeKey(new Object[] { new Integer(2) })) {
            moveCursor(new Object[] { new Integer(0), new Integer(-1) });
        } else if (GameScreen3.consumeKey(new Object[] { new Integer(8) })) {
            moveCursor(new Object[] { new Integer(0), new Integer(1) });
        }
        if (held != null) {
            held.x = cellX * CELL;
            held.y = cellY * CELL;
        }
    }

    public final void onPointerPressed(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        switch (id) {
            case 0:
                showMenu(new Object[0]);
                break;
            case 1:
                pickOrDrop(new Object[0]);
                break;
            case 2:
                leave(new Object[0]);
                break;
            default:
                break;
        }
    }

    // the inventory and editor commands
    private void showMenu(Object[] args) {
        if (!isFree(new Object[0])) {
            GameScreen3.showError(new Object[] { Strings.fullMessage });
            return;
        }
        Vector list = new Vector();
        Vector owned = MapScreen2.inventory;
        for (int i = 0; owned != null && i < owned.size(); i++) {
            RecordEntry e = (RecordEntry) owned.elementAt(i);
            FrameData fd = SaveManager.findItemById(new Object[] { new Integer(e.code) });
            if (fd != null) {
                String name = fd.label != null ? fd.label : String.valueOf(e.code);
                list.addElement(new MenuItem(name, new PlaceItemAction(this, fd, name)));
            }
        }
        list.addElement(new MenuItem(Strings.okText, 3));
        list.addElement(new MenuItem(Strings.cancelText, 4));
        list.addElement(new MenuItem(Strings.visitFriendLabel, 5));
        ItemListView.getInstance(new Object[0]).showList(new Object[] { list, new Integer(0) });
        ItemListView.closeAction = new ReloadAction(this);   // closed without a choice: the house again from the server
    }

    public final void onPointerDragged(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        if (id == 3) {
            save(new Object[0]);
        } else if (id == 5) {
            ListScreen.getInstance(new Object[0]).open(new Object[] { Boolean.TRUE });    // the friends, as the farm's; Select visits one's house
            ListScreen.getInstance(new Object[0]).queueRefresh(new Object[0]);
        }
    }

    // FIRE: take the item under the cursor (it is removed on the server) or put the held one down
    private void pickOrDrop(Object[] args) {
        if (!isOwner(new Object[0]) || isDone) {
            return;
        }
        if (held == null) {
            SpriteItem it = itemAtCursor(new Object[0]);
            if (it != null) {
                isDone = true;
                held = new SpriteItem(1, it.x, it.y, 1, it.dataId);
                held.transform = it.transform;
                PacketHandler2.bindHandler(new Object[0]);
                Controller.getInstance(new Object[0]).sendSpriteTransform(new Object[] { it });
            }
            return;
        }
        if (!isFree(new Object[0])) {
            GameScreen3.showError(new Object[] { Strings.fullMessage });
            return;
        }
        FrameData fd = SaveManager.findItemById(new Object[] { new Integer(held.dataId) });
        new PlaceOtherItemAction(this, fd, fd.label).execute(new Object[0]);
    }

    // sends the room cells (-46); the answer applies them
    private void save(Object[] args) {
        if (cells == null) {
            return;
        }
        pendingLevel = cells;
        isDone = true;
        PacketHandler2.bindHandler(new Object[0]);
        Controller.getInstance(new Object[0]).sendShortArray(new Object[] { pendingLevel, new Integer(houseType) });
    }

    private void leave(Object[] args) {
        isBusy = false;
        isDone = false;
        held = null;
        GameMidlet.profile.x = origin.x;
        GameMidlet.profile.y = origin.y;
        new BackAction().execute(new Object[0]);
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        // the room image (-73) is the house map's picture, drawn under the items (Config2.paintBack)
        Config2.mapData = GameMidlet.levelCount == 11 && boardSprite != null ? boardSprite.image : null;
        MapScreen2.getInstance(new Object[0]).paintOverlay(new Object[] { g });
        Camera camera = Camera.getInstance(new Object[0]);
        int s = GameScreen2.scale;
        int x = cellX * CELL * s - camera.cameraX;
        int y = cellY * CELL * s - camera.cameraY;
        if (held != null) {
            g.translate(-camera.cameraX, -camera.cameraY);
            held.draw(new Object[] { g });
            g.translate(camera.cameraX, camera.cameraY);
        }
        g.setColor(held != null ? 16776960 : 16777215);
        g.drawRect(x, y, CELL * s - 1, CELL * s - 1);
        if (notice != null) {
            GameScreen3.fontSmall.run(new Object[] { g, notice, new Integer(GameScreen3.centerX), new Integer(4), new Integer(17) });
        }
        super.paint(args);
    }
}
