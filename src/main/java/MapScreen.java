import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapScreen extends GameCanvasScreen {

    public static MapScreen instance;
    private boolean expanded = false; // whether the selected item shows its sub-items
    private Image cursorImage3; // icon drawn next to each sub-item
    public int selectedIndex2; // currently selected item index

    private static int scrollOffset; // target scroll position
    private static int scrollPos; // smoothly scrolled current position
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int visibleHeight;
    private static int listX;
    private static int listY;

    private int subIndex = 0; // index of the entry source tried when reloading
    private long flickStartTime;
    private int flickSpeed;
    private boolean flicking;
    private int dragStartScroll;
    private long tickCount;
    private long lastTapFrame;
    private int lastTapY;
    private boolean pointerLocked; // set once the pointer has dragged, so the release is no tap

    public static MapScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new MapScreen();
            return instance;
        }
        return instance;
    }

    public final void onEnter(Object[] args) {
        super.onEnter(new Object[0]);
        layoutScroll(new Object[0]);
        subIndex = 0;
        if (fireCommand == null) {
            onShow(new Object[0]);
        }
        clampScroll(new Object[0]);
    }

    public MapScreen() {
        String archive = Strings.menuArchive;
        ResourceArchive.load(new Object[]{archive});
        String iconName = strings[0];
        cursorImage3 = ResourceArchive.loadImage(new Object[]{iconName});
        ResourceArchive.unload(new Object[0]);
        onShow(new Object[0]);
        GameUtils.loadConfig(new Object[0]);
    }

    public final void onPointerPressed(Object[] args) {
        int command = (Integer) args[0];
        ((Integer) args[1]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        switch (command) {
            case 0:
                if (expanded && selectedIndex > 0) {
                    String notice = Strings.selectionNotice;
                    GameScreen3.showWarning(new Object[]{notice});
                    MainMenuScreen.getInstance(new Object[0]).openedTime = System.currentTimeMillis();
                    MainMenuScreen.getInstance(new Object[0]).submitScore(new Object[0]);
                    return;
                } else {
                    if (!expanded) {
                        // expand the selected item and preselect a random sub-item
                        expanded = true;
                        layoutScroll(new Object[0]);
                        int subCount = GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][
                                        selectedIndex2]
                                        .length
                                - 1;
                        selectedIndex = 1 + GameUtils.randomInt(new Object[]{new Integer(subCount)});
                        clampScroll(new Object[0]);
                        return;
                    }
                    expanded = false;
                    return;
                }
            case 1:
                // reload the item tables from the first source that returns data
                {
                MapScreen self = this;
                String data;
                do {
                    String loading = Strings.loadingText;
                    GameScreen3.showWarning(new Object[]{loading});
                    if (self.subIndex >= GameMidlet
                            .pairTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]]
                            .length) {
                        String info = Strings.loadFailedText;
                        GameScreen3.showInfo(new Object[]{info});
                        self.subIndex = 0;
                        return;
                    }
                        String pair = GameMidlet.pairTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][self.subIndex];
                        if ((data = GameMidlet.httpGet(new Object[]{pair})) != null) {
                            break;
                        }
                    self.subIndex++;
                } while (labels != null);
                Source source = GameScreen3.fontNormal;
                Object[] args1 = new Object[2];
                args1[1] = "#";
                args1[0] = data;
                String[] lines = source.getKeys(args1);
                if (lines == null || lines.length < 1) {
                    self.reportLoadFailure();
                    return;
                }
                // rows are parsed into new tables that replace the current ones once complete
                int[][] newIds = new int[lines.length - 1][];
                String[][] newLabels = new String[lines.length - 1][];
                String[][] newStrings = new String[lines.length - 1][];
                int lineIndex = 1;
                int continueLoop;
                if (labels == null) {
                    continueLoop = 0;
                } else {
                    continueLoop = 1;
                }
                while (true) {
                    if (continueLoop != 0) {
                        if (lineIndex >= lines.length) {
                            GameMidlet.idTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]] = newIds;
                            GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]] = newLabels;
                            GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]] = newStrings;
                            SaveManager.saveLevelData(new Object[0]);
                            GameScreen3.closeDialog(new Object[0]);
                            self.setSelected(new Object[]{new Integer(self.selectedIndex2)});
                            self.setSelectedIndex(new Object[]{new Integer(self.selectedIndex), new Boolean(false)});
                            self.layoutScroll(new Object[0]);
                            return;
                        }
                        continueLoop = 0;
                    } else {
                        // each block holds an item title followed by its sub-item rows
                        Source source1 = GameScreen3.fontNormal;
                        String row = lines[lineIndex];
                        Object[] args2 = new Object[2];
                        args2[1] = "\n";
                        args2[0] = row;
                        String[] cells = source1.getKeys(args2);
                        if (cells == null || cells.length < 2) {
                            self.reportLoadFailure();
                            return;
                        }
                        newStrings[lineIndex - 1] = new String[cells.length - 1];
                        newLabels[lineIndex - 1] = new String[cells.length - 2];
                        newIds[lineIndex - 1] = new int[cells.length - 2];
                        newStrings[lineIndex - 1][0] = cells[0];
                        int cellIndex = 1;
                        int cellFlag;
                        if (labels == null) {
                            cellFlag = 0;
                        } else {
                            cellFlag = 1;
                        }
                        while (true) {
                            if (cellFlag != 0) {
                                if (cellIndex >= cells.length - 1) {
                                    lineIndex++;
                                    continueLoop = 1;
                                    break;
                                }
                                cellFlag = 0;
                            } else {
                                // a row holds the sub-item's name, label and numeric id
                                Source source2 = GameScreen3.fontNormal;
                                String cell = cells[cellIndex];
                                Object[] args3 = new Object[2];
                                args3[1] = "|";
                                args3[0] = cell;
                                String[] parts = source2.getKeys(args3);
                                if (parts == null || parts.length < 3 || parts[2] == null || parts[2].length() < 1) {
                                    self.reportLoadFailure();
                                    return;
                                }
                                newStrings[lineIndex - 1][cellIndex] = parts[0];
                                newLabels[lineIndex - 1][cellIndex - 1] = parts[1];
                                parts[2] = parts[2].substring(0, parts[2].length() - 1);
                                try {
                                    newIds[lineIndex - 1][cellIndex - 1] = Integer.parseInt(parts[2]);
                                } catch (NumberFormatException e) {
                                    self.reportLoadFailure();
                                    return;
                                }
                                cellIndex++;
                                cellFlag = 1;
                            }
                        }
                    }
                }
            }
            case 2:
                expanded = false;
                selectedIndex2 = 0;
                selectedIndex = 0;
                MainMenuScreen.getInstance(new Object[0]).onEnter(new Object[0]);
                return;
            default:
                return;
        }
    }

    private void reportLoadFailure() {
        String info = Strings.loadFailedText;
        GameScreen3.showInfo(new Object[]{info});
        subIndex = 0;
    }

    public final void onShow(Object[] args) {
        if (Strings.selectCommandLabel == null) {
            return;
        }
        if (GameScreen3.scale == 0) {
            fireCommand = new MenuItem(Strings.selectCommandLabel, 0);
        }
        if (GameMidlet.flavor == 0) {
            leftCommand = new MenuItem(Strings.updateCommandLabel, 1);
        }
        rightCommand = new MenuItem(Strings.backCommandLabel, 2);
    }

    public final void layoutScroll(Object[] args) {
        if (GameScreen3.scale > 0) {
            pointerLocked = true;
        }
        int desiredWidth = 176;
        int width = desiredWidth;
        if (desiredWidth > GameScreen3.screenWidth) {
            width = GameScreen3.screenWidth;
        }
        PagedMenu menu = PagedMenu.getInstance(new Object[0]);
        String title = Strings.menuTitle;
        int panelWidth = width * GameScreen2.scale;
        int panelHeight = GameCanvasScreen.pageSize * 6;
        Object[] configArgs = new Object[4];
        configArgs[3] = new Integer(1);
        configArgs[2] = new Integer(panelHeight);
        configArgs[1] = new Integer(panelWidth);
        configArgs[0] = title;
        menu.configure(configArgs);
        listX = PagedMenu.getInstance(new Object[0]).originX + 4;
        listY = PagedMenu.getInstance(new Object[0]).originY
                + PagedMenu.styleCode
                + GameScreen2.frameCounter;
        visibleHeight =
                PagedMenu.getInstance(new Object[0]).itemWidth
                        - (PagedMenu.styleCode + (GameScreen2.frameCounter << 1));
        // maxScroll = height of all items + sub-items (if expanded) - visible height
        maxScroll =
                GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]].length
                                * GameCanvasScreen.pageSize
                        + (expanded
                                ? GameMidlet
                                                .stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]]
                                                [selectedIndex2]
                                                .length
                                        * GameCanvasScreen.pageSize
                                : 0)
                        - visibleHeight;
        scrollOffset = 0;
        scrollPos = 0;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    public final void onHide(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        l1:
        {
            if (flickSpeed != 0) {
                if (scrollPos < 0 || scrollPos > maxScroll) {
                    flickSpeed -= flickSpeed / 4;
                    scrollPos += flickSpeed / 20;
                    if (flickSpeed / 10 <= 1) {
                        flickSpeed = 0;
                    }
                }
                l2:
                {
                    if (scrollPos < 0) {
                        if (scrollPos >= -visibleHeight / 2) {
                            break l2;
                        }
                        scrollPos = -visibleHeight / 2;
                        scrollOffset = 0;
                        flickSpeed = 0;
                        if (labels != null) {
                            break l2;
                        }
                    }
                    if (scrollPos > maxScroll) {
                        if (scrollPos < maxScroll + visibleHeight / 2) {
                            scrollPos = maxScroll + visibleHeight / 2;
                            scrollOffset = maxScroll;
                            flickSpeed = 0;
                            if (labels == null) {
                                scrollPos += flickSpeed / 10;
                            }
                        }
                    } else {
                        scrollPos += flickSpeed / 10;
                    }
                }
                scrollOffset = scrollPos;
                flickSpeed -= flickSpeed / 10;
                if (flickSpeed / 10 != 0) {
                    break l1;
                }
                flickSpeed = 0;
                if (labels != null) {
                    break l1;
                }
            }
            if (scrollPos < 0) {
                scrollOffset = 0;
                if (labels != null) {
                    break l1;
                }
            }
            if (scrollPos > maxScroll) {
                scrollOffset = maxScroll;
            }
        }
        // ease the drawn position toward the target position in 1/16 steps
        if (scrollPos != scrollOffset) {
            scrollDelta = scrollOffset - scrollPos << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }
        GameScreen3.effects.update(new Object[0]);
    }

    private void setSelected(Object[] args) {
        selectedIndex2 = (Integer) args[0];
        if (selectedIndex2 >= GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]].length) {
            selectedIndex2 = 0;
        }
        if (selectedIndex2 < 0) {
            selectedIndex2 =
                    GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]].length - 1;
        }
    }

    public final void setSelectedIndex(Object[] args) {
        int index = (Integer) args[0];
        boolean clear = (Boolean) args[1];
        selectedIndex = index;
        if (selectedIndex >= GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][
                        selectedIndex2]
                        .length
                || selectedIndex <= 0) {
            selectedIndex = 0;
            if (clear) {
                expanded = false;
                layoutScroll(new Object[0]);
            }
        }
    }

    public final void handleInput(Object[] args) {
        tickCount += 1L;
        String[] labels = GameCanvasScreen.getLabelTable();
        int handled = 0;
        String[] labels1 = labels;
        l1:
        {
            if (GameScreen3.consumeKey(new Object[]{new Integer(8)})) {
                handled = 1;
                if (!expanded) {
                    int next = selectedIndex2 + 1;
                    setSelected(new Object[]{new Integer(next)});
                    if (labels1 != null) {
                        break l1;
                    }
                }
                int next = selectedIndex + 1;
                // down / up keys move through items, or through sub-items while expanded
                Object[] indexArgs = new Object[2];
                indexArgs[1] = new Boolean(true);
                indexArgs[0] = new Integer(next);
                setSelectedIndex(indexArgs);
                if (labels1 != null) {
                    break l1;
                }
            }
            if (GameScreen3.consumeKey(new Object[]{new Integer(2)})) {
                handled = 1;
                if (!expanded) {
                    int prev = selectedIndex2 - 1;
                    setSelected(new Object[]{new Integer(prev)});
                    if (labels1 != null) {
                        break l1;
                    }
                }
                int prev = selectedIndex - 1;
                Object[] indexArgs = new Object[2];
                indexArgs[1] = new Boolean(true);
                indexArgs[0] = new Integer(prev);
                setSelectedIndex(indexArgs);
            }
        }
        if (GameScreen3.pointerEvent) {
            int x = listX;
            int y = listY;
            int width = PagedMenu.getInstance(new Object[0]).viewWidth;
            int height = visibleHeight;
            Object[] rect = new Object[4];
            rect[3] = new Integer(height);
            rect[2] = new Integer(width);
            rect[1] = new Integer(y);
            rect[0] = new Integer(x);
            if (GameScreen3.isInRect(rect)) {
                GameScreen3.pointerEvent = false;
                dragStartScroll = scrollPos;
                flicking = true;
                flickStartTime = System.currentTimeMillis() / 10L;
            }
        }
        l2:
        {
            if (flicking) {
                long elapsed = System.currentTimeMillis() / 10L - flickStartTime;
                int remaining = GameScreen3.remainingY(new Object[0]);
                if (GameScreen3.pointerDown) {
                    if (GameScreen3.tickCounter % 3 == 0) {
                        lastTapY = GameScreen3.pointerY;
                        lastTapFrame = tickCount;
                    }
                    flickSpeed = 0;
                    int index = (scrollOffset + GameScreen3.pointerY - listY) / GameCanvasScreen.pageSize;
                    l3:
                    {
                        if (expanded) {
                            selectedIndex = index - selectedIndex2;
                            if (labels1 != null) {
                                break l3;
                            }
                        }
                        if (index >= 0
                                && index
                                        < GameMidlet.stringTable[
                                                        SettingsMenu.getInstance(new Object[0]).slotValues[4]]
                                                .length) {
                            selectedIndex2 = index;
                        }
                    }
                    l4:
                    {
                        if (GameUtils.abs(new Object[]{new Integer(remaining)})
                                >= 20 * GameScreen2.scale) {
                            pointerLocked = true;
                            if (labels1 != null) {
                                break l4;
                            }
                        }
                        if (elapsed > 10L && elapsed < 20L) {
                            pointerLocked = false;
                        }
                    }
                    if ((scrollOffset = dragStartScroll + remaining) < 0
                            || scrollOffset > maxScroll) {
                        scrollOffset = dragStartScroll + remaining / 2;
                    }
                    scrollPos = scrollOffset;
                }
                if (GameScreen3.pointerDragging) {
                    int x = listX;
                    int y = listY;
                    int width = PagedMenu.getInstance(new Object[0]).viewWidth;
                    int height = visibleHeight;
                    Object[] rect = new Object[4];
                    rect[3] = new Integer(height);
                    rect[2] = new Integer(width);
                    rect[1] = new Integer(y);
                    rect[0] = new Integer(x);
                    if (GameScreen3.isInRect(rect)) {
                        int elapsedTicks = (int) (tickCount - lastTapFrame);
                        int moveY;
                        int moveCheck = moveY = lastTapY - GameScreen3.pointerY;
                        if (GameUtils.abs(new Object[]{new Integer(moveCheck)}) > 40
                                && elapsedTicks < 10
                                && scrollOffset > 0
                                && scrollOffset < maxScroll) {
                            flickSpeed = moveY / elapsedTicks * 10;
                        }
                        lastTapFrame = -1L;
                        // a short release without dragging counts as a tap on the row below the pointer
                        if (Math.abs(remaining) < 20 * GameScreen2.scale) {
                            if (elapsed <= 10L) {
                                pointerLocked = false;
                            }
                            if (!pointerLocked) {
                                int row = (scrollOffset + GameScreen3.pointerY - listY) / GameCanvasScreen.pageSize;
                                if (expanded) {
                                    if (row - selectedIndex2 > 0
                                            && row - selectedIndex2
                                                    < GameMidlet
                                                            .stringTable[
                                                                    SettingsMenu.getInstance(new Object[0])
                                                                            .slotValues[4]][
                                                                    selectedIndex2]
                                                            .length) {
                                        selectedIndex = row - selectedIndex2;
                                        Object[] pressArgs = new Object[2];
                                        pressArgs[1] = new Integer(-1);
                                        pressArgs[0] = new Integer(0);
                                        onPointerPressed(pressArgs);
                                        if (labels1 != null) {
                                            break l2;
                                        }
                                    }
                                    if (row - selectedIndex2 <= 0) {
                                        expanded = false;
                                        selectedIndex = 0;
                                        selectedIndex2 = row;
                                        handled = 1;
                                    }
                                    if (row
                                                    < GameMidlet
                                                                    .stringTable[
                                                                            SettingsMenu.getInstance(new Object[0])
                                                                                    .slotValues[4]][
                                                                            selectedIndex2]
                                                                    .length
                                                            + selectedIndex2
                                            || row
                                                    >= GameMidlet
                                                                    .stringTable[
                                                                            SettingsMenu.getInstance(new Object[0])
                                                                                    .slotValues[4]][
                                                                            selectedIndex2]
                                                                    .length
                                                            - 1
                                                            + GameMidlet
                                                                    .stringTable[
                                                                            SettingsMenu.getInstance(new Object[0])
                                                                                    .slotValues[4]]
                                                                    .length) {
                                        break l2;
                                    }
                                    expanded = false;
                                    selectedIndex = 0;
                                    selectedIndex2 =
                                            row
                                                    - GameMidlet
                                                                    .stringTable[
                                                                            SettingsMenu.getInstance(new Object[0])
                                                                                    .slotValues[4]][
                                                                            selectedIndex2]
                                                                    .length
                                                    + 1;
                                    handled = 1;
                                    if (labels1 != null) {
                                        break l2;
                                    }
                                }
                                if (row >= 0
                                        && row
                                                < GameMidlet.stringTable[
                                                                SettingsMenu.getInstance(new Object[0])
                                                                        .slotValues[4]]
                                                        .length) {
                                    selectedIndex2 = row;
                                    Object[] pressArgs = new Object[2];
                                    pressArgs[1] = new Integer(-1);
                                    pressArgs[0] = new Integer(0);
                                    onPointerPressed(pressArgs);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (GameScreen3.pointerDragging) {
            flicking = false;
        }
        if (handled != 0) {
            clampScroll(new Object[0]);
        }
        super.handleInput(new Object[0]);
    }

    private void clampScroll(Object[] args) {
        // center the selected row in the visible area, clamped to [0, maxScroll]
        if ((scrollOffset =
                        (selectedIndex2 + (expanded ? selectedIndex : 0)) * GameCanvasScreen.pageSize
                                - visibleHeight / 2
                                + GameCanvasScreen.pageSize / 2)
                < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        GameScreen3.effects.drawBackground(new Object[]{graphics});
        String[] labels = GameCanvasScreen.getLabelTable();
        GameScreen3.effects.drawForeground(new Object[]{graphics});
        GameScreen3.resetClip(new Object[]{});
        PagedMenu.getInstance(new Object[0]).paintPanel(new Object[]{graphics});
        Source source = GameScreen3.fontSmall;
        TextEditor editor;
        String title =
                new StringBuffer(String.valueOf(Strings.headerPrefix))
                        .append(strings[1])
                        .append((editor = MainMenuScreen.getInstance(new Object[0]).nameField).text)
                        .toString();
        int x = PagedMenu.getInstance(new Object[0]).originX + PagedMenu.getInstance(new Object[0]).viewWidth / 2;
        int y = PagedMenu.getInstance(new Object[0]).originY - GameScreen2.pageFlag;
        Object[] titleArgs = new Object[5];
        titleArgs[4] = new Integer(2);
        titleArgs[3] = new Integer(y);
        titleArgs[2] = new Integer(x);
        titleArgs[1] = title;
        titleArgs[0] = graphics;
        source.run(titleArgs);
        graphics.translate(listX, listY);
        graphics.setClip(
                0,
                0,
                PagedMenu.getInstance(new Object[0]).viewWidth - 9,
                PagedMenu.getInstance(new Object[0]).itemWidth
                        - (PagedMenu.styleCode + (GameScreen2.frameCounter << 1)));
        graphics.translate(0, -scrollPos);
        String[] lines = labels;
        if (!pointerLocked) {
            GameRenderer commands = GameScreen3.cache;
            int cy = 2 * GameScreen2.scale;
            int cx = selectedIndex2 * GameCanvasScreen.pageSize;
            int cw =
                    expanded
                            ? selectedIndex * GameCanvasScreen.pageSize
                            : 0;
            int cwidth = PagedMenu.getInstance(new Object[0]).viewWidth - 8 - 4 * GameScreen2.scale;
            int cellSize = GameCanvasScreen.pageSize;
            Object[] highlightArgs = new Object[5];
            highlightArgs[4] = new Integer(cellSize);
            highlightArgs[3] = new Integer(cwidth);
            highlightArgs[2] = new Integer(cx + cw);
            highlightArgs[1] = new Integer(cy);
            highlightArgs[0] = graphics;
            commands.drawRoundedBox(highlightArgs);
        }
        int rowY = (GameCanvasScreen.pageSize - GameScreen2.pageCount) / 2;
        int rowIndex = 0;
        int continueLoop;
        if (lines == null) {
            continueLoop = 0;
        } else {
            continueLoop = 1;
        }
        while (true) {
            if (continueLoop != 0) {
                if (rowIndex
                        >= GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]].length) {
                    super.paint(new Object[]{graphics});
                    return;
                }
                continueLoop = 0;
            } else {
                Source source1 = GameScreen3.fontNormal;
                String label = GameMidlet
                        .stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][rowIndex][0];
                int labelX = 24 * GameScreen2.scale;
                Object[] labelArgs = new Object[5];
                labelArgs[4] = new Integer(0);
                labelArgs[3] = new Integer(rowY);
                labelArgs[2] = new Integer(labelX);
                labelArgs[1] = label;
                labelArgs[0] = graphics;
                source1.run(labelArgs);
                TileSheet sheet = PagedMenu.primaryFont;
                int iconY = 14 * GameScreen2.scale;
                int iconX = rowY + GameScreen2.pageCount / 2;
                Object[] tileArgs = new Object[6];
                tileArgs[5] = graphics;
                tileArgs[4] = new Integer(3);
                tileArgs[3] = new Integer(5);
                tileArgs[2] = new Integer(iconX);
                tileArgs[1] = new Integer(iconY);
                tileArgs[0] = new Integer(0);
                sheet.drawTile(tileArgs);
                rowY += GameCanvasScreen.pageSize;
                if (expanded && selectedIndex2 == rowIndex) {
                    // sub-items of the expanded item, each with the cursor icon
                    int cellIndex = 1;
                    int cellFlag;
                    if (lines == null) {
                        cellFlag = 0;
                    } else {
                        cellFlag = 1;
                    }
                    while (true) {
                        if (cellFlag != 0) {
                            if (cellIndex
                                    >= GameMidlet.stringTable[
                                                    SettingsMenu.getInstance(new Object[0]).slotValues[4]][
                                            rowIndex]
                                            .length) {
                                break;
                            }
                            cellFlag = 0;
                        } else {
                            Source source2 = GameScreen3.fontNormal;
                            String cellLabel = GameMidlet.stringTable[
                                            SettingsMenu.getInstance(new Object[0]).slotValues[4]][
                                    rowIndex][
                                    cellIndex];
                            int cellX = 36 * GameScreen2.scale;
                            Object[] cellArgs = new Object[5];
                            cellArgs[4] = new Integer(0);
                            cellArgs[3] = new Integer(rowY);
                            cellArgs[2] = new Integer(cellX);
                            cellArgs[1] = cellLabel;
                            cellArgs[0] = graphics;
                            source2.run(cellArgs);
                            graphics.drawImage(
                                    cursorImage3, 24 * GameScreen2.scale, rowY + GameScreen2.pageCount / 2, 3);
                            rowY += GameCanvasScreen.pageSize;
                            cellIndex++;
                            cellFlag = 1;
                        }
                    }
                }
                rowIndex++;
                continueLoop = 1;
            }
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 79;
        }
        return chars;
    }


    private static String xorDecode(int xorKey, char[] chars) {
        int i = 0;
        int length = chars.length;
        while (length > i) {
            chars[i] = (char) (chars[i] ^ (xorKey ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 79 : 5 : 83 : 2 : 3 : 102 : 51)));
            i++;
        }
        return new String(chars).intern();
    }

    private static final String[] strings;

    // decodes the packed string table: each part is prefixed by its length
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "A\u001e\u0002\u0012]";
        int packedLength = "A\u001e\u0002\u0012]".length();
        char partLength = '\u0002';
        int offset = -1;
        while (true) {
            offset++;
            String part = xorDecode(27, toXorChars(packed.substring(offset, offset + partLength)));
            decoded[count++] = part;
            if ((offset += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        strings = decoded;
    }
}
