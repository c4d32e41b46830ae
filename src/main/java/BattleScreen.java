import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleScreen extends GameCanvasScreen implements Callback {
    public static BattleScreen instance;
    private MenuItem leftButton;
    private MenuItem centerButton;
    public MenuItem rightButton;
    private MenuItem upButton;
    private MenuItem downButton;
    private MenuItem cancelButton;
    public Monster[] units;
    private short countdown;
    boolean autoPlay;
    public boolean fromSave;
    private boolean turnEnded;
    private long lastTickMillis;
    public byte flashTimer = 0;
    public byte phase = 1;
    public byte unitIndex;
    public static Image cursorImage2;
    public static Image overlayImage;
    public static Image[] iconImages;
    public static Image[] portraitImages;
    private TextPopup popup;
    public StatusPanel pendingReward;
    public static byte[][] terrainCosts;
    private int screenWidth;
    private int screenHeight;
    private int originX;
    private int originY;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int listX;
    private int listY;
    private int listWidth;
    private int sideHeight;
    private int gridX;
    private int gridY;
    private int gridWidth;
    private int gridHeight;
    private TileSheet arrowSprite;
    private TileSheet unitSprite;
    private TileSheet closeSprite;
    private TileSheet selectSprite;
    private boolean inSelection = false;
    private byte pendingAction = 0;
    private byte rowSpacing;
    public short bonusCount = 0;
    public long lastSecondMillis;
    public Vector squads = new Vector();
    private int lastHoveredId;
    private int idleTicks;
    private int hoveredUnit = -1;
    private int cursorIndex = 0;
    private int cursorSubIndex = 0;
    private byte messageTimer;
    private boolean touchActive = false;
    private long frameCounter2;
    private long touchStartFrame;
    private int[] itemIds = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000};
    boolean showInfo = false;
    short rewardAmount;
    short totalScore;
    String title;
    byte bonusLevel;
    byte classIndexA;
    byte classIndexB;
    private static final String[] IMAGE_PATHS;

    static {
        String[] table = new String[10];
        int count = 0;
        String encoded = "\u0018\u0002\u0009\u000cJ m\u0013\u0000\u0012\u0016y\u0011\u0018\u0002\u0009\u000cJ m\u0019\u0016\u000f\u000bI7\u001c\n\r\u001a\u0010\u0018\u0002\u0009\u000cJ m\n\u000c\u000f\u000cT$[\u000e<\u0010\u0018\u0002\u0009\u000cJ m\u000f\r\u0014\u000cUkB\u0014\u0004\u0010\u0018\u0002\u0009\u000cJ m\u0019\u000f\u0012\u000bCkB\u0014\u0004";
        int length = "\u0018\u0002\u0009\u000cJ m\u0013\u0000\u0012\u0016y\u0011\u0018\u0002\u0009\u000cJ m\u0019\u0016\u000f\u000bI7\u001c\n\r\u001a\u0010\u0018\u0002\u0009\u000cJ m\n\u000c\u000f\u000cT$[\u000e<\u0010\u0018\u0002\u0009\u000cJ m\u000f\r\u0014\u000cUkB\u0014\u0004\u0010\u0018\u0002\u0009\u000cJ m\u0019\u000f\u0012\u000bCkB\u0014\u0004"
                .length();
        char chunkLength = '\f';
        int pos = -1;
        outer: while (true) {
            int key = 14;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                String decoded = decode(key, toChars(chunk));
                switch (stage) {
                    case 0:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        IMAGE_PATHS = table;
                        break outer;
                    default:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "\u000e\u0014\u001f\u001a\\6{\u0003\u0003\u000e\u001c\\2]\u001f[\u001b\u0000W\u0011\u000e\u0014\u001f\u001a\\6{\r\u0007\u0019\u0001G \n\u001c\u001b\u000c\u0004B\u0005\u0005\u0009\u0011\u000e\u0014\u001f\u001a\\6{\u001f\u0010\u0007\u000bS'\n\u001c\u001b\u000c\u0004B\u0005\u0005\u0009";
                        length = "\u000e\u0014\u001f\u001a\\6{\u0003\u0003\u000e\u001c\\2]\u001f[\u001b\u0000W\u0011\u000e\u0014\u001f\u001a\\6{\r\u0007\u0019\u0001G \n\u001c\u001b\u000c\u0004B\u0005\u0005\u0009\u0011\u000e\u0014\u001f\u001a\\6{\u001f\u0010\u0007\u000bS'\n\u001c\u001b\u000c\u0004B\u0005\u0005\u0009"
                                .length();
                        chunkLength = '\u0013';
                        pos = -1;
                        break;
                }
                key = 24;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    public static BattleScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new BattleScreen();
            return instance;
        }
        return instance;
    }

    public BattleScreen() {
        terrainCosts = new byte[3][];
        terrainCosts[0] = new byte[]{0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1};
        terrainCosts[1] = new byte[]{2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3};
        terrainCosts[2] = new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
        this.leftButton = new MenuItem(Strings.nextUnitLabel, 3, this);
        this.upButton = new MenuItem(Strings.betLabel, 1, this);
        this.centerButton = new MenuItem(Strings.menuLabel, 7, this);
        this.downButton = new MenuItem(Strings.confirmLabel, 6, this);
        this.cancelButton = new MenuItem(Strings.backLabel, 8, this);
        this.rightButton = new MenuItem(Strings.exitLabel, 2, this);
        this.screenWidth = 220 * GameScreen2.scale;
        this.screenHeight = 240 * GameScreen2.scale;
        this.panelX = 8 * GameScreen2.scale;
        this.panelY = this.listY = 23 * GameScreen2.scale;
        this.panelWidth = 105 * GameScreen2.scale;
        this.panelHeight = this.sideHeight = 211 * GameScreen2.scale;
        this.listWidth = 95 * GameScreen2.scale;
        this.listX = this.screenWidth - this.listWidth - 8 * GameScreen2.scale;
        this.gridWidth = 180 * GameScreen2.scale + 10 * GameScreen2.scale + 10 * GameScreen2.scale;
        this.gridHeight = 110 * GameScreen2.scale;
        this.gridX = (GameScreen3.screenWidth - this.gridWidth) / 2;
        this.gridY = (GameScreen3.screenHeight - this.gridHeight) / 2;
    }

    public static void layoutButtons(Object[] args) {
        instance.gridX = (GameScreen3.screenWidth - instance.gridWidth) / 2;
        instance.gridY = (GameScreen3.screenHeight - instance.gridHeight) / 2;
    }

    public final void onEnter(Object[] args) {
        super.onEnter(new Object[0]);
    }

    public final void open(Object[] args) {
        Monster[] unitList = (Monster[])args[0];
        int timer = ((Integer)args[1]).intValue();
        boolean resume = ((Boolean)args[2]).booleanValue();
        boolean isAuto = ((Boolean)args[3]).booleanValue();
        this.turnEnded = false;
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        this.phase = 1;
        this.lastHoveredId = -1;
        GameScreen3.popup = null;
        GameScreen3.transitions = null;
        this.inSelection = false;
        if (cursorImage2 == null) {
            try {
                this.arrowSprite = new TileSheet(Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[6]).toString()), 20 * GameScreen2.scale, 20 * GameScreen2.scale);
                this.unitSprite = new TileSheet(Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[3]).toString()), 31 * GameScreen2.scale, 31 * GameScreen2.scale);
                this.selectSprite = new TileSheet(Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[8]).toString()), 60 * GameScreen2.scale, 24 * GameScreen2.scale);
                this.closeSprite = new TileSheet(Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[4]).toString()), 14 * GameScreen2.scale, 14 * GameScreen2.scale);
                BattleScreen.cursorImage2 = Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[1]).toString());
                BattleScreen.overlayImage = Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[5]).toString());
                BattleScreen.iconImages = new Image[5];
                int i = 0;
                boolean checkIcon = uiLabels != null;
                while (true) {
                    if (checkIcon) {
                        if (i >= 5) {
                            break;
                        }
                        checkIcon = false;
                    } else {
                        BattleScreen.iconImages[i] = Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[0]).append(i).append(IMAGE_PATHS[9]).toString());
                        i++;
                        checkIcon = true;
                    }
                }
                BattleScreen.portraitImages = new Image[3];
                int k = 0;
                boolean checkPortrait = uiLabels != null;
                while (true) {
                    if (checkPortrait) {
                        if (k >= 3) {
                            break;
                        }
                        checkPortrait = false;
                    } else {
                        BattleScreen.portraitImages[k] = Image.createImage(new StringBuffer(String.valueOf(Strings.getInstance(new Object[0]))).append(IMAGE_PATHS[2]).append(k).append(IMAGE_PATHS[7]).toString());
                        k++;
                        checkPortrait = true;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!resume) {
            if (isAuto) {
                // remove the entities of type 10
                int a = 0;
                boolean checkEntity = uiLabels != null;
                while (true) {
                    if (checkEntity) {
                        if (a >= Config2.entities.size()) {
                            break;
                        }
                        checkEntity = false;
                    } else {
                        Entity sq;
                        if ((sq = (Entity)Config2.entities.elementAt(a)).layer == 10) {
                            Config2.removeEntity(new Object[]{sq});
                        }
                        a++;
                        checkEntity = true;
                    }
                }
            }
            if (BattleScreen.instance != GameScreen3.currentScreen) {
                Vector enemyList = Config2.entities;
                Config2.resetEntities(new Object[]{enemyList});
                BattleScreen bs = BattleScreen.getInstance(new Object[0]);
                bs.onEnter(new Object[0]);
                Config2.savedId = -1;
                this.buildSquads(new Object[]{new Integer(1)});
                this.buildSquads(new Object[]{new Integer(2)});
                GameScreen3.effects.start(new Object[]{new Integer(108)});
                MapActor player = GameMidlet.profile;
                Config2.addPlayer(new Object[]{player});
                BattleScreen b = BattleScreen.getInstance(new Object[0]);
                Camera cam = Camera.getInstance(new Object[0]);
                int worldWidth = Config2.mapId;
                cam.clampView(new Object[]{new Integer(worldWidth)});
                b.originX = (GameScreen3.screenWidth - b.screenWidth) / 2;
                b.originY = (GameScreen3.screenHeight - b.screenHeight) / 2;
                b.rowSpacing = (byte)(35 * GameScreen2.scale);
                if (((BaseCanvas)GameScreen3.instance).getHeight() <= 240) {
                    b.rowSpacing = (byte)30;
                    b.screenHeight = 215;
                    b.sideHeight = 185;
                    b.panelHeight = 185;
                }
                Camera.inputLocked = false;
            }
            this.units = null;
            this.units = unitList;
            if (unitList != null) {
                int u = 0;
                boolean checkUnit = uiLabels != null;
                while (true) {
                    if (checkUnit) {
                        if (u >= 6) {
                            break;
                        }
                        checkUnit = false;
                    } else {
                        this.units[u].x = 20;
                        this.units[u].y = 80 + u * 12;
                        Config2.entities.addElement(this.units[u]);
                        u++;
                        checkUnit = true;
                    }
                }
                Camera.getInstance(new Object[0]).target = this.units[2];
                this.unitIndex = (byte)3;
            }
            MapActor player = GameMidlet.profile;
            player.deltaX = 0;
            player.x = 0;
        }
        MapActor player = GameMidlet.profile;
        player.y = player.originY = 96 * GameScreen2.scale;
        this.fromSave = resume;
        this.autoPlay = isAuto;
        this.countdown = (short)timer;
        this.lastTickMillis = System.currentTimeMillis();
        setup: {
            if (resume) {
                this.flashTimer = 48;
                this.fireCommand = null;
                this.rightCommand = this.leftButton;
                this.leftCommand = this.centerButton;
                if (uiLabels != null) {
                    break setup;
                }
            }
            this.leftCommand = this.centerButton;
            this.rightCommand = null;
            this.fireCommand = null;
            if (!isAuto) {
                this.rightCommand = this.leftButton;
                // advance each unit through its steps until (timer - 4) * 20 is reached
                int i = 0;
                boolean checkUnit = uiLabels != null;
                while (true) {
                    if (!checkUnit) {
                        int elapsed = 0;
                        int j = 0;
                        boolean checkStep = uiLabels != null;
                        while (true) {
                            if (checkStep) {
                                if (j < this.units[i].durations.length) {
                                    checkStep = false;
                                    continue;
                                }
                            } else {
                                elapsed += this.units[i].durations[j];
                                this.units[i].x += this.units[i].steps[j] * this.units[i].durations[j];
                                this.units[i].pathIndex++;
                                if (elapsed < (timer - 4) * 20) {
                                    j++;
                                    checkStep = true;
                                    continue;
                                }
                            }
                            break;
                        }
                        i++;
                        checkUnit = true;
                        continue;
                    }
                    if (i >= 6) {
                        break setup;
                    }
                    checkUnit = false;
                }
            }
            PacketSender q = PacketSender.getInstance(new Object[0]);
            int unitTypeId = this.units[0].kind;
            q.sendIntCommandQ(new Object[]{new Integer(unitTypeId)});
            this.fireCommand = this.upButton;
        }
        this.popup = new TextPopup();
    }

    private void buildSquads(Object[] args) {
        int unitIndex = ((Integer)args[0]).intValue();
        Vector heads = new Vector();
        Vector shirts = new Vector();
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        Vector loops = new Vector();
        Vector shoes = new Vector();
        Vector capes = new Vector();
        int i = 0;
        boolean checkEntry = uiLabels != null;
        while (true) {
            if (checkEntry) {
                if (i >= SaveManager.entries.length) {
                    break;
                }
                checkEntry = false;
                continue;
            }
            sort: {
                Sprite3 item;
                TiledSprite hero;
                if ((item = SaveManager.entries[i]).regionIndex == -1 && item.frameIndex < 2000 && item.height > 0
                        && ((hero = (TiledSprite)item).rows == unitIndex || hero.rows == 0)) {
                    if (hero.width == 10) {
                        heads.addElement(hero);
                        if (uiLabels != null) {
                            break sort;
                        }
                    }
                    if (item.width == 20) {
                        shirts.addElement(hero);
                        if (uiLabels != null) {
                            break sort;
                        }
                    }
                    if (item.width == 30) {
                        loops.addElement(hero);
                        if (uiLabels != null) {
                            break sort;
                        }
                    }
                    if (item.width == 40) {
                        shoes.addElement(hero);
                        if (uiLabels != null) {
                            break sort;
                        }
                    }
                    if (item.width == 50) {
                        capes.addElement(hero);
                    }
                }
            }
            i++;
            checkEntry = true;
        }
        // build ten actors, each with one random part from every category
        int outputIndex = 0;
        boolean builderFlag = uiLabels != null;
        while (true) {
            if (builderFlag) {
                if (outputIndex >= 10) {
                    return;
                }
                builderFlag = false;
                continue;
            }
            MapActor warrior = new MapActor();
            warrior.agility = (byte)unitIndex;
            RecordEntry part = new RecordEntry();
            part.code = ((Sprite3)heads.elementAt(GameUtils.randomInt(new Object[]{new Integer(heads.size())}))).frameIndex;
            warrior.addItem(new Object[]{part});
            part = new RecordEntry();
            part.code = ((Sprite3)shirts.elementAt(GameUtils.randomInt(new Object[]{new Integer(shirts.size())}))).frameIndex;
            warrior.addItem(new Object[]{part});
            part = new RecordEntry();
            part.code = ((Sprite3)loops.elementAt(GameUtils.randomInt(new Object[]{new Integer(loops.size())}))).frameIndex;
            warrior.addItem(new Object[]{part});
            part = new RecordEntry();
            part.code = ((Sprite3)shoes.elementAt(GameUtils.randomInt(new Object[]{new Integer(shoes.size())}))).frameIndex;
            warrior.addItem(new Object[]{part});
            part = new RecordEntry();
            part.code = ((Sprite3)capes.elementAt(GameUtils.randomInt(new Object[]{new Integer(capes.size())}))).frameIndex;
            warrior.addItem(new Object[]{part});
            warrior.sortItems(new Object[0]);
            this.squads.addElement(warrior);
            ++outputIndex;
            builderFlag = true;
        }
    }

    public final void onSelect(Object[] args) {
        int action = ((Integer)args[0]).intValue();
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        while (true) {
            switch (action) {
                case 0: {
                    PacketWriter packet;
                    (packet = PacketSender.getInstance(new Object[0])).open(new Object[]{new Integer(8)});
                    packet.close(new Object[0]);
                    GameScreen3.showDefaultError(new Object[0]);
                    return;
                }
                case 1: {
                    if (this.cursorIndex >= 0) {
                        this.inSelection = true;
                        this.fireCommand = this.downButton;
                        this.leftCommand = null;
                        this.rightCommand = this.cancelButton;
                        return;
                    }
                    return;
                }
                case 2: {
                    BackAction okCb = new BackAction();
                    if (this.fromSave) {
                        GameScreen3.showChoiceWithText(new Object[]{Strings.exitPromptResumed, okCb});
                        return;
                    }
                    GameScreen3.showChoiceWithText(new Object[]{Strings.exitPrompt, okCb});
                    return;
                }
                case 3: {
                    Camera.getInstance(new Object[0]).target = this.units[this.unitIndex++];
                    if (this.unitIndex >= 6) {
                        this.unitIndex = 0;
                        return;
                    }
                    return;
                }
                case 5: {
                    if (this.fromSave || !this.autoPlay) {
                        this.leftCommand = this.leftButton;
                    }
                    this.rightCommand = null;
                    return;
                }
                case 6: {
                    if (this.cursorSubIndex == -1) {
                        return;                       // no amount chosen: a touch left the grid without one
                    }
                    PacketSender q = PacketSender.getInstance(new Object[0]);
                    int unitId = this.units[this.cursorIndex].kind;
                    int itemId = this.itemIds[this.cursorSubIndex];
                    q.sendIntPairCommand(new Object[]{new Integer(unitId), new Integer(itemId)});
                    action = 8;
                    if (uiLabels == null) {
                        break;
                    }
                    continue;
                }
                case 7:
                    break;
                case 8: {
                    this.fireCommand = this.upButton;
                    this.leftCommand = this.centerButton;
                    this.rightCommand = null;
                    this.inSelection = false;
                    return;
                }
                default:
                    return;
            }
            Vector em = new Vector();
            em.addElement(new MenuItem(Strings.leaveLabel, 0, this));
            em.addElement(new MenuItem(Strings.exitLabel, 2, this));
            ItemListView ev = ItemListView.getInstance(new Object[0]);
            ev.showList(new Object[]{em, new Integer(0)});
            return;
        }
    }

    public final void onHide(Object[] args) {
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        if (this.messageTimer >= 0) {
            --this.messageTimer;
            if (this.messageTimer == 0) {
                this.confirmSelection(new Object[0]);
            }
        }
        if ((this.fromSave || !this.autoPlay) && System.currentTimeMillis() - this.lastSecondMillis >= 1000L) {
            this.lastSecondMillis = System.currentTimeMillis();
            --this.bonusCount;
            if (this.bonusCount < 0) {
                this.bonusCount = 0;
            }
        }
        Widget2 player = GameMidlet.profile;
        int viewX = Camera.getInstance(new Object[0]).cameraX + GameScreen3.centerX;
        int viewY = Camera.getInstance(new Object[0]).cameraY + GameScreen3.screenHeight - 40 * GameScreen2.scale;
        player.setOrigin(new Object[]{new Integer(viewX), new Integer(viewY)});
        tick: {
            if (System.currentTimeMillis() - this.lastTickMillis >= 1000L) {
                this.lastTickMillis = System.currentTimeMillis();
                --this.countdown;
                if (this.countdown < 0) {
                    this.countdown = 0;
                    if (uiLabels != null) {
                        break tick;
                    }
                }
                ++this.idleTicks;
                if (this.autoPlay && !this.fromSave && this.idleTicks > 0) {
                    this.idleTicks = 0;
                    if (this.cursorIndex >= 0 && this.units != null && this.cursorIndex < 6 && this.units[this.cursorIndex] != null && this.units[this.cursorIndex].kind != this.lastHoveredId) {
                        this.lastHoveredId = this.units[this.cursorIndex].kind;
                        PacketSender lc = PacketSender.getInstance(new Object[0]);
                        int id = this.lastHoveredId;
                        lc.sendIntCommandQ(new Object[]{new Integer(id)});
                    }
                }
            }
        }
        if (this.units != null) {
            int finishedCount = 0;
            int j = 0;
            boolean checkUnit = uiLabels != null;
            while (true) {
                if (checkUnit) {
                    if (j >= 6) {
                        break;
                    }
                    checkUnit = false;
                } else {
                    if ((this.fromSave || !this.autoPlay) && this.units[j].pathIndex >= this.units[j].steps.length) {
                        ++finishedCount;
                    }
                    j++;
                    checkUnit = true;
                }
            }
            if (!this.turnEnded && finishedCount == 6) {
                this.turnEnded = true;
                int k = 0;
                boolean checkRemove = uiLabels != null;
                while (true) {
                    if (checkRemove) {
                        if (k >= 6) {
                            break;
                        }
                        checkRemove = false;
                    } else {
                        Monster trapper = this.units[k];
                        Config2.removeEntity(new Object[]{trapper});
                        k++;
                        checkRemove = true;
                    }
                }
            }
            if (this.turnEnded && this.pendingReward != null) {
                this.turnEnded = false;
                GameScreen3.transitions = this.pendingReward;
                GameMidlet.profile.stats[0] += this.pendingReward.quaternaryValue;
                int amount = this.pendingReward.quaternaryValue;
                int effectX = GameScreen3.centerX;
                int effectY = GameScreen3.screenHeight - 30 * GameScreen2.scale;
                GameScreen3.addEffectAt(new Object[]{new Integer(amount), new Integer(effectX), new Integer(effectY), new Integer(-1)});
                this.pendingReward = null;
            }
        }
        GameScreen3.effects.update(new Object[0]);
        if (this.fromSave && this.flashTimer > 0) {
            --this.flashTimer;
        }
        if (this.popup != null && this.popup.tick(new Object[0])) {
            this.popup.lines = null;
        }
        if (this.fromSave || !this.autoPlay) {
            int i = 0;
            boolean checkEntity = uiLabels != null;
            while (true) {
                if (checkEntity) {
                    if (i >= Config2.entities.size()) {
                        return;
                    }
                    checkEntity = false;
                } else {
                    Widget2 obj;
                    if ((obj = (Widget2)Config2.entities.elementAt(i)).layer == 9) {
                        MapActor la = (MapActor)obj;
                        if (System.currentTimeMillis() / 1000L - la.totalValue > la.idleTimer) {
                            la.totalValue = (int)(System.currentTimeMillis() / 1000L);
                            la.idleTimer = (short)(GameUtils.randomInt(new Object[]{new Integer(10)}) + 6);
                            int d;
                            if ((d = GameUtils.randomInt(new Object[]{new Integer(6)})) == 1) {
                                la.state2 = 0;
                            } else if (d == 3) {
                                la.state2 = 0;
                                la.startJump(new Object[0]);
                            } else if (d == 2) {
                                la.state2 = 7;
                            } else {
                                la.state2 = 2;
                            }
                        }
                    }
                    i++;
                    checkEntity = true;
                }
            }
        }
    }

    public final void onTick(Object[] args) {
        int hg = ((Integer)args[0]).intValue();
        DialogScreen dialog = DialogScreen.getInstance(new Object[0]);
        Object[] arrobject = new Object[2];
        arrobject[1] = this;
        arrobject[0] = new Integer(hg);
        dialog.attachCallback(arrobject);
        super.onTick(new Object[]{new Integer(hg)});
    }

    public final void handleInput(Object[] args) {
        super.handleInput(new Object[0]);
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        this.frameCounter2 += 1L;
        if (GameScreen3.hud == null || !LevelMenu.active) {
            super.handleInput(new Object[0]);
        }
        keys: {
            if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
                if (this.inSelection) {
                    if (this.cursorSubIndex / 3 <= 0) {
                        break keys;
                    }
                    this.cursorSubIndex -= 3;
                    if (uiLabels != null) {
                        break keys;
                    }
                }
                this.cursorIndex--;
                if (this.cursorIndex >= 0) {
                    break keys;
                }
                this.cursorIndex = 0;
                if (uiLabels != null) {
                    break keys;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
                if (this.inSelection) {
                    if (this.cursorSubIndex / 3 >= 2) {
                        break keys;
                    }
                    this.cursorSubIndex += 3;
                    if (uiLabels != null) {
                        break keys;
                    }
                }
                this.cursorIndex++;
                if (this.cursorIndex <= 5) {
                    break keys;
                }
                this.cursorIndex = 5;
                if (uiLabels != null) {
                    break keys;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
                if (!this.inSelection || this.cursorSubIndex % 3 <= 0) {
                    break keys;
                }
                this.cursorSubIndex--;
                if (uiLabels != null) {
                    break keys;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(6)}) && this.inSelection && this.cursorSubIndex % 3 < 2) {
                this.cursorSubIndex++;
            }
        }
        touch: {
            if (GameScreen3.pointerEvent && this.units != null && !this.fromSave && this.autoPlay) {
                if (this.inSelection) {
                    // close button of the bet grid
                    if (GameScreen3.isInRect(new Object[]{new Integer(this.gridX + this.gridWidth - 30 * GameScreen2.scale), new Integer(this.gridY), new Integer(30 * GameScreen2.scale), new Integer(30 * GameScreen2.scale)})) {
                        GameScreen3.pointerEvent = false;
                        this.pendingAction = 5;
                        this.touchActive = true;
                        this.touchStartFrame = this.frameCounter2;
                        if (uiLabels != null) {
                            break touch;
                        }
                    }
                    int cell = 0;
                    boolean checkCell = uiLabels != null;
                    while (true) {
                        if (checkCell) {
                            if (cell >= 9) {
                                break;
                            }
                            checkCell = false;
                        } else {
                            int cellX = this.gridX + 5 * GameScreen2.scale + cell % 3 * (5 * GameScreen2.scale + this.selectSprite.width);
                            int cellY = this.gridY + (this.gridHeight - 29 * GameScreen2.scale * 3) + cell / 3 * 29 * GameScreen2.scale - 1 * GameScreen2.scale;
                            if (GameScreen3.isInRect(new Object[]{new Integer(cellX), new Integer(cellY), new Integer(60 * GameScreen2.scale), new Integer(26 * GameScreen2.scale)})) {
                                this.cursorSubIndex = cell;
                                GameScreen3.pointerEvent = false;
                                this.touchActive = true;
                                this.touchStartFrame = this.frameCounter2;
                                if (uiLabels != null) {
                                    break;
                                }
                            }
                            cell++;
                            checkCell = true;
                        }
                    }
                } else {
                    int row = 0;
                    boolean checkRow = uiLabels != null;
                    while (true) {
                        if (checkRow) {
                            if (row >= 6) {
                                break;
                            }
                            checkRow = false;
                        } else {
                            int iconX = this.originX + this.listX + 32 * GameScreen2.scale / 2 - 15 * GameScreen2.scale;
                            int iconY = this.originY + this.listY + 3 * GameScreen2.scale + 35 * GameScreen2.scale * row + 31 * GameScreen2.scale / 2 - 15 * GameScreen2.scale;
                            if (GameScreen3.isInRect(new Object[]{new Integer(iconX), new Integer(iconY), new Integer(31 * GameScreen2.scale), new Integer(31 * GameScreen2.scale)})) {
                                this.hoveredUnit = row;
                                this.touchActive = true;
                                GameScreen3.pointerEvent = false;
                                this.touchStartFrame = this.frameCounter2;
                                if (uiLabels != null) {
                                    break;
                                }
                            }
                            int buttonX = this.originX + this.listX + this.listWidth - 1 * GameScreen2.scale - this.selectSprite.width;
                            int buttonY = this.originY + this.listY + 3 * GameScreen2.scale + 35 * GameScreen2.scale * row + 31 * GameScreen2.scale / 2 - 15 * GameScreen2.scale;
                            if (GameScreen3.isInRect(new Object[]{new Integer(buttonX), new Integer(buttonY), new Integer(60 * GameScreen2.scale), new Integer(31 * GameScreen2.scale)})) {
                                this.cursorIndex = row;
                                this.touchActive = true;
                                GameScreen3.pointerEvent = false;
                                this.touchStartFrame = this.frameCounter2;
                                if (uiLabels != null) {
                                    break;
                                }
                            }
                            row++;
                            checkRow = true;
                        }
                    }
                }
            }
        }
        if (this.touchActive) {
            // drop the touched target once the pointer leaves it
            release: {
                if (GameScreen3.pointerDown) {
                    if (this.cursorSubIndex != -1) {
                        int cellX = this.gridX + 5 * GameScreen2.scale + this.cursorSubIndex % 3 * (5 * GameScreen2.scale + this.selectSprite.width);
                        int cellY = this.gridY + (this.gridHeight - 29 * GameScreen2.scale * 3) + this.cursorSubIndex / 3 * 29 * GameScreen2.scale - 1 * GameScreen2.scale;
                        if (GameScreen3.isInRect(new Object[]{new Integer(cellX), new Integer(cellY), new Integer(60 * GameScreen2.scale), new Integer(26 * GameScreen2.scale)})) {
                            break release;
                        }
                        this.cursorSubIndex = -1;
                        if (uiLabels != null) {
                            break release;
                        }
                    }
                    if (this.pendingAction != 0) {
                        if (GameScreen3.isInRect(new Object[]{new Integer(this.gridX + this.gridWidth - 30 * GameScreen2.scale), new Integer(this.gridY), new Integer(30 * GameScreen2.scale), new Integer(30 * GameScreen2.scale)})) {
                            break release;
                        }
                        this.pendingAction = 0;
                        if (uiLabels != null) {
                            break release;
                        }
                    }
                    if (this.hoveredUnit != -1) {
                        int iconX = this.originX + this.listX + 32 * GameScreen2.scale / 2 - 15 * GameScreen2.scale;
                        int iconY = this.originY + this.listY + 3 * GameScreen2.scale + 35 * GameScreen2.scale * this.hoveredUnit + 31 * GameScreen2.scale / 2 - 15 * GameScreen2.scale;
                        if (GameScreen3.isInRect(new Object[]{new Integer(iconX), new Integer(iconY), new Integer(31 * GameScreen2.scale), new Integer(31 * GameScreen2.scale)})) {
                            break release;
                        }
                        this.hoveredUnit = -1;
                        if (uiLabels != null) {
                            break release;
                        }
                    }
                    if (this.cursorIndex != -1 && !this.inSelection) {
                        int buttonX = this.originX + this.listX + this.listWidth - 1 * GameScreen2.scale - this.selectSprite.width;
                        int buttonY = this.originY + this.listY + 3 * GameScreen2.scale + 35 * GameScreen2.scale * this.cursorIndex + 31 * GameScreen2.scale / 2 - 15 * GameScreen2.scale;
                        if (!GameScreen3.isInRect(new Object[]{new Integer(buttonX), new Integer(buttonY), new Integer(60 * GameScreen2.scale), new Integer(31 * GameScreen2.scale)})) {
                            this.cursorIndex = -1;
                        }
                    }
                }
            }
            if (GameScreen3.pointerDragging) {
                if (this.frameCounter2 - this.touchStartFrame <= 4L) {
                    this.messageTimer = 5;
                    if (uiLabels == null) {
                        this.confirmSelection(new Object[0]);
                    }
                } else {
                    this.confirmSelection(new Object[0]);
                }
                this.touchActive = false;
                GameScreen3.pointerDragging = false;
            }
        }
        if (this.fromSave || !this.autoPlay) {
            GameScreen3.effects.handleInput(new Object[0]);
        }
    }

    private void confirmSelection(Object[] args) {
        if (this.cursorSubIndex != -1) {
            PacketSender q = PacketSender.getInstance(new Object[0]);
            int unitId = this.units[this.cursorIndex].kind;
            int itemId = this.itemIds[this.cursorSubIndex];
            q.sendIntPairCommand(new Object[]{new Integer(unitId), new Integer(itemId)});
            this.cursorSubIndex = -1;
            this.cursorIndex = -1;
            this.inSelection = false;
            this.onSelect(new Object[]{new Integer(8)});
            return;
        }
        if (this.pendingAction > 0) {
            this.pendingAction = 0;
            this.inSelection = false;
            this.cursorIndex = -1;
            return;
        }
        if (this.hoveredUnit != -1) {
            PacketSender q = PacketSender.getInstance(new Object[0]);
            int unitId = this.units[this.hoveredUnit].kind;
            q.sendIntCommandQ(new Object[]{new Integer(unitId)});
            this.hoveredUnit = -1;
            return;
        }
        if (this.cursorIndex != -1) {
            this.inSelection = true;
            this.fireCommand = this.downButton;
            this.leftCommand = null;
            this.rightCommand = this.cancelButton;
        }
    }

    private static void drawFrame(Object[] args) {
        Graphics g = (Graphics)args[0];
        int x = ((Integer)args[1]).intValue();
        int y = ((Integer)args[2]).intValue();
        int w = ((Integer)args[3]).intValue();
        int h = ((Integer)args[4]).intValue();
        TileSheet tiles = (TileSheet)args[5];
        int fill = ((Integer)args[6]).intValue();
        // corners
        tiles.drawTileRow(new Object[]{new Integer(0), new Integer(x), new Integer(y), new Integer(0), g});
        tiles.drawTileRow(new Object[]{new Integer(2), new Integer(x + w - tiles.width), new Integer(y), new Integer(0), g});
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        tiles.drawTileRow(new Object[]{new Integer(5), new Integer(x), new Integer(y + h - tiles.tileHeight), new Integer(0), g});
        tiles.drawTileRow(new Object[]{new Integer(7), new Integer(x + w - tiles.width), new Integer(y + h - tiles.tileHeight), new Integer(0), g});
        // top and bottom edges
        int i = 0;
        boolean checkTop = uiLabels != null;
        while (true) {
            if (checkTop) {
                if (i >= (w - (tiles.width << 1)) / tiles.width) {
                    break;
                }
                checkTop = false;
                continue;
            }
            tiles.drawTileRow(new Object[]{new Integer(1), new Integer(x + (i + 1) * tiles.width), new Integer(y), new Integer(0), g});
            tiles.drawTileRow(new Object[]{new Integer(6), new Integer(x + (i + 1) * tiles.width), new Integer(y + h - tiles.tileHeight), new Integer(0), g});
            i++;
            checkTop = true;
        }
        tiles.drawTileRow(new Object[]{new Integer(1), new Integer(x + w - (tiles.width << 1)), new Integer(y), new Integer(0), g});
        tiles.drawTileRow(new Object[]{new Integer(6), new Integer(x + w - (tiles.width << 1)), new Integer(y + h - tiles.tileHeight), new Integer(0), g});
        // left and right edges
        int j = 0;
        boolean checkSide = uiLabels != null;
        while (true) {
            if (checkSide) {
                if (j >= (h - (tiles.tileHeight << 1)) / tiles.tileHeight) {
                    break;
                }
                checkSide = false;
                continue;
            }
            tiles.drawTileRow(new Object[]{new Integer(3), new Integer(x), new Integer(y + (j + 1) * tiles.tileHeight), new Integer(0), g});
            tiles.drawTileRow(new Object[]{new Integer(4), new Integer(x + w - tiles.width), new Integer(y + (j + 1) * tiles.tileHeight), new Integer(0), g});
            j++;
            checkSide = true;
        }
        tiles.drawTileRow(new Object[]{new Integer(3), new Integer(x), new Integer(y + h - (tiles.tileHeight << 1)), new Integer(0), g});
        tiles.drawTileRow(new Object[]{new Integer(4), new Integer(x + w - tiles.width), new Integer(y + h - (tiles.tileHeight << 1)), new Integer(0), g});
        if (fill != -1) {
            g.setColor(fill);
            g.fillRect(x + tiles.width, y + tiles.tileHeight, w - (tiles.width << 1), h - (tiles.tileHeight << 1));
        }
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics)args[0];
        this.paintBackground(new Object[]{g});
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        GameScreen3.resetClip(new Object[]{});
        if (this.autoPlay) {
            GameScreen3.cache.drawFrame(new Object[]{g, new Integer(this.originX), new Integer(this.originY), new Integer(this.screenWidth), new Integer(this.screenHeight), new Integer(PagedMenu.palette[2]), new Integer(PagedMenu.palette[3]), new Integer(1)});
            g.translate(this.originX, this.originY);
            GameScreen3.fontNormal.run(new Object[]{g, Strings.betLabel, new Integer(this.screenWidth / 2), new Integer(6 * GameScreen2.scale), new Integer(2)});
            drawFrame(new Object[]{g, new Integer(this.panelX), new Integer(this.panelY), new Integer(this.panelWidth), new Integer(this.panelHeight), this.arrowSprite, new Integer(-1)});
            drawFrame(new Object[]{g, new Integer(this.listX), new Integer(this.listY), new Integer(this.listWidth), new Integer(this.sideHeight), ImageAssets.icon, new Integer(-12335933)});
            // one row per unit: icon, number and bet button
            int i = 0;
            boolean checkRow = uiLabels != null;
            while (true) {
                if (checkRow) {
                    if (i >= 6) {
                        break;
                    }
                    checkRow = false;
                } else {
                    this.unitSprite.drawTile(new Object[]{new Integer(this.hoveredUnit == i ? 1 : 0), new Integer(this.listX + 32 * GameScreen2.scale / 2), new Integer(this.listY + 3 * GameScreen2.scale + this.rowSpacing * i + 31 * GameScreen2.scale / 2), new Integer(0), new Integer(3), g});
                    SaveManager.drawSpriteTile(new Object[]{g, new Integer(this.units[i].spriteId), new Integer(this.listX + 32 * GameScreen2.scale / 2), new Integer(this.listY + 3 * GameScreen2.scale + this.rowSpacing * i + 31 * GameScreen2.scale / 2), new Integer(3)});
                    GameScreen3.fontBold.run(new Object[]{g, new StringBuffer("").append(this.units[i].kind).toString(), new Integer(this.listX + 32 * GameScreen2.scale / 2 + this.unitSprite.width / 2 - 5 * GameScreen2.scale), new Integer(this.listY + 3 * GameScreen2.scale + this.rowSpacing * i + 31 * GameScreen2.scale / 2 + this.unitSprite.tileHeight / 2 - GameScreen2.pageIndex), new Integer(2)});
                    this.selectSprite.drawTileRow(new Object[]{new Integer(this.cursorIndex == i ? 1 : 0), new Integer(this.listX + this.listWidth - 1 * GameScreen2.scale - this.selectSprite.width), new Integer(this.listY + 7 * GameScreen2.scale + this.rowSpacing * i), new Integer(0), g});
                    label: {
                        if (this.units[i].bounty > 0) {
                            GameScreen3.fontNormal.run(new Object[]{g, new StringBuffer().append(this.units[i].bounty).toString(), new Integer(this.listX + this.listWidth - 1 * GameScreen2.scale - this.selectSprite.width / 2), new Integer(this.listY + 7 * GameScreen2.scale + this.rowSpacing * i + this.selectSprite.tileHeight / 2 - GameScreen2.pageCount / 2 - GameScreen2.scale - 1), new Integer(2)});
                            if (uiLabels != null) {
                                break label;
                            }
                        }
                        GameScreen3.fontNormal.run(new Object[]{g, Strings.betLabel, new Integer(this.listX + this.listWidth - 1 * GameScreen2.scale - this.selectSprite.width / 2), new Integer(this.listY + 7 * GameScreen2.scale + this.rowSpacing * i + this.selectSprite.tileHeight / 2 - GameScreen2.pageCount / 2 - GameScreen2.scale - 1), new Integer(2)});
                    }
                    i++;
                    checkRow = true;
                }
            }
            if (this.showInfo && this.units != null) {
                // Draw: render battle title text
                GameScreen3.fontNormal.run(new Object[]{g, this.title, new Integer(this.panelX + this.panelWidth / 2), new Integer(this.panelY + 6 * GameScreen2.scale), new Integer(2)});
                SaveManager.drawSpriteTile(new Object[]{g, new Integer(this.rewardAmount), new Integer(this.panelX + this.panelWidth / 2), new Integer(this.panelY + 40 * GameScreen2.scale), new Integer(3)});
                int n = this.panelY + 70 * GameScreen2.scale;
                GameScreen3.fontNormal.run(new Object[]{g, Strings.totalScoreLabel, new Integer(this.panelX + 5 * GameScreen2.scale), new Integer(n), new Integer(0)});
                GameScreen3.fontTiny.run(new Object[]{g, new StringBuffer(String.valueOf(this.totalScore)).append("").toString(), new Integer(this.panelX + this.panelWidth - 8 * GameScreen2.scale), new Integer(n + GameScreen2.pageCount / 2 - GameScreen2.pageIndex / 2), new Integer(1)});
                n += GameScreen2.pageCount;
                GameScreen3.fontNormal.run(new Object[]{g, Strings.bonusLevelLabel, new Integer(this.panelX + 5 * GameScreen2.scale), new Integer(n), new Integer(0)});
                GameScreen3.fontTiny.run(new Object[]{g, new StringBuffer("").append(this.bonusLevel).toString(), new Integer(this.panelX + this.panelWidth - 8 * GameScreen2.scale), new Integer(n + GameScreen2.pageCount / 2 - GameScreen2.pageIndex / 2), new Integer(1)});
                n += GameScreen2.pageCount;
                GameScreen3.fontNormal.run(new Object[]{g, Strings.classALabel, new Integer(this.panelX + 5 * GameScreen2.scale), new Integer(n), new Integer(0)});
                GameScreen3.fontTiny.run(new Object[]{g, Strings.classNames[this.classIndexA], new Integer(this.panelX + this.panelWidth - 8 * GameScreen2.scale), new Integer(n + GameScreen2.pageCount / 2 - GameScreen2.pageIndex / 2), new Integer(1)});
                n += GameScreen2.pageCount;
                GameScreen3.fontNormal.run(new Object[]{g, Strings.classBLabel, new Integer(this.panelX + 5 * GameScreen2.scale), new Integer(n), new Integer(0)});
                GameScreen3.fontTiny.run(new Object[]{g, Strings.classNames[this.classIndexB], new Integer(this.panelX + this.panelWidth - 8 * GameScreen2.scale), new Integer(n + GameScreen2.pageCount / 2 - GameScreen2.pageIndex / 2), new Integer(1)});
                // countdown and player stat at the bottom of the panel
                this.closeSprite.drawTile(new Object[]{new Integer(0), new Integer(this.panelX + this.closeSprite.width / 2 + 8 * GameScreen2.scale), new Integer(this.panelY + this.panelHeight - GameScreen2.pageFlag - this.closeSprite.tileHeight - 8 * GameScreen2.scale), new Integer(0), new Integer(3), g});
                GameScreen3.fontNormal.run(new Object[]{g, String.valueOf(this.countdown), new Integer(this.panelX + 8 * GameScreen2.scale + this.closeSprite.width + 2 * GameScreen2.scale), new Integer(this.panelY + this.panelHeight - GameScreen2.pageFlag - this.closeSprite.tileHeight - 8 * GameScreen2.scale - GameScreen3.fontNormal.size2(new Object[0]) / 2), new Integer(0)});
                this.closeSprite.drawTile(new Object[]{new Integer(1), new Integer(this.panelX + this.closeSprite.width / 2 + 8 * GameScreen2.scale), new Integer(this.panelY + this.panelHeight - GameScreen2.pageFlag - GameScreen2.scale), new Integer(0), new Integer(3), g});
                GameScreen3.fontNormal.run(new Object[]{g, String.valueOf(GameMidlet.profile.stats[0]), new Integer(this.panelX + 8 * GameScreen2.scale + this.closeSprite.width + 2 * GameScreen2.scale), new Integer(this.panelY + this.panelHeight - GameScreen2.pageFlag - GameScreen2.scale - GameScreen2.pageCount / 2), new Integer(0)});
            }
            if (this.inSelection) {
                // bet grid
                GameScreen3.resetClip(new Object[]{});
                GameScreen3.cache.drawFrame(new Object[]{g, new Integer(this.gridX), new Integer(this.gridY), new Integer(this.gridWidth), new Integer(this.gridHeight), new Integer(PagedMenu.palette[2]), new Integer(PagedMenu.palette[3]), new Integer(1)});
                g.translate(this.gridX, this.gridY);
                GameScreen3.fontNormal.run(new Object[]{g, Strings.betGridTitle, new Integer(this.gridWidth / 2), new Integer(10 * GameScreen2.scale), new Integer(2)});
                int cell = 0;
                boolean checkCell = uiLabels != null;
                while (true) {
                    if (checkCell) {
                        if (cell >= 9) {
                            break;
                        }
                        checkCell = false;
                    } else {
                        this.selectSprite.drawTileRow(new Object[]{new Integer(this.cursorSubIndex == cell ? 1 : 0), new Integer(5 * GameScreen2.scale + cell % 3 * (5 * GameScreen2.scale + this.selectSprite.width)), new Integer(this.gridHeight - 29 * GameScreen2.scale * 3 + cell / 3 * 29 * GameScreen2.scale), new Integer(0), g});
                        GameScreen3.fontBold.run(new Object[]{g, String.valueOf(this.itemIds[cell]), new Integer(5 * GameScreen2.scale + cell % 3 * (5 * GameScreen2.scale + this.selectSprite.width) + this.selectSprite.width / 2), new Integer(this.gridHeight - 29 * GameScreen2.scale * 3 + cell / 3 * 29 * GameScreen2.scale + this.selectSprite.tileHeight / 2 - GameScreen2.pageOffset / 2), new Integer(2)});
                        cell++;
                        checkCell = true;
                    }
                }
            }
        } else {
            ImageHolder is;
            if (this.fromSave && this.flashTimer > 0 && (is = SaveManager.getSpriteSlot(new Object[]{new Integer(1065)})).frame != -1) {
                int frameHeight = is.height / 4;
                g.drawRegion(is.image, 0, (3 - this.flashTimer / 12) * frameHeight, is.width, frameHeight, 0, GameScreen3.screenWidth / 2, GameScreen3.screenHeight / 2, 3);
            }
        }
        GameScreen3.resetClip(new Object[]{});
        if (this.popup != null && this.popup.lines != null) {
            this.popup.paint(new Object[]{g});
        }
        if (GameScreen3.hud == null || !LevelMenu.active) {
            super.paint(new Object[]{g});
        }
        if ((this.fromSave || !this.autoPlay) && GameScreen3.popup == null && this.turnEnded) {
            GameScreen3.fontSmall.run(new Object[]{g, String.valueOf(this.bonusCount), new Integer(GameScreen3.centerX), new Integer(5), new Integer(2)});
        }
    }

    public final void paintBackground(Object[] args) {
        Graphics g = (Graphics)args[0];
        GameScreen3.resetClip(new Object[]{});
        String[] uiLabels = GameCanvasScreen.getLabelTable();
        GameScreen3.effects.paintBack(new Object[]{g});
        int i = 0;
        boolean checkRow = uiLabels != null;
        while (true) {
            if (checkRow) {
                if (i >= 6) {
                    break;
                }
                checkRow = false;
                continue;
            }
            if (Camera.getInstance(new Object[0]).cameraX <= 4 * Config2.tileSize * GameScreen2.scale) {
                TileSheet tile = Config2.tiles;
                int w = i % 2 == 0 ? 2 : 3;
                tile.drawTileAt(new Object[]{new Integer(0), new Integer(w), new Integer(3 * Config2.tileSize * GameScreen2.scale), new Integer((i + 6) * Config2.tileSize * GameScreen2.scale), new Integer(0), g});
            }
            if (Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth >= (Config2.mapWidth - 3) * Config2.tileSize * GameScreen2.scale) {
                TileSheet tile = Config2.tiles;
                int w = i % 2 == 0 ? 2 : 3;
                tile.drawTileAt(new Object[]{new Integer(0), new Integer(w), new Integer((Config2.mapWidth - 3) * Config2.tileSize * GameScreen2.scale), new Integer((i + 6) * Config2.tileSize * GameScreen2.scale), new Integer(0), g});
            }
            i++;
            checkRow = true;
        }
        GameScreen3.effects.paintFront(new Object[]{g});
        GameScreen3.resetClip(new Object[]{});
    }

    public final void invoke(Object[] args) {
        String msg = (String)args[0];
        if (!msg.equals("")) {
            this.popup = new TextPopup(50, msg, (byte)0);
            this.popup.posX = GameScreen3.centerX;
            this.popup.posY = GameScreen3.screenHeight - this.popup.height - GameCanvasScreen.scrollLimit - DialogScreen.getInstance(new Object[0]).input.height;
            PacketWriter q;
            (q = PacketSender.getInstance(new Object[0])).open(new Object[]{new Integer(9)});
            q.writeString(new Object[]{msg});
            q.close(new Object[0]);
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        int length = chars.length;
        int i = 0;
        while (true) {
            if (length <= i) {
                return new String(chars).intern();
            }
            char c = chars[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 116;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 40;
                    break;
                case 5:
                    mask = 75;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[i] = (char) (c ^ (key ^ mask));
            i++;
        }
    }
}
