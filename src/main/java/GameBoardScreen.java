import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameBoardScreen extends GameScreen {

    public static GameBoardScreen sharedInstance;
    int[] stackHeights = new int[4];
    Sprite2[][] stacks = new Sprite2[4][4];
    Point3 anchor;
    Point3 cursorPoint;
    public static Point3[] targetPositions;
    public static Point3[] basePositions;
    public static Point3[] bottomPositions;
    private Point3 bobOffset;
    private int[] slotLocked = new int[10];
    boolean moving;
    private Sprite2 tempTile;
    Sprite2[] tiles = new Sprite2[10];
    private Sprite2[] matchTiles = new Sprite2[3];
    int[][] pendingIds = new int[4][12];
    private int[][] clusterIds = new int[4][3];
    private int[] stackCounts = new int[4];
    int[] stackOffsets = new int[4];
    private int[][] bottomIds = new int[4][11];
    private byte[] bottomCounts = new byte[4];
    byte[] stackFills = new byte[4];
    private int turnCount;
    private int nextGroup;
    int focusId;
    int heldId;
    int lastFocusId;
    Sprite2 dragTile;
    int dragIndex;
    boolean busy;
    private int lastSelected;
    boolean hasSelection;
    boolean settling;
    private int[] slotStates = new int[4];
    private int dragStage;
    boolean placing;
    boolean animatingTile;
    private boolean animatingBase;
    private Point3 slideTarget;
    Sprite2 hoverTileA;
    private Sprite2 hoverTileB;
    private int colorNeutral = 473848;
    private int colorCaution = 517368;
    private int colorDanger = 522270;
    static int cellWidth2 = 12;
    private static int maxCellWidth = 12;
    private MenuItem firstMenu;
    private MenuItem secondMenu;
    private MenuItem cancelMenu;
    private int boardX;
    private int dragStep = 0;
    private boolean dragging = false;
    int lastDropIndex = -2;
    private int bobPhase;
    private Sprite2 previewTile = null;
    private int[] matchedIds = new int[5];
    int cursorSlot = 0;
    private static final String resourcePath = decodeString7(59, xorFirstChar("W\u0005PTu)SRDAHv"));

    public static GameBoardScreen getInstance(Object[] args) {
        if (sharedInstance == null) {
            sharedInstance = new GameBoardScreen();
        }
        return sharedInstance;
    }

    public final void resetBoard(Object[] args) {
        initTiles(new Object[0]);
        super.resetBoard(new Object[0]);
    }

    private void initTiles(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 10) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            this.tiles[idx1] = new Sprite2((byte) -1, true);
            this.slotLocked[idx1] = -1;
            if (idx1 < 3) {
                this.matchTiles[idx1] = new Sprite2((byte) -1, true);
            }
            idx1 += 1;
            flag2 = 1;
        }

        this.stacks = new Sprite2[4][4];
        this.offsetY = 0;
        this.heldId = -1;
        this.cursorPoint = new Point3();
        this.cursorPoint.x = this.anchor.x;
        this.cursorPoint.y = this.anchor.y;
        this.moving = false;

        int idx3 = 0;
        int flag4;
        if (labels == null) {
            flag4 = 0;
        } else {
            flag4 = 1;
        }
        while (true) {
            if (flag4 != 0) {
                if (idx3 >= 4) {
                    break;
                }
                flag4 = 0;
                continue;
            }
            int idx5 = 0;
            int flag6;
            if (labels == null) {
                flag6 = 0;
            } else {
                flag6 = 1;
            }
            while (true) {
                if (flag6 != 0) {
                    if (idx5 >= 4) {
                        break;
                    }
                    flag6 = 0;
                    continue;
                }
                if (idx5 < 3) {
                    this.clusterIds[idx3][idx5] = -1;
                }
                idx5 += 1;
                flag6 = 1;
            }

            int idx7 = 0;
            int flag8;
            if (labels == null) {
                flag8 = 0;
            } else {
                flag8 = 1;
            }
            while (true) {
                if (flag8 != 0) {
                    if (idx7 >= 12) {
                        break;
                    }
                    flag8 = 0;
                    continue;
                }
                this.pendingIds[idx3][idx7] = -1;
                if (idx7 < 11) {
                    this.bottomIds[idx3][idx7] = -1;
                }
                idx7 += 1;
                flag8 = 1;
            }

            this.slotStates[idx3] = -1;
            this.stackHeights[idx3] = 0;
            this.stackCounts[idx3] = 0;
            this.stackOffsets[idx3] = 0;
            this.bottomCounts[idx3] = 0;
            this.stackFills[idx3] = 0;
            idx3 += 1;
            flag4 = 1;
        }

        this.turnCount = 0;
        this.nextGroup = 3;
        this.dragTile = new Sprite2((byte) -1, true);
        this.dragIndex = -1;
        this.dragStage = 1;
        this.busy = false;
        this.lastSelected = -1;
        this.hasSelection = false;
        this.settling = false;
        this.lastDropIndex = -2;
        this.placing = false;
        this.lastFocusId = -1;
        this.animatingTile = false;
        this.animatingBase = false;
        this.slideTarget = new Point3(GameScreen3.centerX, GameScreen3.centerY, 3);
        this.hoverTileA = new Sprite2((byte) -1, true);
        this.hoverTileB = new Sprite2((byte) -1, true);
    }

    public final void layoutButtons(Object[] args) {
        super.layoutButtons(new Object[0]);
        initLayout(new Object[0]);
        if (GameScreen.paused) {
            layoutTiles(new Object[]{new Boolean(false)});
        }
        this.slideTarget = new Point3(GameScreen3.centerX, GameScreen3.centerY, 3);
        if (GameScreen.background == null) {
            try {
                GameScreen.background = Image.createImage(new StringBuffer(String.valueOf(Strings.getResourceRoot(new Object[0]))).append(resourcePath).toString());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initLayout(Object[] args) {
        this.anchor = new Point3();
        this.bobOffset = new Point3();
        this.anchor.x = GameScreen3.centerX - 27;
        this.anchor.y = GameScreen3.screenHeight - GameScreen3.lineCount;
        if (GameScreen3.screenWidth < 200) {
            this.anchor.y += 10;
        }
        this.bobOffset.x = this.anchor.x - 24;
        this.bobOffset.y = this.anchor.y - GameScreen.cellHeight / 2 - 4;
        GameScreen3.cache.layoutPanels(new Object[0]);
    }

    public final void onPointerPressed(Object[] args) {
        int key = (Integer) args[0];
        int value = (Integer) args[1];
        String[] labels = GameCanvasScreen.getLabelTable();

        block1:
        {
            block2:
            {
                block3:
                switch (key) {
                case 30: {
                    cancelDrag(new Object[0]);
                    commitDragTile(new Object[0]);
                    int idx1 = 0;
                    int flag2;
                    if (labels == null) {
                        flag2 = 0;
                    } else {
                        flag2 = 1;
                    }
                    while (true) {
                        if (flag2 != 0) {
                            if (idx1 >= this.matchedIds.length) {
                                break;
                            }
                            flag2 = 0;
                            continue;
                        }
                        this.matchedIds[idx1] = -1;
                        idx1 += 1;
                        flag2 = 1;
                    }

                    // collect the raised tiles
                    int count = 0;
                    int idx4 = 0;
                    int flag5;
                    if (labels == null) {
                        flag5 = 0;
                    } else {
                        flag5 = 1;
                    }
                    while (true) {
                        if (flag5 != 0) {
                            if (idx4 >= 10) {
                                break;
                            }
                            flag5 = 0;
                            continue;
                        }
                        if (this.slotLocked[idx4] == 0) {
                            if (count == 5) {
                                String msgFullStack = Strings.msgFullStack;
                                GameScreen3.showInfo(new Object[]{msgFullStack});
                                if (labels != null) {
                                    break block1;
                                }
                            }
                            this.matchedIds[count] = this.tiles[idx4].kind;
                            count += 1;
                        }
                        idx4 += 1;
                        flag5 = 1;
                    }

                    if (count < 2) {
                        String msgNeedTwo = Strings.msgNeedTwo;
                        GameScreen3.showInfo(new Object[]{msgNeedTwo});
                        if (labels != null) {
                            break block1;
                        }
                    }

                    int[] codes = new int[6];
                    int idx6 = 0;
                    int flag7;
                    if (labels == null) {
                        flag7 = 0;
                    } else {
                        flag7 = 1;
                    }
                    while (true) {
                        if (flag7 != 0) {
                            if (idx6 >= 5) {
                                break;
                            }
                            flag7 = 0;
                            continue;
                        }
                        if (this.matchedIds[idx6] != -1) {
                            codes[idx6] = this.matchedIds[idx6];
                            if (labels == null) {
                                codes[idx6] = -1;
                            }
                        } else {
                            codes[idx6] = -1;
                        }
                        idx6 += 1;
                        flag7 = 1;
                    }

                    codes[5] = this.heldId;
                    int result = -1;
                    if (isRunMatch(new Object[]{codes})) {
                        result = 1;
                    }
                    if (isSetMatch(new Object[]{codes})) {
                        result = 0;
                    }
                    if (result == -1) {
                        String msgNoMatch = Strings.msgNoMatch;
                        GameScreen3.showInfo(new Object[]{msgNoMatch});
                        if (labels != null) {
                            break block1;
                        }
                    }

                    int idx9 = 0;
                    int flag10;
                    if (labels == null) {
                        flag10 = 0;
                    } else {
                        flag10 = 1;
                    }
                    while (true) {
                        if (flag10 != 0) {
                            if (idx9 >= codes.length) {
                                break;
                            }
                            flag10 = 0;
                            continue;
                        }
                        if (codes[idx9] != -1) {
                            int idx11 = 0;
                            int flag12;
                            if (labels == null) {
                                flag12 = 0;
                            } else {
                                flag12 = 1;
                            }
                            while (true) {
                                if (flag12 != 0) {
                                    if (idx11 >= 10) {
                                        break;
                                    }
                                    flag12 = 0;
                                    continue;
                                }
                                if (codes[idx9] == this.tiles[idx11].kind) {
                                    if (canRemoveTile(new Object[]{new Integer(idx11)})) {
                                        break;
                                    }
                                    String msgNoMatch2 = Strings.msgNoMatch;
                                    GameScreen3.showInfo(new Object[]{msgNoMatch2});
                                    if (labels != null) {
                                        break block1;
                                    }
                                }
                                idx11 += 1;
                                flag12 = 1;
                            }
                        }
                        idx9 += 1;
                        flag10 = 1;
                    }

                    clearMenu(new Object[0]);
                    GameScreen.resetSelection(new Object[0]);
                    SendQueue queue = SendQueue.getInstance(new Object[0]);
                    int[] matched = this.matchedIds;
                    Object[] args1 = new Object[2];
                    args1[1] = new Integer(result);
                    args1[0] = matched;
                    queue.sendIntArrayWithValue(args1);
                    if (labels == null) {
                        break block3;
                    }
                    break block1;
                }
                case 31:
                    break;
                case 32:
                    break block2;
                default:
                    break block1;
                }
                passTurn(new Object[0]);
                if (labels != null) {
                    break block1;
                }
            }
            cancelDrag(new Object[0]);
            if (GameMidlet.profile.kind != this.turnOwnerId) {
                String msgWrongPlayer = Strings.msgWrongPlayer;
                GameScreen3.showInfo(new Object[]{msgWrongPlayer});
                if (labels != null) {
                    break block1;
                }
            }
            commitDragTile(new Object[0]);

            int[] codes = new int[12];
            byte group = -1;
            int idx1 = 0;
            int flag2;
            if (labels == null) {
                flag2 = 0;
            } else {
                flag2 = 1;
            }
            while (true) {
                if (flag2 != 0) {
                    if (idx1 >= 10) {
                        break;
                    }
                    flag2 = 0;
                    continue;
                }
                if (this.tiles[idx1].frame != 0 && (group == -1 || group == this.tiles[idx1].frame)) {
                    group = this.tiles[idx1].frame;
                    codes[idx1] = this.tiles[idx1].kind;
                    if (labels == null) {
                        codes[idx1] = -1;
                    }
                } else {
                    codes[idx1] = -1;
                }
                idx1 += 1;
                flag2 = 1;
            }

            clearMenu(new Object[0]);
            GameScreen.resetSelection(new Object[0]);
            SendQueue queue = SendQueue.getInstance(new Object[0]);
            Sprite2[] tilesCopy = this.tiles;
            queue.sendTileRuns(new Object[]{tilesCopy});
        }

        super.onPointerPressed(new Object[]{new Integer(key), new Integer(value)});
    }

    public GameBoardScreen() {
        initTiles(new Object[0]);
        this.firstMenu = new MenuItem(Strings.labelMeld, 30);
        this.secondMenu = new MenuItem(Strings.labelPass, 31);
        this.cancelMenu = new MenuItem(Strings.labelLayOff, 32);
        GameScreen3.cache.layoutPanels(new Object[0]);
    }

    void showMainMenu(Object[] args) {
        this.fireCommand = this.firstMenu;
        this.rightCommand = this.secondMenu;
    }

    void showSideMenu(Object[] args) {
        this.fireCommand = GameScreen.menuOptions;
        this.rightCommand = null;
    }

    void clearMenu(Object[] args) {
        this.fireCommand = null;
        this.rightCommand = null;
    }

    private void showCancelMenu(Object[] args) {
        this.fireCommand = this.cancelMenu;
        this.rightCommand = null;
    }

    void showGameMenu(Object[] args) {
        this.fireCommand = GameScreen.menuMain;
        this.rightCommand = null;
    }

    public final void clearBoard(Object[] args) {
        this.busy = false;
        resetBoard(new Object[0]);
        super.clearBoard(new Object[0]);
    }

    void commitDragTile(Object[] args) {
        if (this.dragIndex != -1 && this.dragTile.kind != -1) {
            if (GameScreen3.hasPointer) {
                int idx1 = this.offsetY;
                shiftTilesLeft(new Object[]{new Integer(idx1)});
                int idx2 = this.dragIndex;
                shiftTilesRight(new Object[]{new Integer(idx2)});
                this.tiles[this.dragIndex] = this.dragTile;
                this.dragTile = new Sprite2((byte) -1, true);
                return;
            }
            int idx1 = this.offsetY;
            shiftTilesLeft(new Object[]{new Integer(idx1)});
            int idx2 = this.dragIndex;
            shiftTilesRight(new Object[]{new Integer(idx2)});
            this.tiles[this.dragIndex] = this.dragTile;
            this.dragTile = new Sprite2((byte) -1, true);
            return;
        }
    }

    void clearTile(Object[] args) {
        int index = (Integer) args[0];
        this.tiles[index] = new Sprite2((byte) -1, true);
    }

    void cancelDrag(Object[] args) {
        if (this.dragging && this.dragStep == 2) {
            this.dragStep = 0;
            this.dragging = false;
            if (this.dragTile.kind != -1) {
                applyMatch(new Object[0]);
            }
            this.slotLocked[this.offsetY] = -1;
            GameScreen3.pointerDown = false;
        }
    }

    private void checkMatchAtCursor(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 3) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            if (this.matchTiles[idx1].kind == this.tiles[this.offsetY].kind && this.matchTiles[idx1].kind != -1) {
                return;
            }
            idx1 += 1;
            flag2 = 1;
        }

        if (this.dragStage < 2) {
            this.dragStage += 1;
        }
        if (this.dragStage > 0 && this.dragTile.kind != -1) {
            applyMatch(new Object[0]);
        }
        if (this.dragStage == 2) {
            this.slotLocked[this.offsetY] = 0;
        }
    }

    public final void handleInput(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        super.handleInput(new Object[0]);

        if (this.placing || GameScreen.gameOver) return;
        if (!GameScreen.paused) return;
        if (GameScreen.menuDefault == this.fireCommand) return;

        if (!this.moving) {
            int keyCount;
            if ((keyCount = firstFreeSlot(new Object[0])) == -1) {
                keyCount = 10;
            }

            if (GameScreen3.pointerEvent && this.dragTile.kind != -1) {
                GameScreen3.pointerEvent = false;
                this.dragging = true;
            }
            if (GameScreen3.pointerEvent) {
                int x1 = this.boardX - GameScreen.cellWidth / 2;
                int y1 = this.anchor.y - GameScreen.cellHeight / 2 - 20;
                int w1 = keyCount * cellWidth2;
                int h1 = GameScreen.cellHeight;
                Object[] args1 = new Object[4];
                args1[3] = new Integer(h1);
                args1[2] = new Integer(w1);
                args1[1] = new Integer(y1);
                args1[0] = new Integer(x1);
                if (GameScreen3.isPointerInside(args1)) {
                    GameScreen3.pointerEvent = false;
                    if (this.dragTile.kind != -1) {
                        checkMatchAtCursor(new Object[0]);
                        this.dragging = false;
                        return;
                    }
                    int lastIndex;
                    if ((lastIndex = firstFreeSlot(new Object[0])) == -1) {
                        lastIndex = 9;
                        if (labels == null) {
                            lastIndex -= 1;
                        }
                    } else {
                        lastIndex -= 1;
                    }
                    int slot = (GameScreen3.pointerX - (this.boardX - GameScreen.cellWidth / 2)) / cellWidth2;
                    this.dragging = true;
                    if (slot <= lastIndex) {
                        this.offsetY = slot;
                    }
                }
            }
            if (this.dragging) {
                int dx = GameScreen3.remainingX(new Object[0]);
                int dy = GameScreen3.remainingY(new Object[0]);
                if (GameScreen3.pointerDown) {
                    int slot = (GameScreen3.pointerX - (this.boardX - GameScreen.cellWidth / 2)) / cellWidth2;
                    drag:
                    {
                        if (this.dragStep != 2 && dy > 10) {
                            GameScreen3.keyPressedFlags[2] = true;
                            if (this.slotLocked[this.offsetY] == -1) {
                                break drag;
                            }
                            this.dragStep = 1;
                            if (labels != null) {
                                break drag;
                            }
                        }
                        if (this.dragStep != 2 && dy < -10) {
                            if (this.dragStep != 1) {
                                break drag;
                            }
                            this.dragging = false;
                            this.dragStep = 0;
                            GameScreen3.keyPressedFlags[8] = true;
                            if (labels != null) {
                                break drag;
                            }
                        }
                        if (GameUtils.abs(new Object[]{new Integer(dx)}) > 10) {
                            if (this.dragStep != 2) {
                                int idx2 = 0;
                                int flag3;
                                if (labels == null) {
                                    flag3 = 0;
                                } else {
                                    flag3 = 1;
                                }
                                while (true) {
                                    if (flag3 != 0) {
                                        if (idx2 >= 3) {
                                            break;
                                        }
                                        flag3 = 0;
                                        continue;
                                    }
                                    if (this.matchTiles[idx2].kind == this.tiles[this.offsetY].kind) {
                                        return;
                                    }
                                    idx2 += 1;
                                    flag3 = 1;
                                }
                                this.dragTile = this.tiles[this.offsetY];
                                int idx4 = this.offsetY;
                                clearTile(new Object[]{new Integer(idx4)});
                                this.dragIndex = this.offsetY;
                            }
                            this.dragStep = 2;
                            if (this.offsetY - slot > 0) {
                                if (this.dragTile.kind == -1 || slot < 0) {
                                    break drag;
                                }
                                this.tiles[this.offsetY] = this.tiles[slot];
                                clearTile(new Object[]{new Integer(slot)});
                                this.offsetY = slot;
                                if (labels != null) {
                                    break drag;
                                }
                            }
                            int lastIndex;
                            if ((lastIndex = firstFreeSlot(new Object[0])) == -1) {
                                lastIndex = 9;
                                if (labels == null) {
                                    lastIndex -= 1;
                                }
                            } else {
                                lastIndex -= 1;
                            }
                            if (this.dragTile.kind != -1 && slot <= lastIndex) {
                                this.tiles[this.offsetY] = this.tiles[slot];
                                clearTile(new Object[]{new Integer(slot)});
                                this.offsetY = slot;
                            }
                        }
                    }
                    layoutTiles(new Object[]{new Boolean(true)});
                }
                if (GameScreen3.pointerDragging) {
                    release:
                    {
                        if (this.dragTile.kind != -1) {
                            cancelDrag(new Object[0]);
                            if (labels != null) {
                                break release;
                            }
                        }
                        // a tap without movement toggles the raised state
                        if (GameUtils.abs(new Object[]{new Integer(dx)}) <= 10 && GameUtils.abs(new Object[]{new Integer(dy)}) <= 10) {
                            if (this.dragStage == 1) {
                                this.dragStage = 2;
                                this.slotLocked[this.offsetY] = -1;
                                if (labels != null) {
                                    break release;
                                }
                            }
                            if (this.dragStage == 2) {
                                this.dragStage = 1;
                                this.slotLocked[this.offsetY] = 0;
                            }
                        }
                    }
                    layoutTiles(new Object[]{new Boolean(false)});
                }
            }
            keys:
            {
                if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
                    checkMatchAtCursor(new Object[0]);
                    if (labels != null) {
                        break keys;
                    }
                }
                if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
                    if (this.dragStage > 0) {
                        this.dragStage -= 1;
                    }
                    if (this.dragStage < 2) {
                        this.slotLocked[this.offsetY] = -1;
                    }
                    if (this.dragStage == 0 && this.dragTile.kind == -1) {
                        int idx1 = 0;
                        int flag2;
                        if (labels == null) {
                            flag2 = 0;
                        } else {
                            flag2 = 1;
                        }
                        while (true) {
                            if (flag2 != 0) {
                                if (idx1 >= 3) {
                                    break;
                                }
                                flag2 = 0;
                                continue;
                            }
                            if (this.matchTiles[idx1].kind == this.tiles[this.offsetY].kind) {
                                return;
                            }
                            idx1 += 1;
                            flag2 = 1;
                        }
                        this.dragTile = this.tiles[this.offsetY];
                        int idx3 = this.offsetY;
                        clearTile(new Object[]{new Integer(idx3)});
                        this.dragIndex = this.offsetY;
                    }
                    layoutTiles(new Object[]{new Boolean(false)});
                    return;
                }
                if (GameScreen3.consumeKey(new Object[]{new Integer(4)})) {
                    int lastIndex;
                    if ((lastIndex = firstFreeSlot(new Object[0])) == -1) {
                        lastIndex = 9;
                        if (labels == null) {
                            lastIndex -= 1;
                        }
                    } else {
                        lastIndex -= 1;
                    }
                    moveLeft:
                    {
                        if (this.dragTile.kind != -1) {
                            if (this.offsetY > 0) {
                                this.tiles[this.offsetY] = this.tiles[this.offsetY - 1];
                                int idx1 = this.offsetY - 1;
                                clearTile(new Object[]{new Integer(idx1)});
                                if (labels != null) {
                                    break moveLeft;
                                }
                            }
                            shiftTilesLeft(new Object[]{new Integer(0)});
                        }
                    }
                    if (this.offsetY > 0) {
                        this.offsetY -= 1;
                        if (labels == null) {
                            this.offsetY = lastIndex;
                        }
                    } else {
                        this.offsetY = lastIndex;
                    }
                    layoutTiles(new Object[]{new Boolean(false)});
                    return;
                }
                if (!GameScreen3.consumeKey(new Object[]{new Integer(6)})) {
                    return;
                }
                int lastIndex;
                if ((lastIndex = firstFreeSlot(new Object[0])) == -1) {
                    lastIndex = 9;
                    if (labels == null) {
                        lastIndex -= 1;
                    }
                } else {
                    lastIndex -= 1;
                }
                moveRight:
                {
                    if (this.dragTile.kind != -1) {
                        if (this.offsetY < lastIndex) {
                            this.tiles[this.offsetY] = this.tiles[this.offsetY + 1];
                            int idx1 = this.offsetY + 1;
                            clearTile(new Object[]{new Integer(idx1)});
                            if (labels != null) {
                                break moveRight;
                            }
                        }
                        shiftTilesRight(new Object[]{new Integer(0)});
                    }
                }
                if (this.offsetY < lastIndex) {
                    this.offsetY += 1;
                    if (labels == null) {
                        this.offsetY = 0;
                    }
                } else {
                    this.offsetY = 0;
                }
            }
            layoutTiles(new Object[]{new Boolean(false)});
            return;
        }
    }

    public final void onHide(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        super.onHide(new Object[0]);

        if (!GameScreen.paused && !GameScreen.gameOver) {
            updateIdle(new Object[0]);
            return;
        }
        if (GameScreen.paused && GameScreen.paused && this.tiles != null) {
            int idx1 = this.tiles.length - 1;
            int flag2;
            if (labels == null) {
                flag2 = 0;
            } else {
                flag2 = 1;
            }
            while (true) {
                if (flag2 != 0) {
                    if (idx1 < 0) {
                        break;
                    }
                    flag2 = 0;
                    continue;
                }
                if (this.tiles[idx1].stepTowardTarget(new Object[0]) == -1) {
                    this.tiles[idx1].moving = false;
                }
                idx1 -= 1;
                flag2 = 1;
            }
        }

        if (this.moving) {
            int focus = this.focusId;
            int unitSlot;
            if ((unitSlot = GameScreen.indexOfUnit(new Object[]{new Integer(focus)})) != -1) {
                int layoutIdx = GameScreen.computeLayout[unitSlot];
                int tx = basePositions[layoutIdx].x;
                int ty = basePositions[layoutIdx].y;
                this.cursorPoint.x += (tx - this.cursorPoint.x) / 2;
                this.cursorPoint.y += (ty - this.cursorPoint.y) / 2;
                if (Math.abs(tx - this.cursorPoint.x) <= 1 && Math.abs(ty - this.cursorPoint.y) <= 1) {
                    int focus1 = this.focusId;
                    int targetSlot = GameScreen.indexOfUnit(new Object[]{new Integer(focus1)});
                    this.stacks[targetSlot][this.stackFills[targetSlot]] = new Sprite2((byte) this.heldId, true);
                    if (this.focusId == GameMidlet.profile.kind) {
                        int idx2 = 0;
                        int flag3;
                        if (labels == null) {
                            flag3 = 0;
                        } else {
                            flag3 = 1;
                        }
                        while (true) {
                            if (flag3 != 0) {
                                if (idx2 >= 10) {
                                    break;
                                }
                                flag3 = 0;
                                continue;
                            }
                            if (this.tiles[idx2].kind == this.heldId) {
                                shiftTilesLeft(new Object[]{new Integer(idx2)});
                                if (labels != null) {
                                    break;
                                }
                            }
                            idx2 += 1;
                            flag3 = 1;
                        }
                        if (this.tiles[this.offsetY].kind == -1) {
                            this.offsetY = firstFreeSlot(new Object[0]) - 1;
                        }
                    }
                    this.moving = false;
                    clearSlotStates(new Object[0]);
                }
                layoutTiles(new Object[]{new Boolean(false)});
            }
        }

        if (this.animatingTile) {
            int px = this.anchor.x + this.cursorSlot * cellWidth2;
            int py = this.anchor.y;
            this.slideTarget.x += (px - this.slideTarget.x) / 2;
            this.slideTarget.y += (py - this.slideTarget.y) / 2;
            if (Math.abs((px - this.slideTarget.x) / 2) <= 1 && Math.abs((py - this.slideTarget.y) / 2) <= 1) {
                this.tiles[this.cursorSlot] = this.hoverTileA;
                Sprite2[] sprites = this.stacks[GameScreen.currentIndex];
                menuChoice:
                {
                    if (countNonNull(new Object[]{sprites}) == 3) {
                        if (GameMidlet.profile.kind != this.turnOwnerId) {
                            break menuChoice;
                        }
                        showCancelMenu(new Object[0]);
                        if (labels != null) {
                            break menuChoice;
                        }
                    }
                    if (GameMidlet.profile.kind == this.turnOwnerId) {
                        showSideMenu(new Object[0]);
                    }
                }
                regroup:
                {
                    if (!this.settling) {
                        resetTileGroups(new Object[0]);
                        settleTiles(new Object[0]);
                        if (labels != null) {
                            break regroup;
                        }
                    }
                    byte placedKind = this.tiles[this.cursorSlot].kind;
                    int[] codes = new int[6];
                    int idx2 = 0;
                    int flag3;
                    if (labels == null) {
                        flag3 = 0;
                    } else {
                        flag3 = 1;
                    }
                    while (true) {
                        if (flag3 != 0) {
                            if (idx2 >= 5) {
                                break;
                            }
                            flag3 = 0;
                            continue;
                        }
                        codes[idx2] = -1;
                        idx2 += 1;
                        flag3 = 1;
                    }
                    int count = 0;
                    int idx5 = 0;
                    int flag6;
                    if (labels == null) {
                        flag6 = 0;
                    } else {
                        flag6 = 1;
                    }
                    scan:
                    while (true) {
                        if (flag6 != 0) {
                            if (idx5 >= 12) {
                                break;
                            }
                            flag6 = 0;
                            continue;
                        }
                        nextId:
                        {
                            if (this.pendingIds[GameScreen.currentIndex][idx5] != -1) {
                                codes[count] = this.pendingIds[GameScreen.currentIndex][idx5];
                                count += 1;
                                if (labels != null) {
                                    break nextId;
                                }
                            }
                            count = 0;
                            codes[5] = placedKind;
                            sortIds(new Object[]{codes});
                            if (!isRunMatch(new Object[]{codes}) && !isSetMatch(new Object[]{codes})) {
                                int idx7 = 0;
                                int flag8;
                                if (labels == null) {
                                    flag8 = 0;
                                } else {
                                    flag8 = 1;
                                }
                                while (true) {
                                    if (flag8 != 0) {
                                        if (idx7 >= 6) {
                                            break;
                                        }
                                        flag8 = 0;
                                        continue;
                                    }
                                    codes[idx7] = -1;
                                    idx7 += 1;
                                    flag8 = 1;
                                }
                                break nextId;
                            }
                            int[] meld = codes;
                            cancelDrag(new Object[0]);
                            SendQueue.getInstance(new Object[0]).sendIntArray(new Object[]{meld});
                            break scan;
                        }
                        idx5 += 1;
                        flag6 = 1;
                    }
                }
                this.cursorSlot = 0;
                this.animatingTile = false;
                this.slideTarget = new Point3(GameScreen3.centerX, GameScreen3.centerY, 3);
                layoutTiles(new Object[]{new Boolean(false)});
            }
        }

        if (this.animatingBase) {
            int current = this.turnOwnerId;
            int unitSlot = GameScreen.indexOfUnit(new Object[]{new Integer(current)});
            int dx = (GameScreen.buttons[GameScreen.computeLayout[unitSlot]].x - this.hoverTileB.curX) / 2;
            int dy = (GameScreen.buttons[GameScreen.computeLayout[unitSlot]].y - this.hoverTileB.curY) / 2;
            this.hoverTileB.curX += dx;
            this.hoverTileB.curY += dy;
            if (Math.abs(dx) <= 1 && Math.abs(dy) <= 1) {
                this.animatingBase = false;
            }
        }

        GameScreen.elapsedSeconds = (int) (GameScreen3.currentTimeSeconds(new Object[0]) - GameScreen.turnStartTime);
        if (GameScreen.pressCount - GameScreen.elapsedSeconds < 0L) {
            if (this.fireCommand == this.firstMenu && this.rightCommand == this.secondMenu) {
                passTurn(new Object[0]);
                clearMenu(new Object[0]);
                return;
            }
            if (this.fireCommand == GameScreen.menuOptions) {
                int best = 0;
                int idx2 = 1;
                int flag3;
                if (labels == null) {
                    flag3 = 0;
                } else {
                    flag3 = 1;
                }
                while (true) {
                    if (flag3 != 0) {
                        if (idx2 >= 10) {
                            break;
                        }
                        flag3 = 0;
                        continue;
                    }
                    if (this.tiles[idx2].frame == 0 && this.tiles[idx2].kind > this.tiles[best].kind) {
                        best = idx2;
                    }
                    idx2 += 1;
                    flag3 = 1;
                }

                commitDragTile(new Object[0]);
                SendQueue queue = SendQueue.getInstance(new Object[0]);
                byte kind = this.tiles[best].kind;
                queue.sendSmallValue(new Object[]{new Integer(kind)});
                return;
            }
            if (this.fireCommand == this.cancelMenu) {
                commitDragTile(new Object[0]);
                this.cancelMenu.activate(new Object[0]);
            }
        }
    }

    void layoutTiles(Object[] args) {
        boolean snap = ((Boolean) args[0]).booleanValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        if (!snap) {
            int keyCount;
            if ((keyCount = firstFreeSlot(new Object[0])) == -1) {
                keyCount = 10;
            }
            if (GameScreen3.hasPointer && GameScreen.paused && keyCount != 0 && (cellWidth2 = (GameScreen3.screenWidth - GameScreen.cellWidth / 2) / keyCount) > GameScreen.cellWidth / 3 << 1) {
                cellWidth2 = GameScreen.cellWidth / 3 << 1;
            }
            if ((maxCellWidth = cellWidth2) > GameScreen.cellWidth / 4) {
                maxCellWidth = GameScreen.cellWidth / 4;
            }
            if (GameScreen3.screenWidth < 160) {
                maxCellWidth = 10;
            }
            this.boardX = (GameScreen3.screenWidth - (cellWidth2 * keyCount + (GameScreen.cellWidth - cellWidth2)) >> 1) + GameScreen.cellWidth / 2;
            if (this.boardX < GameScreen.cellWidth / 2) {
                this.boardX = GameScreen.cellWidth / 2;
            }
        }

        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 10) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            int lift = 0;
            if (this.slotLocked[idx1] == 0) {
                lift = 10 * (GameScreen3.scale + 1);
            }
            this.tiles[idx1].targetX = this.boardX + idx1 * cellWidth2;
            this.tiles[idx1].targetY = this.anchor.y - lift;
            if (snap) {
                this.tiles[idx1].curX = this.tiles[idx1].targetX;
                this.tiles[idx1].curY = this.tiles[idx1].targetY;
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    private void applyMatch(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        byte matchKind = -1;
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 3) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            if (this.dragTile.frame == this.matchTiles[idx1].frame) {
                matchKind = this.matchTiles[idx1].kind;
            }
            idx1 += 1;
            flag2 = 1;
        }

        this.tiles[this.offsetY] = this.dragTile;
        if (matchKind != -1) {
            int idx3 = this.offsetY;
            if (!canRemoveTile(new Object[]{new Integer(idx3)})) {
                this.dragTile = this.tiles[this.offsetY];
                int idx4 = this.offsetY;
                clearTile(new Object[]{new Integer(idx4)});
                commitDragTile(new Object[0]);
                return;
            }
            int idx5 = this.offsetY;
            clearTile(new Object[]{new Integer(idx5)});
        }

        if (this.dragTile.frame != 0 && (this.offsetY > 0 && this.tiles[this.offsetY - 1].frame == this.dragTile.frame || this.offsetY < 9 && this.tiles[this.offsetY + 1].frame == this.dragTile.frame)) {
            this.tiles[this.offsetY] = this.dragTile;
            this.dragTile = new Sprite2((byte) -1, true);
            return;
        }

        if (matchKind != -1 && this.dragTile.frame != 0) {
            if (matchKind != -1) {
                this.lastDropIndex = -1;
                if (this.dragIndex != this.offsetY) {
                    Sprite2 dragTileLocal = this.dragTile;
                    Object[] args1 = new Object[2];
                    args1[1] = new Integer(matchKind);
                    args1[0] = dragTileLocal;
                    tileRemovedCall(args1);
                }
            }
            return;
        }

        // dropping next to a melded group: try to extend it
        if (this.offsetY < 9) {
            int idx3 = 0;
            int flag4;
            if (labels == null) {
                flag4 = 0;
            } else {
                flag4 = 1;
            }
            while (true) {
                if (flag4 != 0) {
                    if (idx3 >= 3) {
                        break;
                    }
                    flag4 = 0;
                    continue;
                }
                if (this.matchTiles[idx3].frame != 0 && this.tiles[this.offsetY + 1].frame == this.matchTiles[idx3].frame) {
                    int[] codes = new int[10];
                    int inserted = 0;
                    int idx6 = 0;
                    int flag7;
                    if (labels == null) {
                        flag7 = 0;
                    } else {
                        flag7 = 1;
                    }
                    while (true) {
                        if (flag7 != 0) {
                            if (idx6 >= 10) {
                                break;
                            }
                            flag7 = 0;
                            continue;
                        }
                        fill:
                        {
                            if (this.tiles[idx6].frame == this.matchTiles[idx3].frame) {
                                codes[idx6] = this.tiles[idx6].kind;
                                if (labels != null) {
                                    break fill;
                                }
                            }
                            codes[idx6] = -1;
                            if (inserted == 0) {
                                inserted = 1;
                                codes[idx6] = this.dragTile.kind;
                            }
                        }
                        idx6 += 1;
                        flag7 = 1;
                    }

                    int[] sorted;
                    int[] sorted2 = sorted = sortIds(new Object[]{codes});
                    if (!isSetMatch(new Object[]{sorted2}) && !isRunMatch(new Object[]{sorted})) {
                        commitDragTile(new Object[0]);
                        return;
                    }
                    this.lastDropIndex = this.dragTile.frame;
                    this.dragTile.frame = this.matchTiles[idx3].frame;
                    this.tiles[this.offsetY] = this.dragTile;
                    if (this.dragIndex != this.offsetY) {
                        Sprite2 sprite = this.matchTiles[idx3];
                        byte kind2 = this.matchTiles[idx3].kind;
                        Object[] args1 = new Object[2];
                        args1[1] = new Integer(kind2);
                        args1[0] = sprite;
                        tileRemovedCall(args1);
                    }
                    return;
                }
                idx3 += 1;
                flag4 = 1;
            }
        }

        int idx3 = 0;
        int flag4;
        if (labels == null) {
            flag4 = 0;
        } else {
            flag4 = 1;
        }
        int limit;
        while (true) {
            if (flag4 != 0) {
                if (idx3 >= 10) {
                    limit = -1;
                    break;
                }
                flag4 = 0;
                continue;
            }
            if (this.tiles[idx3].kind == -1) {
                limit = idx3;
                break;
            }
            byte group = this.tiles[idx3].frame;
            if (isMatchedType(new Object[]{new Integer(group)})) {
                limit = idx3;
                break;
            }
            idx3 += 1;
            flag4 = 1;
        }

        if (this.offsetY >= limit && limit != -1) {
            commitDragTile(new Object[0]);
            return;
        }
        this.tiles[this.offsetY] = this.dragTile;
        this.dragTile = new Sprite2((byte) -1, true);
        if (this.dragIndex != this.offsetY) {
            this.tiles[this.offsetY].frame = 0;
            resetTileGroups(new Object[0]);
            settleTiles(new Object[0]);
        }
    }

    private void tileRemovedCall(Object[] args) {
        Sprite2 tile = (Sprite2) args[0];
        int kind = (Integer) args[1];
        cancelDrag(new Object[0]);
        this.placing = true;
        String[] labels = GameCanvasScreen.getLabelTable();
        int[] result = new int[5];
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 5) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            result[idx1] = -1;
            idx1 += 1;
            flag2 = 1;
        }

        int[] group = new int[6];
        int idx3 = 0;
        int flag4;
        if (labels == null) {
            flag4 = 0;
        } else {
            flag4 = 1;
        }
        while (true) {
            if (flag4 != 0) {
                if (idx3 >= 6) {
                    break;
                }
                flag4 = 0;
                continue;
            }
            group[idx3] = -1;
            idx3 += 1;
            flag4 = 1;
        }

        int count = 0;
        int idx6 = 0;
        int flag7;
        if (labels == null) {
            flag7 = 0;
        } else {
            flag7 = 1;
        }
        while (true) {
            if (flag7 != 0) {
                if (idx6 >= 10) {
                    break;
                }
                flag7 = 0;
                continue;
            }
            if (this.tiles[idx6].frame == tile.frame) {
                group[count] = this.tiles[idx6].kind;
                count += 1;
            }
            idx6 += 1;
            flag7 = 1;
        }

        if (group[5] != -1) {
            // a full group: split off the three tiles on the side of the given kind
            sortIds(new Object[]{group});
            int pos = 0;
            int idx9 = 0;
            int flag10;
            if (labels == null) {
                flag10 = 0;
            } else {
                flag10 = 1;
            }
            while (true) {
                if (flag10 != 0) {
                    if (idx9 >= group.length) {
                        break;
                    }
                    flag10 = 0;
                    continue;
                }
                if (group[idx9] == kind) {
                    pos = idx9;
                }
                idx9 += 1;
                flag10 = 1;
            }
            int out = 0;
            if (pos < 3) {
                int idx12 = 0;
                int flag13;
                if (labels == null) {
                    flag13 = 0;
                } else {
                    flag13 = 1;
                }
                while (true) {
                    if (flag13 != 0) {
                        if (idx12 >= group.length) {
                            break;
                        }
                        flag13 = 0;
                        continue;
                    }
                    if (idx12 > 2) {
                        int idx14 = 0;
                        int flag15;
                        if (labels == null) {
                            flag15 = 0;
                        } else {
                            flag15 = 1;
                        }
                        while (true) {
                            if (flag15 != 0) {
                                if (idx14 >= 10) {
                                    break;
                                }
                                flag15 = 0;
                                continue;
                            }
                            if (group[idx12] == this.tiles[idx14].kind) {
                                this.tiles[idx14].frame = 0;
                            }
                            idx14 += 1;
                            flag15 = 1;
                        }
                    } else {
                        result[out] = group[idx12];
                        out += 1;
                        int idx14 = 0;
                        int flag15;
                        if (labels == null) {
                            flag15 = 0;
                        } else {
                            flag15 = 1;
                        }
                        while (true) {
                            if (flag15 != 0) {
                                if (idx14 >= 10) {
                                    break;
                                }
                                flag15 = 0;
                                continue;
                            }
                            if (group[idx12] == this.tiles[idx14].kind) {
                                Sprite2 moved = this.tiles[idx14];
                                shiftTilesLeft(new Object[]{new Integer(idx14)});
                                this.tiles[firstFreeSlot(new Object[0])] = moved;
                            }
                            idx14 += 1;
                            flag15 = 1;
                        }
                    }
                    idx12 += 1;
                    flag13 = 1;
                }
            } else {
                int idx12 = 0;
                int flag13;
                if (labels == null) {
                    flag13 = 0;
                } else {
                    flag13 = 1;
                }
                while (true) {
                    if (flag13 != 0) {
                        if (idx12 >= group.length) {
                            break;
                        }
                        flag13 = 0;
                        continue;
                    }
                    if (idx12 < 3) {
                        int idx14 = 0;
                        int flag15;
                        if (labels == null) {
                            flag15 = 0;
                        } else {
                            flag15 = 1;
                        }
                        while (true) {
                            if (flag15 != 0) {
                                if (idx14 >= 10) {
                                    break;
                                }
                                flag15 = 0;
                                continue;
                            }
                            if (group[idx12] == this.tiles[idx14].kind) {
                                this.tiles[idx14].frame = 0;
                            }
                            idx14 += 1;
                            flag15 = 1;
                        }
                    } else {
                        result[out] = group[idx12];
                        out += 1;
                        int idx14 = 0;
                        int flag15;
                        if (labels == null) {
                            flag15 = 0;
                        } else {
                            flag15 = 1;
                        }
                        while (true) {
                            if (flag15 != 0) {
                                if (idx14 >= 10) {
                                    break;
                                }
                                flag15 = 0;
                                continue;
                            }
                            if (group[idx12] == this.tiles[idx14].kind) {
                                Sprite2 moved = this.tiles[idx14];
                                shiftTilesLeft(new Object[]{new Integer(idx14)});
                                this.tiles[firstFreeSlot(new Object[0])] = moved;
                            }
                            idx14 += 1;
                            flag15 = 1;
                        }
                    }
                    idx12 += 1;
                    flag13 = 1;
                }
            }
        } else {
            int found = 0;
            int idx9 = 0;
            int flag10;
            if (labels == null) {
                flag10 = 0;
            } else {
                flag10 = 1;
            }
            while (true) {
                if (flag10 != 0) {
                    if (idx9 >= 10) {
                        break;
                    }
                    flag10 = 0;
                    continue;
                }
                if (this.tiles[idx9].frame == tile.frame) {
                    result[found] = this.tiles[idx9].kind;
                    found += 1;
                }
                idx9 += 1;
                flag10 = 1;
            }
        }
        sortIds(new Object[]{result});
        SendQueue queue = SendQueue.getInstance(new Object[0]);
        Object[] args1 = new Object[2];
        args1[1] = new Integer(kind);
        args1[0] = result;
        queue.sendIntArrayPrefixed(args1);
    }

    private void shiftTilesRight(Object[] args) {
        int index = (Integer) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();

        int idx1 = 9;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 <= index) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            Sprite2[] tilesLocal = this.tiles;
            tilesLocal[idx1] = tilesLocal[idx1 - 1];
            idx1 -= 1;
            flag2 = 1;
        }

        clearTile(new Object[]{new Integer(index)});
    }

    private void shiftTilesLeft(Object[] args) {
        int index = (Integer) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();

        int idx1 = index;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 9) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            Sprite2[] tilesLocal = this.tiles;
            tilesLocal[idx1] = tilesLocal[idx1 + 1];
            idx1 += 1;
            flag2 = 1;
        }

        clearTile(new Object[]{new Integer(9)});
        this.slotLocked[index] = -1;
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        paintOverlay(new Object[]{graphics});
        super.paint(new Object[]{graphics});
    }

    public final void paintUnits(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();

        int factor = GameScreen2.scale;
        if (GameScreen.paused || GameScreen.gameOver) {
            factor = 1;
        }

        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= GameScreen.unitCount) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            MapActor actor;
            if ((actor = (MapActor) GameScreen.paintHud.elementAt(idx1)).kind != -1) {
                if (actor.kind != GameMidlet.profile.kind || !GameScreen.paused) {
                    int px = actor.x * factor;
                    int py = actor.y * factor;
                    Object[] args1 = new Object[4];
                    args1[3] = new Boolean(false);
                    args1[2] = new Integer(py);
                    args1[1] = new Integer(px);
                    args1[0] = graphics;
                    actor.drawFrame(args1);
                }
                int px = actor.x * factor;
                int py = actor.y * factor;
                Object[] args1 = new Object[3];
                args1[2] = new Integer(py);
                args1[1] = new Integer(px);
                args1[0] = graphics;
                actor.drawHeader(args1);

                int ix = actor.x * factor;
                int iy = (actor.y - 50) * factor - 10 * (factor - 1);
                Object[] args2 = new Object[4];
                args2[3] = actor;
                args2[2] = new Integer(iy);
                args2[1] = new Integer(ix);
                args2[0] = graphics;
                GameScreen.drawUnitInfo(args2);
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    public final void paintOverlay(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        super.paintOverlay(new Object[]{graphics});
        String[] labels = GameCanvasScreen.getLabelTable();

        paintUnits(new Object[]{graphics});

        if (GameScreen.paused && !GameScreen.finished || labels == null) {
            long timeLeft = GameScreen.pressCount - GameScreen.elapsedSeconds;
            if (timeLeft > 0L) {
                if (targetPositions != null) {
                    if (targetPositions[0] != null) {
                        Source source = GameScreen3.fontMenu;
                        String text = new StringBuffer(String.valueOf(timeLeft)).toString();
                        Object[] args1 = new Object[5];
                        args1[4] = new Integer(2);
                        args1[3] = new Integer(targetPositions[0].y + GameScreen2.pageOffset + 10);
                        args1[2] = new Integer(GameScreen3.centerX);
                        args1[1] = text;
                        args1[0] = graphics;
                        source.run(args1);
                    }
                }
            }
        }

        if (GameScreen.paused) {
            paintLabels(new Object[]{graphics});
            paintTiles(new Object[]{graphics});

            if (this.animatingTile) {
                this.hoverTileA.curX = this.slideTarget.x;
                this.hoverTileA.curY = this.slideTarget.y;
                drawA:
                {
                    if (GameScreen3.screenWidth > 176) {
                        this.hoverTileA.draw(new Object[]{graphics});
                        if (labels != null) {
                            break drawA;
                        }
                    }
                    Sprite2 hoverA = this.hoverTileA;
                    Object[] args1 = new Object[2];
                    args1[1] = new Boolean(false);
                    args1[0] = graphics;
                    hoverA.drawHighlight(args1);
                }
            }

            if (this.animatingBase) {
                drawB:
                {
                    if (GameScreen3.screenWidth > 176) {
                        this.hoverTileB.draw(new Object[]{graphics});
                        if (labels != null) {
                            break drawB;
                        }
                    }
                    Sprite2 hoverB = this.hoverTileB;
                    Object[] args1 = new Object[2];
                    args1[1] = new Boolean(false);
                    args1[0] = graphics;
                    hoverB.drawHighlight(args1);
                }
            }

            if (this.moving) {
                Sprite2 sp;
                (sp = new Sprite2((byte) this.heldId, true)).curX = this.cursorPoint.x;
                sp.curY = this.cursorPoint.y;
                drawMoving:
                {
                    if (GameScreen3.screenWidth > 176) {
                        sp.draw(new Object[]{graphics});
                        if (labels != null) {
                            break drawMoving;
                        }
                    }
                    Object[] args1 = new Object[2];
                    args1[1] = new Boolean(false);
                    args1[0] = graphics;
                    sp.drawHighlight(args1);
                }
            }

            if (GameScreen3.scale == 0) {
                if (this.offsetY != -1 && !GameScreen.gameOver && !this.busy || labels == null) {
                    if (this.bobPhase == 4) {
                        this.bobOffset.y += 2;
                    }
                    if (this.bobPhase == 8) {
                        this.bobOffset.y -= 2;
                        this.bobPhase = 0;
                    }
                    this.bobPhase += 1;
                    int lift = 0;
                    if (this.slotLocked[this.offsetY] == 0) {
                        lift = 10 * (GameScreen3.scale + 1);
                    }
                    if (this.dragTile.kind != -1) {
                        lift = -10;
                    }
                    if (this.tiles[this.offsetY] != null) {
                        TileSheet sheet = Config.getInstance(new Object[0]).cursorSprite;
                        int ix = this.boardX - GameScreen.cellWidth / 2 + this.offsetY * cellWidth2 + Config.getInstance(new Object[0]).cursorSprite.width / 2;
                        int iy = this.anchor.y - GameScreen.cellHeight / 2 - 4 - lift;
                        Object[] args1 = new Object[6];
                        args1[5] = graphics;
                        args1[4] = new Integer(33);
                        args1[3] = new Integer(0);
                        args1[2] = new Integer(iy);
                        args1[1] = new Integer(ix);
                        args1[0] = new Integer(0);
                        sheet.drawTile(args1);
                    }
                }
            }

            if (!this.busy) {
                int lastFocus = this.lastFocusId;
                int unitSlot = GameScreen.indexOfUnit(new Object[]{new Integer(lastFocus)});
                graphics.drawImage(GameScreen.background, targetPositions[GameScreen.computeLayout[unitSlot]].x, targetPositions[GameScreen.computeLayout[unitSlot]].y - 8, 3);
            }
        }

        GameScreen.drawHud(new Object[]{graphics});
    }

    private void paintLabels(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 4) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            MapActor actor;
            if ((actor = (MapActor) GameScreen.paintHud.elementAt(idx1)).kind != -1 && (GameScreen3.screenWidth >= 160 || actor.kind == this.turnOwnerId)) {
                int current = this.turnOwnerId;
                int unitSlot = GameScreen.indexOfUnit(new Object[]{new Integer(current)});
                // the active player's label blinks
                if (idx1 != unitSlot || GameScreen3.tickCounter % 20 > 5 && idx1 == unitSlot || this.busy) {
                    Source source = GameScreen3.fontTitle;
                    String text = new StringBuffer(String.valueOf(actor.getActiveStat(new Object[0]))).append(" ").append(Strings.getUnitLabel(new Object[0])).toString();
                    int px = targetPositions[GameScreen.computeLayout[idx1]].x;
                    int py = targetPositions[GameScreen.computeLayout[idx1]].y;
                    int pz = targetPositions[GameScreen.computeLayout[idx1]].z;
                    Object[] args1 = new Object[5];
                    args1[4] = new Integer(pz);
                    args1[3] = new Integer(py);
                    args1[2] = new Integer(px);
                    args1[1] = text;
                    args1[0] = graphics;
                    source.run(args1);
                }
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    private void paintTiles(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        this.tempTile = new Sprite2((byte) -1, true);
        int spacing;
        if ((spacing = maxCellWidth) <= 12 && GameScreen3.screenWidth > 200) {
            spacing = 20;
        }
        int stepFactor = 2;
        if (GameScreen3.scale == 0 && GameScreen3.screenWidth > 200) {
            stepFactor = 1;
        }
        int stackSpacing;
        if ((stackSpacing = maxCellWidth) <= 12 && GameScreen3.screenWidth > 200) {
            stackSpacing = 20;
        }

        // discard stacks
        if (!this.busy) {
            int idx2 = 0;
            int flag3;
            if (labels == null) {
                flag3 = 0;
            } else {
                flag3 = 1;
            }
            while (true) {
                if (flag3 != 0) {
                    if (idx2 >= 4) {
                        break;
                    }
                    flag3 = 0;
                    continue;
                }
                Widget2 slot;
                if ((slot = (MapActor) GameScreen.paintHud.elementAt(idx2)) != null && slot.kind != -1) {
                    int filled = 3;
                    if (this.stacks[idx2] != null) {
                        int idx5 = 0;
                        int flag6;
                        if (labels == null) {
                            flag6 = 0;
                        } else {
                            flag6 = 1;
                        }
                        while (true) {
                            if (flag6 != 0) {
                                if (idx5 >= 4) {
                                    break;
                                }
                                flag6 = 0;
                                continue;
                            }
                            if (this.stacks[idx2][idx5] == null) {
                                filled = idx5;
                                if (labels != null) {
                                    break;
                                }
                            }
                            idx5 += 1;
                            flag6 = 1;
                        }
                    }
                    if (GameScreen.computeLayout[idx2] != 0 && GameScreen.computeLayout[idx2] != 2) {
                        int idx5 = 0;
                        int flag6;
                        if (labels == null) {
                            flag6 = 0;
                        } else {
                            flag6 = 1;
                        }
                        while (true) {
                            if (flag6 != 0) {
                                if (idx5 >= 4) {
                                    break;
                                }
                                flag6 = 0;
                                continue;
                            }
                            if (this.stacks[idx2][idx5] == null) {
                                break;
                            }
                            this.stacks[idx2][idx5].curX = basePositions[GameScreen.computeLayout[idx2]].x;
                            this.stacks[idx2][idx5].curY = basePositions[GameScreen.computeLayout[idx2]].y + (idx5 * stackSpacing << 1) - (filled * stackSpacing << 1) / 2;
                            drawStack:
                            {
                                if (GameScreen3.screenWidth > 176) {
                                    this.stacks[idx2][idx5].draw(new Object[]{graphics});
                                    if (labels != null) {
                                        break drawStack;
                                    }
                                }
                                Sprite2 spr = this.stacks[idx2][idx5];
                                Object[] args1 = new Object[2];
                                args1[1] = new Boolean(true);
                                args1[0] = graphics;
                                spr.drawHighlight(args1);
                            }
                            idx5 += 1;
                            flag6 = 1;
                        }
                    } else {
                        int idx5 = 0;
                        int flag6;
                        if (labels == null) {
                            flag6 = 0;
                        } else {
                            flag6 = 1;
                        }
                        while (true) {
                            if (flag6 != 0) {
                                if (idx5 >= 4) {
                                    break;
                                }
                                flag6 = 0;
                                continue;
                            }
                            if (this.stacks[idx2] == null || this.stacks[idx2][idx5] == null) {
                                break;
                            }
                            this.stacks[idx2][idx5].curX = basePositions[GameScreen.computeLayout[idx2]].x + idx5 * maxCellWidth - (filled * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 + GameScreen.cellWidth / 2;
                            this.stacks[idx2][idx5].curY = basePositions[GameScreen.computeLayout[idx2]].y;
                            drawRow:
                            {
                                if (GameScreen.computeLayout[idx2] == 2) {
                                    if (GameScreen3.screenWidth > 176) {
                                        if (idx5 < 3 && this.stacks[idx2][idx5 + 1] != null) {
                                            if (cellWidth2 > 13) {
                                                this.stacks[idx2][idx5].draw(new Object[]{graphics});
                                                if (labels != null) {
                                                    break drawRow;
                                                }
                                            }
                                            this.stacks[idx2][idx5].draw(new Object[]{graphics});
                                            if (labels != null) {
                                                break drawRow;
                                            }
                                        }
                                        this.stacks[idx2][idx5].draw(new Object[]{graphics});
                                        if (labels != null) {
                                            break drawRow;
                                        }
                                    }
                                    Sprite2 spr = this.stacks[idx2][idx5];
                                    Object[] args1 = new Object[2];
                                    args1[1] = new Boolean(false);
                                    args1[0] = graphics;
                                    spr.drawHighlight(args1);
                                    if (labels != null) {
                                        break drawRow;
                                    }
                                }
                                if (GameScreen3.screenWidth > 176) {
                                    this.stacks[idx2][idx5].curX = basePositions[GameScreen.computeLayout[idx2]].x - idx5 * maxCellWidth + (this.stackHeights[idx2] * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 - GameScreen.cellWidth / 2;
                                    this.stacks[idx2][idx5].draw(new Object[]{graphics});
                                    if (labels != null) {
                                        break drawRow;
                                    }
                                }
                                Sprite2 spr = this.stacks[idx2][idx5];
                                Object[] args1 = new Object[2];
                                args1[1] = new Boolean(false);
                                args1[0] = graphics;
                                spr.drawHighlight(args1);
                            }
                            idx5 += 1;
                            flag6 = 1;
                        }
                    }
                }
                idx2 += 1;
                flag3 = 1;
            }
        }

        // final hands
        int idx2 = 0;
        int flag3;
        if (labels == null) {
            flag3 = 0;
        } else {
            flag3 = 1;
        }
        while (true) {
            if (flag3 != 0) {
                if (idx2 >= 4) {
                    break;
                }
                flag3 = 0;
                continue;
            }
            Widget2 slot;
            if ((slot = (MapActor) GameScreen.paintHud.elementAt(idx2)) != null && slot.kind != -1) {
                if (GameScreen.computeLayout[idx2] == 1 || GameScreen.computeLayout[idx2] == 3) {
                    int idx4 = 0;
                    int flag5;
                    if (labels == null) {
                        flag5 = 0;
                    } else {
                        flag5 = 1;
                    }
                    while (true) {
                        if (flag5 != 0) {
                            if (idx4 >= 11) {
                                break;
                            }
                            flag5 = 0;
                            continue;
                        }
                        if (this.bottomIds[idx2][idx4] == -1) {
                            break;
                        }
                        this.tempTile = new Sprite2((byte) this.bottomIds[idx2][idx4], true);
                        this.tempTile.curX = basePositions[GameScreen.computeLayout[idx2]].x;
                        this.tempTile.curY = basePositions[GameScreen.computeLayout[idx2]].y + idx4 * (spacing << 1) - this.bottomCounts[idx2] * (spacing << 1) / 2;
                        drawSide:
                        {
                            if (GameScreen3.screenWidth > 176) {
                                this.tempTile.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawSide;
                                }
                            }
                            Sprite2 tmp = this.tempTile;
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(true);
                            args1[0] = graphics;
                            tmp.drawHighlight(args1);
                        }
                        idx4 += 1;
                        flag5 = 1;
                    }
                }
                if (GameScreen.computeLayout[idx2] == 0) {
                    int idx4 = 0;
                    int flag5;
                    if (labels == null) {
                        flag5 = 0;
                    } else {
                        flag5 = 1;
                    }
                    while (true) {
                        if (flag5 != 0) {
                            if (idx4 >= 11) {
                                break;
                            }
                            flag5 = 0;
                            continue;
                        }
                        if (this.bottomIds[idx2][idx4] == -1) {
                            break;
                        }
                        this.tempTile = new Sprite2((byte) this.bottomIds[idx2][idx4], true);
                        this.tempTile.curX = basePositions[GameScreen.computeLayout[idx2]].x - idx4 * maxCellWidth + (this.bottomCounts[idx2] * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 - GameScreen.cellWidth / 2;
                        this.tempTile.curY = basePositions[GameScreen.computeLayout[idx2]].y;
                        drawBottom:
                        {
                            if (GameScreen3.screenWidth > 176) {
                                this.tempTile.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawBottom;
                                }
                            }
                            this.tempTile.curX = basePositions[GameScreen.computeLayout[idx2]].x + idx4 * maxCellWidth - (this.bottomCounts[idx2] * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 + GameScreen.cellWidth / 2;
                            Sprite2 tmp = this.tempTile;
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(false);
                            args1[0] = graphics;
                            tmp.drawHighlight(args1);
                        }
                        idx4 += 1;
                        flag5 = 1;
                    }
                }
            }
            idx2 += 1;
            flag3 = 1;
        }

        // taken discards, side and bottom layouts
        int idx4 = 0;
        int flag5;
        if (labels == null) {
            flag5 = 0;
        } else {
            flag5 = 1;
        }
        while (true) {
            if (flag5 != 0) {
                if (idx4 >= 4) {
                    break;
                }
                flag5 = 0;
                continue;
            }
            Widget2 slot;
            if ((slot = (MapActor) GameScreen.paintHud.elementAt(idx4)) != null && slot.kind != -1) {
                if (GameScreen.computeLayout[idx4] == 1) {
                    int idx6 = 0;
                    int flag7;
                    if (labels == null) {
                        flag7 = 0;
                    } else {
                        flag7 = 1;
                    }
                    while (true) {
                        if (flag7 != 0) {
                            if (idx6 >= 3) {
                                break;
                            }
                            flag7 = 0;
                            continue;
                        }
                        if (this.clusterIds[idx4][idx6] == -1) {
                            break;
                        }
                        Sprite2 sp;
                        (sp = new Sprite2((byte) this.clusterIds[idx4][idx6], true)).curX = bottomPositions[GameScreen.computeLayout[idx4]].x;
                        sp.curY = bottomPositions[GameScreen.computeLayout[idx4]].y + idx6 * (spacing << 1) - this.stackCounts[idx4] * (spacing << 1) / 2;
                        sp.frame = 1;
                        drawTaken:
                        {
                            if (GameScreen3.screenWidth > 176) {
                                sp.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawTaken;
                                }
                            }
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(true);
                            args1[0] = graphics;
                            sp.drawHighlight(args1);
                        }
                        int px = sp.curX;
                        int py = sp.curY;
                        Object[] args1 = new Object[4];
                        args1[3] = graphics;
                        args1[2] = new Integer(py);
                        args1[1] = new Integer(px);
                        args1[0] = new Integer(1);
                        paintMarker(args1);
                        idx6 += 1;
                        flag7 = 1;
                    }
                } else if (GameScreen.computeLayout[idx4] == 0) {
                    int idx6 = 0;
                    int flag7;
                    if (labels == null) {
                        flag7 = 0;
                    } else {
                        flag7 = 1;
                    }
                    while (true) {
                        if (flag7 != 0) {
                            if (idx6 >= 3) {
                                break;
                            }
                            flag7 = 0;
                            continue;
                        }
                        if (this.clusterIds[idx4][idx6] == -1) {
                            break;
                        }
                        Sprite2 sp;
                        (sp = new Sprite2((byte) this.clusterIds[idx4][idx6], true)).curY = bottomPositions[GameScreen.computeLayout[idx4]].y;
                        sp.curX = bottomPositions[GameScreen.computeLayout[idx4]].x + idx6 * maxCellWidth - (this.stackCounts[idx4] * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 + GameScreen.cellWidth / 2;
                        sp.frame = 1;
                        drawTaken:
                        {
                            if (GameScreen3.screenWidth > 176) {
                                sp.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawTaken;
                                }
                            }
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(false);
                            args1[0] = graphics;
                            sp.drawHighlight(args1);
                        }
                        int px = sp.curX;
                        int py = sp.curY;
                        Object[] args1 = new Object[4];
                        args1[3] = graphics;
                        args1[2] = new Integer(py);
                        args1[1] = new Integer(px);
                        args1[0] = new Integer(1);
                        paintMarker(args1);
                        idx6 += 1;
                        flag7 = 1;
                    }
                }
            }
            idx4 += 1;
            flag5 = 1;
        }

        // laid-off tiles, side and bottom layouts
        int idx6 = 0;
        int flag7;
        if (labels == null) {
            flag7 = 0;
        } else {
            flag7 = 1;
        }
        while (true) {
            if (flag7 != 0) {
                if (idx6 >= 4) {
                    break;
                }
                flag7 = 0;
                continue;
            }
            if (GameScreen.computeLayout[idx6] == 1) {
                int idx8 = 0;
                int flag9;
                if (labels == null) {
                    flag9 = 0;
                } else {
                    flag9 = 1;
                }
                while (true) {
                    if (flag9 != 0) {
                        if (idx8 >= 12) {
                            break;
                        }
                        flag9 = 0;
                        continue;
                    }
                    if (this.pendingIds[idx6][0] == -1) {
                        break;
                    }
                    drawPending:
                    {
                        if (this.pendingIds[idx6][idx8] != -1) {
                            this.tempTile = new Sprite2((byte) this.pendingIds[idx6][idx8], true);
                            this.tempTile.curX = bottomPositions[GameScreen.computeLayout[idx6]].x;
                            if (GameScreen3.screenWidth > 176) {
                                this.tempTile.curY = bottomPositions[GameScreen.computeLayout[idx6]].y + idx8 * (spacing * stepFactor) - this.stackOffsets[idx6] * (spacing * stepFactor) / 2;
                                this.tempTile.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawPending;
                                }
                            }
                            this.tempTile.curY = bottomPositions[GameScreen.computeLayout[idx6]].y + idx8 * spacing - this.stackOffsets[idx6] * spacing / 2;
                            Sprite2 tmp = this.tempTile;
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(true);
                            args1[0] = graphics;
                            tmp.drawHighlight(args1);
                        }
                    }
                    idx8 += 1;
                    flag9 = 1;
                }
            } else if (GameScreen.computeLayout[idx6] == 0) {
                int idx8 = 0;
                int flag9;
                if (labels == null) {
                    flag9 = 0;
                } else {
                    flag9 = 1;
                }
                while (true) {
                    if (flag9 != 0) {
                        if (idx8 >= 12) {
                            break;
                        }
                        flag9 = 0;
                        continue;
                    }
                    if (this.pendingIds[idx6][0] == -1) {
                        break;
                    }
                    if (this.pendingIds[idx6][idx8] != -1) {
                        this.tempTile = new Sprite2((byte) this.pendingIds[idx6][idx8], true);
                        this.tempTile.curX = bottomPositions[GameScreen.computeLayout[idx6]].x - idx8 * maxCellWidth + (this.stackOffsets[idx6] * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 - GameScreen.cellWidth / 2;
                        this.tempTile.curY = bottomPositions[GameScreen.computeLayout[idx6]].y;
                        if (GameScreen3.screenWidth > 176) {
                            this.tempTile.draw(new Object[]{graphics});
                        }
                    }
                    idx8 += 1;
                    flag9 = 1;
                }
            }
            idx6 += 1;
            flag7 = 1;
        }

        // taken discards, layout 3
        int idx8 = 0;
        int flag9;
        if (labels == null) {
            flag9 = 0;
        } else {
            flag9 = 1;
        }
        while (true) {
            if (flag9 != 0) {
                if (idx8 >= 4) {
                    break;
                }
                flag9 = 0;
                continue;
            }
            Widget2 slot;
            if ((slot = (MapActor) GameScreen.paintHud.elementAt(idx8)) != null && slot.kind != -1 && GameScreen.computeLayout[idx8] == 3) {
                int idx10 = 0;
                int flag11;
                if (labels == null) {
                    flag11 = 0;
                } else {
                    flag11 = 1;
                }
                while (true) {
                    if (flag11 != 0) {
                        if (idx10 >= 3) {
                            break;
                        }
                        flag11 = 0;
                        continue;
                    }
                    if (this.clusterIds[idx8][idx10] == -1) {
                        break;
                    }
                    Sprite2 sp;
                    (sp = new Sprite2((byte) this.clusterIds[idx8][idx10], true)).frame = 1;
                    sp.curX = bottomPositions[GameScreen.computeLayout[idx8]].x;
                    sp.curY = bottomPositions[GameScreen.computeLayout[idx8]].y + idx10 * (spacing << 1) - this.stackCounts[idx8] * (spacing << 1) / 2;
                    drawTaken:
                    {
                        if (GameScreen3.screenWidth > 176) {
                            sp.draw(new Object[]{graphics});
                            if (labels != null) {
                                break drawTaken;
                            }
                        }
                        Object[] args1 = new Object[2];
                        args1[1] = new Boolean(true);
                        args1[0] = graphics;
                        sp.drawHighlight(args1);
                    }
                    int px = sp.curX;
                    int py = sp.curY;
                    Object[] args1 = new Object[4];
                    args1[3] = graphics;
                    args1[2] = new Integer(py);
                    args1[1] = new Integer(px);
                    args1[0] = new Integer(1);
                    paintMarker(args1);
                    idx10 += 1;
                    flag11 = 1;
                }
            }
            idx8 += 1;
            flag9 = 1;
        }

        // laid-off tiles, layout 3
        int idx10 = 0;
        int flag11;
        if (labels == null) {
            flag11 = 0;
        } else {
            flag11 = 1;
        }
        while (true) {
            if (flag11 != 0) {
                if (idx10 >= 4) {
                    break;
                }
                flag11 = 0;
                continue;
            }
            Widget2 slot;
            if ((slot = (MapActor) GameScreen.paintHud.elementAt(idx10)) != null && slot.kind != -1 && GameScreen.computeLayout[idx10] == 3) {
                int idx12 = 0;
                int flag13;
                if (labels == null) {
                    flag13 = 0;
                } else {
                    flag13 = 1;
                }
                while (true) {
                    if (flag13 != 0) {
                        if (idx12 >= 12) {
                            break;
                        }
                        flag13 = 0;
                        continue;
                    }
                    if (this.pendingIds[idx10][0] == -1) {
                        break;
                    }
                    drawPending:
                    {
                        if (this.pendingIds[idx10][idx12] != -1) {
                            this.tempTile = new Sprite2((byte) this.pendingIds[idx10][idx12], true);
                            this.tempTile.curX = bottomPositions[GameScreen.computeLayout[idx10]].x;
                            if (GameScreen3.screenWidth > 176) {
                                this.tempTile.curY = bottomPositions[GameScreen.computeLayout[idx10]].y + idx12 * (spacing * stepFactor) - this.stackOffsets[idx10] * (spacing * stepFactor) / 2;
                                this.tempTile.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawPending;
                                }
                            }
                            this.tempTile.curY = bottomPositions[GameScreen.computeLayout[idx10]].y + idx12 * spacing - this.stackOffsets[idx10] * spacing / 2;
                            Sprite2 tmp = this.tempTile;
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(true);
                            args1[0] = graphics;
                            tmp.drawHighlight(args1);
                        }
                    }
                    idx12 += 1;
                    flag13 = 1;
                }
            }
            idx10 += 1;
            flag11 = 1;
        }

        // laid-off tiles, layout 2
        int idx12 = 0;
        int flag13;
        if (labels == null) {
            flag13 = 0;
        } else {
            flag13 = 1;
        }
        while (true) {
            if (flag13 != 0) {
                if (idx12 >= 4) {
                    break;
                }
                flag13 = 0;
                continue;
            }
            if (GameScreen.computeLayout[idx12] == 2) {
                int idx14 = 0;
                int flag15;
                if (labels == null) {
                    flag15 = 0;
                } else {
                    flag15 = 1;
                }
                while (true) {
                    if (flag15 != 0) {
                        if (idx14 >= 12) {
                            break;
                        }
                        flag15 = 0;
                        continue;
                    }
                    if (this.pendingIds[idx12][0] == -1) {
                        break;
                    }
                    drawPending:
                    {
                        if (this.pendingIds[idx12][idx14] != -1) {
                            this.tempTile = new Sprite2((byte) this.pendingIds[idx12][idx14], true);
                            this.tempTile.curX = bottomPositions[GameScreen.computeLayout[idx12]].x + idx14 * maxCellWidth - (this.stackOffsets[idx12] * maxCellWidth + (GameScreen.cellWidth - maxCellWidth)) / 2 + GameScreen.cellWidth / 2;
                            this.tempTile.curY = bottomPositions[GameScreen.computeLayout[idx12]].y;
                            if (GameScreen3.screenWidth > 176) {
                                if (idx14 < 11 && this.pendingIds[idx12][idx14 + 1] != -1) {
                                    if (cellWidth2 > 13) {
                                        this.tempTile.draw(new Object[]{graphics});
                                        if (labels != null) {
                                            break drawPending;
                                        }
                                    }
                                    this.tempTile.draw(new Object[]{graphics});
                                    if (labels != null) {
                                        break drawPending;
                                    }
                                }
                                this.tempTile.draw(new Object[]{graphics});
                                if (labels != null) {
                                    break drawPending;
                                }
                            }
                            Sprite2 tmp = this.tempTile;
                            Object[] args1 = new Object[2];
                            args1[1] = new Boolean(false);
                            args1[0] = graphics;
                            tmp.drawHighlight(args1);
                        }
                    }
                    idx14 += 1;
                    flag15 = 1;
                }
            }
            idx12 += 1;
            flag13 = 1;
        }

        // own hand
        int idx14 = 0;
        int flag15;
        if (labels == null) {
            flag15 = 0;
        } else {
            flag15 = 1;
        }
        while (true) {
            if (flag15 != 0) {
                if (idx14 >= 10) {
                    return;
                }
                flag15 = 0;
                continue;
            }
            int lift = 0;
            drawHand:
            {
                if (this.tiles[idx14] != null && this.tiles[idx14].kind != -1) {
                    if (this.slotLocked[idx14] == 0) {
                        lift = 5;
                    }
                    this.previewTile = new Sprite2((byte) -1, true);
                    this.previewTile.curX = this.tiles[idx14].curX;
                    this.previewTile.curY = this.tiles[idx14].curY;
                    if (!this.tiles[idx14].moving) {
                        this.previewTile = this.tiles[idx14];
                    }
                    if (GameScreen3.screenWidth > 176) {
                        if (lift == 0 && idx14 < 9 && this.tiles[idx14 + 1].kind != -1 && idx14 != this.offsetY) {
                            if (cellWidth2 > 14 || this.tiles[idx14 + 1].curX != this.tiles[idx14 + 1].targetX) {
                                this.previewTile.drawSelected(new Object[]{graphics});
                                if (labels == null) {
                                    this.previewTile.drawSelected(new Object[]{graphics});
                                }
                            } else {
                                this.previewTile.drawSelected(new Object[]{graphics});
                            }
                            if (this.tiles[idx14].frame == 0) {
                                break drawHand;
                            }
                            byte frame1 = this.tiles[idx14].frame;
                            int px = this.tiles[idx14].curX;
                            int py = this.tiles[idx14].curY;
                            Object[] args1 = new Object[4];
                            args1[3] = graphics;
                            args1[2] = new Integer(py);
                            args1[1] = new Integer(px);
                            args1[0] = new Integer(frame1);
                            paintMarker(args1);
                            if (labels != null) {
                                break drawHand;
                            }
                        }
                        this.previewTile.draw(new Object[]{graphics});
                        if (this.tiles[idx14].frame == 0) {
                            break drawHand;
                        }
                        byte frame1 = this.tiles[idx14].frame;
                        int px = this.tiles[idx14].curX;
                        int py = this.tiles[idx14].curY;
                        Object[] args1 = new Object[4];
                        args1[3] = graphics;
                        args1[2] = new Integer(py);
                        args1[1] = new Integer(px);
                        args1[0] = new Integer(frame1);
                        paintMarker(args1);
                        if (labels != null) {
                            break drawHand;
                        }
                    }
                    Sprite2 preview = this.previewTile;
                    Object[] args1 = new Object[2];
                    args1[1] = new Boolean(false);
                    args1[0] = graphics;
                    preview.drawHighlight(args1);
                    if (this.tiles[idx14].frame != 0) {
                        byte frame2 = this.tiles[idx14].frame;
                        int px = this.tiles[idx14].curX;
                        int py = this.tiles[idx14].curY;
                        Object[] args2 = new Object[4];
                        args2[3] = graphics;
                        args2[2] = new Integer(py);
                        args2[1] = new Integer(px);
                        args2[0] = new Integer(frame2);
                        paintMarker(args2);
                    }
                }
            }
            if (idx14 == this.offsetY) {
                if (this.dragTile.kind != -1) {
                    this.dragTile.curX = this.boardX + this.offsetY * cellWidth2;
                    this.dragTile.curY = this.anchor.y + (this.dragging ? -5 : 10);
                    drawDrag:
                    {
                        if (GameScreen3.screenWidth > 176) {
                            if (this.offsetY < 9) {
                                if (this.tiles[this.offsetY + 1].kind == -1 || GameScreen3.hasPointer) {
                                    this.dragTile.draw(new Object[]{graphics});
                                    if (labels != null) {
                                        break drawDrag;
                                    }
                                }
                                this.dragTile.drawSelected(new Object[]{graphics});
                                if (labels != null) {
                                    break drawDrag;
                                }
                            }
                            this.dragTile.draw(new Object[]{graphics});
                            if (labels != null) {
                                break drawDrag;
                            }
                        }
                        Sprite2 dt = this.dragTile;
                        Object[] args1 = new Object[2];
                        args1[1] = new Boolean(false);
                        args1[0] = graphics;
                        dt.drawHighlight(args1);
                    }
                    if (GameScreen3.tickCounter % 10 > 6 && GameScreen2.scale == 1 && GameScreen3.scale == 0) {
                        TileSheet sheetC = PagedMenu.secondaryFont;
                        int ix1 = this.dragTile.curX - 40;
                        int iy1 = this.dragTile.curY - 30;
                        Object[] args1 = new Object[5];
                        args1[4] = graphics;
                        args1[3] = new Integer(0);
                        args1[2] = new Integer(iy1);
                        args1[1] = new Integer(ix1);
                        args1[0] = new Integer(0);
                        sheetC.drawTile(args1);
                        TileSheet sheetC1 = PagedMenu.secondaryFont;
                        int ix2 = this.dragTile.curX - 10;
                        int iy2 = this.dragTile.curY - 30;
                        Object[] args2 = new Object[5];
                        args2[4] = graphics;
                        args2[3] = new Integer(3);
                        args2[2] = new Integer(iy2);
                        args2[1] = new Integer(ix2);
                        args2[0] = new Integer(0);
                        sheetC1.drawTile(args2);
                    }
                }
            }
            idx14 += 1;
            flag15 = 1;
        }
    }

    private void paintMarker(Object[] args) {
        int kind = (Integer) args[0];
        int px = (Integer) args[1];
        int py = (Integer) args[2];
        Graphics graphics = (Graphics) args[3];
        String[] labels = GameCanvasScreen.getLabelTable();

        int color = 0;
        switch (kind) {
        case 1:
        case 4:
            color = this.colorNeutral;
            if (labels == null) {
                break;
            }
            graphics.setColor(color);
            graphics.fillRect(px - GameScreen.cellWidth / 2 + 2, py - GameScreen.cellHeight / 2 + 22, 7, 2);
            return;
        case 2:
        case 5:
            break;
        case 3:
        case 6: {
            int danger = this.colorDanger;
            graphics.setColor(danger);
            graphics.fillRect(px - GameScreen.cellWidth / 2 + 2, py - GameScreen.cellHeight / 2 + 22, 7, 2);
            return;
        }
        default:
            graphics.setColor(color);
            graphics.fillRect(px - GameScreen.cellWidth / 2 + 2, py - GameScreen.cellHeight / 2 + 22, 7, 2);
            return;
        }
        color = this.colorCaution;
        if (labels != null) {
            graphics.setColor(color);
            graphics.fillRect(px - GameScreen.cellWidth / 2 + 2, py - GameScreen.cellHeight / 2 + 22, 7, 2);
            return;
        }
        color = this.colorDanger;
        graphics.setColor(color);
        graphics.fillRect(px - GameScreen.cellWidth / 2 + 2, py - GameScreen.cellHeight / 2 + 22, 7, 2);
    }

    void settleTiles(Object[] args) {
        this.nextGroup = 3;
        String[] labels = GameCanvasScreen.getLabelTable();

        // mark consecutive ungrouped triples that form a meld
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        scan:
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 8) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            byte group = this.tiles[idx1].frame;
            if (isMatchedType(new Object[]{new Integer(group)})) {
                break;
            }
            int[] codes = new int[6];
            int idx3 = 0;
            int flag4;
            if (labels == null) {
                flag4 = 0;
            } else {
                flag4 = 1;
            }
            while (true) {
                if (flag4 != 0) {
                    if (idx3 >= 6) {
                        break;
                    }
                    flag4 = 0;
                    continue;
                }
                codes[idx3] = -1;
                idx3 += 1;
                flag4 = 1;
            }
            int idx5 = 0;
            int flag6;
            if (labels == null) {
                flag6 = 0;
            } else {
                flag6 = 1;
            }
            while (true) {
                if (flag6 != 0) {
                    if (idx5 >= 3) {
                        if (isRunMatch(new Object[]{codes}) || isSetMatch(new Object[]{codes})) {
                            this.nextGroup += 1;
                            int idx7 = 0;
                            int flag8;
                            if (labels == null) {
                                flag8 = 0;
                            } else {
                                flag8 = 1;
                            }
                            while (true) {
                                if (flag8 != 0) {
                                    if (idx7 >= 3) {
                                        idx1 += 2;
                                        break;
                                    }
                                    flag8 = 0;
                                    continue;
                                }
                                this.tiles[idx1 + idx7].frame = (byte) this.nextGroup;
                                idx7 += 1;
                                flag8 = 1;
                            }
                        }
                        idx1 += 1;
                        flag2 = 1;
                        continue scan;
                    }
                    flag6 = 0;
                    continue;
                }
                if (this.tiles[idx1 + idx5].frame != 0) {
                    break;
                }
                codes[idx5] = this.tiles[idx1 + idx5].kind;
                idx5 += 1;
                flag6 = 1;
            }
            break;
        }

        // attach loose tiles to the neighbouring group that still melds
        int idx3 = 0;
        int flag4;
        if (labels == null) {
            flag4 = 0;
        } else {
            flag4 = 1;
        }
        while (true) {
            if (flag4 != 0) {
                if (idx3 >= 10) {
                    break;
                }
                flag4 = 0;
                continue;
            }
            byte group = this.tiles[idx3].frame;
            attach:
            {
                if (!isMatchedType(new Object[]{new Integer(group)}) && this.tiles[idx3].frame == 0 && this.tiles[idx3].kind != -1) {
                    int pos = idx3;
                    if (this.tiles[pos].frame == 0 && this.tiles[pos].kind != -1 || labels == null) {
                        int sumLeft = 0;
                        int sumRight = 0;
                        if (pos > 0 && this.tiles[pos - 1].frame != 0 && this.tiles[pos - 1].kind != -1) {
                            int[] codes = new int[10];
                            int idx8 = 0;
                            int flag9;
                            if (labels == null) {
                                flag9 = 0;
                            } else {
                                flag9 = 1;
                            }
                            while (true) {
                                if (flag9 != 0) {
                                    if (idx8 >= 10) {
                                        break;
                                    }
                                    flag9 = 0;
                                    continue;
                                }
                                if (this.tiles[idx8].frame == this.tiles[pos - 1].frame) {
                                    codes[idx8] = this.tiles[idx8].kind;
                                    sumLeft += codes[idx8] / 4 + 1;
                                    if (labels == null) {
                                        codes[idx8] = -1;
                                    }
                                } else {
                                    codes[idx8] = -1;
                                }
                                idx8 += 1;
                                flag9 = 1;
                            }
                            int[] sorted;
                            (sorted = sortIds(new Object[]{codes}))[9] = this.tiles[pos].kind;
                            int[] resorted;
                            int[] resorted2 = resorted = sortIds(new Object[]{sorted});
                            if (!isRunMatch(new Object[]{resorted2}) && !isSetMatch(new Object[]{resorted})) {
                                sumLeft = 0;
                            }
                        }
                        if (pos < 9 && (pos == 0 || pos != 0 && this.tiles[pos + 1].frame != this.tiles[pos - 1].frame)
                                && this.tiles[pos + 1].frame != 0 && this.tiles[pos + 1].kind != -1) {
                            int[] codes = new int[10];
                            int idx8 = 0;
                            int flag9;
                            if (labels == null) {
                                flag9 = 0;
                            } else {
                                flag9 = 1;
                            }
                            while (true) {
                                if (flag9 != 0) {
                                    if (idx8 >= 10) {
                                        break;
                                    }
                                    flag9 = 0;
                                    continue;
                                }
                                if (this.tiles[idx8].frame == this.tiles[pos + 1].frame) {
                                    codes[idx8] = this.tiles[idx8].kind;
                                    sumRight += codes[idx8] / 4 + 1;
                                    if (labels == null) {
                                        codes[idx8] = -1;
                                    }
                                } else {
                                    codes[idx8] = -1;
                                }
                                idx8 += 1;
                                flag9 = 1;
                            }
                            int[] sorted;
                            (sorted = sortIds(new Object[]{codes}))[9] = this.tiles[pos].kind;
                            int[] resorted;
                            int[] resorted2 = resorted = sortIds(new Object[]{sorted});
                            if (!isRunMatch(new Object[]{resorted2}) && !isSetMatch(new Object[]{resorted})) {
                                sumRight = 0;
                            }
                        }
                        if (sumLeft < sumRight) {
                            this.tiles[pos].frame = this.tiles[pos + 1].frame;
                            if (labels != null) {
                                break attach;
                            }
                        }
                        if (sumLeft > 0) {
                            this.tiles[pos].frame = this.tiles[pos - 1].frame;
                        }
                    }
                }
            }
            idx3 += 1;
            flag4 = 1;
        }

        if (this.turnCount + (this.nextGroup - 3) == 3) {
            this.fireCommand = this.cancelMenu;
        }
    }

    void resetTileGroups(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        byte group = 0;

        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 10) {
                    return;
                }
                flag2 = 0;
                continue;
            }
            byte kind = this.tiles[idx1].frame;
            if (isMatchedType(new Object[]{new Integer(kind)})) {
                return;
            }
            if (this.tiles[idx1].frame != 0 && group != this.tiles[idx1].frame) {
                group = this.tiles[idx1].frame;
                this.nextGroup -= 1;
            }
            this.tiles[idx1].frame = 0;
            idx1 += 1;
            flag2 = 1;
        }
    }

    boolean isMatchedType(Object[] args) {
        int kind = (Integer) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();

        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 3) {
                    return false;
                }
                flag2 = 0;
                continue;
            }
            if (this.matchTiles[idx1].frame == 0) {
                return false;
            }
            if (this.matchTiles[idx1].frame == kind) {
                return true;
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    public final void loadLevel(Object[] args) {
        int timeLimit = (Integer) args[0];
        Vector dealt = (Vector) args[1];
        int current = (Integer) args[2];
        int lastFocus = (Integer) args[3];
        computeLayout(new Object[0]);
        initLayout(new Object[0]);
        String[] labels = GameCanvasScreen.getLabelTable();
        initTiles(new Object[0]);
        GameScreen.turnStartTime = GameScreen3.currentTimeSeconds(new Object[0]);
        this.turnOwnerId = current;
        this.focusId = this.turnOwnerId;
        GameScreen.pressCount = timeLimit;
        this.lastFocusId = lastFocus;
        GameScreen.paused = true;
        int size = dealt.size();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= size) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            Sprite2 source = (Sprite2) dealt.elementAt(idx1);
            this.tiles[idx1] = new Sprite2(source.kind, true);
            this.tiles[idx1].curX = GameScreen3.centerX;
            this.tiles[idx1].curY = GameScreen3.centerY;
            this.tiles[idx1].moving = true;
            idx1 += 1;
            flag2 = 1;
        }

        Sprite2[] hand = this.tiles;
        sortTiles(new Object[]{hand});
        settleTiles(new Object[0]);
        if (this.turnOwnerId != GameMidlet.profile.kind) {
            clearMenu(new Object[0]);
        }
        assignUnits(new Object[0]);
        layoutTiles(new Object[]{new Boolean(false)});
    }

    protected final void confirm(Object[] args) {
        cancelDrag(new Object[0]);
        String[] labels = GameCanvasScreen.getLabelTable();
        super.confirm(new Object[0]);
        commitDragTile(new Object[0]);
        int selected = 0;
        int lastIdx = -1;
        int idx3 = 0;
        int flag4;
        if (labels == null) {
            flag4 = 0;
        } else {
            flag4 = 1;
        }
        while (true) {
            if (flag4 != 0) {
                if (idx3 >= 10) {
                    break;
                }
                flag4 = 0;
                continue;
            }
            if (this.slotLocked[idx3] == 0) {
                selected += 1;
                lastIdx = idx3;
            }
            idx3 += 1;
            flag4 = 1;
        }
        if (selected > 1) {
            String msgSelectOne = Strings.msgSelectOne;
            GameScreen3.showInfo(new Object[]{msgSelectOne});
            return;
        }
        if (lastIdx == -1) {
            String msgSelectTile = Strings.msgSelectTile;
            GameScreen3.showInfo(new Object[]{msgSelectTile});
            return;
        }
        int pos = lastIdx;
        boolean allowed;
        if (this.tiles[pos].frame != 0 && !canRemoveTile(new Object[]{new Integer(pos)})) {
            String msgCannotDiscard = Strings.msgCannotDiscard;
            GameScreen3.showInfo(new Object[]{msgCannotDiscard});
            allowed = false;
        } else {
            allowed = true;
        }
        if (!allowed) {
            return;
        }
        clearMenu(new Object[0]);
        GameScreen.resetSelection(new Object[0]);
        SendQueue queue = SendQueue.getInstance(new Object[0]);
        byte kind = this.tiles[lastIdx].kind;
        queue.sendSmallValue(new Object[]{new Integer(kind)});
    }

    void clearSlotStates(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= this.slotLocked.length) {
                    return;
                }
                flag2 = 0;
                continue;
            }
            this.slotLocked[idx1] = -1;
            idx1 += 1;
            flag2 = 1;
        }
    }

    public final void showResults(Object[] args) {
        int[] scores = (int[]) args[0];
        int[][] hands = (int[][]) args[1];
        cancelDrag(new Object[0]);
        String[] labels = GameCanvasScreen.getLabelTable();
        int lowest = 1000;
        int idx2 = 0;
        int flag3;
        if (labels == null) {
            flag3 = 0;
        } else {
            flag3 = 1;
        }
        while (true) {
            if (flag3 != 0) {
                if (idx2 >= 4) {
                    break;
                }
                flag3 = 0;
                continue;
            }
            if (scores[idx2] >= 0 && scores[idx2] < lowest) {
                lowest = scores[idx2];
                this.lastSelected = idx2;
            }
            this.slotStates[idx2] = scores[idx2];
            idx2 += 1;
            flag3 = 1;
        }

        this.bottomIds = hands;
        int idx4 = 0;
        int flag5;
        if (labels == null) {
            flag5 = 0;
        } else {
            flag5 = 1;
        }
        while (true) {
            if (flag5 != 0) {
                if (idx4 >= 4) {
                    break;
                }
                flag5 = 0;
                continue;
            }
            int[] hand = hands[idx4];
            this.bottomCounts[idx4] = (byte) indexOfEmpty(new Object[]{hand});
            idx4 += 1;
            flag5 = 1;
        }

        this.busy = true;
        showGameMenu(new Object[0]);
        int idx6 = 0;
        int flag7;
        if (labels == null) {
            flag7 = 0;
        } else {
            flag7 = 1;
        }
        while (true) {
            if (flag7 != 0) {
                if (idx6 >= 4) {
                    break;
                }
                flag7 = 0;
                continue;
            }
            MapActor actor;
            if ((actor = (MapActor) GameScreen.paintHud.elementAt(idx6)) != null && actor.kind != -1 && this.slotStates[idx6] != -1) {
                message:
                {
                    if (this.slotStates[idx6] == -2) {
                        int owner = actor.kind;
                        String text = Strings.msgResultSpecial;
                        Object[] args1 = new Object[2];
                        args1[1] = text;
                        args1[0] = new Integer(owner);
                        GameScreen.showPlayerMessage(args1);
                        if (labels != null) {
                            break message;
                        }
                    }
                    if (idx6 == this.lastSelected) {
                        int owner = actor.kind;
                        String text = Strings.msgResultWin;
                        Object[] args1 = new Object[2];
                        args1[1] = text;
                        args1[0] = new Integer(owner);
                        GameScreen.showPlayerMessage(args1);
                        if (labels != null) {
                            break message;
                        }
                    }
                    int owner = actor.kind;
                    String text = Strings.msgResultLose;
                    Object[] args1 = new Object[2];
                    args1[1] = text;
                    args1[0] = new Integer(owner);
                    GameScreen.showPlayerMessage(args1);
                }
                actor.solid = false;
            }
            idx6 += 1;
            flag7 = 1;
        }
        GameMidlet.profile.solid = false;
        layoutTiles(new Object[]{new Boolean(false)});
    }

    public final void finishRound(Object[] args) {
        this.busy = true;
        showGameMenu(new Object[0]);
        if (!GameScreen.gameOver) {
            this.lastSelected = GameScreen.currentIndex;
            int owner = ((MapActor) GameScreen.paintHud.elementAt(this.lastSelected)).kind;
            String text = Strings.msgResultWin;
            Object[] args1 = new Object[2];
            args1[1] = text;
            args1[0] = new Integer(owner);
            GameScreen.showPlayerMessage(args1);
        }
        GameScreen.paused = true;
    }

    public final void announceWinner(Object[] args) {
        int winner = (Integer) args[0];
        this.busy = true;
        showGameMenu(new Object[0]);
        this.lastSelected = winner;
        this.hasSelection = true;
        int selected = this.lastSelected;
        String winnerText = Strings.msgWinnerTaken;
        Object[] args1 = new Object[2];
        args1[1] = winnerText;
        args1[0] = new Integer(selected);
        GameScreen.showPlayerMessage(args1);
        int focus = this.focusId;
        String discarderText = Strings.msgDiscarder;
        Object[] args2 = new Object[2];
        args2[1] = discarderText;
        args2[0] = new Integer(focus);
        GameScreen.showPlayerMessage(args2);
    }

    private boolean canRemoveTile(Object[] args) {
        int index = (Integer) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        int matchIdx = -1;
        int idx2 = 0;
        int flag3;
        if (labels == null) {
            flag3 = 0;
        } else {
            flag3 = 1;
        }
        while (true) {
            if (flag3 != 0) {
                if (idx2 >= 3) {
                    break;
                }
                flag3 = 0;
                continue;
            }
            if (this.matchTiles[idx2].frame != 0 && this.matchTiles[idx2].frame == this.tiles[index].frame) {
                matchIdx = idx2;
                if (labels != null) {
                    break;
                }
            }
            idx2 += 1;
            flag3 = 1;
        }

        if (matchIdx == -1) {
            if (this.tiles[index].frame != 0) {
                int[] codes = new int[10];
                int idx4 = 0;
                int flag5;
                if (labels == null) {
                    flag5 = 0;
                } else {
                    flag5 = 1;
                }
                while (true) {
                    if (flag5 != 0) {
                        if (idx4 >= 10) {
                            break;
                        }
                        flag5 = 0;
                        continue;
                    }
                    if (this.tiles[idx4].frame == this.tiles[index].frame && this.slotLocked[idx4] == -1 && idx4 != index) {
                        codes[idx4] = this.tiles[idx4].kind;
                        if (labels == null) {
                            codes[idx4] = -1;
                        }
                    } else {
                        codes[idx4] = -1;
                    }
                    idx4 += 1;
                    flag5 = 1;
                }
                int[] sorted;
                int[] sorted2 = sorted = sortIds(new Object[]{codes});
                if (!isRunMatch(new Object[]{sorted2}) && !isSetMatch(new Object[]{sorted})) {
                    // the rest no longer melds: dissolve the group
                    int idx6 = 0;
                    int flag7;
                    if (labels == null) {
                        flag7 = 0;
                    } else {
                        flag7 = 1;
                    }
                    while (true) {
                        if (flag7 != 0) {
                            if (idx6 >= 10) {
                                break;
                            }
                            flag7 = 0;
                            continue;
                        }
                        if (idx6 != index && this.tiles[idx6].frame == this.tiles[index].frame) {
                            this.tiles[idx6].frame = 0;
                        }
                        idx6 += 1;
                        flag7 = 1;
                    }
                    this.tiles[index].frame = 0;
                    return true;
                }
                return true;
            }
            return true;
        }

        int[] codes = new int[10];
        int idx4 = 0;
        int flag5;
        if (labels == null) {
            flag5 = 0;
        } else {
            flag5 = 1;
        }
        while (true) {
            if (flag5 != 0) {
                if (idx4 >= 10) {
                    break;
                }
                flag5 = 0;
                continue;
            }
            if (this.tiles[idx4].frame == this.matchTiles[matchIdx].frame && this.slotLocked[idx4] == -1 && idx4 != index) {
                codes[idx4] = this.tiles[idx4].kind;
                if (labels == null) {
                    codes[idx4] = -1;
                }
            } else {
                codes[idx4] = -1;
            }
            idx4 += 1;
            flag5 = 1;
        }

        int[] sorted = sortIds(new Object[]{codes});
        int matchPos = -1;
        int runEnd = 0;
        int idx8 = 0;
        int flag9;
        if (labels == null) {
            flag9 = 0;
        } else {
            flag9 = 1;
        }
        while (true) {
            if (flag9 != 0) {
                if (idx8 >= 10) {
                    break;
                }
                flag9 = 0;
                continue;
            }
            if (sorted[idx8] == this.matchTiles[matchIdx].kind) {
                matchPos = idx8;
            }
            idx8 += 1;
            flag9 = 1;
        }

        int idx10 = 0;
        int flag11;
        if (labels == null) {
            flag11 = 0;
        } else {
            flag11 = 1;
        }
        while (true) {
            if (flag11 != 0) {
                if (idx10 >= 9) {
                    break;
                }
                flag11 = 0;
                continue;
            }
            if (!(sorted[idx10 + 1] != -1 && (sorted[idx10 + 1] / 4 == sorted[idx10] / 4
                    || sorted[idx10 + 1] / 4 - sorted[idx10] / 4 == 1 && sorted[idx10] % 4 == sorted[idx10 + 1] % 4))) {
                break;
            }
            runEnd = idx10 + 1;
            idx10 += 1;
            flag11 = 1;
        }

        if (matchPos > runEnd && runEnd > 1) {
            return false;
        }
        if (runEnd > 1) {
            int idx12 = runEnd + 1;
            int flag13;
            if (labels == null) {
                flag13 = 0;
            } else {
                flag13 = 1;
            }
            while (true) {
                if (flag13 != 0) {
                    if (idx12 >= 10) {
                        return true;
                    }
                    flag13 = 0;
                    continue;
                }
                int idx14 = 0;
                int flag15;
                if (labels == null) {
                    flag15 = 0;
                } else {
                    flag15 = 1;
                }
                while (true) {
                    if (flag15 != 0) {
                        if (idx14 >= 10) {
                            break;
                        }
                        flag15 = 0;
                        continue;
                    }
                    if (sorted[idx12] == this.tiles[idx14].kind) {
                        this.tiles[idx14].frame = 0;
                    }
                    idx14 += 1;
                    flag15 = 1;
                }
                idx12 += 1;
                flag13 = 1;
            }
        }

        int[] head = new int[3];
        int idx12 = 0;
        int flag13;
        if (labels == null) {
            flag13 = 0;
        } else {
            flag13 = 1;
        }
        while (true) {
            if (flag13 != 0) {
                if (idx12 >= 3) {
                    break;
                }
                flag13 = 0;
                continue;
            }
            head[idx12] = -1;
            idx12 += 1;
            flag13 = 1;
        }

        int idx14 = 0;
        int flag15;
        if (labels == null) {
            flag15 = 0;
        } else {
            flag15 = 1;
        }
        while (true) {
            if (flag15 != 0) {
                if (idx14 > runEnd) {
                    break;
                }
                flag15 = 0;
                continue;
            }
            head[idx14] = sorted[idx14];
            sorted[idx14] = -1;
            idx14 += 1;
            flag15 = 1;
        }

        int[] rest;
        int[] rest2 = rest = sortIds(new Object[]{sorted});
        if (!isRunMatch(new Object[]{rest2}) && !isSetMatch(new Object[]{rest})) {
            return false;
        }
        int idx16 = 0;
        int flag17;
        if (labels == null) {
            flag17 = 0;
        } else {
            flag17 = 1;
        }
        while (true) {
            if (flag17 != 0) {
                if (idx16 >= 3) {
                    return true;
                }
                flag17 = 0;
                continue;
            }
            int idx18 = 0;
            int flag19;
            if (labels == null) {
                flag19 = 0;
            } else {
                flag19 = 1;
            }
            while (true) {
                if (flag19 != 0) {
                    if (idx18 >= 10) {
                        break;
                    }
                    flag19 = 0;
                    continue;
                }
                if (head[idx16] == this.tiles[idx18].kind) {
                    this.tiles[idx18].frame = 0;
                }
                idx18 += 1;
                flag19 = 1;
            }
            idx16 += 1;
            flag17 = 1;
        }
    }

    public final void onTakeDiscard(Object[] args) {
        boolean success = (Boolean) args[0];
        int usedCount = (Integer) args[1];
        int newLastFocus = (Integer) args[2];
        int newFill = (Integer) args[3];
        String[] labels = GameCanvasScreen.getLabelTable();
        int current = this.turnOwnerId;
        int unitSlot;
        if ((unitSlot = GameScreen.indexOfUnit(new Object[]{new Integer(current)})) == -1) {
            return;
        }
        if (this.turnOwnerId == GameMidlet.profile.kind) {
            cancelDrag(new Object[0]);
        }
        result:
        {
            if (success) {
                this.animatingBase = true;
                this.hoverTileB = new Sprite2((byte) this.heldId, true);
                int focus = this.focusId;
                int fromSlot = GameScreen.indexOfUnit(new Object[]{new Integer(focus)});
                this.hoverTileB.curX = GameScreen.buttons[GameScreen.computeLayout[fromSlot]].x;
                this.hoverTileB.curY = GameScreen.buttons[GameScreen.computeLayout[fromSlot]].y;
                int focus1 = this.focusId;
                int sourceSlot;
                if ((sourceSlot = GameScreen.indexOfUnit(new Object[]{new Integer(focus1)})) != -1) {
                    int lastFocus = this.lastFocusId;
                    int targetSlot = GameScreen.indexOfUnit(new Object[]{new Integer(lastFocus)});
                    if (sourceSlot != targetSlot) {
                        this.stacks[sourceSlot][this.stackFills[sourceSlot]] = this.stacks[targetSlot][this.stackFills[targetSlot]];
                    }
                    this.stacks[targetSlot][this.stackFills[targetSlot]] = null;
                    this.lastFocusId = newLastFocus;
                    this.stackFills[targetSlot] = (byte) newFill;
                    this.stackHeights[unitSlot] = this.stackFills[unitSlot];
                    this.stackHeights[targetSlot] = this.stackFills[targetSlot];
                }
                this.stackCounts[unitSlot]++;
                if (this.turnOwnerId == GameMidlet.profile.kind) {
                    this.turnCount += 1;
                    Sprite2[] sprites = this.stacks[GameScreen.currentIndex];
                    if (countNonNull(new Object[]{sprites}) == 3) {
                        showCancelMenu(new Object[0]);
                        if (labels == null) {
                            showSideMenu(new Object[0]);
                        }
                    } else {
                        showSideMenu(new Object[0]);
                    }
                    // move the matched tiles and the taken tile to the end as a new group
                    int idx2 = usedCount - 1;
                    int flag3;
                    if (labels == null) {
                        flag3 = 0;
                    } else {
                        flag3 = 1;
                    }
                    while (true) {
                        if (flag3 != 0) {
                            if (idx2 < 0) {
                                int free = firstFreeSlot(new Object[0]);
                                this.tiles[free] = new Sprite2((byte) this.heldId, true);
                                this.tiles[free].frame = (byte) this.turnCount;
                                int idx4 = 0;
                                int flag5;
                                if (labels == null) {
                                    flag5 = 0;
                                } else {
                                    flag5 = 1;
                                }
                                while (true) {
                                    if (flag5 != 0) {
                                        if (idx4 >= 3) {
                                            break;
                                        }
                                        flag5 = 0;
                                        continue;
                                    }
                                    if (this.matchTiles[idx4].kind == -1) {
                                        this.matchTiles[idx4] = this.tiles[free];
                                        if (labels != null) {
                                            break;
                                        }
                                    }
                                    idx4 += 1;
                                    flag5 = 1;
                                }
                                resetTileGroups(new Object[0]);
                                settleTiles(new Object[0]);
                                break;
                            }
                            flag3 = 0;
                            continue;
                        }
                        int idx4 = 0;
                        int flag5;
                        if (labels == null) {
                            flag5 = 0;
                        } else {
                            flag5 = 1;
                        }
                        while (true) {
                            if (flag5 != 0) {
                                if (idx4 >= 10) {
                                    break;
                                }
                                flag5 = 0;
                                continue;
                            }
                            if (this.tiles[idx4].kind == this.matchedIds[idx2]) {
                                this.tiles[idx4].frame = (byte) this.turnCount;
                                this.tiles[firstFreeSlot(new Object[0])] = this.tiles[idx4];
                                shiftTilesLeft(new Object[]{new Integer(idx4)});
                            }
                            idx4 += 1;
                            flag5 = 1;
                        }
                        idx2 -= 1;
                        flag3 = 1;
                    }
                }
                int[] row = this.clusterIds[unitSlot];
                int[] row2 = this.clusterIds[unitSlot];
                row[indexOfEmpty(new Object[]{row2})] = this.heldId;
                clearSlotStates(new Object[0]);
                if (labels != null) {
                    break result;
                }
            }
            if (this.turnOwnerId == GameMidlet.profile.kind) {
                String msgNoMatch = Strings.msgNoMatch;
                GameScreen3.showInfo(new Object[]{msgNoMatch});
                showMainMenu(new Object[0]);
            }
        }
        if (GameMidlet.profile.kind == this.turnOwnerId || GameMidlet.profile.kind == this.focusId) {
            layoutTiles(new Object[]{new Boolean(false)});
        }
    }

    private void passTurn(Object[] args) {
        cancelDrag(new Object[0]);
        commitDragTile(new Object[0]);
        clearMenu(new Object[0]);
        GameScreen.resetSelection(new Object[0]);
        SendQueue queue = SendQueue.getInstance(new Object[0]);
        try {
            queue.sendHeader(new Object[]{new Integer(63)});
        } catch (Exception ex) {
        }
        queue.close(new Object[0]);
    }

    public final void onLayOffResult(Object[] args) {
        boolean success = (Boolean) args[0];
        int kind = (Integer) args[1];
        String[] labels = GameCanvasScreen.getLabelTable();
        int current = this.turnOwnerId;
        int unitSlot;
        if ((unitSlot = GameScreen.indexOfUnit(new Object[]{new Integer(current)})) == -1) {
            return;
        }
        if (this.turnOwnerId == GameMidlet.profile.kind) {
            cancelDrag(new Object[0]);
        }
        if (success) {
            if (GameMidlet.profile.kind == this.turnOwnerId) {
                int idx2 = 0;
                int flag3;
                if (labels == null) {
                    flag3 = 0;
                } else {
                    flag3 = 1;
                }
                while (true) {
                    if (flag3 != 0) {
                        if (idx2 >= 10) {
                            break;
                        }
                        flag3 = 0;
                        continue;
                    }
                    if (this.tiles[idx2].kind == -1) {
                        break;
                    }
                    if (kind == this.tiles[idx2].kind) {
                        shiftTilesLeft(new Object[]{new Integer(idx2)});
                        if (labels != null) {
                            break;
                        }
                    }
                    idx2 += 1;
                    flag3 = 1;
                }
                layoutTiles(new Object[]{new Boolean(false)});
            }
            int count = 0;
            int[] codes = new int[6];
            int idx3 = 0;
            int flag4;
            if (labels == null) {
                flag4 = 0;
            } else {
                flag4 = 1;
            }
            while (true) {
                if (flag4 != 0) {
                    if (idx3 >= 6) {
                        break;
                    }
                    flag4 = 0;
                    continue;
                }
                codes[idx3] = -1;
                idx3 += 1;
                flag4 = 1;
            }
            // insert the tile after the meld it extends
            int idx5 = 0;
            int flag6;
            if (labels == null) {
                flag6 = 0;
            } else {
                flag6 = 1;
            }
            while (true) {
                if (flag6 != 0) {
                    if (idx5 >= this.pendingIds[unitSlot].length) {
                        return;
                    }
                    flag6 = 0;
                    continue;
                }
                if (this.pendingIds[unitSlot][idx5] == -1) {
                    count = 0;
                    codes[5] = kind;
                    sortIds(new Object[]{codes});
                    if (isRunMatch(new Object[]{codes}) || isSetMatch(new Object[]{codes})) {
                        int idx7 = 11;
                        int flag8;
                        if (labels == null) {
                            flag8 = 0;
                        } else {
                            flag8 = 1;
                        }
                        while (true) {
                            if (flag8 != 0) {
                                if (idx7 <= idx5) {
                                    this.pendingIds[unitSlot][idx5] = kind;
                                    break;
                                }
                                flag8 = 0;
                                continue;
                            }
                            if (idx7 - 1 >= 0) {
                                int[] row = this.pendingIds[unitSlot];
                                row[idx7] = row[idx7 - 1];
                            }
                            idx7 -= 1;
                            flag8 = 1;
                        }
                    }
                    int idx7 = 0;
                    int flag8;
                    if (labels == null) {
                        flag8 = 0;
                    } else {
                        flag8 = 1;
                    }
                    while (true) {
                        if (flag8 != 0) {
                            if (idx7 >= 6) {
                                break;
                            }
                            flag8 = 0;
                            continue;
                        }
                        codes[idx7] = -1;
                        idx7 += 1;
                        flag8 = 1;
                    }
                } else {
                    codes[count] = this.pendingIds[unitSlot][idx5];
                    count += 1;
                }
                idx5 += 1;
                flag6 = 1;
            }
        }
    }

    int firstFreeSlot(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= 10) {
                    return -1;
                }
                flag2 = 0;
                continue;
            }
            if ((this.dragTile.kind == -1 || idx1 != this.offsetY) && this.tiles[idx1].kind == -1) {
                return idx1;
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    static int countNonNull(Object[] args) {
        Sprite2[] sprites = (Sprite2[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= sprites.length) {
                    return -1;
                }
                flag2 = 0;
                continue;
            }
            if (sprites[idx1] == null) {
                return idx1;
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    private static int indexOfEmpty(Object[] args) {
        int[] codes = (int[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= codes.length) {
                    return -1;
                }
                flag2 = 0;
                continue;
            }
            if (codes[idx1] == -1) {
                return idx1;
            }
            idx1 += 1;
            flag2 = 1;
        }
    }

    public final void applyState(Object[] args) {
        int a = (Integer) args[0];
        int b = (Integer) args[1];
        int c = (Integer) args[2];
        int d = (Integer) args[3];
        Vector e = (Vector) args[4];
        super.applyState(new Object[]{new Integer(a), new Integer(b), new Integer(c), new Integer(d), e});
        GameMidlet.profile.solid = false;
        GameScreen.showBubble = 0;
    }

    private static int[] sortIds(Object[] args) {
        int[] codes = (int[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();

        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= codes.length - 1) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            int idx3 = idx1 + 1;
            int flag4;
            if (labels == null) {
                flag4 = 0;
            } else {
                flag4 = 1;
            }
            while (true) {
                if (flag4 != 0) {
                    if (idx3 >= codes.length) {
                        break;
                    }
                    flag4 = 0;
                    continue;
                }
                int tmp;
                if (codes[idx3] != -1 && ((tmp = codes[idx1]) > codes[idx3] || tmp == -1)) {
                    codes[idx1] = codes[idx3];
                    codes[idx3] = tmp;
                }
                idx3 += 1;
                flag4 = 1;
            }

            idx1 += 1;
            flag2 = 1;
        }

        return codes;
    }

    static Sprite2[] sortTiles(Object[] args) {
        Sprite2[] sprites = (Sprite2[]) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();

        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= sprites.length - 1) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            int idx3 = idx1 + 1;
            int flag4;
            if (labels == null) {
                flag4 = 0;
            } else {
                flag4 = 1;
            }
            while (true) {
                if (flag4 != 0) {
                    if (idx3 >= sprites.length) {
                        break;
                    }
                    flag4 = 0;
                    continue;
                }
                Sprite2 sp;
                if (sprites[idx3].kind != -1 && ((sp = sprites[idx1]).kind > sprites[idx3].kind || sp.kind == -1)) {
                    sprites[idx1] = sprites[idx3];
                    sprites[idx3] = sp;
                }
                idx3 += 1;
                flag4 = 1;
            }

            idx1 += 1;
            flag2 = 1;
        }

        return sprites;
    }

    private static boolean isRunMatch(Object[] args) {
        int[] codes = (int[]) args[0];
        int[] sorted = sortIds(new Object[]{codes});
        String[] labels = GameCanvasScreen.getLabelTable();

        int count = 0;
        int idx2 = 0;
        int flag3;
        if (labels == null) {
            flag3 = 0;
        } else {
            flag3 = 1;
        }
        while (true) {
            if (flag3 != 0) {
                if (idx2 >= sorted.length - 1) {
                    break;
                }
                flag3 = 0;
                continue;
            }
            if (sorted[idx2 + 1] == -1) {
                break;
            }
            if (sorted[idx2] - sorted[idx2 + 1] != 0 && sorted[idx2 + 1] / 4 - sorted[idx2] / 4 == 1
                    && sorted[idx2] % 4 - sorted[idx2 + 1] % 4 == 0) {
                count++;
                if (labels != null) {
                    idx2++;
                    flag3 = 1;
                    continue;
                }
            }
            return false;
        }

        if (count > 1) {
            return true;
        }
        return false;
    }

    private static boolean isSetMatch(Object[] args) {
        int[] codes = (int[]) args[0];
        int[] sorted = sortIds(new Object[]{codes});
        String[] labels = GameCanvasScreen.getLabelTable();

        int count = 0;
        int idx2 = 0;
        int flag3;
        if (labels == null) {
            flag3 = 0;
        } else {
            flag3 = 1;
        }
        while (true) {
            if (flag3 != 0) {
                if (idx2 >= sorted.length - 1) {
                    break;
                }
                flag3 = 0;
                continue;
            }
            if (sorted[idx2 + 1] == -1) {
                break;
            }
            if (sorted[idx2] / 4 - sorted[idx2 + 1] / 4 == 0 && sorted[idx2] - sorted[idx2 + 1] != 0) {
                count++;
                if (labels != null) {
                    idx2++;
                    flag3 = 1;
                    continue;
                }
            }
            return false;
        }

        if (count > 1) {
            return true;
        }
        return false;
    }

    public final void restoreState(Object[] args) {
        int timeLimit = (Integer) args[0];
        int current = (Integer) args[1];
        int focus = (Integer) args[2];
        int[][] stackKinds = (int[][]) args[3];
        int[][] clusters = (int[][]) args[4];
        int lastFocus = (Integer) args[5];
        initTiles(new Object[0]);
        GameScreen.gameOver = true;
        String[] labels = GameCanvasScreen.getLabelTable();
        GameScreen.turnStartTime = GameScreen3.currentTimeSeconds(new Object[0]);
        int idx1 = 0;
        int flag2;
        if (labels == null) {
            flag2 = 0;
        } else {
            flag2 = 1;
        }
        while (true) {
            if (flag2 != 0) {
                if (idx1 >= stackKinds.length) {
                    break;
                }
                flag2 = 0;
                continue;
            }
            int idx3 = 0;
            int flag4;
            if (labels == null) {
                flag4 = 0;
            } else {
                flag4 = 1;
            }
            while (true) {
                if (flag4 != 0) {
                    if (idx3 >= clusters[idx1].length) {
                        break;
                    }
                    flag4 = 0;
                    continue;
                }
                if (stackKinds[idx1][idx3] != -1) {
                    this.stacks[idx1][idx3] = new Sprite2((byte) stackKinds[idx1][idx3], true);
                }
                idx3 += 1;
                flag4 = 1;
            }
            idx1 += 1;
            flag2 = 1;
        }

        this.clusterIds = clusters;
        GameScreen.pressCount = timeLimit;
        this.turnOwnerId = current;
        this.focusId = focus;
        this.lastFocusId = lastFocus;
        GameScreen.paused = true;

        int idx3 = 0;
        int flag4;
        if (labels == null) {
            flag4 = 0;
        } else {
            flag4 = 1;
        }
        while (true) {
            if (flag4 != 0) {
                if (idx3 >= 4) {
                    break;
                }
                flag4 = 0;
                continue;
            }
            this.stacks[GameScreen.currentIndex][idx3] = null;
            idx3 += 1;
            flag4 = 1;
        }

        int idx5 = 0;
        int flag6;
        if (labels == null) {
            flag6 = 0;
        } else {
            flag6 = 1;
        }
        while (true) {
            if (flag6 != 0) {
                if (idx5 >= 3) {
                    break;
                }
                flag6 = 0;
                continue;
            }
            this.clusterIds[GameScreen.currentIndex][idx5] = -1;
            idx5 += 1;
            flag6 = 1;
        }

        int idx7 = 0;
        int flag8;
        if (labels == null) {
            flag8 = 0;
        } else {
            flag8 = 1;
        }
        while (true) {
            if (flag8 != 0) {
                if (idx7 >= this.pendingIds.length) {
                    break;
                }
                flag8 = 0;
                continue;
            }
            this.pendingIds[GameScreen.currentIndex][idx7] = -1;
            idx7 += 1;
            flag8 = 1;
        }

        int idx9 = 0;
        int flag10;
        if (labels == null) {
            flag10 = 0;
        } else {
            flag10 = 1;
        }
        while (true) {
            if (flag10 != 0) {
                if (idx9 >= this.bottomIds.length) {
                    break;
                }
                flag10 = 0;
                continue;
            }
            this.bottomIds[GameScreen.currentIndex][idx9] = -1;
            idx9 += 1;
            flag10 = 1;
        }

        assignUnits(new Object[0]);
        GameCanvasScreen.paintTransition(new Object[0]);
        if (GameScreen3.hasPointer && (cellWidth2 = (GameScreen3.screenWidth - GameScreen.cellWidth / 2) / 10) > GameScreen.cellWidth / 3 << 1) {
            cellWidth2 = GameScreen.cellWidth / 3 << 1;
        }
    }

    // string decoding
    private static char[] xorFirstChar(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 10);
        }
        return chars;
    }

    private static String decodeString7(int key, char[] chars) {
        int length = chars.length;
        int pos = 0;
        int mask;

        while (true) {
            if (length <= pos) {
                break;
            }

            char ch = chars[pos];
            switch (pos % 7) {
            case 0:
                mask = 14;
                break;
            case 1:
                mask = 81;
                break;
            case 2:
                mask = 10;
                break;
            case 3:
                mask = 29;
                break;
            case 4:
                mask = 42;
                break;
            case 5:
                mask = 77;
                break;
            default:
                mask = 10;
            }

            chars[pos] = (char) (ch ^ (key ^ mask));
            pos++;
        }

        return new String(chars).intern();
    }
}
