import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The city/park map screen: shows the current map (Config2) with the own player
 * (GameMidlet.profile) and the others, walks with keys and touch, sends the own moves,
 * applies the server's park events (join, leave, move, chat, actions) and holds the
 * static session state of the park.
 */
public final class MapScreen2 extends GameCanvasScreen implements Callback {
    public static MapScreen2 instance;

    // ---- session state ----
    public static MapActor selectedUnit;
    public static Vector tickers = new Vector();
    public static Vector extraTickers = new Vector();
    public static final Vector overlays = new Vector();
    public static Vector records = new Vector();
    public static Vector inventory = new Vector();
    public static Image barImage;
    public static Image icon;
    public static String message = "";
    public static String key = "";
    public static byte phase;
    public static byte subPhase;
    public static int targetId;
    public static int actionId = -1;
    public static int savedMode = -1;
    public static int savedLevel = -1;
    public static int pendingSlot = -1;
    public static boolean paused;
    public static boolean locked;
    public static int leftId;
    public static int rightId;
    public static boolean loaded;
    public static boolean awaitingResponse;
    public static byte mode;
    public static byte layout; // first byte of request -95 (PacketSender.sendByteZeroShort)
    public static byte[] data = new byte[]{5, 6, 7, 8, 11, 12, 20};
    public static MapActor tempUnit;
    /** world map (-92): tile image, tile bytes, node list */
    public static TileSheet worldSheet;
    public static byte[] worldTiles;
    public static Vector worldNodes;
    private static int lastSentX = -1;
    private static int lastSentY = -1;

    // ---- instance ----
    public MenuItem exitButton;
    public MenuItem extraItem;
    public MenuItem secondPage;
    public MenuItem chatCommand;
    /** world map (Config): go to the chosen node */
    public MenuItem worldCommand;
    public boolean enabled;
    public boolean autoAccept;

    public static MapScreen2 getInstance(Object[] args) {
        if (instance == null) {
            instance = new MapScreen2();
        }
        return instance;
    }

    public MapScreen2() {
        exitButton = new MenuItem(Strings.logOutLabel, new ShowScreenAction()); // in the menus of the park, the world map and the lobby
        extraItem = exitButton;
        secondPage = new MenuItem(Strings.menuLabel, 1, this);
        chatCommand = new MenuItem(Strings.sendLabel, 3, this);
        worldCommand = new MenuItem(Strings.selectLabel, new ModeSelectTask());
    }

    // ================= screen =================

    public final void onEnter(Object[] args) {
        super.onEnter(new Object[0]);
        leftCommand = secondPage;
        fireCommand = GameScreen3.hasPointer ? chatCommand : exitButton;
        rightCommand = null;
        if (GameMidlet.profile != null) {
            Camera.getInstance(new Object[0]).target = GameMidlet.profile;
        }
    }

    /** numbered commands of this screen */
    public final void onSelect(Object[] args) {
        int command = ((Integer) args[0]).intValue();
        switch (command) {
            case 1:
                if (Config2.focused == null) {
                    // nothing chosen: the list menu with the add-on's tools (GameMenus)
                    Vector tools = new Vector();
                    tools.addElement(new MenuItem(Strings.menuLabel, 5, this)); // the park menu (inventory, lists)
                    GameMenus.buildMainMenu(new Object[]{tools});
                    ItemListView.getInstance(new Object[0]).showList(new Object[]{tools, new Integer(0)});
                    break;
                }
                if (Config2.focused != null && Config2.focused instanceof MapActor) {
                    selectedUnit = (MapActor) Config2.focused;
                }
                // the park menu (its "unit menu" row opens the focused player's menu; a focused drop is picked up);
                // setItems enters LevelSelectMenu
                LevelSelectMenu.getInstance(new Object[0]).buildGameMenu(new Object[0]);
                break;
            case 5:
                LevelSelectMenu.getInstance(new Object[0]).buildGameMenu(new Object[0]);
                break;
            case 3:
                // open the chat line (DialogScreen); its OK passes the text to invoke
                DialogScreen.getInstance(new Object[0]).callback = this;
                DialogScreen.active = true;
                break;
        }
    }

    /** per frame: the map, the camera and the players */
    public final void onHide(Object[] args) {
        GameScreen3.effects.update(new Object[0]);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            ((Arena) overlays.elementAt(i)).update(new Object[0]);
        }
    }

    public final void handleInput(Object[] args) {
        MapActor self = GameMidlet.profile;
        if (self != null && GameScreen3.popup == null && GameScreen3.currentScreen == this) {
            self.handleInput(new Object[0]);
            if (GameScreen3.consumeKey(new Object[]{new Integer(5)})) {
                if (Config2.focused != null) {
                    onSelect(new Object[]{new Integer(1)});
                    return;
                }
                // fire facing water: fish
                if (fishAt(new Object[]{new Integer(self.x + (self.mode == 0 ? Config2.tileSize : -Config2.tileSize)), new Integer(self.y)})) {
                    return;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(0)})) {
                Config2.refresh(new Object[0]);
            }
        }
        if (GameScreen3.pointerDown || GameScreen3.pointerDragging || GameScreen3.pointerEvent) {
            int top = GameScreen3.screenHeight - GameScreen3.lineCount;
            if (GameScreen3.pointerY < top) {
                GameScreen3.effects.handleInput(new Object[0]);
                return;
            }
        }
        super.handleInput(new Object[0]);
    }

    public final void onTick(Object[] args) {
        int keyCode = ((Integer) args[0]).intValue();
        if (keyCode == 35) {
            onSelect(new Object[]{new Integer(3)});
            return;
        }
        // a typing key opens the chat line (as on the card tables, GameScreen.onTick)
        DialogScreen.getInstance(new Object[0]).attachCallback(new Object[]{new Integer(keyCode), this});
    }

    /** chat text from the chat line: say it (55, or 77 on the farm); the server echoes it to the map (updateName) */
    public final void invoke(Object[] args) {
        String text = (String) args[0];
        if (text == null || text.length() == 0) {
            return;
        }
        NetworkCommands.getInstance(new Object[0]).sendMessage(new Object[]{text});
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        paintOverlay(new Object[]{g});
        super.paint(new Object[]{g});
    }

    public final void paintOverlay(Object[] args) {
        Graphics g = (Graphics) args[0];
        GameScreen3.effects.paintBack(new Object[]{g});
        Camera camera = Camera.getInstance(new Object[0]);
        g.translate(-camera.cameraX, -camera.cameraY);
        for (int i = 0; i < overlays.size(); i++) {
            ((Arena) overlays.elementAt(i)).render(new Object[]{g});
        }
        g.translate(camera.cameraX, camera.cameraY);
        GameScreen3.effects.paintFront(new Object[]{g});
    }

    // ================= own player =================

    /** sends the own position (54) */
    public static void sendMove(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int dir = ((Integer) args[2]).intValue();
        int yOff = ((Integer) args[3]).intValue();
        if (locked && GameMidlet.profile.kind != leftId && GameMidlet.profile.kind != rightId) {
            return;
        }
        if (GameMidlet.levelCount != 9 && GameMidlet.levelCount != 10 && GameMidlet.levelCount != 11) {
            return;
        }
        lastSentX = x;
        lastSentY = y;
        NetworkCommands.getInstance(new Object[0]).sendRect(new Object[]{new Integer(x), new Integer(y),
                new Integer(dir), new Integer(yOff)});
    }

    public static void sendCurrentPosition(Object[] args) {
        MapActor self = GameMidlet.profile;
        sendMove(new Object[]{new Integer(self.x), new Integer(self.y), new Integer(self.mode), new Integer(self.timer)});
    }

    /**
     * acting on a water tile (a tap, or fire facing it): fishing from the seat beside it, where the player
     * stands or sits (KeySequenceScreen.open sits down there and asks the server, 86)
     */
    public static boolean fishAt(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int type = Config2.tileAt(new Object[]{new Integer(x), new Integer(y)});
        MapActor self = GameMidlet.profile;
        if (type != 100 && type != 16 && type != 13) {
            return false;
        }
        for (int side = -1; side <= 1; side += 2) {
            int seatX = x + side * Config2.tileSize;
            int seat = Config2.tileAt(new Object[]{new Integer(seatX), new Integer(y)});
            boolean own = seat == 90 && (self.state == 2 || self.state == 13) && self.x / Config2.tileSize == seatX / Config2.tileSize;
            if ((seat == 79 || seat == 81 || seat == 54 || own) && Math.abs(self.x - seatX) <= Config2.tileSize * 3 / 2
                    && Math.abs(self.y - y) <= Config2.tileSize * 3 / 2) {
                return KeySequenceScreen.getInstance(new Object[0]).open(new Object[]{new Integer(seatX), new Integer(y)});
            }
        }
        return false;
    }

    /** plays an action on the own player and reports it (57) */
    public static void applyAction(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        MapActor self = GameMidlet.profile;
        self.action = (short) code;
        self.actionTimer = 0;
        Controller.getInstance(new Object[0]).sendByteIfAllowed(new Object[]{new Integer(code)});
    }

    public static void sendTarget(Object[] args) {
        applyAction(args);
    }

    public static void selectFaction(Object[] args) {
        int value = ((Integer) args[0]).intValue();
        applyAction(new Object[]{new Integer(value)});
    }

    /** end of an exchange between two players */
    public static void finishInteraction(Object[] args) {
        MapActor other = (MapActor) args[0];
        locked = false;
        leftId = -1;
        rightId = -1;
        other.blocked = false;
        GameMidlet.profile.blocked = false;
    }

    // ================= other players =================

    /** a player joined (51) */
    public static void activateUnit(Object[] args) {
        MapActor actor = (MapActor) args[0];
        if (actor.kind == GameMidlet.profile.kind) {
            // the own entry of a player list, or the own look changed (-48): the own player is GameMidlet.profile
            GameMidlet.profile.items = actor.items;
            GameMidlet.profile.sortItems(new Object[0]);
            return;
        }
        MapActor old = Config2.findActor(new Object[]{new Integer(actor.kind)});
        if (old != null) {
            Config2.dropUnit(new Object[]{old});
        }
        actor.layer = 0;
        actor.originX = actor.x;
        actor.originY = actor.y;
        Config2.addPlayer(new Object[]{actor});
    }

    /** a player left (53) */
    public static void removeOverlay(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        MapActor actor = Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.removable = true;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Arena rod = (Arena) overlays.elementAt(i);
            if (rod.player != null && rod.player.kind == id) {
                overlays.removeElementAt(i);
            }
        }
        if (selectedUnit != null && selectedUnit.kind == id && actor == null) {
            selectedUnit = null;
        }
    }

    /** message 57: another player's action */
    public static void updateUnit(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int value = ((Integer) args[1]).intValue();
        MapActor actor = Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.action = (short) value;
            actor.actionTimer = 0;
        }
    }

    /** another player moved (54/76) */
    public static void updateStatus(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        int dir = ((Integer) args[3]).intValue();
        int yOff = ((Integer) args[4]).intValue();
        MapActor actor = Config2.findActor(new Object[]{new Integer(id)});
        if (actor == null || actor == GameMidlet.profile) {
            return;
        }
        Point3 step = new Point3(x, y, dir);
        step.angle = (short) yOff;
        actor.moveSteps.addElement(step);
    }

    /** chat (55/77): bubble over the player and the line in the log */
    public static void updateName(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        String text = (String) args[1];
        MapActor actor = id == GameMidlet.profile.kind ? GameMidlet.profile
                : Config2.findActor(new Object[]{new Integer(id)});
        if (actor == null) {
            return;
        }
        actor.enqueueTask(new Object[]{new Integer(100), text, new Integer(id >= 2000000000 ? 1 : 0)});
        GameScreen3.addMessage(new Object[]{actor.label + ": " + text});
    }

    /** -85: the player's action steps */
    public static void updateMarkers(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        Vector steps = (Vector) args[1];
        MapActor actor = id == GameMidlet.profile.kind ? GameMidlet.profile
                : Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.pendingActions = steps;
            actor.pendingKey = 0;
        }
    }

    public static void updateHealthRatio(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int ratio = ((Integer) args[1]).intValue();
        MapActor actor = Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.maxHealth = (short) ratio;
        }
    }

    public static void updateHealth(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int partId = ((Integer) args[1]).intValue();
        MapActor actor = id == GameMidlet.profile.kind ? GameMidlet.profile
                : Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.selectItem(new Object[]{new Integer(partId)});
        }
    }

    /** -38: an item of the farm's storage used from the add-on's item list (ResetAction): the count left, or code -1 (of no use now) */
    public static void setTarget(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        int count = ((Integer) args[1]).intValue();
        GameScreen3.closeDialog(new Object[0]);
        CodeRecord record = CodeRecord.findByCode(new Object[]{MapScreen3.itemStock, new Integer(code)});
        if (record != null) {
            record.count = count;
            if (count <= 0) {
                MapScreen3.itemStock.removeElement(record);
            }
        }
    }

    public static void updateEnergy(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int value = ((Integer) args[1]).intValue();
        MapActor actor = id == GameMidlet.profile.kind ? GameMidlet.profile
                : Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.bottomIconId = (short) value;
        }
    }

    /** -68: invitation, ask then join */
    public static void onSelect2(Object[] args) {
        int kind = ((Integer) args[0]).intValue();
        int value = ((Integer) args[1]).intValue();
        targetId = value;
        GameScreen3.showConfirm(new Object[]{Strings.confirmText, new JoinAction(kind, value)});
    }

    public static void showInvite(Object[] args) {
        MapActor from = (MapActor) args[0];
        String text = (String) args[1];
        // a friend request: a tab of the messages, Accept (UrlOpenAction) / Decline (RefreshAction)
        MessageList request = new MessageList(from.label, from.kind, new MenuItem(Strings.acceptLabel, new UrlOpenAction(from)),
                new MenuItem(Strings.declineLabel, new RefreshAction(from)), false);
        request.append(new Object[]{text});
        MessageScreen.getInstance(new Object[0]).addItem(new Object[]{request});
        if (GameScreen3.currentScreen != MessageScreen.instance) {
            MessageScreen.getInstance(new Object[0]).enter(new Object[]{GameScreen3.currentScreen});
        }
    }

    /** -19: the answer to the own friend request; accepted, the cached friends list is asked for anew (as UrlOpenAction) */
    public static void showInviteResult(Object[] args) {
        boolean accepted = ((Boolean) args[0]).booleanValue();
        String text = (String) args[1];
        if (accepted) {
            ListScreen.clearCache(new Object[0]);
        }
        GameScreen3.showInfo(new Object[]{text});
    }

    // ================= context menu actions =================

    public static void showUnitInfo(Object[] args) {
        if (selectedUnit != null) {
            awaitingResponse = true;
            NetworkCommands.getInstance(new Object[0]).sendCode(new Object[]{new Integer(selectedUnit.kind)});
        }
    }

    public static void showUnitEquipment(Object[] args) {
        if (selectedUnit != null) {
            Vector[] pages = new Vector[]{getInstance(new Object[0]).copyUnits(new Object[]{selectedUnit})};
            BlankPageScreen.getInstance(new Object[0]).initialize(new Object[]{new String[]{selectedUnit.label}, pages, null});
            BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
        }
    }

    public static void showUnitSkills(Object[] args) {
        if (selectedUnit != null) {
            PacketSender.getInstance(new Object[0]).sendSimpleCommand(new Object[]{new Integer(selectedUnit.kind)});
        }
    }

    public static void showUnitHistory(Object[] args) {
        if (selectedUnit != null) {
            NetworkCommands.getInstance(new Object[0]).sendCode(new Object[]{new Integer(selectedUnit.kind)});
        }
    }

    /** friend request (-21) */
    public static void sendRetreat(Object[] args) {
        MapActor unit = (MapActor) args[0];
        if (unit != null) {
            NetworkCommands.getInstance(new Object[0]).sendPing(new Object[]{new Integer(unit.kind)});
        }
    }

    public final void showChoices(Object[] args) {
        Vector rows = new Vector();
        for (int i = 0; i < data.length; i++) {
            rows.addElement(new MenuItem(SaveManager.getEntryName(new Object[]{SaveManager.getEntryById(new Object[]{new Integer(data[i])})}), new ItemSelectAction(i)));
        }
        LevelSelectMenu.getInstance(new Object[0]).setItems(new Object[]{rows});
    }

    public final void showUnitOrders(Object[] args) {
        showChoices(args);
    }

    public final void showCharacterStats(Object[] args) {
        CharacterStats stats = (CharacterStats) args[0];
        Vector page = new Vector();
        page.addElement(new AttributeListPanel(stats));
        BlankPageScreen.getInstance(new Object[0]).initialize(new Object[]{new String[]{Strings.stats}, new Vector[]{page}, null});
        BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
    }

    /** rows for the parts the player wears */
    public final Vector copyUnits(Object[] args) {
        MapActor actor = (MapActor) args[0];
        return collectItems(new Object[]{actor.items, new Integer(actor.kind), new Integer(0)});
    }

    /** page rows for a part list (mode 0 worn, 1 storage) */
    public static Vector collectItems(Object[] args) {
        Vector items = (Vector) args[0];
        int ownerId = ((Integer) args[1]).intValue();
        int listMode = ((Integer) args[2]).intValue();
        Vector rows = new Vector();
        if (items == null) {
            return rows;
        }
        for (int i = 0; i < items.size(); i++) {
            RecordEntry entry = (RecordEntry) items.elementAt(i);
            String name = SaveManager.getEntryName(new Object[]{SaveManager.getEntryById(new Object[]{new Integer(entry.code)})});
            rows.addElement(new UnitStatsWidget(name, new ItemUseAction(entry, ownerId, listMode, i), entry, i, listMode));
        }
        return rows;
    }

    public final MenuItem createListItem(Object[] args) {
        Vector items = (Vector) args[0];
        int listMode = ((Integer) args[1]).intValue();
        int limit = ((Integer) args[2]).intValue();
        return new MenuItem(Strings.selectLabel, new PageOpener(this, items == null ? new Vector() : items, listMode, limit));
    }

    public static boolean checkNames(Object[] args) {
        TextEditor[] fields = (TextEditor[]) args[0];
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].text == null || fields[i].text.length() == 0) {
                GameScreen3.showInfo(new Object[]{Strings.errorText});
                return false;
            }
        }
        if (!fields[1].text.equals(fields[2].text)) {
            GameScreen3.showInfo(new Object[]{Strings.registerErrors[3]});
            return false;
        }
        return true;
    }

    public static void openDetail(Object[] args) {
        CodeRecord item = (CodeRecord) args[0];
        PacketSender.getInstance(new Object[0]).sendPrintedCommand(new Object[]{new Integer(item.code)});
    }

    public static void selectItem(Object[] args) {
        int partId = ((Integer) args[0]).intValue();
        PacketSender.getInstance(new Object[0]).sendPrintedCommand(new Object[]{new Integer(partId)});
    }

    // ================= session =================

    /** log out: clear the lists and go back to the login screen */
    public static void resetState(Object[] args) {
        tickers.removeAllElements();
        extraTickers.removeAllElements();
        overlays.removeAllElements();
        Config2.entities.removeAllElements();
        Config2.displayList.removeAllElements();
        Config2.focused = null;
        Config2.mapId = -1;
        selectedUnit = null;
        locked = false;
        actionId = -1;
        savedMode = -1;
        savedLevel = -1;
        pendingSlot = -1;
        new MenuResetAction().execute(new Object[0]);
    }

    public static void returnToPrevious(Object[] args) {
        GameMidlet.quit(new Object[0]);
    }

    /** exit confirmation */
    public static void showHelp(Object[] args) {
        GameScreen3.showConfirm(new Object[]{Strings.quitText, new ResetAction4()});
    }

    /** zone 3 granted: ask for the game type of the hub cell chosen (LevelSelectScreen2 sets mode) */
    public static void showPhaseScreen(Object[] args) {
        byte[] gameTypes = {3, 7, 21, 22};
        PacketSender.getInstance(new Object[0]).sendIntCommand(new Object[]{new Integer(gameTypes[mode])});
    }

    /** park handler granted while a special map was pending: rejoin the room */
    public static void cancelMove(Object[] args) {
        actionId = -1;
        NetworkCommands.getInstance(new Object[0]).sendMove(new Object[]{new Integer(phase), new Integer(-1)});
    }

    /** join the world after login: the world map (Config) */
    public final void loadLevel(Object[] args) {
        enabled = true;
        if (worldNodes == null) {
            Config.levelReady = true;
            PacketSender.getInstance(new Object[0]).sendIntCommandJ(new Object[]{new Integer(-1)});
            return;
        }
        Config config = Config.getInstance(new Object[0]);
        config.setupLevel(new Object[]{worldSheet, worldTiles, worldNodes, new Integer(24), worldCommand});
        config.pendingAction = new ModeCycler();   // keys 2/4/6/8 move between the map's eight places
        config.onEnter(new Object[0]);
    }

    /** world map data (-92) */
    public static void setWorldMap(Object[] args) {
        byte[] image = (byte[]) args[0];
        worldTiles = (byte[]) args[1];
        worldNodes = (Vector) args[2];
        try {
            Image tileImage = Image.createImage(image, 0, image.length);
            worldSheet = new TileSheet(tileImage, 24, 24);
        } catch (Exception e) {
            worldSheet = null;
        }
        Config.getInstance(new Object[0]).setupLevel(new Object[]{worldSheet, worldTiles, worldNodes, new Integer(24),
                getInstance(new Object[0]).worldCommand});
        Config.getInstance(new Object[0]).pendingAction = new ModeCycler();
    }

    /** join map (50): load the map, place the players and objects, show the screen */
    public final void enterMap(Object[] args) {
        int mapId = ((Integer) args[0]).intValue();
        int zone = ((Integer) args[1]).intValue();
        int x = ((Integer) args[2]).intValue();
        int y = ((Integer) args[3]).intValue();
        Vector players = (Vector) args[4];
        Vector itemTypes = (Vector) args[5];
        Vector items = (Vector) args[6];
        if (zone == -1 || zone == -2) {
            GameScreen3.closeDialog(new Object[0]);
            GameScreen3.showInfo(new Object[]{Strings.errorText});
            return;
        }
        boolean fromWorld = Config2.mapId == -1 || GameScreen3.currentScreen == Config.instance;
        phase = (byte) mapId;
        subPhase = (byte) zone;
        overlays.removeAllElements();
        GameScreen3.effects.start(new Object[]{new Integer(mapId)});
        Config2.frames = itemTypes;
        Config2.mapItems = items;
        if (itemTypes != null) {
            for (int i = 0; i < itemTypes.size(); i++) {
                FrameData frame = (FrameData) itemTypes.elementAt(i);
                if (frame.children == null) {
                    continue;
                }
                for (int j = 0; j < frame.children.size(); j++) {
                    Point3 cell = (Point3) frame.children.elementAt(j);
                    int index = cell.y * Config2.mapWidth + cell.x;
                    if (index >= 0 && index < Config2.table.length) {
                        Config2.table[index] = 0;
                    }
                }
            }
        }
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Config2.displayList.addElement(items.elementAt(i));
            }
        }
        MapActor self = GameMidlet.profile;
        self.layer = 0;
        self.setOrigin(new Object[]{new Integer(x), new Integer(y)});
        self.moveSteps.removeAllElements();
        self.state = 0;
        self.state2 = 0;
        self.blocked = false;
        Config2.entities.addElement(self);
        Config2.releaseUnit(new Object[]{self});
        if (players != null) {
            for (int i = 0; i < players.size(); i++) {
                // readSpriteList puts the dropped items (BobbingWidget) after the players
                if (players.elementAt(i) instanceof MapActor) {
                    activateUnit(new Object[]{players.elementAt(i)});
                } else {
                    Config2.entities.addElement(players.elementAt(i));
                }
            }
        }
        Config2.updateEntities(new Object[]{Config2.entities});
        Config2.screenWidth = -1;
        Config2.screenHeight = -1;
        Config2.pendingState = -1;
        Camera.getInstance(new Object[0]).target = self;
        Camera.getInstance(new Object[0]).clampView(new Object[]{new Integer(mapId + 1)});
        GameScreen3.closeDialog(new Object[0]);
        if (self.agility == 0) {
            // a new account (gender 0, no parts): character creation over the map; its -35 reply enters this screen
            PlayScreen.getInstance(new Object[0]).onEnter(new Object[0]);
        } else {
            onEnter(new Object[0]);
        }
        Bouncer.active = Camera.frozen = false;               // a bus still under way ends with the map it left, and lets the camera go
        if (fromWorld && Bouncer.anchor != null && Config2.mapId != 25) {
            Config2.bouncer.activate(new Object[]{new Integer(1)});
        }
        sendCurrentPosition(new Object[0]);
    }

    /** -93: map data from the server */
    public static void loadMap(Object[] args) {
        byte[] map = (byte[]) args[0];
        int mapId = ((Integer) args[1]).intValue();
        Config2.area = ((Integer) args[2]).intValue();
        Config2.style = ((Integer) args[3]).intValue();
        Image tileImage = (Image) args[4];
        Config2.tileIds = (short[]) args[5];
        GameScreen3.effects.storeMap(new Object[]{new Integer(mapId), map, tileImage});
        Config2.frames = (Vector) args[6];
        Config2.mapItems = (Vector) args[7];
    }

    /** -99: a list of players shown in a mode (mini-game lobby of the map) */
    public static void showPlayers(Object[] args) {
        Vector players = (Vector) args[1];
        if (players == null) {
            return;
        }
        for (int i = 0; i < players.size(); i++) {
            activateUnit(new Object[]{players.elementAt(i)});
        }
    }

    public static void addEffect(Object[] args) {
        Config2.entries.addElement(args[0]);
    }

    public static void setQuests(Object[] args) {
        Vector list = (Vector) args[0];
        tickers.removeAllElements();
        for (int i = 0; i < list.size(); i++) {
            tickers.addElement(list.elementAt(i));
        }
    }

    public static void updateQuest(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        int value = ((Integer) args[1]).intValue();
        for (int i = 0; i < tickers.size(); i++) {
            Ticker2 ticker = (Ticker2) tickers.elementAt(i);
            if (ticker.offset == id) {
                ticker.current = value;
            }
        }
    }

    /** -77: NPC text box */
    public static void showDialog(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        String name = (String) args[2];
        String[] lines = (String[]) args[3];
        MapActor actor = Config2.findActor(new Object[]{new Integer(id)});
        if (actor != null) {
            actor.dialogLines = lines;
            return;
        }
        StringBuffer text = new StringBuffer(name);
        for (int i = 0; i < lines.length; i++) {
            text.append('\n').append(lines[i]);
        }
        GameScreen3.showInfo(new Object[]{text.toString()});
    }

    /** -24: the answer to a buy (SetStateAction / SetStatCommand), a refusal (code -1) or the item bought */
    public static void showReward(Object[] args) {
        GameScreen3.showInfo(new Object[]{args[3]});
    }

    /** 89 form 0: a drop (mode, code, id) lands on the map at (x, y): thrown from the actor, or falling from above */
    public static void showLevelUp(Object[] args) {
        BobbingWidget drop = new BobbingWidget((byte) ((Integer) args[0]).intValue(), (short) ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue());
        MapActor from = Config2.findActor(new Object[]{args[1]});
        drop.targetX = ((Integer) args[4]).intValue();
        drop.targetY = ((Integer) args[5]).intValue();
        drop.x = from != null ? from.x : drop.targetX;
        drop.y = from != null ? from.y : drop.targetY;
        drop.velocity = (byte) (from != null ? 6 : 0);
        drop.timer2 = (short) (from != null ? 0 : 80);
        drop.phase = (byte) (from != null ? 0 : 4);
        Config2.entities.addElement(drop);
    }

    /** 89 form 1: the drop (id) is taken by the actor: it flies to the actor and leaves the map, or rises and fades */
    public static void showExperience(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        MapActor by = Config2.findActor(new Object[]{args[1]});
        for (int i = 0; i < Config2.entities.size(); i++) {
            Object entity = Config2.entities.elementAt(i);
            if (entity instanceof BobbingWidget && ((BobbingWidget) entity).delay == id) {
                BobbingWidget drop = (BobbingWidget) entity;
                drop.targetX = by != null ? by.x : drop.x;
                drop.targetY = by != null ? by.y : drop.y;
                drop.velocity = 4;
                drop.timer2 = 0;
                drop.phase = (byte) (by != null ? 1 : 3);
                return;
            }
        }
    }

    public final void setInventory(Object[] args) {
        if (awaitingResponse && selectedUnit != null) {
            // another player's items (the player menu, LevelSelectMenu 11): shown, the own inventory untouched
            awaitingResponse = false;
            Vector[] pages = new Vector[]{collectItems(new Object[]{args[0], new Integer(selectedUnit.kind), new Integer(1)})};
            BlankPageScreen.getInstance(new Object[0]).initialize(new Object[]{new String[]{selectedUnit.label}, pages, null});
            BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
            return;
        }
        inventory = (Vector) args[0];
        GameMidlet.queue = inventory;
        if (LevelSelectMenu.getInstance(new Object[0]).alternateInfoRequested || SyncTask.g_loadingFirst || SyncTask.g_loadingSecond) {
            // the menu's "Inventory" asked for it: the inventory and storage pages (SyncTask leaves them again)
            GameMidlet.storageItems = inventory;
            LevelSelectMenu.startBattle(new Object[0]);
        }
        SyncTask.g_loadingFirst = false;
        SyncTask.g_loadingSecond = false;
    }

    public final void confirmAction(Object[] args) {
        onEnter(new Object[0]);
    }

    /**
     * 58 (mode 0: a gift, result the item) and 59 (mode 1: an action, result its kind, extra the frames to wait) between two
     * players: both play the exchange (MapActor, state2): a gift is handed over (9) and taken (8), an action plays its own
     */
    public final void resolveCombat(Object[] args) {
        int mode = ((Integer) args[0]).intValue();
        int from = ((Integer) args[1]).intValue();
        int to = ((Integer) args[2]).intValue();
        int result = ((Integer) args[3]).intValue();
        int extra = ((Integer) args[4]).intValue();
        MapActor first = Config2.findActor(new Object[]{new Integer(from)});
        MapActor second = Config2.findActor(new Object[]{new Integer(to)});
        if (first != null && second != null) {
            first.companion = second;
            first.targetId = from;
            first.secondaryId = to;
            second.targetId = from;
            second.secondaryId = to;
            first.waitFrames = (short) extra;
            first.state2 = mode == 0 ? 9 : result;
            second.state2 = mode == 0 ? 8 : result;
            if (mode == 0) {
                GameScreen3.addMessage(new Object[]{first.label + Strings.gaveText + second.label + " "
                        + SaveManager.getEntryName(new Object[]{SaveManager.getEntryById(new Object[]{new Integer(result)})})});
            }
        }
    }

    /** message 93: two players start an exchange */
    public final void arrangeUnits(Object[] args) {
        leftId = ((Integer) args[0]).intValue();
        rightId = ((Integer) args[1]).intValue();
        locked = true;
    }

    public final void onSpritesLoaded(Object[] args) {
        for (int i = 0; i < Config2.entities.size(); i++) {
            Object entity = Config2.entities.elementAt(i);
            if (entity instanceof MapActor) {
                ((MapActor) entity).sortItems(new Object[0]);
            }
        }
        // the data download after login (-11, GameFlow.resetGame) is complete: go on to the world map
        loadLevel(new Object[0]);
    }

    /** -49/-78: a shop: its items on a page for each money (price, own money, tried on the preview of the own look); a row buys (-24) */
    public final void showShop(Object[] args) {
        String title = (String) args[2];
        short[] codes = (short[]) args[3];
        Vector coins = new Vector();
        Vector gold = new Vector();
        // opened from another player's menu (Command): each item is bought as a gift for that player (58)
        boolean gift = selectedUnit != null && selectedUnit.kind < 2000000000 && selectedUnit.kind != GameMidlet.profile.kind;
        for (int i = 0; codes != null && i < codes.length; i++) {
            Sprite3 item = SaveManager.getEntryById(new Object[]{new Integer(codes[i])});
            coins.addElement(new TargetWidget(Strings.rowLabel + " " + item.offset[0] + Strings.suffixOne, gift ? (Task) new SendTypeOneAction(item) : new SetStateAction(item), item, codes[i], i, -1));
            gold.addElement(new TargetWidget(Strings.rowLabel + " " + item.offset[1] + Strings.suffixTwo, gift ? (Task) new SendTypeTwoAction(item) : new SetStatCommand(item), item, codes[i], i, -1));
        }
        tempUnit = new MapActor();
        tempUnit.items = new Vector();
        for (int i = 0; GameMidlet.profile.items != null && i < GameMidlet.profile.items.size(); i++) {
            tempUnit.items.addElement(GameMidlet.profile.items.elementAt(i));
        }
        GameScreen3.closeDialog(new Object[0]);
        BlankPageScreen shop = BlankPageScreen.getInstance(new Object[0]);
        shop.initialize(new Object[]{new String[]{title + ":" + Strings.suffixOne, title + ":" + Strings.suffixTwo}, new Vector[]{coins, gold}, null});
        shop.onEnter(new Object[0]);
        BlankPageScreen.hasHeader = true;
        shop.refreshPage(new Object[0]);
    }

    public final void showProfile(Object[] args) {
        MapActor actor = (MapActor) args[2];
        tempUnit = actor;
        if (awaitingResponse) {
            // info of a player chosen on the map (-22 reply): its worn parts and its stats
            awaitingResponse = false;
            CharacterStats stats = (CharacterStats) args[1];
            Vector parts = actor != null ? copyUnits(new Object[]{actor}) : new Vector();
            Vector statPage = new Vector();
            statPage.addElement(new AttributeListPanel(stats));
            String name = actor != null ? actor.label : selectedUnit != null ? selectedUnit.label : "";
            Vector panels = new Vector();
            if (actor != null) {
                // the first page: the player as on the map with its pet (follower) and its title
                MapActor unit = Config2.findActor(new Object[]{new Integer(actor.kind)});
                String title = (String) args[7];
                panels.addElement(new UnitStatusPanel(unit != null ? unit : actor, Config2.findTrailByCode(new Object[]{new Integer(actor.kind)}),
                        new Ticker2(title, GameScreen3.fontTiny.getCount(new Object[]{title}))));
            }
            BlankPageScreen.getInstance(new Object[0]).initialize(new Object[]{actor != null ? new String[]{name, Strings.unitEquipment, Strings.stats}
                    : new String[]{name, Strings.stats}, actor != null ? new Vector[]{null, parts, statPage} : new Vector[]{parts, statPage}, panels});
            BlankPageScreen.getInstance(new Object[0]).onEnter(new Object[0]);
        } else {
            // a player's profile asked for from a list (ProfileScreen.showItem)
            ProfileScreen.getInstance(new Object[0]).showProfile(args);
        }
    }

    /** shop/inventory preview: puts the part on the preview unit (replacing the part of its slot) */
    public static void swapItem(Object[] args) {
        Sprite3 item = (Sprite3) args[0];
        if (tempUnit != null && item != null) {
            tempUnit.replaceItem(new Object[]{new Integer(item.frameIndex), new Integer(item.width)});
            tempUnit.sortItems(new Object[0]);
        }
    }

    /** back from a page opened over the map (ClearAndNavigateAction) */
    public final void goBack(Object[] args) {
        onEnter(new Object[0]);
    }

    // ================= helpers =================

    /** bar with a label to the left, filled percent %, the number unless the label is "" */
    public static void drawBar(Object[] args) {
        Graphics g = (Graphics) args[0];
        String label = (String) args[1];
        int x = ((Integer) args[2]).intValue();
        int y = ((Integer) args[3]).intValue();
        int percent = ((Integer) args[4]).intValue();
        int width = barImage != null ? barImage.getWidth() : 60;
        int height = barImage != null ? barImage.getHeight() : 6;
        GameScreen3.fontSmall.run(new Object[]{g, label, new Integer(x - 2), new Integer(y), new Integer(24)});
        if (barImage != null) {
            g.drawImage(barImage, x, y + 2, 20);
        } else {
            g.setColor(0x444444);
            g.fillRect(x, y + 2, width, height);
        }
        g.setColor(0x6aa84f);
        g.fillRect(x + 1, y + 3, (width - 2) * Math.max(0, Math.min(100, percent)) / 100, height - 2);
        if (!label.equals("")) {
            GameScreen3.fontSmall.run(new Object[]{g, String.valueOf(percent), new Integer(x + width + 2),
                    new Integer(y), new Integer(20)});
        }
    }

    public static String buildStatusText(Object[] args) {
        return GameScreen3.formatNumber(new Object[]{new Integer(GameMidlet.profile.getActiveStat(new Object[0]))})
                + Strings.currencySuffix;
    }

    /** chat input */
    static final class ChatAction implements Task {
        public final void execute(Object[] args) {
            String text = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : null;
            if (text != null && text.length() > 0) {
                NetworkCommands.getInstance(new Object[0]).sendMessage(new Object[]{text});
                updateName(new Object[]{new Integer(GameMidlet.profile.kind), text});
            }
        }
    }

    /** accept an invitation: join the inviter's map */
    static final class JoinAction implements Task {
        private final int kind;
        private final int value;

        JoinAction(int kind, int value) {
            this.kind = kind;
            this.value = value;
        }

        public final void execute(Object[] args) {
            NetworkCommands.getInstance(new Object[0]).sendInt(new Object[]{new Integer(value)});
        }
    }
}
