import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class Config extends GameCanvasScreen {

    /** Map surface rendering. */
    private TileSheet tileSet;

    public TileSheet cursorSprite;
    private byte[] mapData;
    private Vector nodes;
    private byte mapCols;
    private byte mapRows;
    private byte tileSize = 16;
    public int originX;
    public int originY;
    private static Image idleImage;
    private static Image selectImage;
    public int selectedIndex8;

    /** Camera. */
    private static int targetScrollX;
    public static int scrollX;

    /** Camera velocity components. */
    private static int scrollVelX;
    private static int scrollDeltaX;
    private static int maxScrollX;
    private static int targetScrollY;
    public static int scrollY2;
    private static int scrollVelY;
    private static int scrollDeltaY;
    private static int maxScrollY;

    /** Menu state. */
    public ModeCycler pendingAction;
    public static String pendingText = "";
    private boolean dragging;
    public static boolean levelReady;
    public static Image[] markerImages = new Image[2];
    private static Vector markers = new Vector();
    private static TileSheet bannerSprite;
    public MenuItem backCommand;
    private MenuItem nodeAction;

    /** Camera. */
    private int flingVelY;
    private int flingVelX;
    private int dragStartX;
    private int dragStartY;

    /** Set when the selection changed this frame. */
    boolean moved = false;

    /** Camera. */
    private int touchY;

    /** Camera. */
    private int touchX;

    /** Camera. */
    private long touchTime;

    /** Frame ticks. */
    private long frameCounter3;
    public static Config instance;
    private static final String[] labels9;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "][\u0004WMuB\u0003MLu";
        int length = packed.length();
        char chunkLength = '\u0002';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decrypt(15, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        labels9 = decoded;
        levelReady = false;
    }

    public static Config getInstance(Object[] args) {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    /**
     * Entering the map + init camera/menu + selection.
     */
    public final void onEnter(Object[] args) {
        String[] localLabels = GameCanvasScreen.getLabelTable();
        super.onEnter(new Object[0]);
        if (!GameFlow.messageShown) {
            GameScreen3.closeDialog(new Object[0]);
        }

        if (Config2.pendingId != -1) {
            GameScreen3.closeDialog(new Object[0]);
        }

        leftCommand = backCommand;
        hudSetup: {
            if (GameScreen3.repaintPending) {
                GameScreen3.hud = new LevelMenu();
                ((LevelMenu) GameScreen3.hud).nextMessage(new Object[0]);
                leftCommand = null;
                if (localLabels != null) {
                    break hudSetup;
                }
            }
            if (GameCanvasScreen.scrollY > 0) {
                MessageScreen instance = MessageScreen.getInstance(new Object[0]);
                GameCanvasScreen previous = GameScreen3.currentScreen;
                instance.enter(new Object[] { previous });
            }
        }
        if (GameScreen3.transitionState == 0) {
            GameScreen3.transitionState = 1;
        }

        GameScreen3.sprites.removeAllElements();
        centerOnSelection(new Object[0]);
        MapScreen2.savedLevel = -1;
    }

    /**
     * Loads the map sprites and the menu command.
     */
    public Config() {
        String fileName = Strings.menuArchive;
        ResourceArchive.load(new Object[] { (fileName) });

        String cursorPath = labels9[0];
        int cursorWidth = 13 * GameScreen2.scale;
        int cursorHeight = 11 * GameScreen2.scale;
        this.cursorSprite = TileSheet.loadTileSheet(new Object[] { (cursorPath), (new Integer(cursorWidth)),
                (new Integer(cursorHeight)) });

        ResourceArchive.unload(new Object[0]);


        String imageFile = Strings.mapArchive;
        ResourceArchive.load(new Object[] { (imageFile) });
        idleImage = ResourceArchive.loadImage(new Object[] { (labels9[1]) });
        selectImage = ResourceArchive.loadImage(new Object[] { (labels9[2]) });
        ResourceArchive.unload(new Object[0]);

        backCommand = new MenuItem(Strings.menuLabel, 0);
        leftCommand = backCommand;
    }

    public final void onPointerPressed(Object[] args) {
        int value = ((Integer) args[0]).intValue();
        ((Integer) args[1]).intValue();
        switch (value) {
            case 0:
                if (GameScreen3.hud == null || !LevelMenu.active) {
                    Vector vector = new Vector();
                    if (GameScreen3.scale == 0) {
                        vector.addElement(MapScreen2.getInstance(new Object[0]).exitButton);
                    }

                    vector.addElement(new MenuItem(Strings.screenItemLabel, 1));
                    vector.addElement(new MenuItem(Strings.requestItemLabel, 2));
                    vector.addElement(new MenuItem(Strings.editorTitle, 3));
                    vector.addElement(new MenuItem(Strings.phoneItemLabel, 4));
                    vector.addElement(new MenuItem(Strings.statusItemLabel, 5));
                    String aboutText = Strings.aboutLabel;
                    vector.addElement(new MenuItem(aboutText, 6));
                    vector.addElement(new MenuItem(Strings.gamesLabel, 8));
                    GameMenus.buildHelpMenu(new Object[] { (vector) });

                    ItemListView instance = ItemListView.getInstance(new Object[0]);
                    Object[] menuArgs = new Object[] { (vector), (new Integer(0)) };
                    instance.showList(menuArgs);
                }
                break;
            case 1:
                MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                bannerSprite = null;
                break;
        }
    }

    /**
     * Menu command dispatcher.
     */
    public final void onPointerDragged(Object[] args) {
        int commandId = ((Integer) args[0]).intValue();
        ((Integer) args[1]).intValue();
        String[] local5 = GameCanvasScreen.getLabelTable();

        switch (commandId) {
            case 2:
                PacketSender instance = PacketSender.getInstance(new Object[0]);

                Object[] mailData = new Object[] { (new Integer(6)), (""), };
                instance.sendByteAndString(mailData);
                break;
            case 3:
                MapScreen2.getInstance(new Object[0]);

                TextEditor[] inputFields = new TextEditor[3];
                for (int index = 0; (local5 == null && index == 0) || index < inputFields.length; index++) {
                    inputFields[index] = new TextEditor();
                    inputFields[index].inputMode = 2;
                }

                inputFields[0].setFocused(new Object[] { (new Boolean(true)), });
                MenuItem instance_1 = new MenuItem(Strings.applyLabel, new ApplyPairAction(inputFields));
                ItemListScreen nextScreen = ItemListScreen.getInstance(new Object[0]);
                Object[] screenArgs = new Object[] { (inputFields), (Strings.editorTitle), (Strings.editorFieldLabels),
                        (instance_1) };
                nextScreen.setup(screenArgs);

                GameScreen3.transitions = ItemListScreen.getInstance(new Object[0]);
                break;
            case 4:
                Form feedbackForm = new Form(Strings.phoneFormTitle);
                TextField feedbackField = new TextField(Strings.phoneFieldLabel,
                        "", 50, TextField.PHONENUMBER);

                feedbackForm.append(feedbackField);
                feedbackForm.append(Strings.phoneFormText);

                Command submitCommand = new Command(Strings.okLabel, Command.OK, 1);
                feedbackForm.addCommand(submitCommand);
                feedbackForm.addCommand(new Command(Strings.backLabel, Command.BACK, 1));

                feedbackForm.setCommandListener(new TextInputListener(submitCommand, feedbackField));

                Display.getDisplay(GameMidlet.instance).setCurrent(feedbackForm);
                break;
            case 5:
                PacketSender unlockRequest = PacketSender.getInstance(new Object[0]);
                unlockRequest.sendByteAndString(new Object[] { (new Integer(3)), (null) });
                break;
            case 6:
                MapScreen2.getInstance(new Object[0]);
                MapScreen2.showHelp(new Object[0]);
                break;
            case 7:
                LevelMenu.resetProgress(new Object[0]);
                GameScreen3.hud = new LevelMenu();
                ((LevelMenu) GameScreen3.hud).nextMessage(new Object[0]);
                leftCommand = null;
                break;
            case 1:
                SettingsMenu.getInstance(new Object[0]).onEnter(new Object[0]);
                break;
            case 8:
                // the game hub: the card lobby's game types
                LevelSelectScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
                break;
        }
    }

    /**
     * Leaving the map (reset/loading).
     */
    public final void onLeave(Object[] args) {
        if (!levelReady && GameScreen3.currentScreen != MapScreen.instance) {
            MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
            screen.onEnter(new Object[0]);
            bannerSprite = null;
        } else {
            MapScreen2.getInstance(new Object[0]);
            MapScreen2.showHelp(new Object[0]);
        }
    }

    /**
     * Sets up the map data, nodes and markers.
     */
    public final void setupLevel(Object[] args) {
        TileSheet tileSheet = (TileSheet) args[0];
        byte[] mapBytes = (byte[]) args[1];
        Vector nodeList = (Vector) args[2];
        int tileSizeValue = ((Integer) args[3]).intValue();
        MenuItem menuItem = (MenuItem) args[4];
        SaveManager.getSpriteSlot(new Object[] { (new Integer(839)) });
        GameMidlet.profile.blocked = false;
        tileSize = (byte) tileSizeValue;
        String[] local11 = GameCanvasScreen.getLabelTable();

        tileSet = tileSheet;
        mapData = mapBytes;
        nodes = nodeList;
        mapCols = 34;
        nodeAction = menuItem;

        if (GameScreen3.scale == 0) {
            fireCommand = menuItem;
        }

        mapRows = (byte) (mapBytes.length / mapCols);
        rightCommand = null;
        layoutScreen(new Object[0]);
        pendingAction = null;
        markers.removeAllElements();
        // Without a label table the first pass of a loop runs before its bound is checked.
        for (int i = 0; (local11 == null && i == 0) || i < 7; ++i) {
            markers.addElement(new Point3(i * (mapCols * tileSize) / 10 + 50,
                    GameUtils.randomInt(new Object[] { (new Integer(10)) }) * (mapRows * tileSize / 10) + 20,
                    GameUtils.randomInt(new Object[] { (new Integer(2)) })));
        }

        selectedIndex8 = 0;
        targetScrollX = targetScrollY = scrollX = scrollY2 = 0;
        centerOnSelection(new Object[0]);
        if (levelReady) {
            String assetPath = Strings.mapArchive;
            ResourceArchive.load(new Object[] { (assetPath) });

            Image banner = ResourceArchive.loadImage(new Object[] { ("banner") });
            bannerSprite = new TileSheet(banner, 40 * GameScreen2.scale, 40 * GameScreen2.scale);
            ResourceArchive.unload(new Object[0]);
        }
    }

    /**
     * Computes origin (centering) & clamps scroll limits.
     */
    public final void layoutScreen(Object[] args) {
        originX = (GameScreen3.screenWidth - mapCols * tileSize) / 2;
        originY = (GameScreen3.bottomY - GameScreen3.lineCount - mapRows * tileSize) / 2;
        if (originX < 0) {
            originX = 0;
        }

        if (originY < 0) {
            originY = 0;
        }

        maxScrollX = mapCols * tileSize - GameScreen3.screenWidth;
        maxScrollY = mapRows * tileSize - GameScreen3.bottomY;
        if (maxScrollX < 0) {
            maxScrollX = scrollX = 0;
        }

        if (maxScrollY < 0) {
            maxScrollY = scrollY2 = 0;
        }
    }

    /**
     * Camera/scroll physics + smoothing when idle.
     */
    public final void updateScroll(Object[] args) {
        String[] local26 = GameCanvasScreen.getLabelTable();

        if (flingVelY != 0) {
            if (scrollY2 < 0 || scrollY2 > maxScrollY) {
                flingVelY -= flingVelY / 4;
                scrollY2 += flingVelY / 20;
                if (flingVelY / 10 <= 1) {
                    flingVelY = 0;
                }
            }

            scrollY2 += flingVelY / 10;
            flingVelY -= flingVelY / 10;
            targetScrollY = scrollY2;
            if (flingVelY / 10 == 0) {
                flingVelY = 0;
            }
        }

        if (scrollY2 < 0) {
            targetScrollY = 0;
            flingVelY = 0;
        }

        if (scrollY2 > maxScrollY) {
            targetScrollY = maxScrollY;
            flingVelY = 0;
        }

        if (flingVelX != 0) {
            if (scrollX < 0 || scrollX > maxScrollX) {
                flingVelX -= flingVelX / 4;
                scrollX += flingVelX / 20;
                if (flingVelX / 10 <= 1) {
                    flingVelX = 0;
                }
            }

            scrollX += flingVelX / 10;
            flingVelX -= flingVelX / 10;
            targetScrollX = scrollX;
            if (flingVelX / 10 == 0) {
                flingVelX = 0;
            }
        }

        if (scrollX < 0) {
            targetScrollX = 0;
            flingVelX = 0;
        }

        if (scrollX > maxScrollX) {
            targetScrollX = maxScrollX;
            flingVelX = 0;
        }

        // Smooth camera interpolation (4-bit fixed point)
        if (scrollY2 != targetScrollY) {
            scrollDeltaY = (targetScrollY - scrollY2) << 2;
            scrollVelY += scrollDeltaY;
            scrollY2 += (scrollVelY >> 4);
            scrollVelY &= 0xf;
        }

        if (scrollX != targetScrollX) {
            scrollDeltaX = (targetScrollX - scrollX) << 2;
            scrollVelX += scrollDeltaX;
            scrollX += (scrollVelX >> 4);
            scrollVelX &= 0xf;
        }

        // Clamp
        if (targetScrollY < 0 || scrollY2 < 0) {
            targetScrollY = scrollY2 = 0;
        }
        if (targetScrollY > maxScrollY || scrollY2 > maxScrollY) {
            targetScrollY = scrollY2 = maxScrollY;
        }
        if (targetScrollX < 0 || scrollX < 0) {
            targetScrollX = scrollX = 0;
        }
        if (targetScrollX > maxScrollX || scrollX > maxScrollX) {
            targetScrollX = scrollX = maxScrollX;
        }

        // Update markers
        for (int i = 0; (local26 == null && i == 0) || i < markers.size(); ++i) {
            Point3 marker = (Point3) markers.elementAt(i);
            marker.x -= marker.z + (GameScreen3.tickCounter % 5 == 1 ? 1 : 0);
            if (marker.x < -originX - 50) {
                marker.x = originX + GameUtils.randomInt(new Object[] { (new Integer(4)) }) * 50
                        + mapCols * tileSize;
                marker.y = GameUtils.randomInt(new Object[] { (new Integer(10)) })
                        * (mapRows * tileSize / 10) + 10;
                marker.z = GameUtils.randomInt(new Object[] { (new Integer(2)) });
            }
        }
    }

    /**
     * Clears the screen texts and sets the map message from the pending text.
     */
    public static void startLevel(Object[] args) {
        MapScreen3.enterMap = "";
        BlankPageScreen.statusText = "";
        MainMenuScreen.unusedText = "";
        String shiftedValue = pendingText;
        Object[] shiftArgs = new Object[] { (shiftedValue), (new Integer(-2)) };
        String newText = GameScreen3.shiftString(shiftArgs);
        MapScreen2.message = newText;
    }

    /**
     * Input handling (touch + swipes + spring return).
     */
    public final void handleInput(Object[] args) {
        String[] local9 = GameCanvasScreen.getLabelTable();
        ++frameCounter3;
        if (GameScreen3.hud == null || !LevelMenu.active) {
            super.handleInput(new Object[0]);
        }

        moved = false;
        if (GameScreen3.isPointerInside(new Object[] { (new Integer(0)), (new Integer(0)),
                (new Integer(GameScreen3.screenWidth)), (new Integer(GameScreen3.screenHeight)), })) {
            int localX = GameScreen3.remainingX(new Object[0]);
            int localY = GameScreen3.remainingY(new Object[0]);
            if (GameScreen3.hud == null && GameScreen3.pointerEvent) {
                GameScreen3.pointerEvent = false;
                for (int i = 0; (local9 == null && i == 0) || i < nodes.size(); ++i) {
                    ItemDefinition node = (ItemDefinition) nodes.elementAt(i);
                    int nodeX = originX + node.category * tileSize + tileSize / 2 - 24
                            * GameScreen2.scale - scrollX;
                    int nodeY = originY + node.rarity * tileSize - 56 * GameScreen2.scale - scrollY2;
                    int nodeWidth = 48 * GameScreen2.scale;
                    int nodeHeight = 56 * GameScreen2.scale;
                    if (GameScreen3.isPointerInside(new Object[] { (new Integer(nodeX)),
                            (new Integer(nodeY)), (new Integer(nodeWidth)), (new Integer(nodeHeight)), })) {
                        selectedIndex8 = i;
                        return;
                    }
                }
            }

            if (GameScreen3.pointerDown) {
                if (GameScreen3.tickCounter % 3 == 0) {
                    touchY = GameScreen3.pointerY;
                    touchX = GameScreen3.pointerX;
                    touchTime = frameCounter3;
                }

                flingVelY = flingVelX = 0;
                if (!dragging) {
                    dragging = true;
                    dragStartX = scrollX;
                    dragStartY = scrollY2;
                }

                targetScrollY = dragStartY + localY;
                targetScrollX = dragStartX + localX;
                clampScroll(new Object[0]);
                scrollY2 = targetScrollY;
                scrollX = targetScrollX;
            }

            if (GameScreen3.pointerDragging) {
                int dt = (int) (frameCounter3 - touchTime);
                int deltaY = touchY - GameScreen3.pointerY;
                if (dt < 10) {
                    if (targetScrollY >= 0 && targetScrollY < maxScrollY) {
                        flingVelY = deltaY / dt * 10;
                    }

                    int deltaX = touchX - GameScreen3.pointerX;
                    if (targetScrollX >= 0 && targetScrollX < maxScrollX) {
                        flingVelX = deltaX / dt * 10;
                    }
                }

                touchTime = -1L;
                dragging = false;
                if (GameUtils.abs(new Object[] { (new Integer(localX)) }) < 10) {
                    if (GameUtils.abs(new Object[] { (new Integer(localY)) }) < 10) {
                        ItemDefinition node = (ItemDefinition) nodes.elementAt(selectedIndex8);
                        int nodeX = originX + node.category * tileSize + tileSize / 2 - 24
                                * GameScreen2.scale - scrollX;
                        int nodeY = originY + node.rarity * tileSize - 56 * GameScreen2.scale
                                - scrollY2;
                        int nodeWidth = 48 * GameScreen2.scale;
                        int nodeHeight = 56 * GameScreen2.scale;
                        if (GameScreen3.isPointerInside(new Object[] { (new Integer(nodeX)),
                                (new Integer(nodeY)), (new Integer(nodeWidth)), (new Integer(nodeHeight)), })) {
                            nodeAction.activate(new Object[0]);
                            return;
                        }

                        targetScrollX = GameScreen3.pointerX + scrollX - GameScreen3.centerX;
                        targetScrollY = GameScreen3.pointerY + scrollY2 - GameScreen3.centerY;
                        clampScroll(new Object[0]);
                    }
                }
            }
        }

        keys: {
            if (pendingAction == null) {
                if (GameScreen3.consumeKey(new Object[] { (new Integer(2)), })
                        || GameScreen3.consumeKey(new Object[] { (new Integer(4)), })) {
                    --selectedIndex8;
                    if (selectedIndex8 < 0) {
                        selectedIndex8 = nodes.size() - 1;
                    }

                    moved = true;
                    if (local9 != null) {
                        break keys;
                    }
                }

                if (!GameScreen3.consumeKey(new Object[] { (new Integer(8)), })
                        && !GameScreen3.consumeKey(new Object[] { (new Integer(6)), })) {
                    break keys;
                }

                ++selectedIndex8;
                if (selectedIndex8 >= nodes.size()) {
                    selectedIndex8 = 0;
                }

                moved = true;
                if (local9 != null) {
                    break keys;
                }
            }

            if (GameScreen3.hud == null) {
                pendingAction.execute(new Object[0]);
            }
        }

        if (moved) {
            centerOnSelection(new Object[0]);
        }
    }

    /**
     * Centers camera on the selected node.
     */
    private void centerOnSelection(Object[] args) {
        ItemDefinition selectedNode = (ItemDefinition) nodes.elementAt(selectedIndex8);
        targetScrollX = selectedNode.category * tileSize - GameScreen3.screenWidth / 2;
        targetScrollY = selectedNode.rarity * tileSize - GameScreen3.bottomY / 2;
        clampScroll(new Object[0]);
    }

    /**
     * Clamps target camera within bounds.
     */
    private static void clampScroll(Object[] args) {
        if (targetScrollY < 0) {
            targetScrollY = 0;
        }

        if (targetScrollY > maxScrollY) {
            targetScrollY = maxScrollY;
        }

        if (targetScrollX < 0) {
            targetScrollX = 0;
        }

        if (targetScrollX > maxScrollX) {
            targetScrollX = maxScrollX;
        }
    }

    public final void paint(Object[] args) {
        Graphics gfx = (Graphics) args[0];
        paintOverlay(new Object[] { (gfx), });
        if (GameScreen3.hud == null || !LevelMenu.active) {
            super.paint(new Object[] { (gfx), });
        }
    }

    public final void paintOverlay(Object[] args) {
        Graphics gfx = (Graphics) args[0];
        GameScreen3.resetClip(new Object[] {});
        String[] labelRef = GameCanvasScreen.getLabelTable();
        gfx.setColor(0);
        gfx.fillRect(0, 0, GameScreen3.screenWidth, GameScreen3.bottomY);
        int iterationSeed = 0;
        gfx.translate(originX, originY);
        gfx.translate(-scrollX, -scrollY2);

        for (iterationSeed = 0; (labelRef == null && iterationSeed == 0) || iterationSeed < mapData.length;
                ++iterationSeed) {
            int localTile = mapData[iterationSeed];

            int row = iterationSeed % mapCols * tileSize;
            int sourceRow = iterationSeed / mapCols * tileSize;
            tileSet.drawTileColumn(
                    new Object[] { (new Integer(localTile / tileSet.rowCount)),
                            (new Integer(localTile % tileSet.rowCount)), (new Integer(row)),
                            (new Integer(sourceRow)), (gfx), });

        }

        for (int index = 0; (labelRef == null && index == 0) || index < nodes.size(); ++index) {
            ItemDefinition record = (ItemDefinition) nodes.elementAt(index);

            nodeDraw: {
                if (index == selectedIndex8) {
                    gfx.drawImage(selectImage,
                            record.category * tileSize + tileSize / 2,
                            record.rarity * tileSize, 33);

                    if (levelReady) {
                        bannerSprite.drawTile(new Object[] { (new Integer(index)),
                                (new Integer(record.category * tileSize + tileSize / 2)),
                                (new Integer(record.rarity * tileSize - 12 * GameScreen2.scale)),
                                (new Integer(0)), (new Integer(33)), (gfx), });
                        if (labelRef != null) {
                            break nodeDraw;
                        }
                    }

                    SaveManager.drawSpriteTile(new Object[] { (gfx), (new Integer(record.price)),
                            (new Integer(record.category * tileSize + tileSize / 2)),
                            (new Integer(record.rarity * tileSize - 12 * GameScreen2.scale)),
                            (new Integer(33)), });
                    if (labelRef != null) {
                        break nodeDraw;
                    }
                }

                gfx.drawImage(idleImage,
                        record.category * tileSize + tileSize / 2,
                        record.rarity * tileSize - record.maxStack / 3, 33);

                ++record.maxStack;
                if (record.maxStack >= 9) {
                    record.maxStack = 0;
                }
            }
        }

        // Node labels
        Graphics drawRef = gfx;
        int hudIndex = 0;
        for (hudIndex = 0; (labelRef == null && hudIndex == 0) || hudIndex < nodes.size(); ++hudIndex) {
            ItemDefinition hudRecord = (ItemDefinition) nodes.elementAt(hudIndex);

            int px = hudRecord.category * tileSize;
            int py = hudRecord.rarity * tileSize;

            if (py < scrollY2 + 50) {
                py = scrollY2 + 50;
            }

            if (py > scrollY2 + GameScreen3.bottomY - 20) {
                py = scrollY2 + GameScreen3.bottomY - 20;
            }

            if (px < scrollX + 20) {
                px = scrollX + 20;
            }

            if (px > scrollX + GameScreen3.screenWidth - 47) {
                px = scrollX + GameScreen3.screenWidth - 47;
            }

            GameScreen3.fontSmall.run(new Object[] { (drawRef), (hudRecord.name), (new Integer(px + 10)),
                    (new Integer(py - (hudIndex == selectedIndex8 ? 70 * GameScreen2.scale
                            : 35 * GameScreen2.scale) - hudRecord.maxStack / 3)),
                    (new Integer(2)), });
        }

        drawRef = gfx;
        int markerIndex = 0;
        for (markerIndex = 0; (labelRef == null && markerIndex == 0) || markerIndex < markers.size();
                ++markerIndex) {
            Point3 marker = (Point3) markers.elementAt(markerIndex);

            if (marker.x > scrollX - 30 && marker.x < scrollX + 30 + GameScreen3.screenWidth &&
                    marker.y > scrollY2 - 20
                    && marker.y < scrollY2 + 20 + GameScreen3.screenHeight) {
                drawRef.drawImage(markerImages[marker.z], (marker.x), (marker.y), 3);
            }
        }

        GameScreen3.resetClip(new Object[] {});
    }

    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5c;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 22;
                    break;
                case 3:
                    mask = 40;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
