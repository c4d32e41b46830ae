import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

final public class GameScreen3 extends BaseCanvas implements Runnable, CommandListener {
    public static GameScreen3 instance;
    static private boolean running;
    public static boolean[] keyPressedFlags;
    public static boolean[] keyReleasedFlags;
    public static boolean[] keyDownStates;
    public static boolean pointerDown;
    public static boolean pointerDragging;
    public static boolean pointerEvent;
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    public static int tickCounter;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int bottomY;
    static private boolean hasNativeKeys;
    public static GameCanvasScreen currentScreen;
    public static OptionPopup dialogs;
    public static ItemListView overlay;
    public static MessageScreen2 menu;
    public static BasePanel popup;
    static private int repeatDelay;
    public static Config2 effects;
    public static ScrollController scroller;
    public static Menu dialPad;
    public static BaseScreen transitions;
    public static Vector sprites;
    public static byte serverType; // server kind from the login reply (-4); 1 and 2 use the alternate currency
    public static int selectedIndex; // cleared when the zone-11 map is entered (message 50)
    static private long[] keyTimes;
    public static Vector messages;
    public static LevelMenu hud;
    public static boolean isPhoneA;
    static private boolean isPhoneB;
    public static boolean isPhoneC;
    public static boolean useLeftSoftLayout;
    public static boolean hasPointer;
    public static boolean repaintPending;
    public static int transitionState;
    static private Command leftCommand;
    static private Command softKeyRight;
    static private Object lock;
    public static BitmapFont fontNormal;
    public static BitmapFont fontSmall;
    public static BitmapFont fontBold;
    public static BitmapFont fontTiny;
    public static BitmapFont fontMenu;
    public static BitmapFont fontHighlight;
    public static BitmapFont fontTitle;
    public static BitmapFont fontAlt;
    public static GameRenderer cache;
    public static int lineCount;
    public static int maxObjects;
    public static int tickScale;
    public static int scale;
    private int vibrateTicks;
    public static boolean paused2;
    public static Image backdrop;
    public static byte messageScroll;
    private long lastInputTime = 0L;
    public static Vector animations;
    private int transitionOffset;
    private int transitionTarget;
    private static Vector touchPoints;
    public static MenuItem lastPage;
    private static Graphics frameGraphics; // the Graphics of the frame being drawn, for resetClip without arguments
    public static Point3[] touchCells;
    public static Point3 touchCell;
    private static final String[] stringTable;

    // Unpacks the string table, then sets up the remaining static state.
    static {
        String[] decoded = new String[19];
        int count = 0;
        String packed = ":k#\u0003j!g\u0004je5\u0000\u0002p*\u0003z:w\u0007\u0019k*Sk\u001f6\u0002\u000bk";
        int packedLength = ":k#\u0003j!g\u0004je5\u0000\u0002p*\u0003z:w\u0007\u0019k*Sk\u001f6\u0002\u000bk"
                .length();
        char chunkLength = '\u0003';
        int pos = -1;
        unpack: while (true) {
            int key = 105;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeChars(key, toMaskedChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        stringTable = decoded;
                        keyPressedFlags = new boolean[14];
                        keyReleasedFlags = new boolean[14];
                        keyDownStates = new boolean[14];
                        screenWidth = 0;
                        sprites = new Vector();
                        messages = new Vector();
                        hasPointer = false;
                        repaintPending = false;
                        transitionState = -1;
                        lock = new Object();
                        lineCount = 0;
                        scale = 1;
                        paused2 = false;
                        messageScroll = 0;
                        animations = new Vector();
                        touchCells = new Point3[3];
                        break unpack;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue unpack;
                        }
                        packed = "D*j\u000f9\u007fxt4r\u000bD*j\u000f9\u007fxt4rT\u0007s(~\u001f7Y$\u0008s(~\u001f7Y,6\u0001\u000e\u0015k/h\u001e=Xyo2b\u0003<\u0013mj'\u007f\n=Op\u0001\u0001\u00026v\u0008s(~\u001f7Y,3\u000cU)e\u0015\u0017Ote5x\u0003<\u0003T\u000fF\u0006e3y\u001f=O";
                        packedLength = "D*j\u000f9\u007fxt4r\u000bD*j\u000f9\u007fxt4rT\u0007s(~\u001f7Y$\u0008s(~\u001f7Y,6\u0001\u000e\u0015k/h\u001e=Xyo2b\u0003<\u0013mj'\u007f\n=Op\u0001\u0001\u00026v\u0008s(~\u001f7Y,3\u000cU)e\u0015\u0017Ote5x\u0003<\u0003T\u000fF\u0006e3y\u001f=O".length();
                        chunkLength = '\n';
                        pos = -1;
                        break;
                }
                key = 37;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    public GameScreen3() {
        setFullScreenMode(true);
        screenWidth = this.getWidth();
        bottomY = screenHeight = this.getHeight();

        new Strings();
        GameScreen2.scale = 1;
        String serverUrl = GameMidlet.serverUrl;
        String urlData = GameUtils.loadString(new Object[] { serverUrl });
        scale = 0;
        fontNormal = new BitmapFont(0);
        fontSmall = new BitmapFont(1);
        fontBold = new BitmapFont(2);
        fontTiny = new BitmapFont(3);
        fontMenu = new BitmapFont(4);
        fontHighlight = new BitmapFont(5);
        fontTitle = new BitmapFont(6);
        fontAlt = new BitmapFont(7);
        cache = new GameRenderer();
        GameCanvasScreen.fontHeight = fontNormal.size2(new Object[0]) + 6;
        GameScreen2.pageIndex = (byte) fontTiny.size2(new Object[0]);
        GameScreen2.pageFlag = (byte) fontSmall.size2(new Object[0]);
        GameScreen2.pageCount = (byte) fontNormal.size2(new Object[0]);
        GameScreen2.pageOffset = (byte) fontHighlight.size2(new Object[0]);
        relayout(new Object[0]);               // set screen dimensions + reload tile image on sizeChanged()
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        instance = this;
        if (urlData == null) { // first start: needs the renderer (TextEditor.theme) built above
            GameUtils.updateChecksum(new Object[0]);
        }
        System.gc();
        TextEditor.updateSoftKeys(new Object[] { new Integer(0) });
        hasNativeKeys = getKeyCode(8) == -20;
        if (hasNativeKeys) {
            TextEditor.updateSoftKeys(new Object[] { new Integer(1) });
        }
        String property;
        isPhoneA = ((property = System.getProperty(stringTable[12])).indexOf(stringTable[7]) == 0 || property.indexOf(stringTable[17]) == 0);
        isPhoneB = property.indexOf(stringTable[16]) == 0;
        isPhoneC = property.indexOf(stringTable[5]) == 0;
        hasPointer = hasPointerEvents();
        if (isPhoneA) {
            repeatDelay = 5;
            if (property.indexOf(stringTable[8]) == 0) {
                repeatDelay = 1;
            }
            TextEditor.updateSoftKeys(new Object[] { new Integer(3) });
            setCommandListener(this);
            softKeyRight = new Command(Strings.backLabel, Command.BACK, 1);
            leftCommand = new Command(Strings.okLabel, Command.SCREEN, 1);
            addCommand(leftCommand);
            addCommand(softKeyRight);
        }
        if (isPhoneB) {
            repeatDelay = 2;
        }
        if (isPhoneA || isPhoneB) {
            keyTimes = new long[4];
        }
        boolean noGameKeys = getGameAction(48) == 0 && getGameAction(49) == 0
                && getGameAction(50) == 0 && getGameAction(51) == 0 && getGameAction(52) == 0
                && getGameAction(53) == 0 && getGameAction(54) == 0 && getGameAction(55) == 0
                && getGameAction(56) == 0 && getGameAction(57) == 0;
        TextEditor.setLetterMode(new Object[] { new Boolean(noGameKeys) });
        GameUtils.buildTables(new Object[0]);
        ItemListView.getInstance(new Object[0]);
        dialogs = new OptionPopup();
        new SaveManager();
        menu = new MessageScreen2();
        effects = new Config2();
        scroller = new ScrollController();
        SettingsMenu.getInstance(new Object[0]).layout(new Object[0]);
        cache.layoutScreen(new Object[0]);

        if (hasPointerEvents()) {
            touchPoints = new Vector();
        }
        resetMenus(new Object[0]);

        maxObjects = (int) (Runtime.getRuntime().totalMemory() / 1024L) / 17;
        if (maxObjects < 60) {
            maxObjects = 60;
        }
    }

    public static void resetMenus(Object[] args) {
        lastPage = new MenuItem(Strings.closeLabel, -1);
        ItemListView.getInstance(new Object[0]).onShow(new Object[0]);
        if (currentScreen != null) {
            currentScreen.onShow(new Object[0]);
        }
    }

    public final void sizeChanged(int width, int height) {
        setFullScreenMode(true);
        relayout(new Object[0]);
    }

    public final void relayout(Object[] args) {
        screenWidth = getWidth();
        String[] labels = GameCanvasScreen.getLabelTable();
        screenHeight = getHeight();
        GameScreen2.tickCount = 20;
        if (screenWidth < 176) {
            GameScreen2.tickCount = 4;
        }
        if (SettingsMenu.dirty && hasPointer) {
            dialPad = new Menu();
            if (labels == null) {
                useLeftSoftLayout = false;
                dialPad = null;
            }
        } else {
            useLeftSoftLayout = false;
            dialPad = null;
        }
        bottomY = screenHeight;
        centerX = screenWidth / 2;
        cache.layoutScreen(new Object[0]);
        centerY = screenHeight / 2;
        cache.resetTimer(new Object[0]);
        if (overlay != null) {
            overlay = null;
        }
        if (MainMenuScreen.instance != null) {
            MainMenuScreen.getInstance(new Object[0]).layout(new Object[0]);
        }
        Camera.getInstance(new Object[0]).clampView(new Object[] { new Integer(Config2.mapId) });
        if (BlankPageScreen.instance != null) {
            BlankPageScreen.layoutPositions(new Object[0]);
        }
        if (PagedMenu.instance != null) {
            PagedMenu.getInstance(new Object[0]).centerOnScreen(new Object[0]);
        }
        if (dialogs != null) {
            dialogs.layout(new Object[0]);
            dialogs.setExpanded(new Object[] { new Boolean(dialogs.expanded) });
        }
        if (currentScreen != null) {
            if (currentScreen == BattleScreen.instance) {
                BattleScreen.layoutButtons(new Object[0]);
            }
            if (GameScreen.centerCamera == currentScreen) {
                GameScreen.centerCamera.layoutButtons(new Object[0]);
            }
            if (MessageScreen.instance != null) {
                MessageScreen.instance.layoutInput(new Object[0]);
            }
            if (Config.instance != null) {
                Config.getInstance(new Object[0]).layoutScreen(new Object[0]);
            }
            if (ItemScreen.instance == currentScreen) {
                ItemScreen.instance.layout(new Object[0]);
            }
            if (LevelSelectScreen.instance == currentScreen) {
                LevelSelectScreen.instance.updateScrollBounds(new Object[0]);
            }
        }
        if (menu != null) {
            menu.layout(new Object[0]);
        }
        if (DialogScreen.instance != null) {
            DialogScreen.getInstance(new Object[0]).layoutPanel(new Object[0]);
        }
        if (TextDialog.instance != null) {
            TextDialog.getInstance(new Object[0]).refresh(new Object[0]);
        }
        if (hasPointer && GameCanvasScreen.tileImage == null) {
            ResourceArchive.load(new Object[] { Strings.archiveName });
            GameCanvasScreen.tileImage = ResourceArchive.loadImage(new Object[] { stringTable[0] });
            GameCanvasScreen.cursorImage = ResourceArchive.loadImage(new Object[] { stringTable[18] });
            ResourceArchive.unload(new Object[0]);
        }
        if (currentScreen != null) {
            if (currentScreen == MapScreen.instance) {
                MapScreen.getInstance(new Object[0]).layoutScroll(new Object[0]);
            }
            if (currentScreen == SettingsMenu.instance) {
                SettingsMenu.getInstance(new Object[0]).layout(new Object[0]);
            }
            if (currentScreen == ListScreen.getInstance(new Object[0])) {
                ListScreen.getInstance(new Object[0]).layoutList(new Object[0]);
            }
            if (currentScreen == ProfileScreen.getInstance(new Object[0])) {
                ProfileScreen.getInstance(new Object[0]).layout(new Object[0]);
            }
            if (transitions != null) {
                transitions = null;
            }
        }
    }

    public static void addMessage(Object[] args) {
        String text = (String) args[0];
        if (LevelSelectScreen2.ready || (text.equals(""))) {
            return;
        }
        Ticker2 message = new Ticker2(text, -fontNormal.getCount(new Object[] { text }));
        message.x = screenWidth + 10;
        messages.addElement(message);
        if (messageScroll == 0) {
            messageScroll = 1;
        }
    }

    public static void verifyEnvironment(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        NetworkConnection socketManager = NetworkConnection.getInstance(new Object[0]);
        if (socketManager.connected) {
            return;
        }
        int idx = MapScreen.getInstance(new Object[0]).selectedIndex - 1;
        if (idx < 0) {
            idx = 0;
        }
        String command = new StringBuffer("socket://").append(GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][MapScreen.getInstance(new Object[0]).selectedIndex2][idx]).append(':').append(GameMidlet.idTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][MapScreen.getInstance(new Object[0]).selectedIndex2][idx]).toString();
        NetworkConnection connection = NetworkConnection.getInstance(new Object[0]);
        if (!connection.connected && !connection.connecting || labels == null) {
            connection.encrypted = false;
            connection.socket = null;
            connection.readThread = new Thread(new ConnectionTask(connection, command));
            connection.readThread.start();
            String devInfo = System.getProperty(NetworkConnection.buildStringFromCodes(new Object[] { new int[] { 176, 172, 164, 183, 178, 166, 165, 172, 185, 172, 178, 177, 77, 181, 175, 162, 185, 167, 178, 183, 176 } }));
            if (devInfo.toUpperCase().indexOf(NetworkConnection.buildStringFromCodes(new Object[] { new int[] { 116, 109 } })) != -1
                || devInfo.toUpperCase().indexOf(NetworkConnection.buildStringFromCodes(new Object[] { new int[] { 116, 109 } })) != -1
                || devInfo.toUpperCase().indexOf(NetworkConnection.buildStringFromCodes(new Object[] { new int[] { 116, 109 } })) != -1
                || devInfo.toUpperCase().indexOf(NetworkConnection.buildStringFromCodes(new Object[] { new int[] { 116, 109 } })) != -1) {
                GameMidlet.resourceText = new String(new byte[] {});
                GameMidlet.flavor = (byte) Integer.parseInt(new String(new byte[] { 55, 55 }));
            }
        }
        PacketSender.getInstance(new Object[0]).sendDeviceInfo(new Object[0]);
    }

    public final void run() {
        String[] labels = GameCanvasScreen.getLabelTable();
        running = true;
        while (running) {
            try {
                if (vibrateTicks > 0) {
                    vibrateTicks--;
                    if (vibrateTicks == 0) {
                        Display.getDisplay(GameMidlet.instance).vibrate(0);
                    }
                }
                long startTime = System.currentTimeMillis();
                tickCounter++;
                if (tickCounter > 10000) {
                    if (System.currentTimeMillis() - lastInputTime < -5L
                            && currentScreen == MainMenuScreen.instance) {
                        GameMidlet.instance.notifyDestroyed();
                    }
                    tickCounter = 0;
                }
                if (transitionState != -1) {
                    transition: {
                        if (transitionState == 1) {
                            transitionOffset += 15;
                            if (labels != null) {
                                break transition;
                            }
                        }
                        transitionTarget++;
                        if (transitionTarget >= 8) {
                            transitionTarget = 0;
                        }
                    }
                    if (transitionOffset >= centerY) {
                        transitionOffset = 0;
                        transitionState = -1;
                    }
                }
                if (transitionState != 0) {
                    if (dialPad != null) {
                        Menu pad = dialPad;
                        keypad: {
                            if (pad.visible) {
                                Object[] bounds = new Object[] { new Integer(pad.selectedIndex), new Integer(pad.cursorPosition),
                                        new Integer(pad.screenWidth), new Integer(pad.screenHeight) };
                                if (isPointerInside(bounds)) {
                                    if (pointerDown) {
                                        int column = (pointerX - pad.selectedIndex) / pad.columnWidth;
                                        pad.focusedItem = (pointerY - pad.cursorPosition) / pad.rowHeight * pad.gapSize + column;
                                        int key = pad.focusedItem;
                                        handled: {
                                            if (useLeftSoftLayout && key < 9) {
                                                instance.onKeyDown(new Object[] { new Integer(key + 49) });
                                                if (labels != null) {
                                                    break handled;
                                                }
                                            }
                                            if (!useLeftSoftLayout && key % 4 != 3) {
                                                instance.onKeyDown(new Object[] { new Integer(key + 49 - key / 4) });
                                                if (labels != null) {
                                                    break handled;
                                                }
                                            }
                                            zeroKey: {
                                                layoutKey: {
                                                    switch (key) {
                                                        case 3:
                                                            break layoutKey;
                                                        case 7:
                                                        case 9:
                                                            break;
                                                        case 10:
                                                            instance.onKeyDown(new Object[] { new Integer(48) });
                                                            if (labels == null) {
                                                                break;
                                                            }
                                                            break handled;
                                                        case 11:
                                                            break zeroKey;
                                                        default:
                                                            break handled;
                                                    }
                                                    pad.visible = false;
                                                    if (labels != null) {
                                                        break handled;
                                                    }
                                                }
                                                Menu.handleKey(new Object[0]);
                                                if (labels != null) {
                                                    break handled;
                                                }
                                            }
                                            if (useLeftSoftLayout) {
                                                Menu.handleKey(new Object[0]);
                                                if (labels != null) {
                                                    break handled;
                                                }
                                            }
                                            instance.onKeyDown(new Object[] { new Integer(48) });
                                        }
                                        pointerDown = false;
                                    }
                                    if (pointerDragging && pad.focusedItem != -1) {
                                        pad.focusedItem = -1;
                                        pointerDragging = false;
                                    }
                                }
                                if (labels != null) {
                                    break keypad;
                                }
                            }
                            if (pad.ready && pointerDragging) {
                                pad.ready = false;
                                if (System.currentTimeMillis() / 10L - pad.startTime > 40L) {
                                    TextEditor.cycleCase(new Object[0]);
                                    pad.updateActiveLabels(new Object[0]);
                                    if (labels == null) {
                                        pad.focusedItem = -1;
                                        pad.visible = true;
                                    }
                                } else {
                                    pad.focusedItem = -1;
                                    pad.visible = true;
                                }
                            }
                            Object[] bounds = new Object[] { new Integer(pad.originX), new Integer(pad.originY),
                                    new Integer(pad.screenWidth), new Integer(pad.screenHeight) };
                            if (isPointerInside(bounds)) {
                                if (pointerDown) {
                                    int column = (pointerX - pad.originX) / pad.cellWidth;
                                    pad.focusedItem = (pointerY - pad.originY) / pad.cellHeight * pad.columnCount + column;
                                    int key = pad.focusedItem;
                                    charKey: {
                                        if (key == 2) {
                                            pad.startTime = System.currentTimeMillis() / 10L;
                                            pad.ready = true;
                                            if (labels != null) {
                                                break charKey;
                                            }
                                        }
                                        instance.onKeyDown(new Object[] { new Integer(pad.keyCodes[key]) });
                                    }
                                    pointerDown = false;
                                }
                                if (pointerDragging && pad.focusedItem != -1) {
                                    int focus = pad.focusedItem;
                                    if (focus != 2 && focus < pad.keyCodes.length) {
                                        instance.onKeyUp(new Object[] { new Integer(pad.keyCodes[focus]) });
                                    }
                                    pad.focusedItem = -1;
                                    pointerDragging = false;
                                }
                            }
                        }
                    }
                    if (hud != null && popup == null) {
                        hud.handleInput(new Object[0]);
                    }
                    if (sprites.size() > 0) {
                        boolean skipCheck = labels == null;
                        for (int i = 0; skipCheck || i < sprites.size(); i++) {
                            skipCheck = false;
                            ((ManagedObject) sprites.elementAt(i)).update(new Object[0]);
                        }
                    }
                    if (currentScreen != null) {
                        if (DialogScreen.active) {
                            DialogScreen.getInstance(new Object[0]).handleInput(new Object[0]);
                        }
                        ticker: {
                            if (messages.size() <= 0) {
                                if (messageScroll > 0) {
                                    messageScroll--;
                                }
                                if (labels != null) {
                                    break ticker;
                                }
                            }
                            if (messageScroll < GameScreen2.pageFlag) {
                                messageScroll++;
                            }
                            Ticker2 obj2 = (Ticker2) messages.elementAt(0);
                            obj2.x -= 2;
                            if (obj2.x < obj2.maxValue) {
                                messages.removeElementAt(0);
                            }
                        }
                        currentScreen.onHide(new Object[0]);
                        if (scroller.dirty) {
                            ScrollController scrollController = scroller;
                            if (overlay == null && popup == null || labels == null) {
                                horizontal: {
                                    if (scrollController.velocityX != 0) {
                                        if (ScrollController.fixedOffsetX < 0
                                                || ScrollController.fixedOffsetX > scrollController.maxScrollX) {
                                            clampX: {
                                                if (scrollController.velocityX > 500) {
                                                    scrollController.velocityX = 500;
                                                    if (labels != null) {
                                                        break clampX;
                                                    }
                                                }
                                                if (scrollController.velocityX < -500) {
                                                    scrollController.velocityX = -500;
                                                }
                                            }
                                            scrollController.velocityX -= scrollController.velocityX / 5;
                                            if (GameUtils.abs(new Object[] { new Integer(scrollController.velocityX / 10) }) <= 10) {
                                                scrollController.velocityX = 0;
                                            }
                                        }
                                        ScrollController.offsetX = ScrollController.fixedOffsetX
                                                += scrollController.velocityX / 15;
                                        scrollController.velocityX -= scrollController.velocityX / 20;
                                        if (labels != null) {
                                            break horizontal;
                                        }
                                    }
                                    if (ScrollController.fixedOffsetX < 0) {
                                        ScrollController.offsetX = 0;
                                        if (labels != null) {
                                            break horizontal;
                                        }
                                    }
                                    if (ScrollController.fixedOffsetX > scrollController.maxScrollX) {
                                        ScrollController.offsetX = scrollController.maxScrollX;
                                    }
                                }
                                vertical: {
                                    if (scrollController.velocityY != 0) {
                                        if (ScrollController.fixedOffsetY < 0
                                                || ScrollController.fixedOffsetY > scrollController.maxScrollY) {
                                            clampY: {
                                                if (scrollController.velocityY > 500) {
                                                    scrollController.velocityY = 500;
                                                    if (labels != null) {
                                                        break clampY;
                                                    }
                                                }
                                                if (scrollController.velocityY < -500) {
                                                    scrollController.velocityY = -500;
                                                }
                                            }
                                            scrollController.velocityY -= scrollController.velocityY / 5;
                                            if (GameUtils.abs(new Object[] { new Integer(scrollController.velocityY / 10) }) <= 10) {
                                                scrollController.velocityY = 0;
                                            }
                                        }
                                        ScrollController.offsetY = ScrollController.fixedOffsetY
                                                += scrollController.velocityY / 15;
                                        scrollController.velocityY -= scrollController.velocityY / 20;
                                        if (labels != null) {
                                            break vertical;
                                        }
                                    }
                                    if (ScrollController.fixedOffsetY < 0) {
                                        ScrollController.offsetY = 0;
                                        if (labels != null) {
                                            break vertical;
                                        }
                                    }
                                    if (ScrollController.fixedOffsetY > scrollController.maxScrollY) {
                                        ScrollController.offsetY = scrollController.maxScrollY;
                                    }
                                }
                                if (ScrollController.fixedOffsetX != ScrollController.offsetX) {
                                    scrollController.mapHeightHint = ScrollController.offsetX
                                            - ScrollController.fixedOffsetX << 2;
                                    scrollController.mapWidthHint += scrollController.mapHeightHint;
                                    ScrollController.fixedOffsetX += scrollController.mapWidthHint >> 4;
                                    scrollController.mapWidthHint &= 15;
                                }
                                if (ScrollController.fixedOffsetY != ScrollController.offsetY) {
                                    scrollController.scrollLimit = ScrollController.offsetY
                                            - ScrollController.fixedOffsetY << 2;
                                    scrollController.scrollStep += scrollController.scrollLimit;
                                    ScrollController.fixedOffsetY += scrollController.scrollStep >> 4;
                                    scrollController.scrollStep &= 15;
                                }
                            }
                        }
                        update: {
                            if (popup != null) {
                                popup.handleInput(new Object[0]);
                                if (labels != null) {
                                    break update;
                                }
                            }
                            if (transitions != null) {
                                if (hud != null) {
                                    break update;
                                }
                                transitions.handleInput(new Object[0]);
                                if (labels != null) {
                                    break update;
                                }
                            }
                            if (overlay != null) {
                                overlay.handleInput(new Object[0]);
                                if (overlay == null) {
                                    break update;
                                }
                                overlay.onHide(new Object[0]);
                                if (labels != null) {
                                    break update;
                                }
                            }
                            if (transitions == null && !DialogScreen.active) {
                                currentScreen.handleInput(new Object[0]);
                            }
                            if (scroller.dirty && transitions == null) {
                                scroller.update(new Object[0]);
                            }
                        }
                        if (tickCounter % 20 == 10) {
                            SaveManager.pruneCaches(new Object[0]);
                            GameDataLoader.pruneCache(new Object[0]);
                            byte b0 = (byte) (int) (Runtime.getRuntime().freeMemory() / 1024L);
                            if (b0 < 100) {
                                System.gc();
                            }
                        }
                    }
                    if (hud != null) {
                        hud.onHide(new Object[0]);
                    }
                    pointerEvent = false;
                    pointerDragging = false;
                    boolean skipCheck = labels == null;
                    for (int i = 0; skipCheck || i < animations.size(); i++) {
                        skipCheck = false;
                        MenuItem2 obj = (MenuItem2) animations.elementAt(i);
                        step: {
                            if (obj.value > 0) {
                                obj.value--;
                                if (labels != null) {
                                    break step;
                                }
                            }
                            obj.level++;
                            if (obj.level > 40) {
                                obj.icon = null;
                                animations.removeElement(obj);
                            }
                            if (obj.level < 3) {
                                obj.y += -2 * obj.velocity;
                                if (labels == null) {
                                    obj.y += obj.velocity;
                                }
                            } else {
                                obj.y += obj.velocity;
                            }
                        }
                    }
                    if (isPhoneA || isPhoneB) {
                        boolean skipKeyCheck = labels == null;
                        for (int i = 0; skipKeyCheck || i < 4; i++) {
                            skipKeyCheck = false;
                            // releases a direction key held longer than the repeat delay
                            if (keyDownStates[(i << 1) + 2]
                                    && System.currentTimeMillis() / 100L - keyTimes[i] > repeatDelay) {
                                keyDownStates[(i << 1) + 2] = false;
                            }
                        }
                    }
                }
                repaint();
                if (isPhoneA) {
                    synchronized (lock) {
                        try {
                            lock.wait(1000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    serviceRepaints();
                }
                long n18 = System.currentTimeMillis() - startTime;
                try {
                    if (n18 < GameMenus.saveTimeout) {
                        Thread.sleep(GameMenus.saveTimeout - n18);
                        if (labels != null) {
                            continue;
                        }
                    }
                    Thread.sleep(1L);
                } catch (InterruptedException ex2) {
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }

    public final void onKeyDown(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        if (transitionState != -1) {
            return;
        }
        lastInputTime = System.currentTimeMillis();
        remap: {
            if (hasNativeKeys) {
                switch (getGameAction(code)) {
                    case Canvas.UP:
                        keyDownStates[2] = true;
                        keyPressedFlags[2] = true;
                        return;

                    case Canvas.LEFT:
                        keyDownStates[4] = true;
                        keyPressedFlags[4] = true;
                        return;

                    case Canvas.RIGHT:
                        keyDownStates[6] = true;
                        keyPressedFlags[6] = true;
                        return;

                    case Canvas.DOWN:
                        keyDownStates[8] = true;
                        keyPressedFlags[8] = true;
                        return;

                    case Canvas.FIRE:
                        keyDownStates[5] = true;
                        keyPressedFlags[5] = true;
                        return;

                    default:
                        if (code == -21) {
                            code = -6;
                            if (labels != null) {
                                break remap;
                            }
                        }
                        if (code == -22) {
                            code = -7;
                            if (labels == null) {
                                break;
                            }
                        }
                        break remap;
                }
            }
            if (isPhoneA) {
                long ticks = System.currentTimeMillis() / 100L;

                switch (code) {
                    case -8:
                        keyDownStates[5] = true;
                        keyPressedFlags[5] = true;
                        return;
                    case Canvas.UP:
                        keyTimes[0] = ticks;
                        keyDownStates[2] = true;
                        keyPressedFlags[2] = true;
                        return;
                    case Canvas.LEFT:
                        keyTimes[1] = ticks;
                        keyDownStates[4] = true;
                        keyPressedFlags[4] = true;
                        return;
                    case Canvas.RIGHT:
                        keyTimes[2] = ticks;
                        keyDownStates[6] = true;
                        keyPressedFlags[6] = true;
                        return;
                    case Canvas.DOWN:
                        keyTimes[3] = ticks;
                        keyDownStates[8] = true;
                        keyPressedFlags[8] = true;
                        return;
                    default:
                        break;
                }
            }
        }
        dispatch: {
            if (popup != null) {
                popup.onTick(new Object[] { new Integer(code) });
                if (labels != null) {
                    break dispatch;
                }
            }
            if (transitions != null) {
                transitions.onTick(new Object[] { new Integer(code) });
                if (labels != null) {
                    break dispatch;
                }
            }
            if (overlay == null) {
                if (DialogScreen.active) {
                    DialogScreen.getInstance(new Object[0]).onPointerChange(new Object[] { new Integer(code) });
                    if (labels != null) {
                        break dispatch;
                    }
                }
                currentScreen.onTick(new Object[] { new Integer(code) });
            }
        }
        if (isPhoneB) {
            long ticks = System.currentTimeMillis() / 100L;
            switch (code) {
                case -38:
                case -1:
                    keyTimes[0] = ticks;
                    if (labels != null) {
                        break;
                    }
                case -39:
                case -2:
                    keyTimes[3] = ticks;
                    if (labels != null) {
                        break;
                    }
                case -3:
                    keyTimes[1] = ticks;
                    if (labels != null) {
                        break;
                    }
                case -4:
                    keyTimes[2] = ticks;
                    break;
                default:
                    break;
            }
        }
        switch (code) {
            case -7:// fall through
            case -22:
                keyDownStates[13] = true;
                keyPressedFlags[13] = true;
                return;

            case -6:// fall through
            case -21:
                keyDownStates[12] = true;
                keyPressedFlags[12] = true;
                return;

            case -5:// fall through
            case 10:
                keyDownStates[5] = true;
                keyPressedFlags[5] = true;
                return;

            case -1:
            case -38:
                keyDownStates[2] = true;
                keyPressedFlags[2] = true;
                return;

            case -2:
            case -39:
                keyDownStates[8] = true;
                keyPressedFlags[8] = true;
                return;

            case -3:
                keyDownStates[4] = true;
                keyPressedFlags[4] = true;
                return;

            case -4:
                keyDownStates[6] = true;
                keyPressedFlags[6] = true;
                return;

            case 42:
                keyDownStates[10] = true;
                keyPressedFlags[10] = true;
                return;

            case 35:
                keyDownStates[11] = true;
                keyPressedFlags[11] = true;
            default:
                return;

        }
    }

    public static boolean consumeKey(Object[] args) {
        int keyCode = ((Integer) args[0]).intValue();
        if (keyPressedFlags[keyCode]) {
            keyPressedFlags[keyCode] = false;
            return true;
        }
        return false;
    }

    public final void onKeyUp(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        remap: {
            if (hasNativeKeys) {
                switch (getGameAction(code)) {
                    case Canvas.UP:
                        keyDownStates[2] = false;
                        return;

                    case Canvas.LEFT:
                        keyDownStates[4] = false;
                        return;

                    case Canvas.RIGHT:
                        keyDownStates[6] = false;
                        return;

                    case Canvas.DOWN:
                        keyDownStates[8] = false;
                        return;

                    case Canvas.FIRE:
                        keyDownStates[5] = false;
                        return;

                    default:
                        if (code == -21) {
                            code = -6;
                            if (labels != null) {
                                break remap;
                            }
                        }
                        if (code == -22) {
                            code = -7;
                            if (labels == null) {
                                break;
                            }
                        }
                        break remap;
                }
            }
            if (isPhoneA && code == 27) {
                code = -7;
            }
        }

        switch (code) {
            case -7:
            case -22:
                keyDownStates[13] = false;
                keyReleasedFlags[13] = true;
                return;

            case -6:
            case -21:
                keyDownStates[12] = false;
                keyReleasedFlags[12] = true;
                return;

            case -2:
            case -39:
                if (!isPhoneB && !isPhoneA) {
                    keyDownStates[8] = false;
                }
                keyReleasedFlags[8] = true;
                return;

            case -4:
                if (!isPhoneB && !isPhoneA) {
                    keyDownStates[6] = false;
                }
                keyReleasedFlags[6] = true;
                return;

            case -3:
                if (!isPhoneB && !isPhoneA) {
                    keyDownStates[4] = false;
                }
                keyReleasedFlags[4] = true;
                return;

            case -1:
            case -38:
                if (!isPhoneB && !isPhoneA) {
                    keyDownStates[2] = false;
                }
                keyReleasedFlags[2] = true;
                return;

            case 10:
            case -5:
                keyDownStates[5] = false;
                keyReleasedFlags[5] = true;
                return;

            case 42:
                keyDownStates[10] = false;
                keyReleasedFlags[10] = true;
                return;

            case 35:
                keyDownStates[11] = false;
                keyReleasedFlags[11] = true;
                return;

            default:
                break;
        }
    }

    public final void onDrag(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        touchPoints.addElement(new Point3(x, y));
        pointerX = x;
        pointerY = y;
    }

    public final void onPress(Object[] args) {
        int _x = ((Integer) args[0]).intValue();
        int _y = ((Integer) args[1]).intValue();
        pointerEvent = true;
        pointerDown = true;
        touchPoints.removeAllElements();
        pressX = _x;
        pressY = _y;
        pointerX = _x;
        pointerY = _y;
    }

    public final void onRelease(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        pointerDown = false;
        pointerDragging = true;
        pointerX = x;
        pointerY = y;
    }

    public static void clearKeyFlags(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        pointerDragging = false;
        boolean skipCheck = labels == null;
        for (int n = 0; skipCheck || n < 14; n++) {
            skipCheck = false;
            keyPressedFlags[n] = false;
        }
    }

    public static void clearKeyStates(Object[] args) {
        pointerDragging = false;
        String[] labels = GameCanvasScreen.getLabelTable();
        pointerDown = false;
        boolean skipCheck = labels == null;
        for (int n = 0; skipCheck || n < 14; n++) {
            skipCheck = false;
            keyDownStates[n] = false;
        }
    }

    public static void clearReleaseFlags(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        pointerDown = false;
        boolean skipCheck = labels == null;
        for (int n = 0; skipCheck || n < 14; n++) {
            skipCheck = false;
            keyReleasedFlags[n] = false;
        }
    }

    public static String shiftString(Object[] args) {
        String text = (String) args[0];
        int offset = ((Integer) args[1]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        String str = "";
        boolean skipCheck = labels == null;
        for (int n2 = 0; skipCheck || n2 < text.length(); n2++) {
            skipCheck = false;
            str = str + (char) (text.charAt(n2) + offset);
        }
        return str;
    }

    public static void addEffectAt(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int effectType = ((Integer) args[2]).intValue();
        int duration = ((Integer) args[3]).intValue();
        animations.addElement(new MenuItem2(y, effectType, x, null, duration, -1));
    }

    public static void addEffectPlain(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int effectType = ((Integer) args[2]).intValue();
        int duration = ((Integer) args[3]).intValue();
        animations.addElement(new MenuItem2(y, effectType, x, null, 0, duration));
    }

    public static void addEffectWithImage(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int effectType = ((Integer) args[2]).intValue();
        Image image = (Image) args[3];
        int duration = ((Integer) args[4]).intValue();
        animations.addElement(new MenuItem2(y, effectType, x, image, duration, -1));
    }

    public static void addTextEffect(Object[] args) {
        String text = (String) args[0];
        int x = ((Integer) args[1]).intValue();
        int iconValue = ((Integer) args[2]).intValue();
        int groupId = ((Integer) args[3]).intValue();
        int secondaryValue = ((Integer) args[4]).intValue();
        animations.addElement(new MenuItem2(x, iconValue, text, groupId, secondaryValue));
    }

    public final void drawFrame(Object[] args) {
        Graphics gfx = (Graphics) args[0];
        frameGraphics = gfx;
        String[] labels = GameCanvasScreen.getLabelTable();
        gfx.translate(0, 0);
        if (transitionState != 0) {
            if (currentScreen != null) {
                currentScreen.paint(new Object[] { gfx });
            }
            if (sprites.size() > 0 && currentScreen != ItemScreen.instance
                    && currentScreen != LevelSelectScreen.instance) {
                boolean skipCheck = labels == null;
                for (int n2 = 0; skipCheck || n2 < sprites.size(); n2++) {
                    skipCheck = false;
                    ((ManagedObject) sprites.elementAt(n2)).draw(new Object[] { gfx });
                }
            }
            if (DialogScreen.active) {
                DialogScreen.getInstance(new Object[0]).paint(new Object[] { gfx });
            }
            if (transitions != null) {
                transitions.paint(new Object[] { gfx });
            }
            layers: {
                if (popup != null) {
                    popup.paint(new Object[] { gfx });
                    if (labels != null) {
                        break layers;
                    }
                }
                if (overlay != null) {
                    overlay.paint(new Object[] { gfx });
                }
            }
            if (hud != null) {
                hud.paint(new Object[] { gfx });
            }

            resetClip(new Object[] { gfx });
            gfx.translate(-Camera.getInstance(new Object[0]).cameraX, -Camera.getInstance(new Object[0]).cameraY);
            boolean skipCheck = labels == null;
            for (int n4 = 0; skipCheck || n4 < animations.size(); n4++) {
                skipCheck = false;
                MenuItem2 value = (MenuItem2) animations.elementAt(n4);
                if (currentScreen == BattleScreen.instance) {
                    resetClip(new Object[] { gfx });
                }
                if (value.value <= 0) {
                    int n6 = GameScreen2.scale;
                    if (currentScreen == GameScreen.centerCamera && (GameScreen.paused || GameScreen.finished)
                            || currentScreen == BattleScreen.instance) {
                        n6 = 1;
                    }
                    BitmapFont font = fontMenu;
                    if (value.checked) {
                        if (value.groupId == 0) {
                            font = fontHighlight;
                            if (labels == null) {
                                font = fontSmall;
                            }
                        } else {
                            font = fontSmall;
                        }
                    }
                    font.run(new Object[] { gfx, value.text, new Integer(value.x * n6), new Integer(value.y * n6), new Integer(2) });
                    icon: {
                        if (value.icon == null) {
                            if (value.iconIndex != -1) {
                                GameDataLoader.drawTile(new Object[] { gfx, new Integer(value.iconIndex), new Integer(value.x * n6), new Integer((value.y - 5) * n6), new Integer(33) });
                                if (labels != null) {
                                    break icon;
                                }
                            }
                            if (value.secondaryIndex == -1) {
                                break icon;
                            }
                            SaveManager.drawSpriteTile(new Object[] { gfx, new Integer(value.secondaryIndex), new Integer(value.x * n6), new Integer((value.y - 5) * n6), new Integer(33) });
                            if (labels != null) {
                                break icon;
                            }
                        }
                        if (!value.checked) {
                            gfx.drawImage(value.icon, value.x * n6, value.y * n6, 33);
                        }
                    }
                }
            }
            if (messageScroll > 0) {
                gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
                gfx.setClip(0, 0, screenWidth, screenHeight);
                gfx.setColor(0);
                boolean skipTileCheck = labels == null;
                for (int i = 0; skipTileCheck || i < screenWidth / 30 + 1; i++) {
                    skipTileCheck = false;
                    gfx.drawImage(backdrop, i * 30, messageScroll - 30, 0);
                }
                gfx.fillRect(0, messageScroll, screenWidth, 1);
                if (messages.size() > 0) {
                    resetClip(new Object[] { gfx });
                    int textY = messageScroll / 2 - GameScreen2.pageFlag / 2;
                    gfx.setClip(0, textY, screenWidth, GameScreen2.pageFlag + 2);
                    Ticker2 message = (Ticker2) messages.elementAt(0);
                    fontSmall.run(new Object[] { gfx, message.text, new Integer(message.x), new Integer(textY), new Integer(0) });
                    resetClip(new Object[] { gfx });
                }
            }
        }
        if (transitionState != -1) {
            resetClip(new Object[] { gfx });
            gfx.setColor(1);
            gfx.fillRect(0, 0, screenWidth, centerY - transitionOffset);
            gfx.fillRect(0, centerY + transitionOffset, screenWidth, centerY
                    - transitionOffset + 2 + lineCount);
            if (transitionState != 1) {
                OptionPopup.frameIcon.drawTile(new Object[] { new Integer(transitionTarget), new Integer(centerX), new Integer(centerY), new Integer(0), new Integer(3), gfx });
            }
        }
        keypad: {
            if (dialPad != null) {
                Menu menu2 = dialPad;
                gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
                gfx.setClip(menu2.originX - 4, menu2.originY - 4, menu2.screenWidth + 4, menu2.screenHeight + 4);
                if (menu2.visible) {
                    gfx.setClip(menu2.originX, menu2.originY, menu2.screenWidth, menu2.screenHeight);
                    PagedMenu.fillRectangle(new Object[] { new Integer(menu2.selectedIndex), new Integer(menu2.cursorPosition), new Integer(menu2.screenWidth), new Integer(menu2.screenHeight), new Integer(8705740), gfx });
                    gfx.setColor(1);
                    gfx.drawRect(menu2.selectedIndex, menu2.cursorPosition, menu2.screenWidth
                            - 1, menu2.screenHeight - 1);
                    boolean skipCheck = labels == null;
                    for (int n8 = 1; skipCheck || n8 < menu2.gapSize; n8++) {
                        skipCheck = false;
                        gfx.fillRect(menu2.selectedIndex + n8 * menu2.columnWidth, menu2.cursorPosition, 1, menu2.screenHeight);
                    }
                    skipCheck = labels == null;
                    for (int n9 = 1; skipCheck || n9 < menu2.padding; n9++) {
                        skipCheck = false;
                        gfx.fillRect(menu2.selectedIndex, menu2.cursorPosition + n9 * menu2.rowHeight, menu2.screenWidth, 1);
                    }
                    skipCheck = labels == null;
                    for (int n11 = 0; skipCheck || n11 < menu2.activeLabels.length; n11++) {
                        skipCheck = false;
                        int n10 = menu2.cursorPosition + n11 / menu2.gapSize * menu2.rowHeight;
                        gfx.setClip(menu2.selectedIndex + n11 % menu2.gapSize * menu2.columnWidth, n10
                                - 5, menu2.columnWidth, menu2.rowHeight + 5);
                        if (menu2.focusedItem == n11) {
                            gfx.setColor(14279153);
                            gfx.fillRect(menu2.selectedIndex + n11 % menu2.gapSize * menu2.columnWidth + 1, n10 + 1, menu2.columnWidth
                                    - 2, menu2.rowHeight - 2);
                        }
                        fontNormal.run(new Object[] { gfx, menu2.activeLabels[n11], new Integer(menu2.selectedIndex + n11 % menu2.gapSize * menu2.columnWidth + menu2.columnWidth / 2), new Integer(n10 - 5 + menu2.rowHeight / 2), new Integer(2) });
                    }
                } else {
                    gfx.setClip(menu2.originX - 4, menu2.originY - 4, menu2.screenWidth + 4, menu2.screenHeight + 4);
                    PagedMenu.fillRectangle(new Object[] { new Integer(menu2.originX), new Integer(menu2.originY), new Integer(menu2.screenWidth), new Integer(menu2.screenHeight), new Integer(8705740), gfx });
                    gfx.setColor(0);
                    gfx.drawRect(menu2.originX, menu2.originY, menu2.screenWidth - 1, menu2.screenHeight - 1);
                    boolean skipCheck = labels == null;
                    for (int n12 = 1; skipCheck || n12 < menu2.columnCount + 1; n12++) {
                        skipCheck = false;
                        gfx.fillRect(menu2.originX + n12 * menu2.cellWidth, menu2.originY, 1, menu2.screenHeight);
                    }
                    skipCheck = labels == null;
                    for (int n13 = 1; skipCheck || n13 < menu2.rowCount; n13++) {
                        skipCheck = false;
                        gfx.fillRect(menu2.originX, menu2.originY + n13 * menu2.cellHeight, menu2.screenWidth, 1);
                    }
                    skipCheck = labels == null;
                    for (int n14 = 0; skipCheck || n14 < menu2.leftLabels.length; n14++) {
                        skipCheck = false;
                        if (menu2.focusedItem == n14) {
                            gfx.setColor(14279153);
                            gfx.fillRect(menu2.originX + n14 % menu2.columnCount * menu2.cellWidth + 1, menu2.originY + n14 / menu2.columnCount * menu2.cellHeight + 1, menu2.cellWidth - 2, menu2.cellHeight - 2);
                        }
                        final int n15 = menu2.originX + n14 % menu2.columnCount * menu2.cellWidth + menu2.cellWidth / 2;
                        final int n16 = menu2.originY + n14 / menu2.columnCount * menu2.cellHeight + menu2.cellHeight / 2;
                        cell: {
                            if (menu2.leftLabels[n14].equals(stringTable[6])) {
                                fontNormal.run(new Object[] { gfx, TextEditor.modeNames[TextEditor.caseMode], new Integer(n15), new Integer(n16 - 5), new Integer(2) });
                                if (labels != null) {
                                    break cell;
                                }
                            }
                            boolean skipLabelCheck = labels == null;
                            for (int n17 = 0; skipLabelCheck || n17 < 4; n17++) {
                                skipLabelCheck = false;
                                if (menu2.leftLabels[n14].equals(menu2.hints[n17])) {
                                    Object[] array2 = new Object[6];
                                    array2[5] = gfx;
                                    array2[4] = new Integer(3);
                                    array2[3] = new Integer(menu2.hintIndices[n17]);
                                    array2[2] = new Integer(n16);
                                    array2[1] = new Integer(n15);
                                    array2[0] = new Integer(0);
                                    PagedMenu.secondaryFont.drawTile(array2);
                                }
                            }
                        }
                    }
                }
                gfx.setClip(menu2.originX - 4, menu2.originY - 4, menu2.screenWidth + 4, menu2.screenHeight + 4);
                gfx.setColor(2378578);
                if (useLeftSoftLayout) {
                    gfx.drawRect(menu2.originX - 4, menu2.originY, 4, menu2.screenHeight);
                    gfx.setColor(6201499);
                    gfx.fillRect(menu2.originX - 4 + 1, menu2.originY + 1, 3, menu2.screenHeight - 2);
                    gfx.setColor(2716523);
                    gfx.fillRect(menu2.originX - 4 + 3, menu2.originY + 1, 1, menu2.screenHeight - 1);
                    if (labels != null) {
                        break keypad;
                    }
                }
                gfx.drawRect(menu2.originX, menu2.originY - 4, menu2.screenWidth, 4);
                gfx.setColor(6201499);
                gfx.fillRect(menu2.originX + 1, menu2.originY - 4 + 1, menu2.screenWidth - 2, 3);
                gfx.setColor(2716523);
                gfx.fillRect(menu2.originX + 1, menu2.originY - 4 + 3, menu2.screenWidth - 1, 1);
            }
        }
        resetClip(new Object[] { gfx });
        if (isPhoneA) {
            synchronized (lock) {
                lock.notify();
            }
            return;
        }
    }

    public static void resetClip(Object[] args) {
        Graphics gfx = args.length > 0 ? (Graphics) args[0] : frameGraphics;
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.translate(0, 0);
        gfx.setClip(0, 0, screenWidth, bottomY);
    }

    // clears the floating effects, menu and dialogs of the previous view (entering the zone-11 map)
    public static void resetView(Object[] args) {
        animations.removeAllElements();
        overlay = null;
        closeDialog(new Object[0]);
    }

    public static void closeDialog(Object[] args) {
        dialogs.setExpanded(new Object[] { new Boolean(false) });
        popup = null;
    }

    public static void showInfo(Object[] args) {
        String message = (String) args[0];
        MenuItem defaultItem = new MenuItem(Strings.confirmLabel, -1);
        dialogs.show(new Object[] { message, defaultItem, null });
    }

    public static void showDialog(Object[] args) {
        String message = (String) args[0];
        Vector items = (Vector) args[1];
        if (LevelSelectScreen2.ready) {
            dialogs.show(new Object[] { message, null, items });
        } else {
            dialogs.show(new Object[] { message, new MenuItem("", -1), items });
        }
    }

    public static void showChoiceWithText(Object[] args) {
        String message = (String) args[0];
        Task callback = (Task) args[1];
        Vector buttons = null;
        buttons = new Vector();
        MenuItem goButton = new MenuItem(Strings.selectLabel, callback);
        buttons.addElement(goButton);
        buttons.addElement(lastPage);
        showDialog(new Object[] { message, buttons });
    }

    public static void showChoiceWithCount(Object[] args) {
        String message = (String) args[0];
        int count = ((Integer) args[1]).intValue();
        GameCanvasScreen callback = (GameCanvasScreen) args[2];
        Vector buttons = null;
        buttons = new Vector();
        MenuItem countButton = new MenuItem(Strings.selectLabel, count, callback);
        buttons.addElement(countButton);
        buttons.addElement(lastPage);
        showDialog(new Object[] { message, buttons });
    }

    public static void showConfirm(Object[] args) {
        String message = (String) args[0];
        Task callback = (Task) args[1];
        Vector buttons = null;
        buttons = new Vector();
        MenuItem confirmButton = new MenuItem(Strings.confirmLabel, callback);
        buttons.addElement(confirmButton);
        showDialog(new Object[] { message, buttons });
    }

    public static void showPrompt(Object[] args) {
        String message = (String) args[0];
        int page = ((Integer) args[1]).intValue();
        Vector buttons = null;
        buttons = new Vector();
        MenuItem pageButton = new MenuItem(Strings.selectLabel, page);
        buttons.addElement(pageButton);
        buttons.addElement(lastPage);
        showDialog(new Object[] { message, buttons });
    }

    public static void showPromptWithAction(Object[] args) {
        String message = (String) args[0];
        int type = ((Integer) args[1]).intValue();
        GameScreen2 callback = (GameScreen2) args[2];
        Vector buttons = null;
        buttons = new Vector();
        MenuItem actionButton = new MenuItem(Strings.confirmLabel, type, callback);
        buttons.addElement(actionButton);
        showDialog(new Object[] { message, buttons });
    }

    public static void showError(Object[] args) {
        String message = (String) args[0];
        MenuItem defaultItem = new MenuItem(Strings.confirmLabel, -1);
        dialogs.show(new Object[] { message, defaultItem, null });
    }

    public static void showWarning(Object[] args) {
        String message = (String) args[0];
        MenuItem defaultItem = new MenuItem(Strings.noticeLabel, -1);
        dialogs.show(new Object[] { message, defaultItem, null });
    }

    public static void showDefaultError(Object[] args) {
        String errorMessage = Strings.errorLabel;
        showError(new Object[] { errorMessage });
    }

    public static String formatCount(Object[] args) {
        int count2 = ((Integer) args[0]).intValue();
        int count3 = ((Integer) args[1]).intValue();
        boolean showBoth = ((Boolean) args[2]).booleanValue();
        String result = "";
        if (count2 > 0) {
            result = result + formatNumber(new Object[] { new Integer(count2) }) + (showBoth ? Strings.suffixOne : Strings.suffixAlt);
        }
        if (count3 > 0) {
            if (count2 > 0) {
                result = result + stringTable[1];
            }
            result = result + formatNumber(new Object[] { new Integer(count3) }) + Strings.suffixTwo;
        }
        return result;
    }

    public static String formatNumber(Object[] args) {
        int n = ((Integer) args[0]).intValue();
        String decorator = "";
        String[] labels = GameCanvasScreen.getLabelTable();
        int groups = n / 1000 + 1;
        int i = 0;
        boolean checkBound = labels != null;
        while (true) {
            if (checkBound) {
                if (i < groups) {
                    checkBound = false;
                    continue;
                }
            } else {
                if (n >= 1000) {
                    // prepend the lowest three digits, zero-padded
                    group: {
                        int remainder = n % 1000;
                        if (remainder == 0) {
                            decorator = stringTable[4].concat(String.valueOf(decorator));
                            if (labels != null) {
                                break group;
                            }
                        }
                        if (remainder < 10) {
                            decorator = stringTable[14] + remainder + decorator;
                            if (labels != null) {
                                break group;
                            }
                        }
                        if (remainder < 100) {
                            decorator = stringTable[11] + remainder + decorator;
                            if (labels != null) {
                                break group;
                            }
                        }
                        decorator = "" + remainder + decorator;
                    }
                    n /= 1000;
                    if (labels != null) {
                        i++;
                        checkBound = true;
                        continue;
                    }
                }
                decorator = n + decorator;
            }
            return decorator;
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (command != null && command != List.SELECT_COMMAND) {
            if (command == null) {
                if (currentScreen == SplashScreen.instance) {
                    LevelSelectScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                    if (labels == null) {
                        MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                    }
                } else {
                    MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                }
                Display.getDisplay(GameMidlet.instance).setCurrent(this);
                setFullScreenMode(true);
            }
            if (command == leftCommand) {
                keyPressedFlags[12] = true;
                return;
            }
            if (command == softKeyRight) {
                keyPressedFlags[13] = true;
            }
            return;
        }
        throw new NullPointerException();
    }

    public static boolean isPointerInside(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int width = ((Integer) args[2]).intValue();
        int height = ((Integer) args[3]).intValue();
        if (!(pointerDown || pointerDragging)) {
            return false;
        }
        return isInRect(new Object[] { new Integer(x), new Integer(y), new Integer(width), new Integer(height) });
    }

    public static boolean isInRect(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int width = ((Integer) args[2]).intValue();
        int height = ((Integer) args[3]).intValue();
        if (pointerX >= x && pointerX <= x + width
                && pointerY >= y && pointerY <= y + height) {
            return true;
        }
        return false;
    }

    public static void showChoiceDialog(Object[] args) {
        int count2 = ((Integer) args[0]).intValue();
        int count3 = ((Integer) args[1]).intValue();
        Task callback2 = (Task) args[2];
        Task callback1 = (Task) args[3];
        Task callbackAll = (Task) args[4];
        String statusMessage = "";
        String[] labels = GameCanvasScreen.getLabelTable();
        Vector buttons = new Vector();
        if (count2 > 0) {
            buttons.addElement(new MenuItem((count3 <= 0) ? Strings.selectLabel : Strings.suffixOne, callback2));
            statusMessage = " " + count2 + Strings.suffixOne;
        }
        if (count3 > 0) {
            buttons.addElement(new MenuItem((count2 <= 0) ? Strings.selectLabel : Strings.suffixTwo, callback1));
            statusMessage = " " + count3 + Strings.suffixTwo;
        }
        String headerText;
        header: {
            if (buttons.size() == 1) {
                headerText = Strings.choiceLabel + statusMessage + " " + Strings.closeLabel + stringTable[13];
                if (labels != null) {
                    break header;
                }
            }
            headerText = Strings.gainLabel + stringTable[3] + count2 + Strings.suffixOne + stringTable[2] + count3 + " " + Strings.suffixTwo;
        }
        closing: {
            if (callbackAll == null) {
                buttons.addElement(lastPage);
                if (labels != null) {
                    break closing;
                }
            }
            buttons.addElement(new MenuItem(Strings.closeLabel, callbackAll));
        }
        showDialog(new Object[] { headerText, buttons });
    }

    public static int currentTimeSeconds(Object[] args) {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public static int remainingX(Object[] args) {
        return pressX - pointerX;
    }

    public static int remainingY(Object[] args) {
        return pressY - pointerY;
    }

    public static boolean canShowPopup(Object[] args) {
        return popup == null && overlay == null
                && currentScreen != MessageScreen.instance
                && currentScreen != BlankPageScreen.getInstance(new Object[0])
                && currentScreen != ListScreen.instance
                && currentScreen != ItemScreen.instance
                && currentScreen != LevelSelectScreen.instance
                && currentScreen != LevelSelectMenu.instance
                && currentScreen != LevelSelectScreen2.instance
                && currentScreen != Config.instance
                && currentScreen != ProfileScreen.instance
                && !BoardScreen.isBusy
                && !BoardScreen.isDone
                && currentScreen != GridScreen.instance
                && (currentScreen != GemBoardScreen.instance || !GameScreen.paused);
    }

    private static char[] toMaskedChars(String s) {
        char[] chs = s.toCharArray();
        if (chs.length < 2) {

            int c = (chs[0] ^ 56);
            chs[0] = (char) c;
        }
        return chs;
    }

    private static String decodeChars(int i, char[] chars) {
        int len = chars.length;
        int key = i;

        int j = 0;

        while (len > j) {
            char d = chars[j];
            char m;

            switch (j % 7) {
                case 0:
                    m = 35;
                    break;
                case 1:
                    m = 99;
                    break;
                case 2:
                    m = 46;
                    break;
                case 3:
                    m = 73;
                    break;
                case 4:
                    m = 119;
                    break;
                case 5:
                    m = 24;
                    break;
                default:
                    m = 56;
                    break;

            }
            int c = (d ^ (key ^ m));
            chars[j] = (char) c;
            j++;
        }

        return new String(chars).intern();
    }
}
