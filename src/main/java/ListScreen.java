import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends GameCanvasScreen {

    static boolean isMarked(Object[] params) {
        ListScreen self = ((ListScreen) params[0]);
        return self.skipNext;
    }

    static final int ACTION_RETREAT = 1;
    static final int ACTION_SUMMON = 2;
    public static final int MODE_EQUIPMENT = 6;
    public static final int MODE_LEVELLEDUP = 5;
    public static final int MODE_NORMAL = 0;

    public static ListScreen instance = null;
    public static ListScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new ListScreen();
        }
        return instance;
    }
    public static byte pendingAction = 0;
    private int scrollOffset = -20;
    public static boolean suspended = false;
    private int itemHeight;
    public static Vector items = new Vector();
    private boolean hideSelection = false;
    public GameCanvasScreen backScreen;
    public int selected;
    private boolean skipNext = false;
    private String title;
    private int mode;
    private MenuItem pendingCmd;
    private MenuItem defaultAction;
    public static String cacheKey = decodeString3(77, toCharBuffer("d\u001eD B-\u000ce"));
    public static Hashtable cache = new Hashtable();
    public static Vector savedItems;

    public ListScreen() {
        mode = MODE_NORMAL;
        itemHeight = 40 * GameScreen2.scale;
    }

    public final void onPointerPressed(Object[] args) {
        int centerYn = (((Integer) args[0]).intValue());
        int centerX = ((Integer) args[1]).intValue();
        switch (centerYn) {
            case 0: {
                boolean loop = true;
                if (selected < 0 || selected >= items.size()) {
                    loop = false;
                }
                if ((!loop)) {
                    return;
                }
                MapActor extnLvl = (((MapActor) items.elementAt(selected)));
                final Widget2 levels = extnLvl;
                ProfileScreen.getInstance(new Object[]{}).showItem(new Object[]{new Integer(levels.kind), levels.label});
                ProfileScreen.getInstance(new Object[]{}).setReturnScreen(new Object[]{backScreen});
                return;
            }
            case 1: {
                fireCommand = null;
                rightCommand = null;
                leftCommand = null;
                items = null;
                GameScreen3.scroller.dirty = false;

                {
                    if (backScreen == null) {
                        MapScreen2.getInstance(new Object[]{}).onEnter(new Object[]{});
                        return;
                    } else {
                        backScreen.onEnter(new Object[]{});
                        return;
                    }
                }
            }
            case 2: {
                return;
            }
            case 3: {
                final int index = getInstance(new Object[]{}).selected;
                final MapActor levels = (((MapActor) items.elementAt(index)));
                {
                    Controller.getInstance(new Object[]{}).sendDefaultError(new Object[]{new Integer(levels.kind)});
                    GameScreen3.showDefaultError(new Object[]{});
                    return;
                }
            }
            case 4: {
                GameScreen3.showDefaultError(new Object[]{});
                MapScreen3.getInstance(new Object[]{}).openItem(new Object[]{new Integer(((MapActor) savedItems.elementAt(selected)).kind), new Boolean(true)});
                return;
            }
            default: {
                return;
            }
        }
    }

    public final void onPointerDragged(Object[] args) {
        int motionId = (((Integer) args[0]).intValue());
        int pointerX = ((Integer) args[1]).intValue();
        switch (motionId) {
            case 50: {
                MainMenu.getInstance(new Object[]{}).show(new Object[]{});
                return;
            }
            default: {
            }
        }
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        g.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);

        if (backScreen != null) {
            backScreen.paintOverlay(new Object[]{g});
        } else {
            MapScreen2.getInstance(new Object[]{}).paintOverlay(new Object[]{g});
        }
        PagedMenu.getInstance(new Object[]{}).paintPanel(new Object[]{g});

        int paddingY = PagedMenu.getInstance(new Object[]{}).originY + PagedMenu.styleCode + GameScreen2.frameCounter;
        g.translate(0, paddingY);
        g.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);

        // only the rows inside the visible scroll window are drawn
        int firstVisible = (ScrollController.fixedOffsetX / itemHeight);
        if (firstVisible < 0) {
            firstVisible = 0;
        }
        int visibleCount = ((GameScreen3.screenHeight - 40) / itemHeight) + 1;
        int lastVisible = firstVisible + visibleCount;
        if (lastVisible > items.size()) {
            lastVisible = items.size();
        }

        if ((mode == MODE_LEVELLEDUP)) {
            int currentY = itemHeight * firstVisible;
            for (int z = firstVisible; z < lastVisible; z++) {
                g.setClip(10 * GameScreen2.scale + 4 + GameScreen2.scale, 0,
                        PagedMenu.getInstance(new Object[]{}).viewWidth - 8 - (GameScreen2.scale << 1),
                        PagedMenu.getInstance(new Object[]{}).itemWidth - 5
                                - (PagedMenu.styleCode + 2 * GameScreen2.frameCounter));
                g.translate(0, -ScrollController.fixedOffsetX);
                Ticker2 currentAction = (Ticker2) items.elementAt(z);
                int scrollPos = 0;
                if (!hideSelection && z == selected) {
                    GameScreen3.cache.drawRoundedBox(new Object[]{g,
                        new Integer(10 * GameScreen2.scale + 3 + 2 * GameScreen2.scale),
                        new Integer(currentY + 2),
                        new Integer(GameScreen3.screenWidth - 20 * GameScreen2.scale - 6 - 4 * GameScreen2.scale),
                        new Integer(itemHeight - 4)});
                    if (currentAction.maxValue
                            > (PagedMenu.getInstance(new Object[]{}).viewWidth - 40)) {
                        scrollOffset += 2;
                        if (scrollOffset > currentAction.maxValue
                                - (PagedMenu.getInstance(new Object[]{}).viewWidth - 40)) {
                            scrollOffset = -20;
                        }
                    }
                    scrollPos = scrollOffset;
                    if (scrollOffset < 0) {
                        scrollPos = 0;
                    }
                }
                short itemId = (short) currentAction.current;
                int iconWidth = SaveManager.getSpriteSlot(new Object[]{new Integer(itemId)}).width + 4;
                SaveManager.drawSpriteTile(new Object[]{g,
                    new Integer(currentAction.current),
                    new Integer(10 * GameScreen2.scale + 10 + iconWidth / 2),
                    new Integer(currentY + itemHeight / 2 - 12 * GameScreen2.scale + GameScreen2.pageCount / 2),
                    new Integer(3)});
                GameScreen3.fontNormal.run(new Object[]{g, currentAction.caption,
                    new Integer(10 * GameScreen2.scale + 10 + iconWidth),
                    new Integer(currentY + itemHeight / 2 - 12 * GameScreen2.scale),
                    new Integer(0)});
                GameScreen3.fontTiny.run(new Object[]{g, currentAction.text,
                    new Integer(10 * GameScreen2.scale + 10 - scrollPos),
                    new Integer(currentY + itemHeight / 2 + 3 * GameScreen2.scale),
                    new Integer(0)});
                currentY += itemHeight;
                g.translate(0, ScrollController.fixedOffsetX);
            }
        } else if ((mode == MODE_EQUIPMENT) || (mode == MODE_NORMAL)) {
            int tagIndent = 0;
            int currentY = itemHeight * firstVisible;
            for (int z = firstVisible; z < lastVisible; z++) {
                g.setClip(10 * GameScreen2.scale + 4, 0,
                        PagedMenu.getInstance(new Object[]{}).viewWidth - 8,
                        PagedMenu.getInstance(new Object[]{}).itemWidth - 5
                                - (PagedMenu.styleCode + 2 * GameScreen2.frameCounter));
                g.translate(0, -ScrollController.fixedOffsetX);
                MapActor currentAction = (MapActor) items.elementAt(z);
                int scrollPos = 0;
                if (!hideSelection && z == selected) {
                    GameScreen3.cache.drawRoundedBox(new Object[]{g,
                        new Integer(10 * GameScreen2.scale + 3 + 2 * GameScreen2.scale),
                        new Integer(currentY + 2),
                        new Integer(GameScreen3.screenWidth - 20 * GameScreen2.scale - 6 - 4 * GameScreen2.scale),
                        new Integer(itemHeight - 4)});
                    int tagWidth = GameScreen3.fontTiny.getCount(new Object[]{currentAction.tag});
                    if (tagWidth > (PagedMenu.getInstance(new Object[]{}).viewWidth
                            - (57 + ((GameScreen2.scale - 1) * 30)))) {
                        scrollOffset += 2;
                        if (scrollOffset > tagWidth
                                - (PagedMenu.getInstance(new Object[]{}).viewWidth
                                        - (57 + ((GameScreen2.scale - 1) * 30)))) {
                            scrollOffset = -20;
                        }
                    }
                    scrollPos = scrollOffset;
                    if (scrollOffset < 0) {
                        scrollPos = 0;
                    }
                }
                currentAction.drawFrame(new Object[]{g,
                    new Integer(10 * GameScreen2.scale + 25 + ((GameScreen2.scale - 1) * 20)),
                    new Integer(currentY + itemHeight - 5 * GameScreen2.scale),
                    new Boolean(false)});
                int iconWidth = 0;
                if (currentAction.topIconId != -1) {
                    iconWidth = 6 * GameScreen2.scale;
                    SaveManager.drawSpriteTile(new Object[]{g,
                        new Integer(currentAction.topIconId),
                        new Integer(60 + ((GameScreen2.scale - 1) * 30) + iconWidth),
                        new Integer(currentY + itemHeight / 2 - 12 * GameScreen2.scale + GameScreen2.pageCount / 2),
                        new Integer(3)});
                }
                g.setClip(60 + ((GameScreen2.scale - 1) * 30),
                        ScrollController.fixedOffsetX,
                        PagedMenu.getInstance(new Object[]{}).viewWidth - (47 + ((GameScreen2.scale - 1) * 30)),
                        PagedMenu.getInstance(new Object[]{}).itemWidth - 5
                                - (PagedMenu.styleCode + 2 * GameScreen2.frameCounter));
                GameScreen3.fontNormal.run(new Object[]{g, currentAction.label,
                    new Integer(60 + (iconWidth << 1) + ((GameScreen2.scale - 1) * 30)),
                    new Integer(currentY + itemHeight / 2 - 12 * GameScreen2.scale),
                    new Integer(0)});
                if (currentAction.bottomIconId != -1) {
                    SaveManager.drawSpriteTile(new Object[]{g,
                        new Integer(currentAction.bottomIconId),
                        new Integer(60 + 6 * GameScreen2.scale + (iconWidth << 1) + ((GameScreen2.scale - 1) * 30)
                                + GameScreen3.fontNormal.getCount(new Object[]{currentAction.label})),
                        new Integer(currentY + itemHeight / 2 - 12 * GameScreen2.scale + GameScreen2.pageCount / 2),
                        new Integer(3)});
                }
                if (currentAction.targetMarker != -1) {
                    tagIndent = 12 * GameScreen2.scale;
                    SaveManager.drawSpriteTile(new Object[]{g,
                        new Integer(currentAction.targetMarker),
                        new Integer(60 - scrollPos + ((GameScreen2.scale - 1) * 30) + 6 * GameScreen2.scale),
                        new Integer(currentY + itemHeight / 2 + 3 * GameScreen2.scale + GameScreen2.pageIndex / 2),
                        new Integer(3)});
                }
                GameScreen3.fontTiny.run(new Object[]{g, currentAction.tag,
                    new Integer(60 - scrollPos + ((GameScreen2.scale - 1) * 30) + tagIndent),
                    new Integer(currentY + itemHeight / 2 + 3 * GameScreen2.scale),
                    new Integer(0)});
                currentY += itemHeight;
                g.translate(0, ScrollController.fixedOffsetX);
            }
        }
        ScrollBar.getInstance(new Object[]{}).draw(
                new Object[]{g, new Integer(GameScreen3.screenWidth - 10 * GameScreen2.scale - 9 - GameScreen2.scale)});
        GameScreen3.resetClip(new Object[]{});

        if (LevelSelectScreen2.ready) {
            LevelSelectScreen2.drawOverlay(new Object[]{g,
                this.leftCommand, this.fireCommand, this.rightCommand});
            return;
        }
        super.paint(new Object[]{g});
    }

    public final void queueRefresh(Object[] args) {
        pendingCmd = new MenuItem(Strings.select, 3);

        if (GameScreen3.scale == 0) {
            fireCommand = pendingCmd;
        }
    }

    public final void setFocused(Object[] args) {
        hideSelection = (((Boolean) args[0])).booleanValue();
    }

    public final void setSelectedIndex(Object[] args) {
        int centerYn = (((Integer) args[0])).intValue();
        boolean centerAn = (((Boolean) args[1])).booleanValue();

        if (((centerAn) && (centerYn == selected))) {
            executeCommand(new Object[]{pendingCmd});
        }
        scrollOffset = -20;
        if (centerYn >= 0 && centerYn < items.size()) {
            selected = centerYn;
        }
    }

    public final void open(Object[] args) {
        boolean marked = (((Boolean) args[0])).booleanValue();
        mode = MODE_NORMAL;

        {
            boolean ok = true;
            if (savedItems == null) {
                ok = false;
            }

            if ((ok)) {
                backScreen = GameScreen3.currentScreen;
                loadCached(new Object[]{cacheKey});

                if ((GameScreen3.currentScreen != (this))) {
                    onEnter(new Object[]{});
                }
            } else {
                GameScreen3.showDefaultError(new Object[]{});
                MainMenu.getInstance(new Object[]{}).show(new Object[]{});
            }
        }
        if (marked) {
            skipNext = true;
            pendingCmd = new MenuItem(Strings.select, 4);

            if (GameScreen3.scale == 0) {
                fireCommand = pendingCmd;
            }
        }
    }

    public final boolean loadCached(Object[] args) {
        String key = (((String) args[0]));
        final byte[] levels = ((byte[]) cache.get(key));
        GameScreen3.closeDialog(new Object[]{});
        if (null == levels) {
            return false;
        }
        parseData(new Object[]{levels, key});
        return true;
    }

    public final void parseData(Object[] args) {
        byte[] data = (((byte[]) args[0]));
        String s = (((String) args[1]));

        {
            int maxLevel = 0, topLevel = 0;
            String[] levels = null;
            byte[] rewards = null;
            ByteArrayInputStream bais = new ByteArrayInputStream(data);

            {
                DataInputStream dis = new DataInputStream(bais);
                try {
                    String topTitle = dis.readUTF();
                    maxLevel = dis.readInt();
                    topLevel = dis.readByte();
                    byte mode2 = dis.readByte();
                    short numItems = dis.readShort();
                    Vector list = new Vector();

                    if ((topLevel == 0)) {
                        mode = MODE_LEVELLEDUP;

                        {
                            for (int i = 0; i < numItems; i++) {
                                Ticker2 a = new Ticker2();
                                a.current = dis.readShort();
                                a.caption = dis.readUTF();
                                a.text = dis.readUTF();
                                a.maxValue = GameScreen3.fontTiny.getCount(new Object[]{a.text});
                                list.addElement(a);
                            }
                        }
                    } else {
                        int j;
                        mode = MODE_EQUIPMENT;

                        {
                            MapActor actor;
                            for (int i = 0; i < numItems; i++) {
                                actor = new MapActor();
                                actor.layer = 0;
                                byte itemCount = dis.readByte();
                                actor.items = new Vector();

                                {
                                    for (j = 0; j < itemCount; j++) {
                                        actor.addItem(new Object[]{new RecordEntry((dis.readShort()))});
                                    }
                                }
                                actor.kind = dis.readInt();
                                actor.topIconId = dis.readShort();
                                if (s.equals(cacheKey)) {
                                    actor.bottomIconId = dis.readShort();
                                    actor.targetMarker = dis.readShort();
                                }
                                actor.label = dis.readUTF();
                                actor.tag = dis.readUTF();
                                list.addElement(actor);
                            }
                        }
                    }
                    int cost = dis.readByte();
                    if (cost > 0) {
                        levels = new String[cost];
                        rewards = new byte[cost];

                        {
                            for (int i = 0; i < cost; i++) {
                                rewards[i] = dis.readByte();
                                levels[i] = dis.readUTF();
                            }
                        }
                    }

                    if (s.equals(cacheKey)) {
                        mode = MODE_NORMAL;
                    }
                    ListScreen.getInstance(new Object[]{}).loadItems(new Object[]{list, GameScreen3.currentScreen});
                    title = topTitle;
                    updateLayout(new Object[]{});

                    if ((GameScreen3.currentScreen != (this))) {
                        onEnter(new Object[]{});
                    }
                    final String[] levels2 = levels;
                    final byte[] rewards2 = rewards;
                    final String cacheKey2 = s;
                    final String build = cacheKey2;
                    leftCommand = null;

                    if ((cost > 0)) {
                        leftCommand = new MenuItem(Strings.options, new BuildListCommand(this, build, levels2, maxLevel, mode2, rewards2));
                    }
                    if (!skipNext) {

                        if ((s.equals(cacheKey))) {
                            pendingCmd = new MenuItem(Strings.view, 0);

                            if (GameScreen3.scale != 0) {
                                skipNext = false;
                                return;
                            }
                            fireCommand = pendingCmd;
                            skipNext = false;
                            return;
                        }
                        if (!skipNext) {
                            pendingCmd = new MenuItem(Strings.select, new ScoreUpdateAction(this, maxLevel, mode2));
                            if (GameScreen3.scale == 0) {
                                fireCommand = pendingCmd;
                            }
                        }
                    }
                    skipNext = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadItems(Object[] args) {
        Vector items2 = (((Vector) args[0]));
        GameCanvasScreen fProj = (((GameCanvasScreen) args[1]));

        {
            if ((GameScreen3.currentScreen != (getInstance(new Object[]{})))) {
                backScreen = fProj;
            }

            if (mode == MODE_NORMAL) {
                suspended = true;
                savedItems = items2;

                if ((pendingAction == ACTION_RETREAT)) {
                    MapScreen2.getInstance(new Object[]{});
                    MapScreen2.sendRetreat(new Object[]{MapScreen2.selectedUnit});
                } else if ((pendingAction == ACTION_SUMMON)) {
                    suspended = false;
                    GameScreen3.showDefaultError(new Object[]{});
                    Controller.getInstance(new Object[]{}).sendByteB(new Object[]{new Integer(1)});
                } else if ((GameScreen3.currentScreen != (this))) {
                    onEnter(new Object[]{});
                }
                pendingAction = 0;
            }
            items = null;
            items = items2;
            if ((mode != MODE_LEVELLEDUP)) {

                {
                    for (int i = 0; i < items.size(); i++) {
                        ((MapActor) items.elementAt(i)).removeConsumed(new Object[]{});
                        ((MapActor) items.elementAt(i)).sortItems(new Object[]{});
                    }
                }
            }

            selected = 0;
            rightCommand = defaultAction;
            layoutList(new Object[]{});
        }
    }

    public static MapActor findById(Object[] args) {
        int id = (((Integer) args[0])).intValue();

        {
            int c = savedItems.size();

            int i = 0;
            while (i < c) {
                final MapActor performer = ((MapActor) savedItems.elementAt(i));
                {
                    if ((performer.kind == id)) {
                        return performer;
                    }
                }

                i++;
            }
        }
        return null;
    }

    public final void handleInput(Object[] args) {

        {
            if (LevelSelectScreen2.ready && GameScreen3.scale != 0) {
                GameScreen3.cache.updateButtonStates(new Object[]{leftCommand, fireCommand, rightCommand});
                return;
            }
            // keys 2/8 move the selection as a tap does (the scroller only takes taps)
            int step = GameScreen3.consumeKey(new Object[]{new Integer(8)}) ? 1 : GameScreen3.consumeKey(new Object[]{new Integer(2)}) ? -1 : 0;
            if (step != 0 && items != null) {
                setSelectedIndex(new Object[]{new Integer(selected + step), Boolean.FALSE});
                GameScreen3.scroller.setCursor(new Object[]{new Integer(selected)});
            }
            super.handleInput(new Object[]{});
        }
    }

    public final void onHide(Object[] args) {

        {
            if (backScreen != null) {
                backScreen.onHide(new Object[]{});
            }
            ScrollBar.getInstance(new Object[]{}).updateDrag(new Object[]{new Integer(ScrollController.fixedOffsetX),
                new Integer(ScrollController.offsetX)});
        }
    }

    public final void onEnter(Object[] args) {
        selected = 0;
        defaultAction = new MenuItem(Strings.back, 1);
        rightCommand = defaultAction;
        backScreen = null;

        if (((GameScreen3.currentScreen != (ProfileScreen.getInstance(new Object[]{})))
                && (GameScreen3.currentScreen != (MessageScreen.getInstance(new Object[]{})))
                && (GameScreen3.currentScreen != (getInstance(new Object[]{}))))) {
            backScreen = GameScreen3.currentScreen;
        }
        updateLayout(new Object[]{});
        super.onEnter(new Object[]{});

        if (GameScreen3.scale > 0) {
            hideSelection = true;
        }
    }

    public final void updateLayout(Object[] args) {

        {

            if ((GameScreen3.scale == 0)) {
                PagedMenu.getInstance(new Object[]{}).configure(new Object[]{title,
                    new Integer(GameScreen3.screenWidth - 20),
                    new Integer(GameScreen3.bottomY - GameScreen3.lineCount - 20),
                    new Integer(1),});
            } else {
                PagedMenu.getInstance(new Object[]{}).configure(new Object[]{title,
                    new Integer(GameScreen3.screenWidth - 20 * GameScreen2.scale),
                    new Integer(
                            (GameScreen3.screenHeight - GameScreen3.messageScroll - GameScreen3.lineCount - 10)
                            + ((LevelSelectScreen2.ready ? 7 * GameScreen2.scale : 0))),
                    new Integer(1),});
            }
        }
        PagedMenu.getInstance(new Object[]{}).originY = 10 + GameScreen3.messageScroll;
        if (items != null) {
            layoutList(new Object[]{});
        }
    }

    public final void layoutList(Object[] args) {
        GameScreen3.scroller.init(new Object[]{new Integer(20),
            new Integer(PagedMenu.getInstance(new Object[]{}).originY + PagedMenu.styleCode + GameScreen2.frameCounter),
            new Integer(GameScreen3.screenWidth - 40),
            new Integer(itemHeight),
            new Integer(GameScreen3.screenWidth - 40),
            new Integer(items.size() * itemHeight),
            new Integer(GameScreen3.screenWidth - 40),
            new Integer(PagedMenu.getInstance(new Object[]{}).itemWidth - 5
                    - (PagedMenu.styleCode + 2 * GameScreen2.frameCounter)),
            new Integer(items.size()),});

        if (items.size() > 0) {
            ScrollBar.getInstance(new Object[]{}).setRange(new Object[]{
                new Integer(items.size() * itemHeight),
                new Integer(PagedMenu.getInstance(new Object[]{}).itemWidth - 5
                        - (PagedMenu.styleCode + 2 * GameScreen2.frameCounter))});
        }
    }

    public static void clearCache(Object[] args) {
        cache.remove(cacheKey);
        savedItems = null;
    }

    private static char[] toCharBuffer(String var) {
        char[] chars = var.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x32;
        }
        return chars;
    }

    // XOR-decodes a string constant with a repeating 7-entry key mixed with the given key
    private static String decodeString3(int key, char[] buf) {

        for (int i = 0, l = buf.length; i < l; i++) {
            int hash = 0;
            switch (i % 7) {
                case 0:
                    hash = 0x5c;
                    break;
                case 1:
                    hash = 0x3d;
                    break;
                case 2:
                    hash = 0x60;
                    break;
                case 3:
                    hash = 0x19;
                    break;
                case 4:
                    hash = 0x43;
                    break;
                case 5:
                    hash = 0x09;
                    break;
                default:
                    hash = 0x32;
                    break;
            }
            buf[i] = (char) (buf[i] ^ (hash ^ key));
        }
        String str = new String(buf);
        return str.intern();
    }
}
