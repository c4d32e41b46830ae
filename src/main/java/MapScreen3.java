import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The farm screen (map 25, handler 10): shows the farm of {@link #mapId} with its land cells (Crop), its
 * animals (Actor2 subclasses), the tree (Creature), the production sign (Placard 1029) and the troughs and
 * pens (Decoration); holds the owner's lists (seeds, items, storage); sends the farm requests
 * (CommandSender) and applies what ProtocolHandler2 receives.
 *
 * Farm requests sent from here (type: payload → reply):
 * 61 owner id → 61 farm scene; 64 farm, cell, seed → 64 planted (then 78); 66 farm, cell → 66 harvest;
 * 70 farm, cell (water / care, also on a friend's farm) → 70 (+78); 75 farm, cell (clear a cell) → 75 (+78);
 * 65 farm, animal, item (feed / use) → 65; 74 farm, animal (collect the product) → 74;
 * 72 farm, animal (ask to sell) → 72 text → 73 farm, animal → 73; 62 code, amount, currency (buy) → 62;
 * 71 animal kind, currency (buy an animal) → 71; 63 code (sell from the storage) → 63 (money gained, money, code);
 * 91 recipe (start the production) → 91 / 92; 80 / 81 / 84 / 86 / 90 / 93 / 94 [0] ask → type 0 text,
 * [1, currency] confirm → type 1 result (80 farm extension, 81 pen extension, 84 / 86 tree, 90 land level,
 * 93 production speed-up, 94 storage level).
 */
public final class MapScreen3 extends GameCanvasScreen {
    public static MapScreen3 instance;
    private static final int CELL_COL0 = 13;
    private static final int CELL_ROW0 = 10;
    private static final int CELL_COLS = 8;
    /** the farm as Config2.mapId sees it (joined with NetworkCommands.sendMove(25, 0)) */
    public static final int FARM_MAP = 24;

    // ---- the farm shown ----
    public static int mapId = -1;
    public static Vector cells = new Vector();
    public static Vector entities = new Vector();
    public static Creature player;
    public static byte mapTheme;
    public static byte mapVariant;
    public static short bonusCount;
    public static int rank;
    public static int pendingX;
    public static int pendingY;
    public static int mapKind;
    public static boolean refreshRequested;
    public static boolean isNewFarm;

    // ---- the owner's lists (message 60) ----
    /** harvested goods in the storage (crops &lt; 50, animal products 50..99); null until the inventory arrives */
    public static Vector processPending;
    /** seeds owned */
    public static Vector seedStock = new Vector();
    /** tools and feed owned */
    public static Vector itemStock = new Vector();
    /** the same list as itemStock, as the action classes see it */
    public static Vector buildMap = itemStock;
    /** products (codes of the item table) in the storage */
    public static Vector finishAction = new Vector();
    /** items put on the ground: [0] for the Patroller kinds, [1] for PlayerSprite */
    public static Vector[] initItemStats = new Vector[]{new Vector(), new Vector()};

    // ---- layout ----
    public static Point3 mapBottom = new Point3(24, 24);
    public static Point3 mapStart = new Point3(27 * 24, 24);
    /** width in tiles of the mapBottom pen */
    public static int penWidth = 8;
    /** width in tiles of the mapStart pond */
    public static int pondWidth = 6;
    public static Point3 cursor = new Point3(CELL_COL0, CELL_ROW0);
    public static int cursorIndex = -1;
    public static int currentLayer;
    public static int selectedIndex;
    public static int mode = -1;
    public static int frame;
    public static Vector leftSlots = new Vector();
    public static Vector rightSlots = new Vector();

    // ---- images ----
    public static Image overlays;
    public static Image cellMarker;
    public static Image[] cellIcons = new Image[2];
    public static Image iconImage;
    public static TileSheet setTileFrame;
    public static TileSheet troughSheet;
    public static TileSheet emptyPanel;
    public static TileSheet logDebug;
    public static TileSheet infoPanel;
    public static TileSheet structureSheet;
    public static TileSheet tileSheet;
    public static TileSheet markSheet;
    /** identity string saved with the home address (SaveManager.writeVersionInfo) */
    public static String enterMap = "";

    private static final int ACT_PLANT = 0;
    private static final int ACT_WATER = 1;
    private static final int ACT_HARVEST = 2;
    private static final int ACT_CLEAR = 3;

    private static final String plantLabel = "Plant";
    private static final String waterLabel = "Water";
    private static final String harvestLabel = "Harvest";
    private static final String clearCellLabel = "Clear";
    private static final String feedLabel = "Feed";
    private static final String medicineLabel = "Medicine";
    private static final String specialLabel = "Special";
    private static final String collectLabel = "Collect";
    private static final String sellLabel = "Sell";
    private static final String shopLabel = "Shop";
    private static final String fieldsLabel = "Fields";
    private static final String expandLabel = "Expand farm";
    private static final String penLabel = "Expand pens";
    private static final String landLabel = "Improve land";
    private static final String storeLevelLabel = "Bigger storage";
    private static final String treeLabel = "Tree";
    private static final String productionLabel = "Production";
    private static final String emptyCellLabel = "-";
    private static final String noSeedText = "No seeds. Buy some in the shop.";

    private static int returnMap = 0;   // entered from the world map: back to the park
    private static int visitTarget = -1;
    private static boolean shopOpen;
    private static int panelCell = -1;
    private static Actor2 focusedAnimal;
    private static long lastSecond;
    private static final Vector farmObjects = new Vector();
    private static Decoration actionMarker;
    private static final Widget2 cursorTarget = new Widget2();

    // ---- instance ----
    public Point3[] blockOrigins = new Point3[]{new Point3(CELL_COL0, CELL_ROW0)};
    public Vector menuItems = new Vector();
    public MenuItem menuCommand;
    public MenuItem exitCommand;
    public MenuItem selectCommand;

    public static MapScreen3 getInstance(Object[] args) {
        if (instance == null) {
            instance = new MapScreen3();
        }
        return instance;
    }

    public MapScreen3() {
        instance = this;
        menuCommand = new MenuItem(Strings.menuLabel, 1, this);
        exitCommand = new MenuItem(Strings.exitLabel, 20, this);
        selectCommand = new MenuItem(Strings.selectLabel, 19, this);
        menuItems.addElement(new MenuItem(fieldsLabel, 17, this));
        menuItems.addElement(new MenuItem(feedLabel, 23, this));
        menuItems.addElement(new MenuItem(Strings.inventory, new RefreshAction2()));
        menuItems.addElement(new MenuItem(Strings.storage, 16, this));
        menuItems.addElement(new MenuItem(productionLabel, 24, this));
        menuItems.addElement(new ToggleIconItem(treeLabel));
        menuItems.addElement(new SelectionFrame(landLabel));
        menuItems.addElement(new FillPainter(expandLabel));
        menuItems.addElement(new HelpIconItem(penLabel));
        menuItems.addElement(new MenuItem(storeLevelLabel, 21, this));
        menuItems.addElement(new MenuItem(Strings.visitFriendLabel, 30, this));
        GameMenus.buildPauseMenu(new Object[]{menuItems});   // the add-on's rows: farm helpers, Exit, Shop...
    }

    // ================= lookups =================

    public static SpriteFrame2 findItemDef(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        Vector defs = GameDataLoader.linkDefs;
        if (defs == null) {
            return null;
        }
        for (int i = 0; i < defs.size(); i++) {
            SpriteFrame2 def = (SpriteFrame2) defs.elementAt(i);
            if (def.offsetX == code) {
                return def;
            }
        }
        return null;
    }

    public static SpriteFrame2 getSpriteFrame(Object[] args) {
        return findItemDef(args);
    }

    private static CodeRecord findIn(Vector list, int code) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            CodeRecord record = (CodeRecord) list.elementAt(i);
            if (record.code == code) {
                return record;
            }
        }
        return null;
    }

    /** owned good (crop or animal product) by id; seeds when it is not in the storage */
    public static CodeRecord findItemById(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        CodeRecord record = findIn(processPending, code);
        return record != null ? record : findIn(seedStock, code);
    }

    /** owned product by id */
    public static CodeRecord findItemRecord(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        CodeRecord record = findIn(finishAction, code);
        return record != null ? record : findIn(itemStock, code);
    }

    public static CodeRecord findGoodById(Object[] args) {
        return findIn(finishAction, ((Integer) args[0]).intValue());
    }

    /** animal by its index on the farm */
    public static Actor2 findEntityById(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        for (int i = 0; i < entities.size(); i++) {
            Actor2 animal = (Actor2) entities.elementAt(i);
            if (animal.kind == index) {
                return animal;
            }
        }
        return index >= 0 && index < entities.size() ? (Actor2) entities.elementAt(index) : null;
    }

    public static Vector getInventory(Object[] args) {
        return seedStock;
    }

    public static Vector getItemRecords(Object[] args) {
        return itemStock;
    }

    public static GameScreen2 getView(Object[] args) {
        return getInstance(new Object[0]);
    }

    private static String itemName(int code) {
        if (code < 50) {
            SpriteDrawer2 seed = GameDataLoader.findSpriteDef(new Object[]{new Integer(code)});
            if (seed != null) {
                return seed.alias;
            }
        } else if (code < 100) {
            GameState animal = GameDataLoader.findFrameDef(new Object[]{new Integer(code)});
            if (animal != null) {
                return animal.title;
            }
        }
        SpriteFrame2 def = findItemDef(new Object[]{new Integer(code)});
        return def != null ? def.label : String.valueOf(code);
    }

    private static void addCount(Vector list, int code, int count) {
        CodeRecord record = findIn(list, code);
        if (record == null) {
            record = new CodeRecord();
            record.code = (short) code;
            record.label = itemName(code);
            list.addElement(record);
        }
        record.count += count;
        if (record.count <= 0) {
            list.removeElement(record);
        }
    }

    private static void addMoney(int currency, int amount) {
        if (GameMidlet.profile == null) {
            return;
        }
        if (currency == 1 || currency == 0) {
            GameMidlet.profile.stats[0] += amount;
        } else {
            GameMidlet.profile.stats[2] += amount;
        }
    }

    private static void flyText(int value, int x, int y) {
        if (value != 0) {
            GameScreen3.addEffectAt(new Object[]{new Integer(value), new Integer(x), new Integer(y), new Integer(-1)});
        }
    }

    private static Crop cellAt(int index) {
        return index >= 0 && index < cells.size() ? (Crop) cells.elementAt(index) : null;
    }

    private static Crop cursorCell() {
        for (int i = 0; i < cells.size(); i++) {
            Crop crop = (Crop) cells.elementAt(i);
            if (crop.cellX == cursor.x && crop.cellY == cursor.y) {
                return crop;
            }
        }
        return null;
    }

    private static boolean ownFarm() {
        return GameMidlet.profile != null && mapId == GameMidlet.profile.kind;
    }

    // ================= images =================

    /** (re)loads the farm images */
    public static void refresh(Object[] args) {
        int s = GameScreen2.scale;
        setTileFrame = loadSheet("farm_state", 13, 9, 2, 0xffcc00);
        structureSheet = setTileFrame;
        infoPanel = loadSheet("farm_needs", 13, 9, 2, 0xff6600);
        troughSheet = loadSheet("farm_trough", 30, 16, 2, 0x8b5a2b);
        emptyPanel = loadSheet("farm_feeder", 30, 16, 3, 0x996633);
        logDebug = loadSheet("farm_action", 16, 16, 4, 0x3d85c6);
        tileSheet = loadSheet("farm_icons", 16, 16, 2, 0x6aa84f);
        markSheet = tileSheet;
        overlays = loadImage("farm_pond", 60 * s, 40 * s, 0x3d85c6);
        cellMarker = loadImage("farm_marker", 26 * s, 6 * s, 0xffff00);
        cellIcons[0] = loadImage("farm_water", 7 * s, 7 * s, 0x3d85c6);
        cellIcons[1] = loadImage("farm_weed", 7 * s, 7 * s, 0x38761d);
        iconImage = loadImage("farm_large", 40 * s, 40 * s, 0xf1c232);
    }

    public static void reset(Object[] args) {
        if (setTileFrame == null) {
            refresh(new Object[0]);
        }
    }

    private static Image loadImage(String name, int w, int h, int color) {
        try {
            return Image.createImage("/" + name + ".png");
        } catch (Exception e) {
            Image image = Image.createImage(Math.max(1, w), Math.max(1, h));
            Graphics g = image.getGraphics();
            g.setColor(color);
            g.fillRect(0, 0, w, h);
            g.setColor(0);
            g.drawRect(0, 0, w - 1, h - 1);
            return image;
        }
    }

    private static TileSheet loadSheet(String name, int w, int h, int frames, int color) {
        int s = GameScreen2.scale;
        Image image = loadImage(name, w * s, h * s * frames, color);
        return new TileSheet(image, image.getWidth(), image.getHeight() / frames);
    }

    // ================= entering a farm =================

    /** join the farm of ownerId (61); also openItem (friends' farms) and openScreen (GameFlow) */
    public final void infoPanel(Object[] args) {
        int ownerId = ((Integer) args[0]).intValue();
        boolean wait = ((Boolean) args[1]).booleanValue();
        if (visitTarget != -1) {
            ownerId = visitTarget;
            visitTarget = -1;
        }
        if (Config2.mapId != FARM_MAP && Config2.mapId != 53 && Config2.mapId != -1) {
            returnMap = Config2.mapId;
        }
        if (GameController.getInstance(new Object[0]).handler != ProtocolHandler2.instance
                || ProtocolHandler2.instance == null) {
            visitTarget = ownerId;
            PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(10)});
            return;
        }
        if (wait) {
            GameScreen3.showError(new Object[]{Strings.waitText});
        }
        CommandSender.getInstance(new Object[0]).sendNotify(new Object[]{new Integer(ownerId)});
    }

    public final void openScreen(Object[] args) {
        infoPanel(args);
    }

    public final void openItem(Object[] args) {
        infoPanel(args);
    }

    /** message 61 (also 90, 94): show a farm */
    public final void enterMap(Object[] args) {
        int farmId = ((Integer) args[0]).intValue();
        Vector newCells = (Vector) args[1];
        Vector newAnimals = (Vector) args[2];
        mapTheme = (byte) ((Integer) args[3]).intValue();
        mapVariant = (byte) ((Integer) args[4]).intValue();
        bonusCount = (short) ((Integer) args[5]).intValue();
        rank = ((Integer) args[6]).intValue();
        GameScreen3.closeDialog(new Object[0]);
        if (farmId == -1) {
            GameScreen3.showInfo(new Object[]{Strings.errorText});
            return;
        }
        if (farmId != mapId) {
            initItemStats[0].removeAllElements();
            initItemStats[1].removeAllElements();
            Pursuer.speedLevel = -1;
            Runner.itemId = -1;
            cursor = new Point3(CELL_COL0, CELL_ROW0);
        }
        mapId = farmId;
        if (Config2.mapId != FARM_MAP && Config2.mapId != 53) {
            GameScreen3.effects.start(new Object[]{new Integer(FARM_MAP)});
        }
        removeFarmObjects();
        if (newCells != cells) {
            cells = newCells;
        }
        if (newAnimals != entities) {
            entities.removeAllElements();
            for (int i = 0; i < newAnimals.size(); i++) {
                entities.addElement(newAnimals.elementAt(i));
            }
        }
        layoutFarm();
        refreshRequested = false;
        lastSecond = System.currentTimeMillis();
        onEnter(new Object[0]);
    }

    private static void removeFarmObjects() {
        for (int i = 0; i < farmObjects.size(); i++) {
            Object object = farmObjects.elementAt(i);
            Config2.displayList.removeElement(object);
            Config2.entities.removeElement(object);
        }
        farmObjects.removeAllElements();
        leftSlots.removeAllElements();
        rightSlots.removeAllElements();
    }

    private static void addObject(Entity object, boolean moving) {
        farmObjects.addElement(object);
        if (moving) {
            Config2.entities.addElement(object);
        } else {
            Config2.displayList.addElement(object);
        }
    }

    private void layoutFarm() {
        int tile = Config2.tileSize;
        pondWidth = 6;
        penWidth = 8;
        mapBottom = new Point3(tile, tile);
        mapStart = new Point3((Config2.mapWidth - pondWidth - 1) * tile, tile);
        Pursuer.spawnPoint = new Point3(mapBottom.x + tile * penWidth / 2, mapBottom.y + tile * 4);
        Runner.targetPoint = new Point3(tile * 18, tile * 2);
        Sentinel.homePoint = new Point3(tile * 14, tile * 4);
        int rows = (cells.size() + CELL_COLS - 1) / CELL_COLS;
        blockOrigins = new Point3[Math.max(1, rows)];
        for (int r = 0; r < blockOrigins.length; r++) {
            blockOrigins[r] = new Point3(CELL_COL0, CELL_ROW0 + r * 2);
        }
        for (int i = 0; i < cells.size(); i++) {
            Crop crop = (Crop) cells.elementAt(i);
            crop.cellX = CELL_COL0 + i % CELL_COLS;
            crop.cellY = CELL_ROW0 + i / CELL_COLS * 2;
            crop.x = crop.cellX * tile + tile / 2;
            crop.y = crop.cellY * tile + tile - 1;
            crop.ownerId = (short) i;
            addObject(crop, false);
        }
        Crop focusedCrop = cursorCell();
        if (focusedCrop == null && cells.size() > 0) {
            Crop first = (Crop) cells.elementAt(0);
            cursor = new Point3(first.cellX, first.cellY);
        }
        addObject(new Decoration(-5, Pursuer.spawnPoint.x, Pursuer.spawnPoint.y, 30), false);
        addObject(new Decoration(-6, Runner.targetPoint.x, Runner.targetPoint.y, 30), false);
        addObject(new Decoration(-3, mapStart.x, mapStart.y + tile * 3, 60), false);
        actionMarker = new Decoration(-2, 0, 0, 16);
        addObject(actionMarker, false);
        for (int i = 0; i < entities.size(); i++) {
            Actor2 animal = (Actor2) entities.elementAt(i);
            GameState def = GameDataLoader.findFrameDef(new Object[]{new Integer(animal.type)});
            if (animal.path == null || animal.x == 0 && animal.y == 0) {
                animal.onDraw(new Object[0]);
                if (animal.x == 0 && animal.y == 0) {
                    animal.setOrigin(new Object[]{new Integer(tile * (penWidth + 4) + i % 10 * tile),
                            new Integer(tile * 3 + i / 10 * tile)});
                }
                if (animal.path == null) {
                    animal.path = new Point3(animal.x, animal.y);
                }
            }
            if (def != null && def.lastIndex != -1) {
                boolean right = def.level == 4;
                Vector slots = right ? rightSlots : leftSlots;
                boolean known = false;
                for (int j = 0; j < slots.size(); j++) {
                    if (((Point3) slots.elementAt(j)).z == animal.type) {
                        known = true;
                    }
                }
                if (!known) {
                    int sx = right ? mapStart.x + slots.size() * 2 * tile + tile : mapBottom.x + slots.size() * 2 * tile + tile;
                    int sy = tile * 8;
                    slots.addElement(new Point3(sx, sy, animal.type));
                    addObject(new Decoration(right ? -7 : -8, sx, sy, 30), false);
                }
            }
            addObject(animal, true);
        }
        if (player != null) {
            player.x = tile * (CELL_COL0 - 3);
            player.y = tile * (CELL_ROW0 + 3);
            addObject(player, false);
        }
        Placard sign = new Placard(1029, tile * (CELL_COL0 + CELL_COLS + 2), tile * (CELL_ROW0 + 2));
        addObject(sign, false);
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < initItemStats[k].size(); i++) {
                addObject((Entity) initItemStats[k].elementAt(i), true);
            }
        }
        Config2.updateEntities(new Object[]{Config2.displayList});
        Config2.updateEntities(new Object[]{Config2.entities});
    }

    /** message 78: a cell changed */
    public final void updateCell(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        Crop crop = cellAt(index);
        if (crop != null && crop.typeId == -1) {
            crop.timeLeft = 0;
            crop.startTime = 0;
        }
    }

    /** message 79: an animal changed */
    public static void iconLarge(Object[] args) {
        for (int i = 0; i < entities.size(); i++) {
            Object animal = entities.elementAt(i);
            if (!Config2.entities.contains(animal)) {
                addObject((Entity) animal, true);
            }
        }
    }

    // ================= screen =================

    public final void onEnter(Object[] args) {
        super.onEnter(new Object[0]);
        leftCommand = menuCommand;
        fireCommand = exitCommand;
        rightCommand = selectCommand;
        Camera.getInstance(new Object[0]).target = cursorTarget;
        centerCamera();
    }

    /** the camera follows the cell cursor */
    private static void centerCamera() {
        cursorTarget.x = cursor.x * Config2.tileSize + Config2.tileSize / 2;
        cursorTarget.y = cursor.y * Config2.tileSize;
        Camera.getInstance(new Object[0]).centerOn(new Object[]{
                new Integer(cursorTarget.x * GameScreen2.scale), new Integer(cursorTarget.y * GameScreen2.scale)});
    }

    /** per frame: map, animals, timers, action animation */
    public final void onHide(Object[] args) {
        GameScreen3.effects.update(new Object[0]);
        long now = System.currentTimeMillis();
        while (now - lastSecond >= 1000) {
            lastSecond += 1000;
            if (rank > 0) {
                rank--;
            }
            for (int i = 0; i < cells.size(); i++) {
                Crop crop = (Crop) cells.elementAt(i);
                if (crop.typeId != -1) {
                    crop.startTime++;
                }
            }
        }
        if (mode != -1) {
            animTick++;
            frame = animTick / 3 % 4;
            if (animTick >= 24) {
                mode = -1;
                frame = 0;
            }
        }
        if (refreshRequested && GameScreen3.currentScreen == this) {
            refreshRequested = false;
        }
    }

    public final void handleInput(Object[] args) {
        if (GameScreen3.popup == null && GameScreen3.currentScreen == this) {
            int index = cells.indexOf(cursorCell());
            int next = index;
            if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
                next = index - 1;
            } else if (GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
                next = index + 1;
            } else if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
                next = index - CELL_COLS;
            } else if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
                next = index + CELL_COLS;
            } else if (GameScreen3.consumeKey(new Object[]{new Integer(5)})) {
                onSelect(new Object[]{new Integer(19)});
                return;
            }
            if (next != index && next >= 0 && next < cells.size()) {
                Crop crop = (Crop) cells.elementAt(next);
                cursor.x = crop.cellX;
                cursor.y = crop.cellY;
                focusedAnimal = null;
                centerCamera();
            }
            if (GameScreen3.pointerDragging && GameScreen3.pointerY < GameScreen3.screenHeight - GameScreen3.lineCount) {
                GameScreen3.pointerDragging = false;
                Camera camera = Camera.getInstance(new Object[0]);
                int worldX = (GameScreen3.pointerX + camera.cameraX) / GameScreen2.scale;
                int worldY = (GameScreen3.pointerY + camera.cameraY) / GameScreen2.scale;
                tapAt(worldX, worldY);
                return;
            }
        }
        super.handleInput(new Object[0]);
    }

    private void tapAt(int worldX, int worldY) {
        for (int i = 0; i < entities.size(); i++) {
            Actor2 animal = (Actor2) entities.elementAt(i);
            if (Math.abs(animal.x - worldX) < 14 && worldY < animal.y + 6 && worldY > animal.y - 30) {
                showAnimalMenu(animal);
                return;
            }
        }
        int cellX = worldX / Config2.tileSize;
        int cellY = worldY / Config2.tileSize;
        for (int i = 0; i < cells.size(); i++) {
            Crop crop = (Crop) cells.elementAt(i);
            if (crop.cellX == cellX && (crop.cellY == cellY || crop.cellY == cellY + 1)) {
                applyCursor(new Object[]{this, crop});
                return;
            }
        }
        if (player != null && Math.abs(player.x - worldX) < 30 && worldY < player.y && worldY > player.y - 60) {
            onSelect(new Object[]{new Integer(22)});
            return;
        }
        if (Math.abs(tile(CELL_COL0 + CELL_COLS + 2) - worldX) < 20 && Math.abs(tile(CELL_ROW0 + 2) - 10 - worldY) < 30) {
            onSelect(new Object[]{new Integer(24)});
        }
    }

    private static int tile(int n) {
        return n * Config2.tileSize;
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        paintOverlay(new Object[]{g});
        super.paint(new Object[]{g});
    }

    public final void paintOverlay(Object[] args) {
        Graphics g = (Graphics) args[0];
        GameScreen3.effects.paintBack(new Object[]{g});
        GameScreen3.effects.paintFront(new Object[]{g});
    }

    // ================= commands =================

    /** numbered commands (soft keys, farm menu, the server's dialogs 3..14) */
    public final void onSelect(Object[] args) {
        int command = ((Integer) args[0]).intValue();
        CommandSender sender = CommandSender.getInstance(new Object[0]);
        GameScreen3.closeDialog(new Object[0]);
        switch (command) {
            case 1:
                showMenu(new Object[]{menuItems});
                break;
            case 2:
                if (bonusCount != 0 && rank > 0) {
                    sender.sendCode(new Object[]{new Integer(0)});
                }
                break;
            case 3:
            case 4:
                sender.sendPair(new Object[]{new Integer(1), new Integer(command - 2)});
                break;
            case 5:
            case 6:
                sender.sendPairAlt(new Object[]{new Integer(1), new Integer(command - 4)});
                break;
            case 7:
                sender.sendQuery(new Object[]{new Integer(1)});
                break;
            case 8:
                sender.sendQueryAlt(new Object[]{new Integer(1)});
                break;
            case 9:
            case 10:
                sender.sendTriple(new Object[]{new Integer(1), new Integer(command - 8)});
                break;
            case 11:
                sender.sendCode(new Object[]{new Integer(1)});
                break;
            case 13:
            case 14:
                sender.sendTripleAlt(new Object[]{new Integer(1), new Integer(command - 12)});
                break;
            case 16:
                showStorage();
                break;
            case 17:
                showFields();
                break;
            case 19:
                selectAtCursor();
                break;
            case 20:
                disconnect(new Object[0]);
                break;
            case 21:
                sender.sendTripleAlt(new Object[]{new Integer(0), new Integer(0)});
                break;
            case 22:
                if (player != null && player.timer > 0) {
                    sender.sendQueryAlt(new Object[]{new Integer(0)});
                } else {
                    sender.sendQuery(new Object[]{new Integer(0)});
                }
                break;
            case 23:
                showFeedList();
                break;
            case 24:
                showProduction();
                break;
            case 27:
                applyTileChange(new Object[]{this, new Integer(1), new Integer(ACT_CLEAR)});
                break;
            case 28:
                if (focusedAnimal != null) {
                    sender.writeIntByteB(new Object[]{new Integer(mapId), new Integer(focusedAnimal.kind)});
                }
                onPointerDragged(new Object[]{new Integer(10), new Integer(-1)});
                break;
            case 29:
                if (focusedAnimal != null) {
                    sender.writeIntByteD(new Object[]{new Integer(mapId), new Integer(focusedAnimal.kind)});
                }
                onPointerDragged(new Object[]{new Integer(10), new Integer(-1)});
                break;
            case 30:
                ListScreen.getInstance(new Object[0]).open(new Object[]{new Boolean(true)});   // the friends: Select visits one's farm
                break;
            default:
                break;
        }
    }

    /** commands of rows without a target: 8 closes the animal menu, 10 ends an action; the menu's 11 farm, 12 pens, 13 tree, 14 land; value rows: 6 feed, 7 a seed, 32.. */
    public final void onPointerPressed(Object[] args) {
        int command = ((Integer) args[0]).intValue();
        int value = ((Integer) args[1]).intValue();
        switch (command) {
            case 8:
                focusedAnimal = null;
                GameScreen3.closeDialog(new Object[0]);
                break;
            case 10:
                onPointerDragged(args);
                break;
            case 11:
                GameScreen3.closeDialog(new Object[0]);
                CommandSender.getInstance(new Object[0]).sendPair(new Object[]{new Integer(0), new Integer(0)});
                break;
            case 12:
                GameScreen3.closeDialog(new Object[0]);
                CommandSender.getInstance(new Object[0]).sendPairAlt(new Object[]{new Integer(0), new Integer(0)});
                break;
            case 13:
                onSelect(new Object[]{new Integer(22)});   // as a tap on the tree
                break;
            case 14:
                GameScreen3.closeDialog(new Object[0]);
                CommandSender.getInstance(new Object[0]).sendTriple(new Object[]{new Integer(0), new Integer(0)});
                break;
            case 6:
                dropItem(value);
                break;
            case 7:
                selectedIndex = ACT_PLANT;
                plantSeed = value;
                applyTileChange(new Object[]{this, new Integer(1), new Integer(ACT_PLANT)});
                break;
            case 32:
                CommandSender.getInstance(new Object[0]).writeIntByteC(new Object[]{new Integer(mapId), new Integer(value)});
                GameScreen3.closeDialog(new Object[0]);
                break;
            case 33:
                GameState def = GameDataLoader.findFrameDef(new Object[]{new Integer(value)});
                if (def != null) {
                    CommandSender.getInstance(new Object[0]).writeRecord(new Object[]{def, new Integer(1)});
                }
                break;
            default:
                GameScreen3.closeDialog(new Object[0]);
                break;
        }
    }

    /** an action on an animal is done */
    public final void onPointerDragged(Object[] args) {
        if (((Integer) args[0]).intValue() != 10) {    // a row of the strip (ItemListView) without a target
            onPointerPressed(args);
            return;
        }
        focusedAnimal = null;
        cursorIndex = -1;
        GameScreen3.closeDialog(new Object[0]);
    }

    private static int plantSeed = -1;

    private void selectAtCursor() {
        if (focusedAnimal != null) {
            showAnimalMenu(focusedAnimal);
            return;
        }
        Crop crop = cursorCell();
        if (crop != null) {
            showPanel(new Object[]{this, crop});
        }
    }

    /** the main farm menu and other submenus: the strip of their icons (ItemListView), the chosen row's name above it */
    public static void showMenu(Object[] args) {
        int cell = 30 * GameScreen2.scale;
        ItemListView.getInstance(new Object[0]).setItems(new Object[]{args[0], new Integer(GameScreen3.centerX), new Integer(cell), new Integer(cell)});
    }

    public static void showItemList(Object[] args) {
        Vector rows = (Vector) args[0];
        Vector options = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            options.addElement(rows.elementAt(i));
        }
        options.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(new Object[]{Strings.inventory, options});
    }

    /** the list of all cells: planted ones open their panel */
    private void showFields() {
        Vector rows = new Vector();
        for (int i = 0; i < cells.size(); i++) {
            Crop crop = (Crop) cells.elementAt(i);
            if (crop.count <= 0) {
                rows.addElement(new MarkZeroItem(new StringBuffer(String.valueOf(i + 1)).append(' ').append(emptyCellLabel).toString()));
            } else if (crop.typeId == -1) {
                rows.addElement(new BackgroundPainter(new StringBuffer(String.valueOf(i + 1)).append(' ').append(plantLabel).toString(),
                        new SetStateWithArgAction(this, crop)));
            } else {
                rows.addElement(new MarkOneItem(new StringBuffer(String.valueOf(i + 1)).append(' ').append(itemName(crop.typeId)).toString(),
                        new ShowPanelAction(this, crop)));
            }
        }
        showMenu(new Object[]{rows});
    }

    /** the actions on one cell */
    public static void showPanel(Object[] args) {
        MapScreen3 screen = (MapScreen3) args[0];
        Crop crop = (Crop) args[1];
        cursor.x = crop.cellX;
        cursor.y = crop.cellY;
        cursorIndex = cells.indexOf(crop);
        panelCell = cursorIndex;
        centerCamera();
        Vector rows = new Vector();
        String title = itemName(crop.typeId);
        if (crop.typeId == -1) {
            title = plantLabel;
            for (int i = 0; i < seedStock.size(); i++) {
                CodeRecord seed = (CodeRecord) seedStock.elementAt(i);
                if (seed.count > 0) {
                    rows.addElement(new ActionPainter(new StringBuffer(itemName(seed.code)).append(" (").append(seed.count).append(')').toString(),
                            seed.code, seed));
                }
            }
            if (rows.size() == 0) {
                rows.addElement(new MenuItem(shopLabel, new BuildMenuAction2()));
                title = noSeedText;
            }
        } else {
            selectedIndex = ACT_WATER;
            rows.addElement(new MenuItem(waterLabel, new SetState1Action(screen)));
            currentLayer = ACT_HARVEST;
            rows.addElement(new MenuItem(harvestLabel, new PositionUpdateAction(screen, crop)));
            rows.addElement(new MenuItem(clearCellLabel, 27, screen));
        }
        rows.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(new Object[]{title, rows});
    }

    /** move the cursor to the cell and do what it needs */
    public static void applyCursor(Object[] args) {
        MapScreen3 screen = (MapScreen3) args[0];
        Crop crop = (Crop) args[1];
        cursor.x = crop.cellX;
        cursor.y = crop.cellY;
        focusedAnimal = null;
        centerCamera();
        showPanel(new Object[]{screen, crop});
    }

    /** do action `action` on the cell under the cursor */
    public static void applyTileChange(Object[] args) {
        int action = ((Integer) args[2]).intValue();
        Crop crop = cursorCell();
        GameScreen3.closeDialog(new Object[0]);
        if (crop == null) {
            return;
        }
        int cell = cells.indexOf(crop);
        CommandSender sender = CommandSender.getInstance(new Object[0]);
        switch (action) {
            case ACT_PLANT:
                if (plantSeed == -1) {
                    return;
                }
                sender.writeIntTriple(new Object[]{new Integer(mapId), new Integer(cell), new Integer(plantSeed)});
                break;
            case ACT_WATER:
                sender.writeIntByteA(new Object[]{new Integer(mapId), new Integer(cell)});
                break;
            case ACT_HARVEST:
                sender.writeIntByte(new Object[]{new Integer(mapId), new Integer(cell)});
                break;
            case ACT_CLEAR:
                sender.writeIntByteE(new Object[]{new Integer(mapId), new Integer(cell)});
                break;
            default:
                return;
        }
        startAnimation(crop.x, crop.y, action);
        cursorIndex = -1;
    }

    private static void startAnimation(int x, int y, int action) {
        if (actionMarker != null) {
            actionMarker.x = x;
            actionMarker.y = y - 20;
        }
        mode = action;
        frame = 0;
        animTick = 0;
    }

    private static int animTick;

    // ================= animals =================

    private void showAnimalMenu(Actor2 animal) {
        focusedAnimal = animal;
        Vector rows = new Vector();
        rows.addElement(new MenuItem(feedLabel, new ItemUseAction2(this, animal)));
        rows.addElement(new MenuItem(medicineLabel, new SelectTargetAction(this, animal)));
        rows.addElement(new MenuItem(specialLabel, new FallbackCommand(this, animal)));
        if (animal.counter > 0) {
            rows.addElement(new MenuItem(collectLabel, 28, this));
        }
        rows.addElement(new MenuItem(sellLabel, 29, this));
        rows.addElement(new MenuItem(Strings.closeLabel, 8, -1));
        GameScreen3.showDialog(new Object[]{animal.label, rows});
    }

    /** feed put on the ground (types 1 and 4) or in a trough (2, 3) */
    private void showFeedList() {
        Vector rows = new Vector();
        for (int i = 0; i < itemStock.size(); i++) {
            CodeRecord record = (CodeRecord) itemStock.elementAt(i);
            SpriteFrame2 def = findItemDef(new Object[]{new Integer(record.code)});
            if (def != null && def.typeA >= 1 && def.typeA <= 4 && record.count > 0) {
                rows.addElement(new DelegatingPanel(new StringBuffer(def.label).append(" (").append(record.count).append(')').toString(),
                        record.code, def));
            }
        }
        if (rows.size() == 0) {
            GameScreen3.showInfo(new Object[]{Strings.itemNotFoundText});
            return;
        }
        showMenu(new Object[]{rows});
    }

    private static void dropItem(int code) {
        GameScreen3.closeDialog(new Object[0]);
        SpriteFrame2 def = findItemDef(new Object[]{new Integer(code)});
        CodeRecord record = findIn(itemStock, code);
        if (def == null || record == null) {
            return;
        }
        int tile = Config2.tileSize;
        switch (def.typeA) {
            case 1:
            case 4: {
                int list = def.typeA == 1 ? 0 : 1;
                if (record.count - initItemStats[list].size() <= 0) {
                    GameScreen3.showInfo(new Object[]{Strings.itemNotFoundText});
                    return;
                }
                int x;
                int y;
                if (list == 0) {
                    x = tile * (penWidth + 4) + GameUtils.randomInt(new Object[]{new Integer(tile * 10)});
                    y = tile * 3 + GameUtils.randomInt(new Object[]{new Integer(tile * 4)});
                } else {
                    x = mapStart.x + tile + GameUtils.randomInt(new Object[]{new Integer(tile * (pondWidth - 2))});
                    y = mapStart.y + tile * 2 + GameUtils.randomInt(new Object[]{new Integer(tile * 2)});
                }
                Actor item = new Actor(x, y - 30, code);
                item.layer = 4;
                item.velocityX = y;
                item.frameTimer = 4 * GameScreen2.scale;
                item.frameCount = 3 * GameScreen2.scale;
                item.sprite = new WidgetMover(item);
                initItemStats[list].addElement(item);
                addObject(item, true);
                break;
            }
            case 2:
                Runner.itemId = (short) code;
                break;
            case 3:
                Pursuer.speedLevel = (short) code;
                break;
            default:
                return;
        }
    }

    /** an animal reached (or was given) item itemId: report it (65) */
    public static void tryPlaceItem(Object[] args) {
        int itemId = ((Integer) args[0]).intValue();
        int animal = ((Integer) args[1]).intValue();
        if (itemId == -1) {
            return;
        }
        if (itemId == Pursuer.speedLevel) {
            Pursuer.speedLevel = -1;
        }
        if (itemId == Runner.itemId) {
            Runner.itemId = -1;
        }
        CommandSender.getInstance(new Object[0]).writeIntByteShort(new Object[]{new Integer(mapId), new Integer(animal),
                new Integer(itemId)});
    }

    /** use a specific item (FallbackCommand) on an animal */
    public static void openFrame(Object[] args) {
        MapScreen3 screen = (MapScreen3) args[0];
        int code = ((Integer) args[2]).intValue();
        Actor2 animal = (Actor2) args[3];
        CommandSender.getInstance(new Object[0]).writeIntByteShort(new Object[]{new Integer(mapId), new Integer(animal.kind),
                new Integer(code)});
        screen.onPointerDragged(new Object[]{new Integer(10), new Integer(-1)});
    }

    /** "+n" / "-n" over a cell or an animal whose value changed */
    public static void trackValueChange(Object[] args) {
        int before = ((Integer) args[0]).intValue();
        int after = ((Integer) args[1]).intValue();
        Crop crop = (Crop) args[2];
        Actor2 animal = (Actor2) args[3];
        if (before == after) {
            return;
        }
        if (crop != null && cells.contains(crop)) {
            flyText(after - before, crop.x, crop.y - 30);
        } else if (animal != null && entities.contains(animal)) {
            flyText(after - before, animal.x, animal.y - 30);
        }
    }

    // ================= pages =================

    /** message 60: the owner's lists */
    public static void mapOfScene(Object[] args) {
        processPending = (Vector) args[0];
        seedStock = (Vector) args[1];
        itemStock = (Vector) args[2];
        buildMap = itemStock;
        finishAction = (Vector) args[3];
        mapKind = ((Integer) args[4]).intValue();
        isNewFarm = ((Boolean) args[5]).booleanValue();
        nameRecords(processPending);
        nameRecords(seedStock);
        nameRecords(itemStock);
        nameRecords(finishAction);
    }

    private static void nameRecords(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            CodeRecord record = (CodeRecord) list.elementAt(i);
            record.label = itemName(record.code);
        }
    }

    /** the inventory: seeds, then tools and feed */
    public final void buildInventoryScreen(Object[] args) {
        shopOpen = false;
        Vector rows = new Vector();
        for (int i = 0; i < seedStock.size(); i++) {
            CodeRecord seed = (CodeRecord) seedStock.elementAt(i);
            rows.addElement(new ItemIconPainter(seed.label, i, seed, i));
        }
        for (int i = 0; i < buildMap.size(); i++) {
            CodeRecord item = (CodeRecord) buildMap.elementAt(i);
            rows.addElement(new PageEntryButton(item.label, i, i));
        }
        BlankPageScreen page = BlankPageScreen.getInstance(new Object[0]);
        page.onEnter(new Object[0]);
        page.initialize(new Object[]{new String[]{Strings.inventory}, new Vector[]{rows}, null});
    }

    private void showStorage() {
        shopOpen = false;
        BlankPageScreen page = BlankPageScreen.getInstance(new Object[0]);
        page.onEnter(new Object[0]);
        page.initialize(new Object[]{new String[]{Strings.storage}, new Vector[]{buildPendingList(new Object[0])}, null});
    }

    /** rows of the storage page: goods (command 10) then products (command 11) */
    public final Vector buildPendingList(Object[] args) {
        Vector rows = new Vector();
        if (processPending != null) {
            for (int i = 0; i < processPending.size(); i++) {
                CodeRecord good = (CodeRecord) processPending.elementAt(i);
                rows.addElement(new MenuItem(good.label + " (" + good.count + ")", 10, i));
            }
        }
        for (int i = 0; i < finishAction.size(); i++) {
            CodeRecord product = (CodeRecord) finishAction.elementAt(i);
            SpriteFrame2 def = findItemDef(new Object[]{new Integer(product.code)});
            if (def != null) {
                rows.addElement(new ItemStatusPainter(def.label, i, def, i, product));
            }
        }
        return rows;
    }

    public static void setShopOpen(boolean open) {
        shopOpen = open;
    }

    /** a seed (kind 0) picked on a page: plant it on a free cell, else buy it; an item (kind 4): buy as many as asked */
    public static void selectSlot(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        int kind = ((Integer) args[1]).intValue();
        Crop crop = cursorCell();
        if (!shopOpen && kind == 0 && crop != null && crop.typeId == -1 && findIn(seedStock, code) != null) {
            plantSeed = code;
            BlankPageScreen.getInstance(new Object[0]).onLeave(new Object[0]);
            applyTileChange(new Object[]{getInstance(new Object[0]), new Integer(1), new Integer(ACT_PLANT)});
            return;
        }
        if (kind != 0) {
            SpriteFrame2 item = findItemDef(new Object[]{new Integer(code)});
            if (item != null) {
                GameScreen3.menu.showWithListener(new Object[]{Strings.ap, new ConfirmCountAction(item), new Integer(1)});   // how many: 62
            }
            return;
        }
        SpriteDrawer2 seed = GameDataLoader.findSpriteDef(new Object[]{new Integer(code)});
        if (seed == null) {
            return;
        }
        GameScreen3.showChoiceDialog(new Object[]{new Integer(seed.offsets[0]), new Integer(seed.offsets[1]),
                new SendShortByteCommand(code, 1), new SendShortByteAltCommand(code, 1), null});
    }

    /** an animal kind in the shop: buy it */
    public static void showDetail(Object[] args) {
        GameState def = (GameState) args[0];
        Vector rows = new Vector();
        if (def.counters[0] > 0) {
            rows.addElement(new MenuItem(Strings.rowLabel + " " + def.counters[0] + Strings.suffixOne, 33, def.kindA));
        }
        if (def.counters[1] > 0) {
            rows.addElement(new MenuItem(Strings.rowLabel + " " + def.counters[1] + Strings.suffixTwo, new ShowDialogCommand(def)));
        }
        rows.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(new Object[]{def.title + "\n" + def.label, rows});
    }

    /** a storage entry: sell it */
    public static void showBlockInfo(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        String name = (String) args[1];
        CodeRecord record = findIn(processPending, code);
        if (record == null) {
            record = findIn(finishAction, code);
        }
        if (record == null) {
            return;
        }
        Vector rows = new Vector();
        rows.addElement(new MenuItem(sellLabel, new BattleStartAction(getInstance(new Object[0]), record)));
        rows.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(new Object[]{name + " (" + record.count + ")", rows});
    }

    /** sell a storage record (63) */
    public static void sellRecord(Object[] args) {
        CodeRecord record = (CodeRecord) args[0];
        GameScreen3.closeDialog(new Object[0]);
        new ShortValueCommand(record.code).execute(new Object[0]);
    }

    /** the production sign: running timer, or the recipes to start */
    private void showProduction() {
        Vector rows = new Vector();
        if (bonusCount != 0) {
            rows.addElement(new TimerItem(productionLabel, this));
        } else {
            rows.addElement(new ImageDrawer(productionLabel));
        }
        Vector recipes = GameDataLoader.regionDefs;
        for (int i = 0; bonusCount == 0 && recipes != null && i < recipes.size(); i++) {
            TileSet recipe = (TileSet) recipes.elementAt(i);
            rows.addElement(new SlotRowItem(recipe.label, new ItemCheckCommand(recipe), recipe, i + 1));
        }
        BlankPageScreen page = BlankPageScreen.getInstance(new Object[0]);
        page.onEnter(new Object[0]);
        page.initialize(new Object[]{new String[]{productionLabel}, new Vector[]{rows}, null});
    }

    // ================= replies =================

    /** 62 (bought items) / 71 (bought an animal) */
    public static void addItemToList(Object[] args) {
        CodeRecord record = (CodeRecord) args[0];
        int money = ((Integer) args[1]).intValue();
        int currency = ((Integer) args[2]).intValue();
        addMoney(currency, -money);
        if (GameMidlet.profile != null) {
            flyText(-money, GameMidlet.profile.x, GameMidlet.profile.y - 40);
        }
        if (record.count > 0) {
            addCount(findItemDef(new Object[]{new Integer(record.code)}) != null ? itemStock : seedStock, record.code, record.count);
        } else if (mapId != -1) {
            CommandSender.getInstance(new Object[0]).sendNotify(new Object[]{new Integer(mapId)});
        }
        GameScreen3.closeDialog(new Object[0]);
    }

    /** 63: sold from the storage (money gained, money now, code) */
    public final void highlight(Object[] args) {
        int gained = ((Integer) args[0]).intValue();
        int money = ((Integer) args[1]).intValue();
        int code = ((Integer) args[2]).intValue();
        GameScreen3.closeDialog(new Object[0]);   // the wait message of ShortValueCommand
        if (GameMidlet.profile != null) {
            GameMidlet.profile.stats[0] = money;
            flyText(gained, GameMidlet.profile.x, GameMidlet.profile.y - 40);
        }
        CodeRecord record = findIn(processPending, code);
        if (record != null) {
            processPending.removeElement(record);
        }
        record = findIn(finishAction, code);
        if (record != null) {
            finishAction.removeElement(record);
        }
        if (GameScreen3.currentScreen == BlankPageScreen.getInstance(new Object[0])) {
            BlankPageScreen.getInstance(new Object[0]).initialize(new Object[]{new String[]{Strings.storage}, new Vector[]{buildPendingList(new Object[0])}, null});
        }
    }

    /** 64: seed `code` planted on cell `cell` */
    public final void activateEntity(Object[] args) {
        int cell = ((Integer) args[0]).intValue();
        int code = ((Integer) args[1]).intValue();
        Crop crop = cellAt(cell);
        if (crop == null) {
            return;
        }
        crop.typeId = code;
        crop.progress = 0;
        crop.timeLeft = 0;
        crop.startTime = 0;
        addCount(seedStock, code, -1);
        startAnimation(crop.x, crop.y, ACT_PLANT);
    }

    /** 66: cell harvested, count goods to the storage */
    public static void applyItemEffect(Object[] args) {
        int cell = ((Integer) args[0]).intValue();
        int count = ((Integer) args[1]).intValue();
        Crop crop = cellAt(cell);
        if (crop == null) {
            return;
        }
        if (crop.typeId != -1 && count > 0) {
            if (processPending == null) {
                processPending = new Vector();
            }
            addCount(processPending, crop.typeId, count);
            flyText(count, crop.x, crop.y - 30);
        }
        crop.typeId = -1;
        crop.progress = 0;
        crop.timeLeft = 0;
        crop.startTime = 0;
        crop.hasIcon = false;
        crop.hasBadge = false;
    }

    /** 67: the farm changed on the server: reload the lists and the farm */
    public static void resetState(Object[] args) {
        processPending = null;
        CommandSender.getInstance(new Object[0]).sendFlush(new Object[0]);
        if (mapId != -1) {
            CommandSender.getInstance(new Object[0]).sendNotify(new Object[]{new Integer(mapId)});
        }
    }

    /** 69 */
    public static void showMessage(Object[] args) {
        GameScreen3.showInfo(new Object[]{(String) args[0]});
    }

    /** 70: result of work on a farm (money earned, text) */
    public static void handleNotification(Object[] args) {
        int farmId = ((Integer) args[0]).intValue();
        int money = ((Integer) args[1]).intValue();
        int currency = ((Integer) args[2]).intValue();
        String text = (String) args[3];
        addMoney(currency, money);
        if (farmId == mapId && GameMidlet.profile != null) {
            flyText(money, GameMidlet.profile.x, GameMidlet.profile.y - 40);
        }
        if (text != null && text.length() > 0) {
            GameScreen3.showInfo(new Object[]{text});
        }
    }

    /** 72: confirm selling animal `index` */
    public static void harvestStart(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        String text = (String) args[1];
        Vector rows = new Vector();
        rows.addElement(new MenuItem(sellLabel, 32, index));
        rows.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(new Object[]{text, rows});
    }

    /** 73: animal `index` sold for money */
    public static void harvestBottom(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        int money = ((Integer) args[1]).intValue();
        Actor2 animal = findEntityById(new Object[]{new Integer(index)});
        if (animal != null && animal.kind == index) {
            entities.removeElement(animal);
            Config2.entities.removeElement(animal);
            farmObjects.removeElement(animal);
            flyText(money, animal.x, animal.y - 30);
        }
        addMoney(1, money);
        BusyFlags.busy = false;
    }

    /** 74: count products collected from animal `index` */
    public static void expandItem(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        int count = ((Integer) args[1]).intValue();
        Actor2 animal = findEntityById(new Object[]{new Integer(index)});
        if (animal == null) {
            return;
        }
        animal.counter = 0;
        if (processPending == null) {
            processPending = new Vector();
        }
        addCount(processPending, animal.type, count);
        flyText(count, animal.x, animal.y - 30);
    }

    /** 85: count of product productId to the storage */
    public static void blockSize(Object[] args) {
        int productId = ((Integer) args[0]).intValue();
        int count = ((Integer) args[1]).intValue();
        addCount(finishAction, productId, count);
        if (player != null) {
            flyText(count, player.x, player.y - 40);
        }
    }

    // ================= leaving =================

    /** leave the farm: back to the park */
    public final void disconnect(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
        removeFarmObjects();
        Camera.getInstance(new Object[0]).target = GameMidlet.profile;
        mapId = -1;
        MapScreen2.savedLevel = returnMap;
        PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(9)});
    }
}
