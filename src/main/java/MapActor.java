import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MapActor extends Widget2 {
    private byte animFrame;
    public int[] stats;
    public String label2;
    public byte agility;
    public Vector items;
    public Vector pendingActions;
    public Vector moveSteps;
    public byte drawOffset;
    public int targetId;
    public int secondaryId;
    public int pendingIndex;
    public String caption;
    public String tag;
    public int totalValue;
    public boolean solid;
    public boolean removable;
    public byte actionType;
    private byte maxWaitFrames;
    public byte levelProgress;
    public byte spawnState;
    public byte bufferedStep;
    public byte savedDirection;
    public int spriteWidth;
    public boolean menuOpen;
    public short pendingCount;
    public int spriteHeight;
    public short reserve; // second value pair of the pet panel (UnitStatusPanel); no reader in the player code
    public boolean pending; // cleared by LevelSelectScreen.onEnter
    public byte jumpSpeed = 6;
    public short level;
    private boolean needsSort;
    private boolean pathActive;
    public int state2;
    public int idleTimer;
    private int holdCounter;
    public short action;
    public short actionTimer;
    public short savedAction;
    private short captionWidth;
    private short cooldown;
    public short lastRemovedId;
    public short maxHealth;
    public short topIconId;
    public short waitFrames;
    public short bottomPad;
    public short bottomIconId;
    public short targetMarker;
    private int heading;
    public byte badgeId;
    public boolean isVisible;
    public static TileSheet badgeRenderer;
    public byte bonusMode;
    public byte turnLimit;
    public short maxSpeed;
    public short cruiseSpeed;
    public short baseDefense;
    public short bonusDefense;
    public short maxEnergy;
    public short maxReserve;
    public short extraDamage;
    private short pauseFrames;
    public MapActor companion;
    public static TileSheet attackRenderer;
    public static TileSheet hitRenderer;
    private byte effectTimer;
    private Spark hitEffect;
    public String[] dialogLines;
    private int dialogIndex;
    private static byte[][] frameTable;
    private static byte[] offsetTable;
    public short pendingKey;
    public boolean[][] visitedGrid;
    private short[] frontier;
    private short[] parentCell;
    private short[] pathOutput;

    public int pathStep;
    public Point3 destination;
    private static final String[] logStrings;


    public final int getStatValue(Object[] tools) {

        return this.stats[0];
    }

    public final void setStatValue(Object[] tools) {

        int level0 = (Integer) tools[0];
        stats[0] = level0;
        int level = this.stats[0];
        this.label2 = new StringBuffer(String.valueOf(String.valueOf(GameScreen3.formatNumber(new Object[]{new Integer(level)}))))
                .append(Strings.unitSuffix).toString();

    }

    public final int getActiveStat(Object[] tools) {

        if (MapScreen2.paused)
            return this.stats[3];
        return this.stats[0];
    }

    public final void setActiveStat(Object[] tools) {

        int level0 = (Integer) tools[0];

        if (MapScreen2.paused) {
            stats[3] = level0;
        } else {
            stats[0] = level0;
        }
    }

    public final void setSecondaryStat(Object[] tools) {


        int level0 = (Integer) tools[0];
        stats[2] = level0;

    }

    public final void draw(Object[] tools) {

        Graphics level0 = (Graphics) tools[0];
        String[] logHolder = GameCanvasScreen.getLabelTable();

        if ((this.x + 15) * GameScreen2.scale >= Camera.getInstance(new Object[0]).cameraX
                && (this.x - 15) * GameScreen2.scale <= Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth
                && !this.blocked
                && (GameScreen3.scale <= 0 || GameScreen3.currentScreen != LevelSelectMenu.getInstance(new Object[0]))) {
            if (this.state != 14)
                level0.drawImage(Config2.markerImage, (this.x + (this.mode == Widget2.defaultState ? 2 : -2)) * GameScreen2.scale,
                        (this.y - 1) * GameScreen2.scale, 3);

            int itemCount = this.items == null ? 0 : this.items.size();
            boolean drawOverlay = false;
            int index = 0;
            boolean checkFirst = logHolder != null;
            while (true) {
                if (checkFirst) {
                    if (index >= itemCount) {
                        if ((SettingsMenu.getInstance(new Object[0]).slotValues[0] == 0 || this == Config2.focused)
                                && Config2.mapId != 24) {
                            int headerX = this.x * GameScreen2.scale;
                            int headerY = (this.y + this.timer) * GameScreen2.scale - GameScreen2.pageOffset;
                            drawHeader(new Object[]{level0, new Integer(headerX), new Integer(headerY)});
                        }
                        if (this.hitEffect != null) {
                            Spark effect = this.hitEffect;
                            int particle = 0;
                            boolean checkParticle = logHolder != null;
                            while (true) {
                                if (checkParticle) {
                                    if (particle >= 3) break;
                                    checkParticle = false;
                                } else {
                                    hitRenderer.drawTile(new Object[]{
                                            new Integer(effect.speeds[particle] / 3),
                                            new Integer((effect.x + effect.offsets[particle]) * GameScreen2.scale),
                                            new Integer((effect.y + effect.offsetList[particle]) * GameScreen2.scale), new Integer(0),
                                            new Integer(3), level0});
                                    particle++;
                                    checkParticle = true;
                                }
                            }
                        }

                        if (this.effectTimer > 0 && this.state2 == -2) {
                            attackRenderer.drawTile(new Object[]{
                                    new Integer(GameScreen3.tickCounter % 6 < 3 ? 1 : 0),
                                    new Integer(this.x * GameScreen2.scale), new Integer(this.y * GameScreen2.scale - this.spriteHeight / 2),
                                    new Integer(0), new Integer(3), level0});
                        }
                        super.draw(new Object[]{level0});
                        return;
                    }
                    checkFirst = false;
                    continue;
                }
                short code = ((RecordEntry) this.items.elementAt(index)).code;
                entryDraw:
                {
                    Sprite3 entry;
                    if ((entry = SaveManager.getEntryById(new Object[]{new Integer(code)})) != null
                            && (this.state != 14 || entry.width == 30 || entry.width == 40 || entry.width == 50)) {
                        actionSprite:
                        {
                            if (entry.width == 40) {
                                if (this.action != 4) {
                                    short action = this.action;
                                    entry = SaveManager.getEntryById(new Object[]{new Integer(action)});
                                    if (logHolder != null) break actionSprite;
                                }
                                if ((this.action == 4 || this.action == 6) && this.cooldown < 1 + this.agility) {
                                    drawOverlay = true;
                                }
                            }
                        }
                        if (Config2.mapId == 24 || Config2.mapId == 53) {
                            if (!SaveManager.isSpecialValue(new Object[]{new Integer(entry.width)}) && entry.width != 52)
                                break entryDraw;
                        }
                        entry.drawTile(new Object[]{
                                level0, new Integer(this.frame),
                                new Integer(this.x * GameScreen2.scale),
                                new Integer((this.y + this.offsetY + this.drawOffset + this.timer) * GameScreen2.scale),
                                new Integer(this.mode)});
                        if (drawOverlay) {
                            drawOverlay = false;
                            Sprite3 overlay = SaveManager.getEntryById(new Object[]{new Integer(606)});
                            if (Config2.mapId == 24 || Config2.mapId == 53) {
                                if (!SaveManager.isSpecialValue(new Object[]{new Integer(overlay.width)}) && overlay.width != 52)
                                    break entryDraw;
                            }
                            overlay.drawTile(new Object[]{
                                    level0, new Integer(this.frame),
                                    new Integer(this.x * GameScreen2.scale),
                                    new Integer((this.y + this.offsetY + this.drawOffset + this.timer) * GameScreen2.scale),
                                    new Integer(this.mode)});
                        }
                    }
                }
                index++;
                checkFirst = true;
            }
        }
    }


    public final void drawFrame(Object[] tools) {

        Graphics level0 = (Graphics) tools[0];
        int drawX = (Integer) tools[1];
        int drawY = (Integer) tools[2];
        boolean withHeader = (Boolean) tools[3];
        String[] logHolder = GameCanvasScreen.getLabelTable();

        level0.drawImage(Config2.markerImage, drawX + (this.mode == Widget2.defaultState ? 2 : -2), drawY - 1, 3);

        if (this.items != null) {
            int itemCount = this.items.size();
            int index = 0;
            boolean checkFirst = logHolder != null;
            while (true) {
                if (checkFirst) {
                    if (index >= itemCount) break;
                    checkFirst = false;
                } else {
                    short code = ((RecordEntry) this.items.elementAt(index)).code;
                    Sprite3 entry;
                    if ((entry = SaveManager.getEntryById(new Object[]{new Integer(code)})) != null) {
                        if (entry.width == 40 && this.action != 4) {
                            short action = this.action;
                            entry = SaveManager.getEntryById(new Object[]{new Integer(action)});
                        }
                        entry.drawTile(new Object[]{
                                level0, new Integer(this.frame),
                                new Integer(drawX), new Integer(drawY),
                                new Integer(this.mode)});
                    }
                    index++;
                    checkFirst = true;
                }
            }
        }

        if (withHeader) {
            drawHeader(new Object[]{level0, new Integer(drawX), new Integer(drawY - GameScreen2.pageOffset)});
        }

        super.draw(new Object[]{level0});
    }

    public final void drawHeader(Object[] tools) {

        Graphics level0 = (Graphics) tools[0];
        int baseX = (Integer) tools[1];
        int baseY = (Integer) tools[2];
        int iconShift = 0;
        int top = baseY - this.spriteHeight * GameScreen2.scale + (this.offsetY + this.drawOffset) * GameScreen2.scale;
        if (this.topIconId != -1) {
            iconShift = 7;
            int iconX = baseX + offsetTable[this.mode] * GameScreen2.scale - this.captionWidth / 2;
            int iconY = top + GameScreen2.pageOffset / 2;
            SaveManager.drawSpriteTile(new Object[]{
                    level0, new Integer(this.topIconId), new Integer(iconX),
                    new Integer(iconY), new Integer(3)});
        }

        int textX = baseX + (offsetTable[this.mode] + iconShift) * GameScreen2.scale;
        if (this.bottomIconId != -1) {
            int iconX = textX + this.captionWidth / 2 + 6 * GameScreen2.scale;
            int iconY = top + GameScreen2.pageOffset / 2;
            SaveManager.drawSpriteTile(new Object[]{
                    level0, new Integer(this.bottomIconId), new Integer(iconX),
                    new Integer(iconY), new Integer(3)});
        }

        if (this.badgeId != -1) {
            int badgeX = textX + this.captionWidth / 2 + 7 * GameScreen2.scale;
            badgeRenderer.drawTile(new Object[]{
                    new Integer(this.badgeId), new Integer(badgeX),
                    new Integer(top + 3),
                    new Integer(0), new Integer(3), level0});
        }
        if (this.kind == GameMidlet.profile.kind) {
            GameScreen3.fontHighlight.run(new Object[]{level0, this.label, new Integer(textX), new Integer(top), new Integer(2)});
            return;
        }
        GameScreen3.fontTitle.run(new Object[]{level0, this.label, new Integer(textX), new Integer(top), new Integer(2)});
    }

    public final void paintLabels(Object[] tools) {

        int total = (Integer) tools[0];
        this.totalValue = total;
        String[] logHolder = GameCanvasScreen.getLabelTable();
        int levelIndex = 1;
        int remainder;
        do {
            int threshold = levelIndex * 100;
            remainder = total;
            if ((total -= threshold) < 0) break;
            levelIndex++;
        } while (logHolder != null);

        this.level = (byte) levelIndex;
        this.levelProgress = (byte) (remainder * 100 / (levelIndex * 100));
    }

    public final void addItem(Object[] tools) {

        RecordEntry level0 = (RecordEntry) tools[0];
        if (this.items == null) {
            this.items = new Vector();
        }


        this.items.addElement(level0);


    }

    public final void setCaption(Object[] tools) {


        String level0 = (String) tools[0];
        this.label = level0;
        level0.length();
        this.caption = level0;
        this.captionWidth = (short) GameScreen3.fontHighlight.getCount(new Object[]{level0});


    }

    public final void setAction(Object[] tools) {

        this.action = (short) ((Integer) tools[0]).intValue();

    }


    public final void update(Object[] tools) {

        String[] logHolder = GameCanvasScreen.getLabelTable();

        if (this.hitEffect != null) {
            Spark effect = this.hitEffect;
            int particle = 0;
            boolean checkFirst = logHolder != null;
            while (true) {
                if (checkFirst) {
                    if (particle >= 3) break;
                    checkFirst = false;
                } else {
                    effect.offsetList[particle]--;
                    if (effect.offsetList[particle] < -60) {
                        effect.offsetList[particle] = 0;
                        effect.lifetimes[particle] = 6;
                    }

                    effect.speeds[particle]++;
                    if (effect.speeds[particle] == 6) {
                        effect.speeds[particle] = 0;
                    }

                    effect.offsets[particle] += effect.directions[particle] << 1;

                    if (effect.directions[particle] == 1) {
                        if (effect.offsets[particle] > 10
                                - GameUtils.abs(new Object[]{new Integer(effect.offsetList[particle] / 10)})) {
                            effect.directions[particle] = -1;
                            if (effect.lifetimes[particle] > 0) {
                                effect.lifetimes[particle]--;
                            }
                        }
                    } else {
                        if (effect.offsets[particle] < -(10
                                - GameUtils.abs(new Object[]{new Integer(effect.offsetList[particle] / 10)}))) {
                            effect.directions[particle] = 1;
                        }
                        if (effect.lifetimes[particle] > 0) {
                            effect.lifetimes[particle]--;
                        }
                    }
                    particle++;
                    checkFirst = true;
                }
            }
        }

        if (this.needsSort && GameScreen3.tickCounter % 20 == 10) {
            this.sortItems(new Object[0]);
        }
        if (this.removable
                && (!MapScreen2.locked || this.kind != MapScreen2.leftId && this.kind != MapScreen2.rightId)
                && this.moveSteps.size() == 0 && this.x == this.originX && this.y == this.originY) {
            Config2.dropUnit(new Object[]{this});
            if (MapScreen2.selectedUnit != null && MapScreen2.selectedUnit.kind == this.kind) {
                MapScreen2.selectedUnit = null;
                Config2.focused = null;
            }
        }

        pathFollow:
        {
            if (this.originX == this.x && this.originY == this.y && this.pathStep >= 0) {
                this.pathStep--;
                if (this.pathStep < 0) {
                    this.pathStep = -1;
                    this.pathActive = false;
                    this.state2 = 0;
                    if (this == GameMidlet.profile) {
                        Config2.selectedSide = -1;
                        if (logHolder != null) break pathFollow;
                    }
                    if (this.visitedGrid == null) break pathFollow;
                    PrintStream out = System.out;
                    if (logHolder != null) break pathFollow;
                }

                // path cells pack the column in the low byte and the row in the high byte
                int targetX = (this.pathOutput[this.pathStep] & 0xff) * Config2.tileSize + Config2.tileSize / 2;
                int targetY = (this.pathOutput[this.pathStep] >> 8) * Config2.tileSize + Config2.tileSize / 2;

                if (this.pathStep == 1) {
                    GameMidlet.profile.pathActive = true;
                    targetX = this.destination.x / GameScreen2.scale;
                    targetY = this.destination.y / GameScreen2.scale;
                    this.pathStep = 0;
                }
                if (this != GameMidlet.profile) {
                    this.state = 1;
                    this.setTarget(new Object[]{new Integer(targetX), new Integer(targetY)});
                    if (logHolder != null) break pathFollow;
                }
                if (!this.isBlockedOnMap(new Object[]{new Integer(targetX - this.x), new Integer(targetY - this.y)})) {
                    if (!this.activateNextTask(new Object[]{new Integer(targetX - this.x), new Integer(targetY - this.y)})) {
                        int tile = Config2.tileAt(new Object[]{new Integer(targetX), new Integer(targetY)});
                        if (!Config2.isSolidTile(new Object[]{new Integer(tile)})) {
                            this.state = 1;
                            this.setTarget(new Object[]{new Integer(targetX), new Integer(targetY)});
                            if (logHolder == null) {
                                this.pathStep = 0;
                                this.clearPath(new Object[0]);
                                this.pathActive = false;
                            }
                        }
                    } else {
                        this.pathStep = 0;
                        this.clearPath(new Object[0]);
                        this.pathActive = false;
                    }
                } else {
                    this.pathStep = 0;
                    this.clearPath(new Object[0]);
                    this.pathActive = false;
                }
            }
        }

        this.step(new Object[0]);

        if (this.pendingActions != null) {
            int index = 0;
            boolean checkFirst = logHolder != null;
            while (true) {
                if (!checkFirst) {
                    ActionChange change;
                    if ((change = (ActionChange) this.pendingActions.elementAt(index)).tick == this.pendingKey) {
                        this.pendingKey = 0;
                        this.action = change.value;
                        this.pendingActions.removeElement(change);
                        if (logHolder != null) break;
                    }
                    index++;
                    checkFirst = true;
                    continue;
                }
                if (index >= this.pendingActions.size()) break;
                checkFirst = false;
            }

            this.pendingKey++;
        }
    }

    public final void setFrame(Object[] level0) {
        int InputLevel = (Integer) level0[0];

        if (InputLevel < 0) {
            this.frame = frameTable[0][animFrame];
            return;
        }
        this.frame = frameTable[InputLevel][animFrame];

    }

    public final void step(Object[] tools) {
        String[] logHolder = GameCanvasScreen.getLabelTable();
        if (this.cooldown <= 0) {
            cooldown = (short) (10 + GameUtils.randomInt(new Object[]{new Integer(70)}) / (this.agility + 1));
        }

        this.cooldown--;

        this.animFrame++;
        if (this.animFrame >= 10) {
            this.animFrame = 0;
        }

        frameSelect:
        {
            if (this.state < 0) {
                this.frame = frameTable[0][this.animFrame];
                if (logHolder != null) break frameSelect;
            }
            if (this.state < frameTable.length) {
                this.frame = frameTable[this.state][this.animFrame];
            }
        }

        if (actionTimer != 0 || action == 11 || action == 7 || action == 9) {

            if (this.actionTimer == 0) {
                this.savedAction = this.action;
            }
            this.actionTimer++;
            if (this.actionTimer % 10 > 5) {
                if (this.actionTimer > 45) {
                    this.actionTimer = (short) 0;
                }
                this.action = 4;
                if (logHolder == null)
                    this.action = this.savedAction;
            } else {
                this.action = this.savedAction;
            }
        }

        movement:
        {
            if ((this != GameMidlet.profile || this.state2 != 0 || GameScreen3.currentScreen == GameScreen.centerCamera)
                    && this.state != 10) {
                int distance = GameUtils.distance(new Object[]{new Integer(this.x), new Integer(this.y + this.timer),
                        new Integer(this.originX), new Integer(this.originY)});
                if (distance <= this.step) {
                    if (this.active && this.pauseFrames == 0) {
                        this.pauseFrames = 0;
                        this.active = false;
                        this.timer = 0;
                    }

                    effectStart:
                    {
                        if (this.companion != null && this.effectTimer == 0) {
                            if (this.state2 == -2) {
                                this.effectTimer = (byte) 20;
                                if (logHolder != null) break effectStart;
                            }
                            if (this.state2 == 11) {
                                this.effectTimer = (byte) 30;
                                this.action = 107;
                                this.companion.action = 107;
                                this.hitEffect = new Spark(this.x, this.y);
                            }
                        }
                    }

                    queuedSteps:
                    {
                        if (this.state2 == -5) {
                            this.savedDirection = this.mode;
                            this.x = this.originX;
                            this.y = this.originY;
                            if (this.pathStep <= 0) {
                                this.state2 = 0;
                            }
                            if (GameScreen3.popup == null) {
                                MapScreen2.getInstance(new Object[0]);
                                MapScreen2.sendMove(new Object[]{new Integer(this.x), new Integer(this.y),
                                        new Integer(this.mode), new Integer(this.timer)});
                            }
                            if (!MapScreen2.locked || GameMidlet.profile.kind != this.kind) break queuedSteps;
                            this.mode = 0;
                            if (logHolder != null) break queuedSteps;
                        }
                        if (this.kind != GameMidlet.profile.kind) {
                            this.originX = this.x;
                            this.originY = this.y + this.timer;
                        }
                        if (this.moveSteps.size() == 0) {
                            if (this.state == 1) {
                                this.state = 0;
                            }
                            this.mode = this.savedDirection;
                            if (logHolder != null) break queuedSteps;
                        }
                        Point3 point = (Point3) this.moveSteps.elementAt(0);
                        this.setTarget(new Object[]{new Integer(point.x), new Integer(point.y + point.angle)});
                        this.pauseFrames = point.angle;
                        if (point.angle != 0) {
                            this.active = true;
                        }

                        if (this.originX == -1 && this.originY == -1) {
                            this.originX = this.x;
                            this.originY = this.y + this.timer;

                            if (this.state == 14) {
                                Config2.table[this.y / Config2.tileSize * Config2.mapWidth + this.x / Config2.tileSize] = 112;
                            }
                            this.state = (byte) point.z;
                            if (this.state == 14) {
                                this.y = this.originY;
                                this.x = this.originX;
                                Config2.table[this.y / Config2.tileSize * Config2.mapWidth + this.x / Config2.tileSize] = 90;
                            }

                            int cell;
                            if ((this.state == 2 || this.state == 13 || this.state == 4)
                                    && (cell = (this.y - Config2.tileSize) / Config2.tileSize * Config2.mapWidth
                                    + this.x / Config2.tileSize) >= 0
                                    && cell < Config2.table.length) {
                                if (this.state == 4 && Config2.table[cell] == 67) {
                                    this.drawOffset = (byte) -10;
                                }
                                int tileIndex = Config2.lookupIndex(new Object[]{new Integer(this.x), new Integer(this.y - 10)});
                                this.originY = this.y;
                                if (tileIndex != -1) {
                                    short tile;
                                    if ((tile = Config2.table[tileIndex]) == 92) {
                                        this.drawOffset = (byte) -10;
                                    }
                                    if (tile == 79 || tile == 92 || tile == 90 || tile == 54) {
                                        Config2.table[tileIndex] = 90;
                                        if (logHolder == null) {
                                            this.savedDirection = (byte) point.z;
                                            this.mode = this.savedDirection;
                                        }
                                    }
                                }
                            }
                        } else {
                            this.savedDirection = (byte) point.z;
                            this.mode = this.savedDirection;
                        }

                        this.moveSteps.removeElementAt(0);
                    }

                    if (this.state2 == 0 || this.state2 == -5) break movement;
                    if (this.kind == this.secondaryId) {
                        if (Config2.findActor(new Object[]{new Integer(this.targetId)}) == null) {
                            this.state2 = 0;
                            this.targetId = -1;
                            if (logHolder != null) break movement;
                        }
                    }
                    if (this.targetId == -1 || this.secondaryId == -1) break movement;
                    MapActor first = Config2.findActor(new Object[]{new Integer(this.targetId)});
                    MapActor second;
                    if ((second = Config2.findActor(new Object[]{new Integer(this.secondaryId)})) == null || first == null) {
                        if (first != null) {
                            first.state2 = 0;
                            first.blocked = false;
                        }
                        if (second == null) break movement;
                        second.state2 = 0;
                        second.blocked = false;
                        if (logHolder != null) break movement;
                    }
                    facing:
                    {
                        if (second.x > first.x) {
                            second.mode = second.savedDirection = Widget2.defaultState;
                            first.mode = first.savedDirection = 0;
                            if (logHolder != null) break facing;
                        }
                        second.mode = second.savedDirection = 0;
                        first.mode = first.savedDirection = Widget2.defaultState;
                    }
                    if (this.kind != this.targetId) break movement;
                    if (this.waitFrames > 0) {
                        this.waitFrames--;
                        if (logHolder != null) break movement;
                    }
                    interaction:
                    {
                        meetingEnd:
                        {
                            switch (this.state2) {
                                case -3:
                                    break;
                                case 9: {
                                    notify:
                                    {
                                        if (this == GameMidlet.profile) {
                                            MapScreen2.getInstance(new Object[0]);
                                            MapScreen2.applyAction(new Object[]{new Integer(9)});
                                            if (logHolder != null) break notify;
                                        }
                                        if (GameMidlet.profile.state2 == 8 && this.kind == GameMidlet.profile.targetId) {
                                            MapScreen2.getInstance(new Object[0]);
                                            MapScreen2.applyAction(new Object[]{new Integer(8)});
                                            GameMidlet.profile.state2 = 0;
                                        }
                                    }
                                    MapScreen2.getInstance(new Object[0]);
                                    MapScreen2.finishInteraction(new Object[]{second});
                                    this.state2 = 0;
                                    second.state2 = 0;
                                    if (logHolder == null) {
                                        break;
                                    }
                                    break interaction;
                                }
                                case 12:
                                    break meetingEnd;
                                default:
                                    break interaction;
                            }
                            if (Config2.eventSlot == -1) {
                                GameScreen3.sprites.addElement(new BubbleEffect(2, 0));
                            }
                            this.state2 = 0;
                            second.state2 = 0;
                            if (logHolder != null) break interaction;
                        }
                        second.state2 = 0;
                        this.state2 = 0;
                    }
                    this.pendingIndex = -1;
                    this.targetId = -1;
                    this.secondaryId = -1;
                    if (logHolder != null) break movement;
                }

                int offsetX = this.originX - this.x;
                int offsetY = -(this.originY - (this.y + this.timer));
                this.heading = GameUtils.angle(new Object[]{new Integer(offsetX), new Integer(offsetY)});
                int moveX = this.step * GameUtils.cos(new Object[]{new Integer(this.heading)}) >> 10;
                int moveY = -(this.step * GameUtils.sin(new Object[]{new Integer(this.heading)})) >> 10;
                if (this.pathActive && this.state2 == -5) {
                    if (GameMidlet.profile.tryEnterTile(new Object[]{new Integer(this.x + moveX),
                            new Integer(this.y + this.timer + moveY)})) {
                        this.clearPath(new Object[0]);
                        this.deltaY = 0;
                        this.deltaX = 0;
                        if (logHolder != null) break movement;
                    }
                }
                this.deltaX = moveX;
                this.deltaY = moveY;
                this.speed = 0;
                this.offsetY = 0;
                this.drawOffset = 0;
                this.faceTowards(new Object[]{new Integer(this.x + moveX)});
                if (this.x != this.originX) {
                    this.restoreTile(new Object[0]);
                }
                if (this.y + this.timer != this.originY) {
                    this.restoreTile(new Object[0]);
                }
                this.state = (byte) 1;
            }
        }

        if (this.active) {
            this.x += this.deltaX;
            this.timer += (short) this.deltaY;
            if (this.kind == GameMidlet.profile.kind && this.timer < -this.bottomPad) {
                this.timer = (short) (-(this.bottomPad));
                if (logHolder == null) {
                    this.x += this.deltaX;
                    this.y += this.deltaY;
                }
            }
        } else {
            this.x += this.deltaX;
            this.y += this.deltaY;
        }
        this.offsetY += this.speed;

        if (this.state == 10) {
            this.speed++;
        }

        if (Math.abs(this.speed) >= this.jumpSpeed || Math.abs(this.offsetY) > 28) {
            this.state = (byte) 0;
            this.speed = 0;
            this.offsetY = 0;
        }
        idle:
        {
            if (this.idleTimer != -1 && this.state == 0) {
                this.idleTimer++;
                if (this.idleTimer > this.maxWaitFrames) {
                    this.idleTimer = -1;
                    if (logHolder != null) break idle;
                }
                if (this.idleTimer % 6 == 0) {
                    this.startJump(new Object[0]);
                }
            }
        }

        if (this.state == 0) {
            this.drawOffset = (byte) 0;
        }
        if (this.state == 1 && this.deltaX == 0 && this.deltaY == 0) {
            this.state = 0;
        }
        this.deltaX = 0;
        this.deltaY = 0;
        if (this.effectTimer > 0) {
            this.effectTimer--;
            if (this.effectTimer == 0) {
                effectEnd:
                {
                    if (this.state2 == -2) {
                        this.companion.state = (byte) 4;
                        this.companion.action = 20;
                        this.state = (byte) 4;
                        this.action = 20;
                        if (logHolder != null) break effectEnd;
                    }
                    if (this.state2 == 11) {
                        this.action = 12;
                        this.companion.action = 12;
                    }
                }
                this.state2 = 0;
                this.companion.state2 = 0;
                this.companion = null;
                this.hitEffect = null;
            }
        }
        if (this.dialogLines != null) {
            currentTask = new TextPopup(100, this.dialogLines[dialogIndex / 40]
                    , (byte) (this.targetId >= 2000000000 ? 1 : 0));
            ++this.dialogIndex;
            if (this.dialogIndex >= this.dialogLines.length * 40) {
                if (this.kind >= 2000000000) {
                    this.dialogIndex = 0;
                    if (logHolder == null) this.dialogLines = null;
                } else {
                    this.dialogLines = null;
                }
            }
        }
        super.update(new Object[0]);
    }


    public final void handleInput(Object[] tools) {

        String[] logHolder = GameCanvasScreen.getLabelTable();
        if (this.state != -1 && !this.blocked) {
            if (this.state2 == 0 && !MapScreen2.locked) {
                this.deltaX = 0;
                this.deltaY = 0;
                vertical:
                {
                    if (GameScreen3.keyDownStates[2]) {
                        Camera.getInstance(new Object[0]).lastMoveTime = 0L;
                        this.idleTimer = -1;
                        this.resetState(new Object[0]);
                        if (this.active) {
                            this.deltaY = -this.step;
                            if (logHolder != null) break vertical;
                        }
                        if (!this.activateNextTask(new Object[]{new Integer(this.deltaX), new Integer(-(this.step - 1))})) {
                            break vertical;
                        }
                        if (!this.isBlockedOnMap(new Object[]{new Integer(this.deltaX), new Integer(-(this.step - 1))})) {
                            this.tryEnterTile(new Object[]{new Integer(this.x + this.deltaX), new Integer(this.y - (this.step - 1))});
                            if (logHolder != null) break vertical;
                        }
                        this.deltaX = 0;
                        this.deltaY = 0;
                        if (logHolder != null) break vertical;
                    }
                    if (GameScreen3.keyDownStates[8]) {
                        Camera.getInstance(new Object[0]).lastMoveTime = 0L;
                        this.idleTimer = -1;
                        this.restoreTile(new Object[0]);
                        this.checkTileBelow(new Object[]{new Integer(0), new Integer(1)});
                        if (this.active) {
                            this.deltaY = this.step;
                            if (this.timer + this.step < 0) break vertical;
                            this.timer = (short) 0;
                            int tile = Config2.tileAt(new Object[]{new Integer(this.x), new Integer(this.y + Config2.tileSize / 2)});
                            if (tile == 80) {
                                this.active = false;
                                if (logHolder != null) break vertical;
                            }
                            this.deltaY = 0;
                            if (logHolder != null) break vertical;
                        }
                        if (!this.isBlockedOnMap(new Object[]{new Integer(this.deltaX), new Integer(this.step - 1)})) {
                            this.activateNextTask(new Object[]{new Integer(this.deltaX), new Integer(this.step - 1)});
                            if (logHolder == null) {
                                this.deltaX = 0;
                                this.deltaY = 0;
                            }
                        } else {
                            this.deltaX = 0;
                            this.deltaY = 0;
                        }
                    }
                }

                horizontal:
                {
                    if (GameScreen3.keyDownStates[4]) {
                        Camera.getInstance(new Object[0]).lastMoveTime = 0L;
                        this.idleTimer = -1;
                        if (this.holdCounter == 0 && this.mode == Widget2.defaultState) {
                            this.holdCounter = 3;
                        }
                        this.mode = Widget2.defaultState;
                        moveLeft:
                        {
                            if (this.holdCounter > 2) {
                                if (this.active) {
                                    this.deltaX = -this.step;
                                    if (logHolder != null) break moveLeft;
                                }
                                if (!this.isBlockedOnMap(new Object[]{new Integer(-(this.step + 8)), new Integer(this.deltaY)})) {
                                    this.activateNextTask(new Object[]{new Integer(-(this.step + 8)), new Integer(this.deltaY)});
                                    this.checkTileBelow(new Object[]{new Integer(-1), new Integer(0)});
                                    if (logHolder == null) {
                                        this.deltaX = 0;
                                        this.deltaY = 0;
                                    }
                                } else {
                                    this.deltaX = 0;
                                    this.deltaY = 0;
                                }
                            }
                        }
                        this.holdCounter++;
                        if (logHolder != null) break horizontal;
                    }
                    if (GameScreen3.keyDownStates[6]) {
                        Camera.getInstance(new Object[0]).lastMoveTime = 0L;
                        this.idleTimer = -1;
                        if (this.holdCounter == 0 && this.mode == 0) {
                            this.holdCounter = 3;
                        }
                        this.mode = 0;
                        moveRight:
                        {
                            if (this.holdCounter > 2) {
                                if (this.active) {
                                    this.deltaX = this.step;
                                    if (logHolder != null) break moveRight;
                                }
                                if (!this.isBlockedOnMap(new Object[]{new Integer(this.step + 6), new Integer(this.deltaY)})) {
                                    this.activateNextTask(new Object[]{new Integer(this.step + 6), new Integer(this.deltaY)});
                                    this.checkTileBelow(new Object[]{new Integer(1), new Integer(0)});
                                    if (logHolder == null) {
                                        this.deltaX = 0;
                                        this.deltaY = 0;
                                    }
                                } else {
                                    this.deltaX = 0;
                                    this.deltaY = 0;
                                }
                            }
                        }
                        this.holdCounter++;
                        if (logHolder == null) {
                            this.holdCounter = 0;
                        }
                    } else {
                        this.holdCounter = 0;
                    }
                }

                // a fresh press combined with another held direction is sent to the server
                boolean changed = false;
                keyChange:
                {
                    if (GameScreen3.keyPressedFlags[2]) {
                        if (!GameScreen3.keyDownStates[4] && !GameScreen3.keyDownStates[6] && !GameScreen3.keyDownStates[8])
                            break keyChange;
                        changed = true;
                        if (logHolder != null) break keyChange;
                    }
                    if (GameScreen3.keyPressedFlags[4]) {
                        if (!GameScreen3.keyDownStates[2] && !GameScreen3.keyDownStates[6] && !GameScreen3.keyDownStates[8])
                            break keyChange;
                        changed = true;
                        if (logHolder != null) break keyChange;
                    }
                    if (GameScreen3.keyPressedFlags[6]) {
                        if (!GameScreen3.keyDownStates[4] && !GameScreen3.keyDownStates[2] && !GameScreen3.keyDownStates[8])
                            break keyChange;
                        changed = true;
                        if (logHolder != null) break keyChange;
                    }
                    if (GameScreen3.keyPressedFlags[8]
                            && (GameScreen3.keyDownStates[4] || GameScreen3.keyDownStates[6] || GameScreen3.keyDownStates[2])) {
                        changed = true;
                    }
                }
                if (GameScreen3.keyReleasedFlags[2] || GameScreen3.keyReleasedFlags[4]
                        || GameScreen3.keyReleasedFlags[6] || GameScreen3.keyReleasedFlags[8]) {
                    changed = true;
                    GameScreen3.clearReleaseFlags(new Object[0]);
                }
                if (changed && this.state != 2 && this.state != 13 && this.state != 4 && !GameScreen3.keyReleasedFlags[2]) {
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.sendMove(new Object[]{new Integer(this.x), new Integer(this.y),
                            new Integer(this.mode), new Integer(this.timer)});
                }

                if (this.deltaX == 0 && this.deltaY == 0 && this.state == 1) {
                    this.state = (byte) 0;
                }
                if (this.active && (this.deltaX != 0 || this.deltaY != 0)) {
                    this.state = (byte) 1;
                }
                GameScreen3.keyPressedFlags[8] = false;
                GameScreen3.keyPressedFlags[6] = false;
                GameScreen3.keyPressedFlags[4] = false;
                GameScreen3.keyPressedFlags[2] = false;
            }
        }
    }


    public final void enterState(Object[] tools) {

        int level0 = (Integer) tools[0];
        String[] logHolder = GameCanvasScreen.getLabelTable();
        if (this.state == 10) return;
        stateChange:
        {
            if (level0 == 2 || level0 == 13 || level0 == 4) {
                climbOffset:
                {
                    short tile;
                    if ((tile = Config2.table[(this.y - 15) / Config2.tileSize * Config2.mapWidth + this.x / Config2.tileSize]) == 79
                            || tile == 81 || tile == 54) {
                        this.drawOffset = (byte) -6;
                        if (tile != 81) break climbOffset;
                        this.drawOffset = (byte) (-6 * GameScreen2.scale);
                        if (logHolder != null) break climbOffset;
                    }
                    if (tile == 92 || tile == 67) {
                        this.drawOffset = -10;
                    }
                }
                this.state = (byte) level0;
                if (logHolder != null) break stateChange;
            }
            if (this.state != 14) {
                this.state = (byte) 0;
            }
        }
        if (level0 == 10) {
            this.startJump(new Object[0]);
            return;
        }
        if (this.kind != GameMidlet.profile.kind) {
            this.moveSteps.addElement(new Point3(-1, -1, level0));
            return;
        }
        this.state = (byte) level0;
    }


    public final void setTarget(Object[] tools) {

        int level0 = (Integer) tools[0];
        int level1 = (Integer) tools[1];


        this.originX = level0;
        this.originY = level1;

        this.faceTowards(new Object[]{new Integer(level0)});

    }


    private void faceTowards(Object[] tools) {

        int c3 = (Integer) tools[0];

        if (c3 > this.x) {
            this.mode = 0;
            return;
        }
        if (c3 < this.x) {
            this.mode = Widget2.defaultState;
        }

    }


    public final void restoreTile(Object[] tools) {

        if (this.state != 2 && this.state != 13) {
            this.resetState(new Object[0]);
        } else {
            int tileIndex;
            if ((tileIndex = Config2.lookupIndex(new Object[]{new Integer(this.x), new Integer(this.y - 18)})) == -1) {
                return;
            }

            this.state = (byte) 0;
            this.drawOffset = (byte) 0;
            if (Config2.table[tileIndex] == 90) {
                if (Config2.codes[tileIndex] == 80) {
                    Config2.table[tileIndex] = 92;
                    return;
                }
                if (Config2.codes[tileIndex] == 97) {
                    Config2.table[tileIndex] = 54;
                    return;
                }
                Config2.table[tileIndex] = 79;
            }
        }

    }


    private void resetState(Object[] tools) {

        if (this.state == 14) {
            this.state = (byte) 0;

            int level0 = BoardScreen.getInstance(new Object[0]).cursorX;

            int level1 = BoardScreen.getInstance(new Object[0]).cursorY;

            this.setOrigin(new Object[]{new Integer(level0), new Integer(level1)});

            Controller.getInstance(new Object[0]).sendByteIfAllowed(new Object[]{new Integer(0)});
            MapScreen2.getInstance(new Object[0]);

            int level2 = GameMidlet.profile.x;
            int level3 = GameMidlet.profile.y;
            int level4 = GameMidlet.profile.mode;
            int level5 = GameMidlet.profile.bottomPad;

            MapScreen2.sendMove(new Object[]{new Integer(level2), new Integer(level3), new Integer(level4), new Integer(level5)});

            GameScreen3.keyDownStates[8] = false;
        }

    }


    private void checkTileBelow(Object[] tools) {

        int dirX = (Integer) tools[0];
        int dirY = (Integer) tools[1];
        if (this.state == 4) {
            if (Config2.lookupIndex(new Object[]{new Integer(this.x), new Integer(this.y - 18)}) == -1) {
                return;
            }
            int probeX = this.x + dirX * 12;
            int probeY = this.y + dirY * 12 - 10;
            if (Config2.tileAt(new Object[]{new Integer(probeX), new Integer(probeY)}) == 80) {
                this.state = (byte) 0;
                this.drawOffset = (byte) 0;
            }
        }

    }


    private boolean isBlockedOnMap(Object[] tools) {

        int level0 = (Integer) tools[0];
        int level1 = (Integer) tools[1];

        if (this != GameMidlet.profile) return false;

        if (this.state != -1 && GameScreen3.popup == null) {
            boolean blockedHere = GameScreen3.effects.isEnterable(new Object[]{new Integer(this.x + level0), new Integer(this.y + level1)});

            if (blockedHere && this.state == 1) {
                this.state = 0;
            }

            return blockedHere;
        }
        return false;

    }


    private boolean activateNextTask(Object[] tools) {

        int level0 = (Integer) tools[0];
        int level1 = (Integer) tools[1];
        boolean blockedHere = tryMove(new Object[]{new Integer(level0), new Integer(level1)});
        if (blockedHere)
            tryClimb(new Object[]{new Integer(level0), new Integer(level1)});

        return blockedHere;

    }


    public final boolean tryEnterTile(Object[] tools) {

        int level0 = (Integer) tools[0];
        int level1 = (Integer) tools[1];
        if (this.state != 0 && this.state != 1 || this.state2 != 0 && this.state2 != -5) return false;

        short curTile;
        try {
            curTile = Config2.table[(level1 / Config2.tileSize) * Config2.mapWidth + (level0 / Config2.tileSize)];
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
        if (curTile != 79 && curTile != 81 && curTile != 54) {
            if (curTile == 92) {
                this.state = (byte) 2;
                this.drawOffset = (byte) -10;
                this.x = level0 / Config2.tileSize * Config2.tileSize + Config2.tileSize / 2;
                this.y = level1 / Config2.tileSize * Config2.tileSize + Config2.tileSize - 1;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.sendMove(new Object[]{new Integer(this.x), new Integer(level1), new Integer(this.mode), new Integer(this.timer)});
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.applyAction(new Object[]{new Integer(2)});
                return true;
            }
            if (curTile == 67) {
                this.state = (byte) 4;
                this.drawOffset = (byte) -10;
                this.x = level0 / Config2.tileSize * Config2.tileSize + Config2.tileSize / 2;
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.sendMove(new Object[]{new Integer(this.x), new Integer(level1), new Integer(this.mode), new Integer(this.timer)});
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.applyAction(new Object[]{new Integer(4)});
                return true;
            }
            return false;
        }

        this.state = (byte) 2;
        this.drawOffset = (byte) -6;
        this.x = level0 / Config2.tileSize * Config2.tileSize + Config2.tileSize / 2;
        this.y = level1 / Config2.tileSize * Config2.tileSize + Config2.tileSize - 1;
        MapScreen2.getInstance(new Object[0]);
        MapScreen2.sendMove(new Object[]{new Integer(this.x), new Integer(this.y), new Integer(this.mode), new Integer(this.timer)});
        MapScreen2.getInstance(new Object[0]);
        int a3 = this.state;
        MapScreen2.applyAction(new Object[]{new Integer(a3)});
        return true;
    }

    public final void startJump(Object[] tools) {

        if (this.state == 0 || this.state == 1) {
            this.state = (byte) 10;

            if (this.idleTimer == -1) {
                this.idleTimer = 0;
            }

            this.speed = (byte) -this.jumpSpeed;
        }

    }


    public final void sortItems(Object[] tools) {

        String[] logHolder = GameCanvasScreen.getLabelTable();
        this.needsSort = false;

        try {
            int range = 0;
            boolean checkFirst = logHolder != null;
            while (true) {
                if (checkFirst) {
                    if (range >= this.items.size() - 1) return;
                    checkFirst = false;
                } else {
                    RecordEntry sputum;
                    short code = (sputum = (RecordEntry) this.items.elementAt(range)).code;
                    if (SaveManager.getEntryById(new Object[]{new Integer(code)}) != null) {
                        int scan = range + 1;
                        boolean checkScan = logHolder != null;
                        while (true) {
                            if (checkScan) {
                                if (scan >= this.items.size()) break;
                                checkScan = false;
                            } else {
                                RecordEntry other;
                                short otherCode = (other = (RecordEntry) this.items.elementAt(scan)).code;
                                if (SaveManager.getEntryById(new Object[]{new Integer(otherCode)}).height == -1) {
                                    this.needsSort = true;
                                }
                                if (SaveManager.getEntryById(new Object[]{new Integer(other.code)}) != null) {
                                    byte currentLevel = SaveManager.getEntryById(new Object[]{new Integer(sputum.code)}).width;
                                    if (currentLevel > SaveManager.getEntryById(new Object[]{new Integer(other.code)}).width) {
                                        this.items.setElementAt(sputum, scan);
                                        this.items.setElementAt(other, range);
                                        sputum = other;
                                    }
                                }
                                scan++;
                                checkScan = true;
                            }
                        }
                    }
                    range++;
                    checkFirst = true;
                }
            }
        } catch (Exception e) {

            this.needsSort = true;
            return;
        }

    }


    public final void replaceItem(Object[] tools) {

        int offset = (Integer) tools[0];
        int level1 = (Integer) tools[1];
        String[] logHolder = GameCanvasScreen.getLabelTable();
        int index = 0;
        boolean checkFirst = logHolder != null;
        while (true) {
            if (!checkFirst) {
                RecordEntry entry;
                short code = (entry = (RecordEntry) this.items.elementAt(index)).code;
                if (level1 == SaveManager.getEntryById(new Object[]{new Integer(code)}).width) {
                    this.items.removeElement(entry);
                    if (logHolder != null) break;
                }
                index++;
                checkFirst = true;
                continue;
            }
            if (index >= this.items.size()) break;
            checkFirst = false;
        }

        RecordEntry sputum = new RecordEntry((short) offset);
        this.addItem(new Object[]{sputum});

    }


    public final void removeConsumed(Object[] tools) {

        String[] logHolder = GameCanvasScreen.getLabelTable();
        int index = 0;
        boolean checkFirst = logHolder != null;
        while (true) {
            if (checkFirst) {
                if (index >= this.items.size()) return;
                checkFirst = false;
                continue;
            }
            RecordEntry sputum;
            short code = (sputum = (RecordEntry) this.items.elementAt(index)).code;
            if (SaveManager.getEntryById(new Object[]{new Integer(code)}).width == -1) {
                this.items.removeElement(sputum);
                lastRemovedId = sputum.code;
                index--;
            }
            index++;
            checkFirst = true;
        }

    }


    public final void refreshItems(Object[] tools) {

        removeConsumed(new Object[0]);
        Config2.releaseUnit(new Object[]{this});

    }


    public final void selectItem(Object[] tools) {

        int selection = (Integer) tools[0];

        lastRemovedId = (short) selection;


        TrailWalker trail = Config2.findTrailByCode(new Object[]{new Integer(this.kind)});


        if (trail != null) {

            Config2.detachUnit(new Object[]{trail});


            lastRemovedId = (short) selection;


        }

        refreshItems(new Object[0]);

    }


    public final void resetMotion(Object[] tools) {

        speed = (byte) 0;

        offsetY = (byte) 0;

        state = (byte) 0;

    }

    private void clearPath(Object[] tools) {

        this.pathStep = 0;


        this.pathActive = false;
        this.state2 = 0;

        if (this == GameMidlet.profile) {
            Config2.selectedSide = -1;
            return;
        }

        this.destination = null;


        this.frontier = null;


        this.parentCell = null;


        this.pathOutput = null;


        this.visitedGrid = null;

    }


    public final void beginMove(Object[] level0) {

        String[] logHolder = GameCanvasScreen.getLabelTable();
        if (this.visitedGrid == null) {
            allocatePathBuffers(new Object[0]);
        }

        short b2 = 88;
        int p2 = Config2.tileSize * GameScreen2.scale;

        if (this.destination.y / p2 * Config2.mapWidth + this.destination.x / p2 > 0
                && this.destination.y / p2 * Config2.mapWidth + this.destination.x / p2 < Config2.table.length) {
            b2 = Config2.table[this.destination.y / p2 * Config2.mapWidth + this.destination.x / p2];
        }
        if (this == GameMidlet.profile && b2 != 80 && Config2.mapId != 24
                && !Config2.isWall(new Object[]{new Integer(b2)})
                && !Config2.isHazard(new Object[]{new Integer(b2)})) {
            return;
        }

        this.destination.z = (short) 0;

        if (this.state2 == 0 || this.state2 == -5) {
            this.state2 = (byte) -5;

            this.idleTimer = -1;

            this.originX = this.x;

            this.originY = this.y;


            if (this == GameMidlet.profile) {
                if (this.x > this.destination.x / GameScreen2.scale) {
                    Config2.selectedSide = Widget2.defaultState;
                    if (logHolder == null)
                        Config2.selectedSide = 0;
                } else {
                    Config2.selectedSide = 0;
                }
            }
            this.computePath(new Object[0]);
        }

    }


    // breadth-first search over map cells from the actor's cell to the destination cell
    public final void computePath(Object[] level0) {

        String[] logHolder = GameCanvasScreen.getLabelTable();
        int cellPixels = Config2.tileSize * GameScreen2.scale;
        if (this.x / Config2.tileSize == this.destination.x / cellPixels
                && this.y / Config2.tileSize == this.destination.y / cellPixels) {
            int targetX = this.destination.x / cellPixels * Config2.tileSize + this.destination.x % cellPixels / 2;
            int targetY = this.destination.y / cellPixels * Config2.tileSize + this.destination.y % cellPixels / 2;
            this.setTarget(new Object[]{new Integer(targetX), new Integer(targetY)});
            return;
        }

        int startCol = this.x / Config2.tileSize;
        int startRow = this.y / Config2.tileSize;
        int goalCol = this.destination.x / cellPixels;
        int goalRow = this.destination.y / cellPixels;
        int queued = 1;
        int head = 0;
        int[] stepCol = new int[4];
        stepCol[1] = -1;
        stepCol[2] = 1;
        int[] stepRow = new int[4];
        stepRow[0] = -1;
        stepRow[3] = 1;
        boolean found = false;
        short cell = 0;
        boolean checkFirst = logHolder != null;
        while (true) {
            if (checkFirst) {
                if (cell >= this.visitedGrid.length * this.visitedGrid[0].length) break;
                checkFirst = false;
                continue;
            }
            this.frontier[cell] = 0;
            this.parentCell[cell] = 0;
            this.pathOutput[cell] = 0;
            if (Config2.table[cell] != 80) {
                short tile = Config2.table[cell];
                if (!Config2.isWall(new Object[]{new Integer(tile)})) {
                    this.visitedGrid[cell % Config2.mapWidth][cell / Config2.mapWidth] = true;
                    if (logHolder == null) {
                        this.visitedGrid[cell % Config2.mapWidth][cell / Config2.mapWidth] = false;
                    }
                } else {
                    this.visitedGrid[cell % Config2.mapWidth][cell / Config2.mapWidth] = false;
                }
            } else {
                this.visitedGrid[cell % Config2.mapWidth][cell / Config2.mapWidth] = false;
            }
            cell++;
            checkFirst = true;
        }

        int goalTile = Config2.tileAt(new Object[]{new Integer(goalCol * Config2.tileSize), new Integer(goalRow * Config2.tileSize)});
        if (Config2.isHazard(new Object[]{new Integer(goalTile)})) {
            this.visitedGrid[goalCol][goalRow] = false;
        }
        this.frontier[0] = (short) ((startRow << 8) + startCol);

        checkFirst = logHolder != null;
        while (true) {
            if (checkFirst) {
                if (!found && head < queued) {
                    checkFirst = false;
                    continue;
                }
                this.pathStep = 0;
                if (found) {
                    GameMidlet.profile.resetMotion(new Object[0]);
                    int current = queued - 1;
                    this.pathOutput[this.pathStep++] = this.frontier[current];
                    boolean traced = logHolder != null;
                    trace:
                    while (true) {
                        if (!traced) {
                            int candidate = 0;
                            boolean checkCandidate = logHolder != null;
                            while (true) {
                                if (checkCandidate) {
                                    if (candidate >= queued) {
                                        traced = true;
                                        continue trace;
                                    }
                                    checkCandidate = false;
                                    continue;
                                }
                                if (this.frontier[candidate] == this.parentCell[current]) {
                                    current = candidate;
                                    this.pathOutput[this.pathStep++] = this.frontier[current];
                                    if (logHolder != null) {
                                        traced = true;
                                        continue trace;
                                    }
                                }
                                candidate++;
                                checkCandidate = true;
                            }
                        }
                        if (current <= 0) break;
                        traced = false;
                    }
                }
                this.pathStep--;
                PrintStream out = System.out;
                String[] strings = logStrings;
                new StringBuffer(strings[1]).append(this.pathStep).append(strings[0]).append(GameMidlet.profile.label)
                        .append(strings[2]).append(this.label);
                if (!found) {
                    this.pathStep = 0;
                    if (this == GameMidlet.profile) {
                        Config2.selectedSide = -1;
                    }
                }
                return;
            }
            int col = this.frontier[head] & 0xff;
            int row = this.frontier[head] >> 8;
            int direction = 0;
            boolean checkDirection = logHolder != null;
            while (true) {
                if (!checkDirection) {
                    int nextCol = col + stepCol[direction];
                    int nextRow = row + stepRow[direction];
                    if (nextCol >= 0 && nextCol < this.visitedGrid.length && nextRow >= 0
                            && nextRow < this.visitedGrid[0].length && !this.visitedGrid[nextCol][nextRow]) {
                        this.parentCell[queued] = this.frontier[head];
                        this.frontier[queued++] = (short) ((nextRow << 8) + nextCol);
                        this.visitedGrid[nextCol][nextRow] = true;
                        if (goalCol == nextCol && goalRow == nextRow) {
                            found = true;
                        }
                    }
                    if (queued >= this.visitedGrid.length * this.visitedGrid[0].length) {
                        found = true;
                        if (logHolder != null) break;
                    }
                    direction++;
                    checkDirection = true;
                    continue;
                }
                if (direction >= 4 || found) break;
                checkDirection = false;
            }
            head++;
            checkFirst = true;
        }

    }


    public final void allocatePathBuffers(Object[] level0) {

        short a = Config2.mapWidth;

        short a2 = Config2.mapHeight;


        this.visitedGrid = new boolean[a][a2];

        this.frontier = new short[a * a2];
        this.parentCell = new short[a * a2];

        this.pathOutput = new short[a * a2];

    }


    public MapActor() {

        int[] initialStats = new int[4];
        initialStats[1] = -1;
        this.stats = initialStats;
        this.label2 = "";
        this.moveSteps = new Vector();

        this.removable = false;
        this.actionType = (byte) -1;

        this.needsSort = false;
        this.pathActive = false;
        this.state2 = 0;

        this.idleTimer = -1;
        this.holdCounter = 0;

        this.action = (byte) 4;
        this.actionTimer = (byte) 0;
        this.lastRemovedId = (byte) -1;
        this.topIconId = (byte) -1;
        this.bottomPad = (byte) 0;
        this.bottomIconId = (byte) -1;
        this.targetMarker = (byte) -1;
        this.heading = 0;
        this.badgeId = (byte) -1;

        this.bonusMode = (byte) 0;
        this.turnLimit = (byte) -1;
        this.maxSpeed = (short) 1000;
        this.cruiseSpeed = (short) 300;
        this.baseDefense = (byte) 0;
        this.bonusDefense = (byte) 0;
        this.maxEnergy = (short) 1000;
        this.maxReserve = (short) 1000;


        this.effectTimer = (byte) 0;


        this.pendingKey = (short) 0;
        this.pathStep = 0;

        this.spriteWidth = 0;
        this.spriteHeight = 42;

        this.animFrame = (byte) GameUtils
                .randomInt(new Object[]{new Integer(9)});

        this.maxWaitFrames = (byte) (GameUtils
                .randomInt(new Object[]{new Integer(30)}) + 10);
    }


    private static char[] stringToChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x52;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 24;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 19;
                    break;
                case 4:
                    mask = 70;
                    break;
                case 5:
                    mask = 33;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        }
        return new String(chars).intern();
    }



    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "\u0015`ka\u0007Bguk2]k\u0006N!cc-\u0018";
        int length = "\u0015`ka\u0007Bguk2]k\u0006N!cc-\u0018".length();
        char chunk = '\u0004';
        int position = -1;
        while (true) {
            position++;
            String value = MapActor.decodeString(25, MapActor.stringToChars(packed.substring(position, position + chunk)));
            decoded[count++] = value;
            if ((position += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(position);
        }
        logStrings = decoded;

        byte[][] arrby = new byte[15][];

        arrby[0] = (new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1});
        arrby[1] = (new byte[]{0, 0, 0, 0, 0, 2, 2, 2, 2, 2});
        arrby[2] = (new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 3, 3});
        arrby[3] = (new byte[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4});
        arrby[4] = (new byte[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5});
        arrby[5] = (new byte[]{6, 6, 6, 6, 6, 6, 6, 6, 6, 6});
        arrby[6] = (new byte[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 7});
        arrby[7] = (new byte[]{8, 8, 8, 8, 8, 8, 8, 8, 8, 8});
        arrby[8] = (new byte[]{9, 9, 9, 9, 9, 9, 9, 9, 9, 9});
        arrby[9] = (new byte[]{10, 10, 10, 10, 10, 10, 10, 10, 10, 10});
        arrby[10] = (new byte[]{11, 11, 11, 11, 11, 11, 11, 11, 11, 11});
        arrby[11] = (new byte[]{12, 12, 12, 12, 12, 12, 12, 12, 12, 12});
        arrby[12] = (new byte[]{13, 13, 13, 13, 13, 13, 13, 13, 13, 13});
        arrby[13] = (new byte[]{14, 14, 14, 14, 14, 14, 14, 14, 14, 14});
        arrby[14] = (new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1});

        MapActor.frameTable = arrby;


        MapActor.offsetTable = (new byte[]{(byte) (-3), 0, 1});
    }

}
