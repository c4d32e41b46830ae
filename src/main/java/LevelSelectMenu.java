/*
 * Shows a singleton grid menu of icon items drawn over whichever screen was current, and turns the
 * chosen item into a game action. A build method (buildGameMenu, buildMainMenu, or the faction and
 * "more" cases of onPointerDragged) fills a Vector of items and passes it to setItems. setItems
 * computes the grid layout, resets the slide-in offsets and enters the menu. handleInput moves the
 * selection by pointer or keys, and onHide steps the slide-in animation. On activation,
 * onPointerPressed closes the menu and either runs the item's own action or sends its action id to
 * onPointerDragged, which dispatches to map views, submenus or network commands.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LevelSelectMenu extends GameCanvasScreen {

    /**
     * Index into items of the highlighted entry; setItems resets it to 0 if it is out of range,
     * and key handling wraps it around both ends.
     */
    private int selectedIndex;
    /**
     * Grid pitch in pixels, used for both columns and rows: the item side plus 2 *
     * GameScreen2.scale of spacing.
     */
    private int cellSize;
    /**
     * Left margin that centres the grid horizontally; paint translates by it before drawing the
     * items.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Items per row, screenWidth / cellSize; row = index / columns and column = index % columns
     * throughout.
     */
    private int columns;
    /**
     * Side of each square item cell; it is also the hit-box width and height in handleInput.
     */
    private int itemHeight;
    /**
     * While true, paint draws the selected cell with border style 0 instead of the highlight style
     * 4.
     */
    private boolean highlightSuppressed = false;
    private Vector items;
    /**
     * Current x of each item inside its row; starts at -40 and is eased toward column * cellSize
     * by onHide.
     */
    private short[] itemOffsets;
    /**
     * Screen under the menu: paint draws its overlay first and closeMenu re-enters it.
     */
    private GameCanvasScreen previousScreen;
    /**
     * "Select" entry made by onShow; setItems installs it as the right command when
     * GameScreen3.scale is 0.
     */
    private MenuItem defaultEntry;
    /**
     * Set by action 21 and cleared by action 6; both send the same simple command with the
     * profile's kind.
     */
    public boolean alternateInfoRequested = false;
    /**
     * True after a press lands on an item, until a drag-end event is handled or the menu closes.
     */
    private boolean touchActive;
    /**
     * Time of the last press on an item, in tenths of a second.
     */
    private long touchTime = 0L;
    public static LevelSelectMenu instance;

    /**
     * Lazily creates the one shared menu; args are ignored.
     */
    public static LevelSelectMenu getInstance(Object[] args) {
        if (instance == null) {
            instance = new LevelSelectMenu();
        }
        return instance;
    }

    /**
     * Records the underlying screen only when another screen is current, so calling setItems while
     * the menu is already showing keeps the original screen and closeMenu never re-enters the menu
     * itself.
     */
    public final void onEnter(Object[] args) {
        if (GameScreen3.currentScreen != this) {
            this.previousScreen = GameScreen3.currentScreen;
        }
        this.onShow(new Object[0]);
        super.onEnter(new Object[0]);
    }

    /**
     * args[0] selects the action: 0 only closes the menu, and 1 closes it and then activates the
     * selected item; args[1] is not read.
     */
    public final void onPointerPressed(Object[] args) {
        int pointerAction = ((Integer)args[0]).intValue();
        int param = ((Integer)args[1]).intValue();
        switch (pointerAction) {
            case 0:
                this.closeMenu(new Object[0]);
                return;
            case 1:
                MenuItem OPTION;
                // The menu is closed before the action runs, so an action that opens another
                // screen or submenu takes over from the restored screen.
                this.closeMenu(new Object[0]);
                if ((OPTION = (MenuItem)this.items.elementAt(this.selectedIndex)).action != null) {
                    OPTION.action.execute(new Object[0]);
                    return;
                }
                byte actionId = OPTION.actionId;
                short value = OPTION.value;
                // Items without their own action are dispatched through onPointerDragged by their
                // action id, with their value as the index argument.
                onPointerDragged(new Object[]{new Integer(actionId), new Integer(value)});
                break;
        }
    }

    /**
     * On unscaled layouts the fire command becomes "Back" and the highlight stays visible unless
     * there is no label table; on scaled layouts the highlight starts hidden until an item is
     * touched.
     */
    public final void onShow(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (GameScreen3.scale == 0) {
            this.fireCommand = new MenuItem(Strings.back, 0);
            if (labels == null) {
                this.highlightSuppressed = true;
            }
        } else {
            this.highlightSuppressed = true;
        }
        this.defaultEntry = new MenuItem(Strings.select, 1);
    }

    /**
     * Restores the underlying screen, clears the menuOpen flag that setItems sets on the selected
     * unit, and drops the right command and any pending touch.
     */
    private void closeMenu(Object[] args) {
        this.previousScreen.onEnter(new Object[0]);
        if (MapScreen2.selectedUnit != null) {
            MapScreen2.selectedUnit.menuOpen = false;
        }
        this.rightCommand = null;
        this.touchActive = false;
    }

    /**
     * Dispatches by action id in args[0]; args[1] is an item index or value used only by cases 16,
     * 17, 18 and 19. Unknown ids do nothing.
     */
    public final void onPointerDragged(Object[] args) {
        int actionId = ((Integer)args[0]).intValue();
        int itemIndex = ((Integer)args[1]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        switch (actionId) {
            case 1: {
                MapScreen2.getInstance(new Object[0]).showChoices(new Object[0]);
                return;
            }
            case 2: {
                LevelSelectMenu levelSelectMenu = this;
                // The nine faction ids 4 to 12; each picker item carries its position n, which
                // case 19 maps back through this same table.
                byte[] factionIds = new byte[]{4, 5, 6, 7, 8, 9, 10, 11, 12};
                Vector itemList = new Vector();
                int n = 0;
                // Without a label table the body runs once before the bound is checked.
                boolean check = labels != null;
                while (!check || n < factionIds.length) {
                    itemList.addElement(new IconPairItem("", n, factionIds, n));
                    n++;
                    check = true;
                }
                levelSelectMenu.setItems(new Object[]{itemList});
                return;
            }
            case 21: {
                PacketSender packetSender = PacketSender.getInstance(new Object[0]);
                // Sends the profile's kind and marks the alternate info as requested; case 6 sends
                // the same command but clears the flag.
                int levelID = GameMidlet.profile.kind;
                packetSender.sendSimpleCommand(new Object[]{new Integer(levelID)});
                this.alternateInfoRequested = true;
                return;
            }
            case 3: {
                // Opens the per-unit submenu; buildMainMenu does nothing when no unit is selected.
                this.buildMainMenu(new Object[0]);
                return;
            }
            case 4: {
                // Flags that a reply is awaited before sending the profile's kind as a code.
                MapScreen2.awaitingResponse = true;
                NetworkCommands networkCommands = NetworkCommands.getInstance(new Object[0]);
                int levelID = GameMidlet.profile.kind;
                networkCommands.sendCode(new Object[]{new Integer(levelID)});
                return;
            }
            case 5: {
                ListScreen.getInstance(new Object[0]).open(new Object[]{new Boolean(false)});
                return;
            }
            case 6: {
                this.alternateInfoRequested = false;
                PacketSender packetSender = PacketSender.getInstance(new Object[0]);
                int levelID = GameMidlet.profile.kind;
                packetSender.sendSimpleCommand(new Object[]{new Integer(levelID)});
                return;
            }
            case 7: {
                MapScreen2.getInstance(new Object[0]);
                MapActor targetUnit = MapScreen2.selectedUnit;
                MapScreen2.sendRetreat(new Object[]{targetUnit});
                return;
            }
            case 8: {
                GameScreen3.showDefaultError(new Object[0]);
                // Shows the default error, then sends printed command 26.
                PacketSender.getInstance(new Object[0]).sendPrintedCommand(new Object[]{new Integer(26)});
                return;
            }
            case 9: {
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.showUnitInfo(new Object[0]);
                return;
            }
            case 10: {
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.showUnitEquipment(new Object[0]);
                return;
            }
            case 11: {
                MapScreen2.awaitingResponse = true;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.showUnitSkills(new Object[0]);
                return;
            }
            case 12: {
                MapScreen2.getInstance(new Object[0]).showUnitOrders(new Object[0]);
                return;
            }
            case 13: {
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.showUnitHistory(new Object[0]);
                return;
            }
            case 15: {
                MapScreen2 set = MapScreen2.getInstance(new Object[0]);
                CharacterStats statsWindow = GameMidlet.audio;
                set.showCharacterStats(new Object[]{statsWindow});
                return;
            }
            case 16: {
                // itemIndex is the ticker's position in MapScreen2.tickers, as stored by
                // buildMainMenu; only kind 1 tickers are sent. The selected unit's kind goes with
                // the offset, or -1 when no unit is selected.
                Ticker2 ticker = (Ticker2)MapScreen2.tickers.elementAt(itemIndex);
                if (ticker.kind == 1) {
                    PacketSender packetSender = PacketSender.getInstance(new Object[0]);
                    int defeatCondition = ticker.offset;
                    int autoPlayMode = MapScreen2.selectedUnit != null ? MapScreen2.selectedUnit.kind : -1;
                    packetSender.sendShortIntPrinted(new Object[]{new Integer(defeatCondition), new Integer(autoPlayMode)});
                    return;
                }
                return;
            }
            case 17: {
                PacketSender packetSender = PacketSender.getInstance(new Object[0]);
                // The value is passed straight through as the command argument.
                int maxTurns = itemIndex;
                packetSender.sendPrintedEmptyCommand(new Object[]{new Integer(maxTurns)});
                return;
            }
            case 18: {
                // Counterpart of case 16 for kind 0 tickers, which buildGameMenu lists as chapter
                // rows.
                Ticker2 ticker = (Ticker2)MapScreen2.tickers.elementAt(itemIndex);
                if (ticker.kind == 0) {
                    PacketSender packetSender = PacketSender.getInstance(new Object[0]);
                    int defeatCondition = ticker.offset;
                    int autoPlayMode = MapScreen2.selectedUnit != null ? MapScreen2.selectedUnit.kind : -1;
                    packetSender.sendShortIntPrinted(new Object[]{new Integer(defeatCondition), new Integer(autoPlayMode)});
                    return;
                }
                return;
            }
            case 19: {
                byte[] factionIds = new byte[]{4, 5, 6, 7, 8, 9, 10, 11, 12};
                // Index 0 gives 4, the same as factionIds[0], so index n always selects faction 4
                // + n; for example, index 3 gives 7.
                byte faction = itemIndex == 0 ? 4 : factionIds[itemIndex];
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.selectFaction(new Object[]{new Integer(faction)});
                return;
            }
            case 20: {
                // Same guards as buildGameMenu: the profile's state2 must be 0 or -5 and nothing
                // may be busy.
                if (GameMidlet.profile.state2 != 0 && GameMidlet.profile.state2 != -5) {
                    return;
                }
                if (!BusyFlags.busy) {
                    // A focused layer-5 widget takes priority: its delay value is sent instead of
                    // opening the submenu.
                    if (Config2.focused != null && Config2.focused.layer == 5) {
                        NetworkCommands networkCommands = NetworkCommands.getInstance(new Object[0]);
                        int itemId = ((BobbingWidget)Config2.focused).delay;
                        networkCommands.sendZeroInt(new Object[]{new Integer(itemId)});
                        return;
                    }
                    Vector itemList = new Vector();
                    // The second number of each entry matches an action id handled above (4, 6,
                    // 21, 15). The entries are listed as actions, stats, inventory, info, not in
                    // creation order.
                    TileRowItem item0 = LevelSelectMenu.createMenuItem(new Object[]{Strings.playerActions, new Integer(4), new Integer(17)});
                    TileRowItem item5 = LevelSelectMenu.createMenuItem(new Object[]{Strings.playerInfo, new Integer(6), new Integer(14)});
                    TileRowItem item1 = LevelSelectMenu.createMenuItem(new Object[]{Strings.inventory, new Integer(21), new Integer(14)});
                    TileRowItem item2 = LevelSelectMenu.createMenuItem(new Object[]{Strings.stats, new Integer(15), new Integer(17)});
                    itemList.addElement(item0);
                    itemList.addElement(item2);
                    itemList.addElement(item1);
                    itemList.addElement(item5);
                    // The submenu is not shown while the paged inventory screen is current.
                    if (GameScreen3.currentScreen != BlankPageScreen.getInstance(new Object[0])) {
                        LevelSelectMenu.getInstance(new Object[0]).setItems(new Object[]{itemList});
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds the per-unit menu: seven fixed commands, followed by one ValueItem per kind 1 ticker
     * that carries the ticker's index in MapScreen2.tickers.
     */
    public final void buildMainMenu(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (MapScreen2.selectedUnit == null) {
            return;
        }
        Vector vector2;
        // vector2 and itemList are the same Vector, so all additions go into one list.
        Vector itemList = vector2 = new Vector();
        TileRowItem item0 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitInfo, new Integer(9), new Integer(13)});
        TileRowItem item5 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitOrders, new Integer(12), new Integer(2)});
        TileRowItem item1 = LevelSelectMenu.createMenuItem(new Object[]{Strings.retreat, new Integer(7), new Integer(11)});
        TileRowItem item2 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitCommand, new Integer(8), new Integer(12)});
        TileRowItem item4 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitEquipment, new Integer(10), new Integer(21)});
        TileRowItem item3 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitSkills, new Integer(11), new Integer(19)});
        TileRowItem item6 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitHistory, new Integer(13), new Integer(22)});
        itemList.addElement(item0);
        vector2.addElement(item5);
        vector2.addElement(item1);
        vector2.addElement(item2);
        vector2.addElement(item4);
        vector2.addElement(item3);
        vector2.addElement(item6);
        if (MapScreen2.tickers.size() > 0) {
            int n = 0;
            boolean check = labels != null;
            while (!check || n < MapScreen2.tickers.size()) {
                Ticker2 ticker;
                if ((ticker = (Ticker2)MapScreen2.tickers.elementAt(n)).kind == 1) {
                    vector2.addElement(new ValueItem(ticker.caption, n, ticker));
                }
                n++;
                check = true;
            }
        }
        this.setItems(new Object[]{vector2});
    }

    /**
     * Builds the top-level game menu. It returns early when the profile's state2 is not 0 or -5 or
     * something is busy; a focused layer-5 widget sends its value instead, and a focused actor of
     * kind -100 opens a confirmation dialog.
     */
    public final void buildGameMenu(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (GameMidlet.profile.state2 != 0 && GameMidlet.profile.state2 != -5) {
            return;
        }
        if (BusyFlags.busy) {
            return;
        }
        if (Config2.focused != null && Config2.focused.layer == 5) {
            NetworkCommands networkCommands = NetworkCommands.getInstance(new Object[0]);
            int itemId = ((BobbingWidget)Config2.focused).delay;
            networkCommands.sendZeroInt(new Object[]{new Integer(itemId)});
            return;
        }
        if (Config2.focused != null && Config2.focused.layer == 0 && ((MapActor)Config2.focused).kind == -100) {
            GameScreen3.showChoiceWithText(new Object[]{Strings.confirmMessage, new ShowDialogAction()});
            return;
        }
        Vector itemList = new Vector();
        TileRowItem item5 = LevelSelectMenu.createMenuItem(new Object[]{Strings.choices, new Integer(1), new Integer(1)});
        TileRowItem item0 = LevelSelectMenu.createMenuItem(new Object[]{Strings.factions, new Integer(2), new Integer(0)});
        TileRowItem item3 = LevelSelectMenu.createMenuItem(new Object[]{Strings.unitMenu, new Integer(3), new Integer(20)});
        TileRowItem item6 = LevelSelectMenu.createMenuItem(new Object[]{Strings.more, new Integer(20), new Integer(17)});
        TileRowItem item1 = LevelSelectMenu.createMenuItem(new Object[]{Strings.list, new Integer(5), new Integer(18)});
        // On unscaled layouts the unit submenu and the map screen's extra item are added; on
        // scaled layouts the extra tickers are added instead.
        if (GameScreen3.scale == 0) {
            itemList.addElement(item3);
        }
        itemList.addElement(item6);
        itemList.addElement(item0);
        if (GameScreen3.scale == 0) {
            itemList.addElement(MapScreen2.getInstance(new Object[0]).extraItem);
        }
        // The choices entry is left out while the profile's state is 14.
        if (GameMidlet.profile.state != 14) {
            itemList.addElement(item5);
        }
        itemList.addElement(item1);
        if (GameScreen3.scale > 0 && MapScreen2.extraTickers != null && MapScreen2.extraTickers.size() > 0) {
            int n = 0;
            boolean check = labels != null;
            while (!check || n < MapScreen2.extraTickers.size()) {
                Ticker2 ticker = (Ticker2)MapScreen2.extraTickers.elementAt(n);
                itemList.addElement(new ValueItemAlt(ticker.caption, n, ticker));
                n++;
                check = true;
            }
        }
        // Only kind 0 tickers become chapter rows here; kind 1 tickers appear in the unit menu
        // instead.
        if (MapScreen2.tickers.size() > 0) {
            int n = 0;
            boolean check = labels != null;
            while (!check || n < MapScreen2.tickers.size()) {
                Ticker2 ticker5;
                if ((ticker5 = (Ticker2)MapScreen2.tickers.elementAt(n)).kind == 0) {
                    itemList.addElement(new ChapterRowItem(ticker5.caption, n, ticker5));
                }
                n++;
                check = true;
            }
        }
        if (GameScreen3.currentScreen == BlankPageScreen.getInstance(new Object[0])) {
            return;
        }
        LevelSelectMenu.getInstance(new Object[0]).setItems(new Object[]{itemList});
    }

    /**
     * Opens a two-page screen: page 0 shows a copy of the profile's units, and page 1 shows
     * storage items collected for the profile's kind. It does nothing while this menu is the
     * current screen.
     */
    public static void startBattle(Object[] args) {
        MapActor activeUnit = GameMidlet.profile;
        if (GameScreen3.currentScreen == instance) {
            return;
        }
        // Marks the page screen as changed before it is refilled, then initializes it with the two
        // titles and item lists.
        BlankPageScreen.getInstance(new Object[0]).changed = true;
        BlankPageScreen pages = BlankPageScreen.getInstance(new Object[0]);
        String[] titles = new String[]{Strings.inventory, Strings.storage};
        Vector[] pageItems = new Vector[2];
        pageItems[0] = MapScreen2.getInstance(new Object[0]).copyUnits(new Object[]{activeUnit});
        MapScreen2.getInstance(new Object[0]);
        pageItems[1] = MapScreen2.collectItems(new Object[]{GameMidlet.storageItems, new Integer(activeUnit.kind), new Integer(1)});
        pages.initialize(new Object[]{titles, pageItems, null});
        // Headers are set after initialize, which receives null for them; the second header passes
        // true where the first passes false.
        BlankPageScreen.getInstance(new Object[0]).pageHeaders[0] = MapScreen2.getInstance(new Object[0]).createListItem(new Object[]{activeUnit.items, new Integer(0), new Integer(0), new Boolean(false)});
        BlankPageScreen.getInstance(new Object[0]).pageHeaders[1] = MapScreen2.getInstance(new Object[0]).createListItem(new Object[]{GameMidlet.storageItems, new Integer(1), new Integer(0), new Boolean(true)});
        if (GameScreen3.currentScreen != BlankPageScreen.getInstance(new Object[0])) {
            BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
        }
    }

    /**
     * Wraps a label and two numbers in a TileRowItem; the first number is the action id used by
     * the dispatcher.
     */
    private static TileRowItem createMenuItem(Object[] args) {
        String label = (String)args[0];
        int n = ((Integer)args[1]).intValue();
        int n2 = ((Integer)args[2]).intValue();
        return new TileRowItem(label, n, n2);
    }

    /**
     * Builds a cell item whose action runs the given Task through a TaskDelegate.
     */
    public static TileCellItem createEntry(Object[] args) {
        String id = (String)args[0];
        Task text = (Task)args[1];
        int task = ((Integer)args[2]).intValue();
        return new TileCellItem(id, new TaskDelegate(text), task);
    }

    /**
     * Installs a new item list and lays it out as a centred grid, then enters the menu.
     */
    public final void setItems(Object[] args) {
        Vector vector = (Vector)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        this.items = vector;
        if (GameScreen3.hasPointer) {
            // With a pointer the side grows with scale: scale 1 gives 40 and scale 2 gives 80 + 20
            // = 100. A scaled layout on screens wider than 300 adds 20 more.
            this.itemHeight = 40 * GameScreen2.scale + (GameScreen2.scale - 1) * 20;
            if (GameScreen3.scale == 1 && GameScreen3.screenWidth > 300) {
                this.itemHeight += 20;
                if (labels == null) {
                    this.itemHeight = 30;
                }
            }
        } else {
            this.itemHeight = 30;
        }
        this.cellSize = this.itemHeight + 2 * GameScreen2.scale;
        this.offsetY = GameScreen2.pageCount << 1;
        this.offsetX = 0;
        // Example: scale 1 with side 40 gives cellSize 42; on a 240-pixel screen that is 5
        // columns.
        this.columns = GameScreen3.screenWidth / this.cellSize;
        // A single short row is centred by its own width: 3 items use 126 pixels, so offsetX is
        // (240 - 126) / 2 = 57. Otherwise full rows are centred: (240 - 5 * 42) / 2 = 15.
        if (vector.size() * this.cellSize < GameScreen3.screenWidth) {
            this.offsetX = (GameScreen3.screenWidth - vector.size() * this.cellSize) / 2;
            if (labels == null) {
                this.offsetX = (GameScreen3.screenWidth - this.columns * this.cellSize) / 2;
            }
        } else {
            this.offsetX = (GameScreen3.screenWidth - this.columns * this.cellSize) / 2;
        }
        this.itemOffsets = new short[vector.size()];
        int n = 0;
        boolean check = labels != null;
        while (!check || n < this.itemOffsets.length) {
            // Every item starts 40 pixels left of the grid so that onHide can slide it into place.
            this.itemOffsets[n++] = (short)(-40);
            check = true;
        }
        // The previous selection is kept when it still fits, so a rebuild of the same menu keeps
        // the highlighted item.
        if (this.selectedIndex >= vector.size()) {
            this.selectedIndex = 0;
        }
        if (MapScreen2.selectedUnit != null && GameScreen3.scale > 0) {
            MapScreen2.selectedUnit.menuOpen = true;
        }
        if (GameScreen3.scale > 0) {
            // On scaled layouts the grid is centred vertically around centerY: 7 items in 5
            // columns count as 2 rows, so with side 40 the top is centerY - 40.
            this.offsetY = GameScreen3.centerY - (vector.size() / this.columns + 1) * this.itemHeight / 2;
        }
        // rightCommand is set after onEnter so that it uses the entry onShow has just created.
        this.onEnter(new Object[0]);
        if (GameScreen3.scale == 0) {
            this.rightCommand = this.defaultEntry;
        }
    }

    /**
     * Advances the underlying screen's onHide, then moves each item a third of the remaining
     * distance toward column * cellSize. For example, item 0 goes from -40 to -27, then to -18.
     */
    public final void onHide(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        this.previousScreen.onHide(new Object[0]);
        int n = 0;
        boolean check = labels != null;
        while (!check || n < this.itemOffsets.length) {
            if (this.itemOffsets[n] != n % this.columns * this.cellSize) {
                this.itemOffsets[n] += (int)((n % this.columns * this.cellSize - this.itemOffsets[n]) / 3);
            }
            n++;
            check = true;
        }
    }

    /**
     * Handles pointer presses, drag ends and the four navigation keys, then lets the base class
     * handle the rest.
     */
    public final void handleInput(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (GameScreen3.pointerEvent) {
            int n = 0;
            int n2 = this.items.size() - 1;
            boolean check = labels != null;
            // Items are tested from last to first; a press that hits no item closes the menu.
            while (!check || n2 >= 0) {
                int x = this.itemOffsets[n2] + this.offsetX;
                int y = this.offsetY + n2 / this.columns * this.cellSize;
                int w = this.itemHeight;
                int h = this.itemHeight;
                if (GameScreen3.isPointerInside(new Object[]{new Integer(x), new Integer(y), new Integer(w), new Integer(h)})) {
                    this.selectedIndex = n2;
                    this.touchActive = true;
                    this.highlightSuppressed = false;
                    n = 1;
                    // Stored in tenths of a second, to match the later 10-unit check.
                    this.touchTime = System.currentTimeMillis() / 100L;
                    if (labels != null) {
                        break;
                    }
                }
                n2--;
                check = true;
            }
            if (n == 0) {
                this.closeMenu(new Object[0]);
            }
        }
        if (this.touchActive) {
            // Once the press has lasted more than one second, the highlight is shown again.
            if (System.currentTimeMillis() / 100L - this.touchTime > 10L) {
                this.highlightSuppressed = false;
            }
            // When the drag ends, the item under the pointer is activated only if it is the item
            // that was pressed; any other item cancels the touch without acting.
            if (GameScreen3.pointerDragging) {
                this.touchActive = false;
                this.highlightSuppressed = true;
                int n5 = this.items.size() - 1;
                boolean check = labels != null;
                while (!check || n5 >= 0) {
                    int x = this.itemOffsets[n5] + this.offsetX;
                    int y = this.offsetY + n5 / this.columns * this.cellSize;
                    int w = this.itemHeight;
                    int h = this.itemHeight;
                    if (GameScreen3.isPointerInside(new Object[]{new Integer(x), new Integer(y), new Integer(w), new Integer(h)})) {
                        if (n5 != this.selectedIndex) break;
                        this.closeMenu(new Object[0]);
                        this.onPointerPressed(new Object[]{new Integer(1), new Integer(-1)});
                        if (labels != null) {
                            break;
                        }
                    }
                    n5--;
                    check = true;
                }
                // The drag flag is consumed here so that one drag end is handled once.
                GameScreen3.pointerDragging = false;
            }
        }
        // Without a label table a handled key falls through to the following key checks.
        keys: {
            // Key 4 moves the selection back by one and wraps from the first item to the last.
            if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
                this.selectedIndex--;
                if (this.selectedIndex >= 0) break keys;
                this.selectedIndex = this.items.size() - 1;
                if (labels != null) break keys;
            }
            // Key 6 moves the selection forward by one and wraps from the last item to the first.
            if (GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
                this.selectedIndex++;
                if (this.selectedIndex < this.items.size()) break keys;
                this.selectedIndex = 0;
                if (labels != null) break keys;
            }
            // Key 2 moves up one row; from the top row it jumps to the same column in the last row
            // if that cell exists. With 7 items in 5 columns, index 1 goes to 6, while index 3
            // would need cell 8, so the selection stays put.
            if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
                int n6;
                if ((n6 = this.selectedIndex - this.columns) < 0) {
                    if ((n6 = this.items.size() / this.columns * this.columns + (this.columns + n6)) >= this.items.size()) break keys;
                    this.selectedIndex = n6;
                    if (labels != null) break keys;
                }
                this.selectedIndex = n6;
                if (labels != null) break keys;
            }
            // Key 8 moves down one row; past the end it returns to the same column in the top row,
            // so index 4 plus 5 gives 9, and 9 % 5 is 4.
            if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
                this.selectedIndex += this.columns;
                if (this.selectedIndex >= this.items.size()) {
                    this.selectedIndex %= this.columns;
                }
            }
        }
        super.handleInput(new Object[0]);
    }

    /**
     * Draws the underlying screen's overlay, then the player sprite at its scaled map position
     * minus the camera. Next it draws the selected item's label 15 pixels above the grid, and
     * finally every cell, offset by the grid origin.
     */
    public final void paint(Object[] args) {
        Graphics g = (Graphics)args[0];
        this.previousScreen.paintOverlay(new Object[]{g});
        String[] labels = GameCanvasScreen.getLabelTable();
        GameScreen3.resetClip(new Object[0]);
        if (GameMidlet.profile.state != 14) {
            Widget2 player = GameMidlet.profile;
            int x = GameMidlet.profile.x * GameScreen2.scale - Camera.getInstance(new Object[0]).cameraX;
            int y = GameMidlet.profile.y * GameScreen2.scale - Camera.getInstance(new Object[0]).cameraY;
            player.drawFrame(new Object[]{g, new Integer(x), new Integer(y), new Boolean(false)});
        }
        MenuItem selectedOption = (MenuItem)this.items.elementAt(this.selectedIndex);
        Source font = GameScreen3.fontSmall;
        String label = selectedOption.label;
        int centerX = GameScreen3.centerX;
        int y = this.offsetY - 15;
        font.run(new Object[]{g, label, new Integer(centerX), new Integer(y), new Integer(2)});
        g.translate(this.offsetX, this.offsetY);
        int menuItemIndex = this.items.size() - 1;
        boolean check = labels != null;
        while (!check || menuItemIndex >= 0) {
            int n = 0;
            MenuItem menuItem = (MenuItem)this.items.elementAt(menuItemIndex);
            // The selected cell gets border style 4 unless the highlight is suppressed; every
            // other cell uses style 0.
            if (menuItemIndex == this.selectedIndex && !this.highlightSuppressed) {
                n = 4;
            }
            GameRenderer painter = GameScreen3.cache;
            short x = this.itemOffsets[menuItemIndex];
            int rowY = menuItemIndex / this.columns * this.cellSize;
            int w = this.itemHeight;
            int h = this.itemHeight;
            painter.drawBorder(new Object[]{g, new Integer(x), new Integer(rowY), new Integer(w), new Integer(h), new Integer(n)});
            // Items are drawn at the centre of their cell, half a cellSize in from the cell's
            // current slide offset and row top.
            int itemX = this.cellSize / 2 + this.itemOffsets[menuItemIndex];
            int itemY = this.cellSize / 2 + menuItemIndex / this.columns * this.cellSize;
            menuItem.draw(new Object[]{g, new Integer(itemX), new Integer(itemY)});
            menuItemIndex--;
            check = true;
        }
        super.paint(new Object[]{g});
    }
}
