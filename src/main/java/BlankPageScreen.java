import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BlankPageScreen extends GameCanvasScreen {

    public static BlankPageScreen instance;
    private static String[] pageTitles;
    private static int originX;
    public static int originY;
    public static int panelWidth;
    public static int panelHeight;
    public static int cellSize;
    
    private static int columns = 5;
    private static int rows;
    public static int visibleRows = 5;
    private static int rowHeight;
    private static int hintOffset;

    public static int pageIndex2;
    private int pageCount2;
    public Vector[] pages;
    
    private Vector sideItems;
    MenuItem[] pageHeaders;
    private boolean[] pageFlags;
    private String[] pageNames;

    public static String statusText = "";

    public static int selectedIndex7 = 0;
    public static boolean returning = false;
    private static int progress = 0;
    public static int scrollLimit2 = 0;
    private static Vector messages = new Vector();
    
    private static GameCanvasScreen baseScreen;

    private int animTimer;

    private int tickTime = 0;

    public boolean changed = false;

    public static boolean dirty = false;
    
    public static boolean hasHeader = false;
    
    private static boolean jumping = false;

    private static int itemWidth = 0;
    
    private static int bottomY;
    
    private static String cachedText = "";
    
    private int upHintTimer;
    private int downHintTimer;

    private boolean hidden = false;
    
    private int textWidth = 80 * GameScreen2.scale;

    public static BlankPageScreen getInstance(Object[] args) {
        if (instance == null)
            instance = new BlankPageScreen();
        return instance;
    }

    public final void onEnter(Object[] args) {
        baseScreen = GameScreen3.currentScreen;
        
        animTimer = GameScreen3.screenHeight + 50;
        
        tickTime = GameScreen3.currentTimeSeconds(new Object[0]);
        
        dirty = true;
        
        itemWidth = 86;
        
        if (GameScreen3.scale != 0)
            itemWidth = 86 + (40 * GameScreen3.scale);
        
        hasHeader = false;
        super.onEnter(new Object[0]);
    }

    public final void onPointerPressed(Object args[]) {
        int eventType = ((Integer) args[0]).intValue();
        int slotIndex = ((Integer)args[1]).intValue();
        switch (eventType) {
        case 8:
            if (slotIndex < GameDataLoader.frameDefs.size()) {
                GameState state = (GameState) GameDataLoader.frameDefs.elementAt(slotIndex);
                MapScreen3.getInstance(new Object[0]);
                MapScreen3.showDetail(new Object[] {state});
                return;
            }
            break;
        case 7:
            MapScreen3.getInstance(new Object[0]);
            MapScreen3.selectSlot(new Object[] {new Integer(slotIndex), new Integer(0)});
            return;
        case 15:
            byte[] actions = new byte[2];
            actions[1] = 102;
            if (slotIndex != 0 || Config2.mapId == -1) {
                MapScreen2.getInstance(new Object[0]);
                byte action = actions[slotIndex];
                MapScreen2.sendTarget(new Object[] {new Integer(action)});
            }
            getInstance(new Object[0]).onLeave(new Object[0]);
            break;
        case 10:
            if (slotIndex < MapScreen3.processPending.size()) {
                CodeRecord processingRecord = (CodeRecord) MapScreen3.processPending.elementAt(slotIndex);
                MapScreen3.getInstance(new Object[0]);
                MapScreen3.showBlockInfo(new Object[] {new Integer(processingRecord.code), processingRecord.label});
                return;
            }
            break;
        case 9:
            if (slotIndex < GameDataLoader.linkDefs.size()) {
                SpriteFrame2 fromList = (SpriteFrame2) GameDataLoader.linkDefs.elementAt(slotIndex);
                MapScreen3.getInstance(new Object[0]);
                MapScreen3.selectSlot(new Object[] {new Integer(fromList.offsetX), new Integer(4)});
                return;
            }
            break;
        case 11:
            if (slotIndex < MapScreen3.finishAction.size()) {
                int frameId = ((CodeRecord) MapScreen3.finishAction.elementAt(slotIndex)).code;
                SpriteFrame2 sf = MapScreen3.findItemDef(new Object[] {new Integer(frameId)});
                MapScreen3.getInstance(new Object[0]);
                MapScreen3.showBlockInfo(new Object[] {new Integer(sf.offsetX), sf.label});
            }
            // fall through
        case 12:
        case 13:
            return;
        case 0:
            onLeave(new Object[0]);
            return;
        case 1:
            BlankPageScreen self = this;
            if (selectedIndex7 < self.pages[pageIndex2].size()) {
                ((MenuItem) self.pages[pageIndex2].elementAt(selectedIndex7)).action.execute(new Object[0]);
                self.updateCurrentItem(new Object[0]);
            }
            return;
        }
    }


    public final void onPointerDragged(Object[] args) {
        int localX = ((Integer) args[0]).intValue();
        int localY = ((Integer) args[1]).intValue();
        baseScreen.onPointerDragged(new Object[] {new Integer(localX), new Integer(localY)});
    }

    public final void onLeave(Object[] args) {
        if (returning) {
            returning = false;
            return;
        }
        GameScreen3.scroller.dirty = false;
        changed = false;
        baseScreen.onEnter(new Object[0]);
        if (GameScreen3.repaintPending) {
            if (Config2.mapId == 25 && LevelMenu.stageNumber != 0) {
                GameScreen3.hud = new LevelMenu();
                if (LevelMenu.stageNumber == 2)
                    LevelMenu.stageNumber = 3;
                GameScreen3.hud.buildStageThree(new Object[] {MapScreen2.instance});
                GameMidlet.profile.mode = Widget2.defaultState;
                return;
            }
            if (Config2.mapId == 57) {
                GameScreen3.hud = new LevelMenu();
                GameScreen3.hud.buildStageFive(new Object[] {MapScreen2.instance});
            }
        }
    }

    public final void onShow(Object[] args) {
        leftCommand = new MenuItem(Strings.backLabel, 0);
        fireCommand = new MenuItem(Strings.closeLabel, 1);
    }

    public BlankPageScreen() {
        rowHeight = GameScreen2.pageCount;
        cellSize = 30 * GameScreen2.scale;
        if (GameScreen3.screenWidth < 150) 
            cellSize = 24;
        if (GameScreen3.scale == 1)
            cellSize = 35;
        layoutPositions(new Object[0]);
        onShow(new Object[0]);
        bottomY = 25 * (2 - GameScreen2.scale) + 40 * (GameScreen3.scale + 1) + 10 * (GameScreen2.scale - 1);
    }

    public static void layoutPositions(Object[] args) {
        panelWidth = cellSize * 5 + 11 + GameScreen2.frameCounter + 2;
        panelHeight = cellSize * 6 + 10 + GameScreen2.frameCounter;
        originX = GameScreen3.centerX - (cellSize * 5) / 2;
        originY = ((GameScreen3.screenHeight - GameCanvasScreen.scrollLimit) / 2) - (panelHeight / 2);
    }

    public static int getProgress(Object[] args) {
        return progress;
    }

    public static void markReturning(Object[] args) {
        returning = true;
        updateTitle();
    }

    public static boolean isReturning(Object[] args) {
        return returning;
    }

    public static void addMessage(Object[] args) {
        String s = (String) args[0];
        if (s != null)
            messages.addElement(new Ticker2(s, GameScreen3.fontNormal.getCount(new Object[] {s})));
    }

    public final void initialize(Object args[]) {
        String titles[] = (String[]) args[0];
        Vector pages[] = (Vector[]) args[1];
        Vector sidePanels = (Vector) args[2];
        pageIndex2 = 0;
        this.pages = pages;
        pageHeaders = new MenuItem[pages.length];
        pageFlags = new boolean[pages.length];
        pageNames = new String[pages.length];
        sideItems = sidePanels;
        pageTitles = titles;
        new StringBuffer(strings[1]).append(this.pages.length);
        pageCount2 = this.pages.length;
        returning = false;
        PagedMenu.getInstance(new Object[0]).configure(new Object[] {pageTitles[pageIndex2], new Integer(panelWidth), new Integer(panelHeight), new Integer(pageCount2)});
        refreshPage(new Object[]{});
    }

    public final void refreshPage(Object[] args) {
        selectedIndex7 = 0;
        String[] flags = GameCanvasScreen.getLabelTable();
        hintOffset = 0;
        if (hasHeader || pageFlags[pageIndex2])
            hintOffset = GameScreen2.pageCount;
            
        if (pages[pageIndex2] != null) {
            if ((rows = pages[pageIndex2].size() / 5) < 3 || changed || hasHeader || pageFlags[pageIndex2]) {
                visibleRows = 2;
                if (flags == null)
                    visibleRows = 5;
            } else
                visibleRows = 5;
            if (pages[pageIndex2].size() % 5 != 0)
                rows++;
            if (rows < visibleRows)
                rows = visibleRows;
        }
        int itemCount = 1;
        if (pages[pageIndex2] == null) {
            columns = 1;
            if (flags == null) {
                itemCount = pages[pageIndex2].size();
                columns = 5;
            }
        } else {
            itemCount = pages[pageIndex2].size();
            columns = 5;
        }
        scrollLimit2 = -cellSize / 2;
        if (visibleRows > 2 || hasHeader || pageFlags[pageIndex2])
            scrollLimit2 = 0;
        GameScreen3.scroller.init(new Object[] {
            new Integer(originX),
            new Integer(PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.frameCounter + ((!hasHeader && !pageFlags[pageIndex2]) ? 0 : hintOffset)),
            new Integer(cellSize),
            new Integer(cellSize),
            new Integer(cellSize * columns),
            new Integer(cellSize * rows),
            new Integer(cellSize * 5),
            new Integer(visibleRows * cellSize - scrollLimit2),
            new Integer(itemCount)
        });
        updateCurrentItem(new Object[0]);
        PagedMenu.getInstance(new Object[0]).setSelection(new Object[] {pageTitles[pageIndex2], new Integer(pageIndex2)});
    }

    public final void onHide(Object[] args) {
        String[] flags = GameCanvasScreen.getLabelTable();
        baseScreen.onHide(new Object[0]);
        if (animTimer != 0)
            animTimer = animTimer + (-animTimer >> 1);
        if (animTimer == -1)
            animTimer = 0;
        if (pages[pageIndex2] != null) {
            int count = pages[pageIndex2].size();
            for (int i = 0; (flags == null && i == 0) || i < count; i++)
                if (dirty)
                    ((MenuItem) pages[pageIndex2].elementAt(i)).onSelect(new Object[0]);

        }
        if (pageHeaders[pageIndex2] != null)
            rightCommand = pageHeaders[pageIndex2];
        else
            rightCommand = null;
    }

    private static final String strings[];

    // decodes the class's string table
    static {
        String[] decoded = new String[3];
        int count = 0;
        String s = "`<-FP_\u0007S;-PQ\u0013[\u0007`<-WCZ\u001e";
        int length = "`<-FP_\u0007S;-PQ\u0013[\u0007`<-WCZ\u001e".length();
        char partLength = '\u0006';
        int pos = -1;
        while (true) {
            pos++;
            String part = decodeString14(36, toCharArray(s.substring(pos, pos + partLength)));
            decoded[count++] = part;
            if ((pos += partLength) >= length)
                break;
            partLength = s.charAt(pos);
        }
        strings = decoded;
    }

    public static void loadStrings(Object[] args) {
        GameMidlet.serverUrl = strings[0];
        GameUtils.baseName = strings[2];
        PagedMenu.title = GameScreen3.shiftString(new Object[] {GameMidlet.serverUrl, new Integer(-2)});
    }

    public final void handleInput(Object[] args) {
        BlankPageScreen self = this;
        String[] flags = GameCanvasScreen.getLabelTable();
        if (returning) {
            keys: {
                if (GameScreen3.consumeKey(new Object[] {new Integer(4)})) {
                    self.scroll(-1);
                    self.upHintTimer = 5;
                    if (flags != null)
                        break keys;
                }
                if (GameScreen3.consumeKey(new Object[] {new Integer(6)})) {
                    self.scroll(1);
                    self.downHintTimer = 5;
                }
            }
            
            if (GameScreen3.isPointerInside(new Object[] {new Integer(0), new Integer(0), new Integer(GameScreen3.screenWidth), new Integer(GameScreen3.screenHeight - GameScreen3.lineCount)}))
                GameScreen3.pointerEvent = false;
                
            pointer: {
                if (GameScreen3.pointerDragging) {
                    int cellX = (selectedIndex7 % columns) * cellSize;
                    int cellY = (selectedIndex7 / columns + 1) * cellSize;
                    clampX: {
                        if (cellX + cellSize / 2 - itemWidth / 2 + originX + 5 < 0) {
                            cellX = -cellSize / 2 + itemWidth / 2 - originX - 5;
                            if (flags != null)
                                break clampX;
                        }
                        if (cellX + cellSize / 2 - itemWidth / 2 + itemWidth > GameScreen3.screenWidth) {
                            cellX = GameScreen3.screenWidth - itemWidth - cellSize / 2 + itemWidth / 2;
                        }
                    }
                    cellX += originX;
                    cellY += originY + PagedMenu.styleCode + GameScreen2.frameCounter;
                    
                    int rowStep = (bottomY - (GameScreen2.frameCounter << 1)) / 4;
                    cellY += (GameScreen2.frameCounter + (8));
                    
                    int arrowX = cellX + ((cellSize / 2) - ((35 * (GameScreen3.scale + 1)) / 2)) - 2 - 10 - 10 * GameScreen2.scale;
                    int arrowBase = cellY + (rowStep / 2) + rowStep + (GameScreen2.pageCount / 2);
                    int arrowY = arrowBase - (15 * GameScreen2.scale) - 5;
                    int arrowWidth = 20 + 20 * GameScreen2.scale;
                    int arrowHeight = 30 * GameScreen2.scale;
                    if (GameScreen3.isPointerInside(new Object[] {new Integer(arrowX), new Integer(arrowY), new Integer(arrowWidth), new Integer(arrowHeight)})) {
                        self.scroll(-1);
                        self.upHintTimer = 5;
                        if (flags != null)
                            break pointer;
                    }
                    arrowX += 35 * (GameScreen3.scale + 1);
                    if (GameScreen3.isPointerInside(new Object[] {new Integer(arrowX), new Integer(arrowY), new Integer(arrowWidth), new Integer(arrowHeight)})) {
                        self.scroll(1);
                        self.downHintTimer = 5;
                        if (flags != null)
                            break pointer;
                    }
                    // area between the two arrows
                    arrowX += arrowWidth - 35 * (GameScreen3.scale + 1);
                    arrowWidth = 35 * (GameScreen3.scale + 1) - arrowWidth;
                    if (GameScreen3.isPointerInside(new Object[] {new Integer(arrowX), new Integer(arrowY), new Integer(arrowWidth), new Integer(arrowHeight)}))
                        self.fireCommand.activate(new Object[0]);
                }
            }
            if (self.upHintTimer > 0)
                self.upHintTimer--;
            if (self.downHintTimer > 0)
                self.downHintTimer--;
            if (flags != null) {
                super.handleInput(new Object[] {});
                return;
            }
        }
        directions: {
            if (GameScreen3.consumeKey(new Object[] {new Integer(6)})) {
                nextCell: {
                    if (selectedIndex7 % columns != columns - 1 && columns != 1 && !jumping) {
                        selectedIndex7++;
                        if (flags != null)
                            break nextCell;
                    }
                    self.changePage(new Object[] {new Integer(1)});
                }
                GameScreen3.scroller.setCursor(new Object[] {new Integer(selectedIndex7)});
                self.updateCurrentItem(new Object[0]);
                if (flags != null)
                    break directions;
            }
            if (GameScreen3.consumeKey(new Object[] {new Integer(4)})) {
                previousCell: {
                    if (selectedIndex7 % columns != 0 && columns != 1 && !jumping) {
                        selectedIndex7--;
                        if (flags != null)
                            break previousCell;
                    }
                    self.changePage(new Object[] {new Integer(-1)});
                }
                GameScreen3.scroller.setCursor(new Object[] {new Integer(selectedIndex7)});
                self.updateCurrentItem(new Object[0]);
                if (flags != null)
                    break directions;
            }
            if (GameScreen3.consumeKey(new Object[] {new Integer(2)})) {
                rowUp: {
                    if (self.pages[pageIndex2] != null &&
                    self.pages[pageIndex2].size() > 0 &&
                    !jumping) {
                        if (selectedIndex7 / columns > 0) {
                            selectedIndex7 -= columns;
                            if (flags != null)
                                break rowUp;
                        }
                        // top row reached: jump up to the page tabs
                        for (int page = 0; (flags == null && page == 0) || page < self.pages.length; page++)
                            if (page != pageIndex2)
                                PagedMenu.getInstance(new Object[0]).setItemValue(new Object[] {new Integer(4), new Integer(page)});

                        jumping = true;
                    }
                }
                GameScreen3.scroller.setCursor(new Object[] {new Integer(selectedIndex7)});
                self.updateCurrentItem(new Object[0]);
                if (flags != null)
                    break directions;
            }
            if (GameScreen3.consumeKey(new Object[] {new Integer(8)})) {
                if (jumping) {
                    jumping = false;
                    for (int page = 0; (flags == null && page == 0) || page < self.pages.length; page++)
                        if (page != pageIndex2)
                            PagedMenu.getInstance(new Object[0]).setItemValue(new Object[] {new Integer(0), new Integer(page)});

                } else if (columns > 1 &&
                selectedIndex7 / columns + 1 < rows)
                    selectedIndex7 += columns;
                GameScreen3.scroller.setCursor(new Object[] {new Integer(selectedIndex7)});
                self.updateCurrentItem(new Object[0]);
            }
        }
        if (GameScreen3.pointerEvent) {
            int steps;
            if ((steps = PagedMenu.getInstance(new Object[0]).countScrollSteps(new Object[0])) != 0) {
                self.changePage(new Object[] {new Integer(steps)});
                GameScreen3.pointerEvent = false;
            }
        }
        super.handleInput(new Object[] {});

    }

    private void scroll(int delta) {
        progress += delta;
        if (progress < 0)
            progress = 99;
        if (progress > 99)
            progress = 0;
        updateCurrentItem(new Object[0]);
        updateTitle();
    }

    public final void setSelectedIndex(Object[] args) {
        int index = ((Integer) args[0]).intValue();
        // when set, selecting the current item again does not activate it
        boolean trigger = ((Boolean) args[1]).booleanValue();
        if (returning)
            return;
        if (selectedIndex7 == index && fireCommand != null && !trigger)
            fireCommand.activate(new Object[0]);
        selectedIndex7 = index;
        updateCurrentItem(new Object[0]);
    }

    private static void updateTitle() {
        String[] flags = GameCanvasScreen.getLabelTable();
        format: {
            if (pageIndex2 == 1) {
                SpriteFrame2 frame = (SpriteFrame2) GameDataLoader.linkDefs.elementAt(selectedIndex7);
                int first = frame.countB * progress;
                int second = frame.countA * progress;
                cachedText = GameScreen3.formatCount(new Object[] {new Integer(first), new Integer(second), new Boolean(true)});
                if (flags != null)
                    break format;
            }
            int first = GameDataLoader.spriteDefs[selectedIndex7].offsets[0] * progress;
            int second = GameDataLoader.spriteDefs[selectedIndex7].offsets[1] * progress;
            cachedText = GameScreen3.formatCount(new Object[] {new Integer(first), new Integer(second), new Boolean(true)});
        }
        if ((itemWidth = GameScreen3.fontNormal.getCount(new Object[] {cachedText}) + 16 + 30 * GameScreen3.scale) < 86 * GameScreen2.scale)
            itemWidth = 86 * GameScreen2.scale;
        if (GameScreen3.scale != 0)
            itemWidth = 86 + 40 * GameScreen3.scale;
    }

    public final void changePage(Object[] args) {
        int delta = ((Integer) args[0]).intValue();

        pageIndex2 += delta;
        if (pageIndex2 == pageCount2)
            pageIndex2 = 0;
        if (pageIndex2 < 0)
            pageIndex2 = pageCount2 - 1;
        refreshPage(new Object[]{});
    }

    public final void updateCurrentItem(Object[] args) {
        String[] flags = GameCanvasScreen.getLabelTable();
        if (pages[pageIndex2] != null && selectedIndex7 < pages[pageIndex2].size()) {
            fireCommand = (MenuItem) pages[pageIndex2].elementAt(selectedIndex7);
            if (flags != null) {
                dirty = true;
                tickTime = GameScreen3.currentTimeSeconds(new Object[0]);
                return;
            }
        }
        if (sideItems != null && pageIndex2 < sideItems.size()) {
            MenuItem sideItem;
            if ((sideItem = (MenuItem) sideItems.elementAt(pageIndex2)) != null) {
                fireCommand = sideItem;
                if (flags == null)
                    fireCommand = null;
            }
        } else {
            fireCommand = null;
        }
        dirty = true;
        tickTime = GameScreen3.currentTimeSeconds(new Object[0]);
    }

    public final void setFocused(Object[] args) {
        hidden = ((Boolean) args[0]).booleanValue();
    }

    public final void paint(Object args[]) {
        Graphics g = (Graphics) args[0];
        baseScreen.paintOverlay(new Object[] {g});
        
        GameScreen3.resetClip(new Object[] {});
        
        PagedMenu.getInstance(new Object[0]).paintPanel(new Object[] {g});
        
        String[] flags = GameCanvasScreen.getLabelTable();
        
        g.setColor(0);
        
        g.translate(originX, PagedMenu.getInstance(new Object[0]).originY + PagedMenu.styleCode + GameScreen2.frameCounter);
        if (hasHeader) {
            String header = GameScreen3.formatCount(new Object[] {new Integer(GameMidlet.profile.stats[0]), new Integer(GameMidlet.profile.stats[2]), new Boolean(true)});
            GameScreen3.fontTiny.run(new Object[] {g, header, new Integer(0), new Integer(0), new Integer(0)});
            g.translate(0, hintOffset);
        }
        paintBody: {
            if (pages[pageIndex2] != null) {
                if (pageFlags[pageIndex2]) {
                    GameScreen3.fontTiny.run(new Object[] {g, pageNames[pageIndex2], new Integer(0), new Integer(0), new Integer(0)});
                    g.translate(0, hintOffset);
                }
                
                g.setClip(0, 0, 5 * cellSize, visibleRows * cellSize - scrollLimit2);
                g.translate(0, -ScrollController.fixedOffsetX);
                for (int cell = 0; (flags == null && cell == 0) || cell < rows * columns; cell++) {
                    PagedMenu.drawFrame(new Object[] {g, new Integer(cellSize * (cell % columns)), new Integer(cellSize * (cell / columns)), new Integer(cellSize), new Integer(cellSize)});
                }
                
                if (!hidden && !jumping)
                    PagedMenu.fillRectangle(new Object[] {new Integer(3 + (selectedIndex7 % columns) * cellSize), new Integer((selectedIndex7 / columns) * cellSize + 3), new Integer(cellSize - 5), new Integer(cellSize - 5), new Integer(0x22FF77), g});
                int itemCount = pages[pageIndex2].size();
                int firstVisible = ScrollController.fixedOffsetX / cellSize * columns;
                if (firstVisible < 0)
                    firstVisible = 0;
                int lastVisible = ScrollController.fixedOffsetX / cellSize * columns + (visibleRows + 1) * columns;
                if (lastVisible > pages[pageIndex2].size())
                    lastVisible = pages[pageIndex2].size();
                for (int item = firstVisible; (flags == null && item == firstVisible) || (item < lastVisible && item < itemCount); item++) {
                    ((MenuItem) pages[pageIndex2].elementAt(item)).draw(new Object[] {g, new Integer(cellSize * (item % columns)), new Integer(cellSize * (item / columns))});
                }

                g.translate(0, ScrollController.fixedOffsetX - scrollLimit2);
                
                g.setClip(0, 0, panelWidth - 9, panelHeight);
                if (visibleRows == 2) {
                    if (hasHeader && MapScreen2.tempUnit != null) {
                        g.translate(0, hintOffset);
                        g.setColor(0xA2E0D8);
                        g.fillTriangle(30 * GameScreen2.scale, visibleRows * cellSize - ((GameScreen2.scale == 2) ? 10 : 0), 8 * GameScreen2.scale, visibleRows * cellSize + (40 * GameScreen2.scale), 30 * GameScreen2.scale + (22 * GameScreen2.scale), visibleRows * cellSize + (40 * GameScreen2.scale));
                        g.setColor(0xCBEEE9);
                        g.fillArc(8 * GameScreen2.scale, visibleRows * cellSize + (40 * GameScreen2.scale) - (10 * GameScreen2.scale), 44 * GameScreen2.scale, 20 * GameScreen2.scale, 0, 360);
                        
                        MapScreen2.tempUnit.drawFrame(new Object[] {g, new Integer(30 * GameScreen2.scale), new Integer(visibleRows * cellSize + (45 * GameScreen2.scale)), new Boolean(false)});
                        g.translate(60 * GameScreen2.scale, 0);
                    }
                    if (messages != null && selectedIndex7 < pages[pageIndex2].size()) {
                        int reserved = hasHeader ? 80 : 0;
                        g.setClip(0, visibleRows * cellSize, (panelWidth - reserved + 5), panelHeight);
                        for (int line = 0; (flags == null && line == 0) || line < messages.size(); line++) {
                            Ticker2 ticker = (Ticker2) messages.elementAt(line);
                            int shift = 0;
                            if (ticker.maxValue > panelWidth + 5 - reserved) {
                                ticker.advance(new Object[] {new Integer(panelWidth + 5 - reserved)});
                                if (ticker.current >= 0)
                                    shift = ticker.current;
                            }
                            GameScreen3.fontTiny.run(new Object[] {g, ticker.text, new Integer(2 - shift), new Integer(visibleRows * cellSize + line * rowHeight), new Integer(0)});
                        }

                    }
                } else {
                    if (GameScreen3.currentTimeSeconds(new Object[0]) - tickTime > 0 && !returning || flags == null) {
                        if (messages != null && selectedIndex7 < pages[pageIndex2].size()) {
                            int boxX = (selectedIndex7 % columns) * cellSize - textWidth / 2 + cellSize / 2;
                            int boxY = (selectedIndex7 / columns + 1) * cellSize - ScrollController.fixedOffsetX + 5;
                            int boxHeight = messages.size() * GameScreen2.pageCount + (GameScreen2.frameCounter << 1) + 8;
                            if (boxY + boxHeight + originY + 12 > GameScreen3.screenHeight) {
                                boxY -= boxHeight + cellSize + 10;
                            }
                            if (boxY + originY < 0)
                                boxY = -originY;
                            clampBox: {
                                if (boxX + originX + 5 + textWidth > GameScreen3.screenWidth) {
                                    boxX = GameScreen3.screenWidth - (originX + 5 + textWidth);
                                    if (flags != null)
                                        break clampBox;
                                }
                                if (boxX + originX < 0)
                                    boxX = -originX;
                            }
                            g.setClip(boxX, boxY, textWidth, boxHeight * GameScreen2.scale);
                            GameScreen3.cache.drawFrame(new Object[] {g, new Integer(boxX), new Integer(boxY), new Integer(textWidth), new Integer(boxHeight), new Integer(PagedMenu.palette[2]), new Integer(PagedMenu.palette[3]), new Integer(1)});
                            int textX = boxX + GameScreen2.frameCounter;
                            int textY = boxY + (GameScreen2.frameCounter - GameScreen2.pageCount / 2);
                            for (int line = 0; (flags == null && line == 0) || line < messages.size(); line++) {
                                Ticker2 ticker = (Ticker2) messages.elementAt(line);
                                int shift = 0;
                                if (ticker.maxValue > textWidth + 5) {
                                    ticker.advance(new Object[] {new Integer(textWidth)});
                                    if (ticker.current >= 0)
                                        shift = ticker.current;
                                }
                                GameScreen3.fontTiny.run(new Object[] {g, ticker.text, new Integer(textX - shift), new Integer(textY + 5 + line * rowHeight), new Integer(0)});
                            }

                        }
                    }
                }
                
                if (returning) {
                    GameScreen3.resetClip(new Object[] {});
                    g.translate(originX, GameScreen3.scroller.startY);
                    GameScreen3.cache.drawGridCell(new Object[] {g, new Integer(selectedIndex7), new Integer(columns), new Integer(cellSize), new Integer(itemWidth), new Integer(bottomY), new Integer(pageIndex2), new Integer(progress), cachedText, new Integer(upHintTimer), new Integer(downHintTimer)});
                    if (flags != null)
                        break paintBody;
                } else {
                    break paintBody;
                }
            }
            g.setClip(-5, 0, panelWidth - 10, panelHeight);
            ((MenuItem) sideItems.elementAt(pageIndex2)).draw(new Object[] {g, new Integer(0), new Integer(0)});
        }
        if (GameScreen3.hud != null && !LevelMenu.locked && LevelMenu.active)
            return;
        super.paint(new Object[] {g});
    }

    public static void reset(Object[] args) {
        dirty = false;
        messages.removeAllElements();
        if (returning)
            updateTitle();
    }

    private static char[] toCharArray(String s) {
        char chars[] = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x5f;
        return chars;
    }

    private static String decodeString14(int key, char chars[]) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 7) {
            case 0:
                mask = 39;
                break;
            case 1:
                mask = 126;
                break;
            case 2:
                mask = 110;
                break;
            case 3:
                mask = 17;
                break;
            case 4:
                mask = 6;
                break;
            case 5:
                mask = 13;
                break;
            default:
                mask = 95;
                break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

}
