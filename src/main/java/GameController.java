import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Processes packets received from the server and updates the game state,
 * screens, labels and sprite positions accordingly.
 */
public final class GameController extends PacketWriter implements Stateful {
    private GameFlow gameFlow = new GameFlow();
    private static GameController instance;
    public Callback handler;
    private static final String[] stringTable;

    private void processPacket(Object[] params) {
        PacketBuffer d = (PacketBuffer) params[0];
        try {
            switch (d.type) {
                case -107: {
                    byte mode = d.getDataInput(new Object[0]).readByte();
                    String title = null;
                    String[] names = null;
                    String[] titles = null;
                    String[] descriptions = null;
                    short[] levels = null;
                    short[] ids = null;
                    short[] icons = null;
                    int[] scores = null;
                    if (mode == 0) {
                        title = d.getDataInput(new Object[0]).readUTF();
                        short count = d.getDataInput(new Object[0]).readShort();
                        names = new String[count];
                        levels = new short[count];
                        titles = new String[count];
                        descriptions = new String[count];
                        ids = new short[count];
                        icons = new short[count];
                        for (int i = 0; i < count; ++i) {
                            ids[i] = d.getDataInput(new Object[0]).readShort();
                            levels[i] = d.getDataInput(new Object[0]).readShort();
                            icons[i] = d.getDataInput(new Object[0]).readShort();
                            names[i] = d.getDataInput(new Object[0]).readUTF();
                            titles[i] = d.getDataInput(new Object[0]).readUTF();
                            descriptions[i] = d.getDataInput(new Object[0]).readUTF();
                        }
                    } else if (mode == 1) {
                        title = d.getDataInput(new Object[0]).readUTF();
                        short count = d.getDataInput(new Object[0]).readShort();
                        ids = new short[count];
                        names = new String[count];
                        levels = new short[count];
                        scores = new int[count];
                        descriptions = new String[count];
                        icons = new short[count];
                        titles = new String[count];
                        for (int i = 0; i < count; ++i) {
                            ids[i] = d.getDataInput(new Object[0]).readShort();
                            names[i] = d.getDataInput(new Object[0]).readUTF();
                            titles[i] = d.getDataInput(new Object[0]).readUTF();
                            levels[i] = d.getDataInput(new Object[0]).readShort();
                            icons[i] = d.getDataInput(new Object[0]).readShort();
                            scores[i] = d.getDataInput(new Object[0]).readInt();
                            descriptions[i] = d.getDataInput(new Object[0]).readUTF();
                        }
                    }
                    BoardScreen.getInstance(new Object[0]);
                    BoardScreen.showRanking(new Object[]{new Integer(mode), title, names, levels, ids, titles, descriptions, scores, icons});
                    return;
                }

                case -105: {
                    byte count = d.getDataInput(new Object[0]).readByte();
                    Vector entries = new Vector();
                    for (int i = 0; i < count; ++i) {
                        short id = d.getDataInput(new Object[0]).readShort();
                        String label = d.getDataInput(new Object[0]).readUTF();
                        entries.addElement(new IconWidget(label, new SetLevelCommand(i), id));
                    }
                    GameScreen3.closeDialog(new Object[0]);
                    SelectionScreen.getInstance(new Object[0]);
                    SelectionScreen.setEntries(new Object[]{entries});
                    break;
                }

                case -103: {
                    int actorId = d.getDataInput(new Object[0]).readInt();
                    MapActor actor = Config2.findActor(new Object[]{new Integer(actorId)});
                    if (d.getDataInput(new Object[0]).readByte() == 0) {
                        actor.topIconId = d.getDataInput(new Object[0]).readShort();
                        break;
                    }
                    actor.bottomIconId = d.getDataInput(new Object[0]).readShort();
                    break;
                }

                case -102: {
                    int actorId = d.getDataInput(new Object[0]).readInt();
                    int points = d.getDataInput(new Object[0]).readInt();
                    MapActor actor;
                    if (GameScreen3.currentScreen == BattleScreen.instance) {
                        actor = BattleField.findActor(new Object[]{new Integer(actorId)});
                    } else {
                        actor = Config2.findActor(new Object[]{new Integer(actorId)});
                    }
                    if (actor != null) {
                        actor.stats[3] = points;
                    }
                    return;
                }

                case -101: {
                    byte action = d.getDataInput(new Object[0]).readByte();
                    short questId = d.getDataInput(new Object[0]).readShort();
                    if (action == 1) {
                        Ticker2 quest = new Ticker2();
                        quest.offset = questId;
                        quest.caption = d.getDataInput(new Object[0]).readUTF();
                        quest.current = d.getDataInput(new Object[0]).readShort();
                        quest.kind = d.getDataInput(new Object[0]).readByte();
                        MapScreen2.tickers.addElement(quest);
                        if (GameScreen3.currentScreen == QuestScreen.getInstance(new Object[0])) {
                            QuestScreen.getInstance(new Object[0]).refresh(new Object[0]);
                        }
                        if (Config2.focused != null) {
                            QuestLog.getInstance(new Object[0]).showActive(new Object[0]);
                            break;
                        }
                        QuestLog.getInstance(new Object[0]).showList(new Object[0]);
                        break;
                    }
                    for (int i = 0; i < MapScreen2.tickers.size(); ++i) {
                        if (((Ticker2) MapScreen2.tickers.elementAt(i)).offset == questId) {
                            MapScreen2.tickers.removeElementAt(i);
                            break;
                        }
                    }
                    break;
                }

                case -99: {
                    byte mode = d.getDataInput(new Object[0]).readByte();
                    byte count = d.getDataInput(new Object[0]).readByte();
                    Vector players = new Vector();
                    for (int i = 0; i < count; ++i) {
                        MapActor actor = new MapActor();
                        actor.kind = d.getDataInput(new Object[0]).readInt();
                        String name = d.getDataInput(new Object[0]).readUTF();
                        actor.setCaption(new Object[]{name});
                        byte itemCount = d.getDataInput(new Object[0]).readByte();
                        for (int j = 0; j < itemCount; ++j) {
                            RecordEntry item = new RecordEntry(d.getDataInput(new Object[0]).readShort());
                            actor.addItem(new Object[]{item});
                        }
                        actor.x = d.getDataInput(new Object[0]).readShort();
                        actor.y = d.getDataInput(new Object[0]).readShort();
                        actor.mode = d.getDataInput(new Object[0]).readByte();
                        actor.maxHealth = (byte) (100 - d.getDataInput(new Object[0]).readByte());
                        actor.topIconId = d.getDataInput(new Object[0]).readShort();
                        byte titleCount = d.getDataInput(new Object[0]).readByte();
                        actor.dialogLines = new String[titleCount];
                        for (int j = 0; j < titleCount; ++j) {
                            actor.dialogLines[j] = d.getDataInput(new Object[0]).readUTF();
                        }
                        players.addElement(actor);
                    }
                    short frameCount = d.getDataInput(new Object[0]).readShort();
                    Vector frames = null;
                    Vector items = null;
                    if (frameCount > 0) {
                        frames = readFrames(new Object[]{d});
                        items = readSpriteItems(new Object[]{d});
                    }
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.showPlayers(new Object[]{new Integer(mode), players, frames, items});
                    break;
                }

                case -98: {
                    short iconId = d.getDataInput(new Object[0]).readShort();
                    byte[] data = new byte[d.getDataInput(new Object[0]).readShort()];
                    d.getDataInput(new Object[0]).read(data);
                    SaveManager.iconCache.put(String.valueOf(iconId), new ImageHolder(GameUtils.createImage(new Object[]{data})));
                    return;
                }

                case -97: {
                    byte[] data = new byte[d.getDataInput(new Object[0]).available()];
                    d.getDataInput(new Object[0]).read(data);
                    Sprite3 definition = (Sprite3) SaveManager.readEntryList(new Object[]{data, new Boolean(true)}).elementAt(0);
                    SaveManager.entryCache.put(new StringBuffer().append(definition.frameIndex).toString(), definition);
                    for (int i = 0; i < Config2.actors.size(); ++i) {
                        Entity entity = (Entity) Config2.actors.elementAt(i);
                        if (entity.layer == 0) {
                            ((MapActor) entity).sortItems(new Object[0]);
                        }
                    }
                    return;
                }

                case -96: {
                    GameScreen3.closeDialog(new Object[0]);
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.resetState(new Object[0]);
                    BlankPageScreen.getInstance(new Object[0]).reset(new Object[0]);
                    BlankPageScreen.getInstance(new Object[0]).selectedIndex = 0;
                    return;
                }

                case -94: {
                    byte section = d.getDataInput(new Object[0]).readByte();
                    byte[] data = new byte[d.getDataInput(new Object[0]).available()];
                    d.getDataInput(new Object[0]).read(data);
                    GameScreen3.effects.loadSection(new Object[]{new Integer(section), data});
                    return;
                }

                case -93: {
                    byte mapId = d.getDataInput(new Object[0]).readByte();
                    byte areaId = d.getDataInput(new Object[0]).readByte();
                    d.getDataInput(new Object[0]).readShort();
                    byte style = d.getDataInput(new Object[0]).readByte();
                    byte[] mapData = new byte[d.getDataInput(new Object[0]).readShort()];
                    d.getDataInput(new Object[0]).read(mapData);
                    short[] tileIds = null;
                    byte tileCount;
                    if ((tileCount = d.getDataInput(new Object[0]).readByte()) > 0) {
                        tileIds = new short[tileCount];
                        for (int i = 0; i < tileCount; ++i) {
                            tileIds[i] = d.getDataInput(new Object[0]).readShort();
                        }
                    }
                    short imageSize = d.getDataInput(new Object[0]).readShort();
                    Image tileset = null;
                    if (imageSize > 0) {
                        byte[] imageData = new byte[imageSize];
                        d.getDataInput(new Object[0]).read(imageData);
                        tileset = GameUtils.createImage(new Object[]{imageData});
                    }
                    short frameCount = d.getDataInput(new Object[0]).readShort();
                    Vector frames = null;
                    Vector items = null;
                    if (frameCount > 0) {
                        frames = readFrames(new Object[]{d});
                        items = readSpriteItems(new Object[]{d});
                    }
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.loadMap(new Object[]{mapData, new Integer(mapId), new Integer(areaId), new Integer(style), tileset, tileIds, frames, items});
                    return;
                }

                case -92: {
                    d.getDataInput(new Object[0]).readByte();
                    byte[] flags = new byte[d.getDataInput(new Object[0]).readInt()];
                    d.getDataInput(new Object[0]).read(flags);
                    int tileCount = d.getDataInput(new Object[0]).readInt();
                    d.getDataInput(new Object[0]).readByte();
                    byte[] tiles = new byte[tileCount];
                    for (int i = 0; i < tileCount; ++i) {
                        tiles[i] = d.getDataInput(new Object[0]).readByte();
                    }
                    byte itemCount = d.getDataInput(new Object[0]).readByte();
                    Vector items = new Vector();
                    for (int i = 0; i < itemCount; ++i) {
                        ItemDefinition item = new ItemDefinition();
                        d.getDataInput(new Object[0]).readByte();
                        item.price = d.getDataInput(new Object[0]).readShort();
                        item.name = d.getDataInput(new Object[0]).readUTF();
                        item.category = d.getDataInput(new Object[0]).readByte();
                        item.rarity = d.getDataInput(new Object[0]).readByte();
                        items.addElement(item);
                    }
                    MapScreen2.setWorldMap(new Object[]{flags, tiles, items});
                    Config.levelReady = false;
                    Config.getInstance(new Object[0]).onEnter(new Object[0]);
                    Config2.mapId = -1;
                    Config2.lastCommand = -108;
                    Config2.pendingId = -1;
                    return;
                }

                case -90:
                case -53: {
                    byte kind = d.getDataInput(new Object[0]).readByte();
                    String text = d.getDataInput(new Object[0]).readUTF();
                    byte choice = (byte) (d.type == -53 ? 0 : 1);
                    if (kind == 0) {
                        GameScreen3.showChoiceWithText(new Object[]{text, new ModeAction2(choice)});
                        return;
                    }
                    GameScreen3.showInfo(new Object[]{text});
                    return;
                }

                case -89: {
                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    boolean enable = d.getDataInput(new Object[0]).readBoolean();
                    String txt = d.getDataInput(new Object[0]).readUTF();
                    screen.showNotice(new Object[]{new Boolean(enable), txt});
                    return;
                }

                case -88: {
                    BoardScreen.getInstance(new Object[0]);
                    BoardScreen.hideNotice(new Object[0]);
                    return;
                }

                case -87: {
                    short offeredCount = d.getDataInput(new Object[0]).readShort();
                    Vector offered = new Vector();
                    for (int i = 0; i < offeredCount; ++i) {
                        RecordEntry entry = new RecordEntry();
                        entry.code = d.getDataInput(new Object[0]).readShort();
                        entry.count = d.getDataInput(new Object[0]).readByte();
                        entry.text = d.getDataInput(new Object[0]).readUTF();
                        offered.addElement(entry);
                    }
                    int gold = d.getDataInput(new Object[0]).readInt();
                    byte state = d.getDataInput(new Object[0]).readByte();
                    short requestedCount = d.getDataInput(new Object[0]).readShort();
                    Vector requested = new Vector();
                    for (int i = 0; i < requestedCount; ++i) {
                        RecordEntry entry = new RecordEntry();
                        entry.code = d.getDataInput(new Object[0]).readShort();
                        entry.count = d.getDataInput(new Object[0]).readByte();
                        entry.text = d.getDataInput(new Object[0]).readUTF();
                        requested.addElement(entry);
                    }
                    BoardScreen screen = BoardScreen.getInstance(new Object[0]);
                    screen.showTrade(new Object[]{offered, requested, new Integer(gold), new Integer(state)});
                    return;
                }

                case -85: {
                    int ownerId = d.getDataInput(new Object[0]).readInt();
                    byte count = d.getDataInput(new Object[0]).readByte();
                    Vector points = new Vector();
                    for (int i = 0; i < count; ++i) {
                        ActionChange point = new ActionChange();
                        d.getDataInput(new Object[0]).readByte();
                        point.value = d.getDataInput(new Object[0]).readShort();
                        point.tick = d.getDataInput(new Object[0]).readShort();
                        points.addElement(point);
                    }
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.updateMarkers(new Object[]{new Integer(ownerId), points});
                    return;
                }

                case -84: {
                    byte mode = d.getDataInput(new Object[0]).readByte();
                    byte sheetId = d.getDataInput(new Object[0]).readByte();
                    if (sheetId != 5 && sheetId != 2) {
                        if (mode == 0) {
                            if (SaveManager.findTrigger(new Object[]{new Integer(sheetId)}) == null) {
                                Controller.getInstance(new Object[0]).sendByteC(new Object[]{new Integer(sheetId)});
                            }
                            StatBlock effect = new StatBlock();
                            effect.smallA = sheetId;
                            effect.smallB = d.getDataInput(new Object[0]).readByte();
                            effect.levelA = effect.levelB = d.getDataInput(new Object[0]).readByte();
                            if (effect.smallB == 4) {
                                short duration = d.getDataInput(new Object[0]).readShort();
                                byte delay = d.getDataInput(new Object[0]).readByte();
                                if (GameScreen3.sprites.size() > 0) {
                                    for (int i = 0; i < GameScreen3.sprites.size(); ++i) {
                                        // an effect for this sheet is already running
                                        if (((ManagedObject) GameScreen3.sprites.elementAt(i)).slot == sheetId) {
                                            return;
                                        }
                                    }
                                }
                                BubbleEffect timed = new BubbleEffect(2, duration);
                                ManagedObject started = timed;
                                timed.secondsElapsed = delay;
                                started.slot = sheetId;
                                started.register(new Object[0]);
                                return;
                            }
                            effect.idA = d.getDataInput(new Object[0]).readShort();
                            effect.flagA = d.getDataInput(new Object[0]).readByte();
                            if (effect.flagA == 1) {
                                effect.idB = d.getDataInput(new Object[0]).readShort();
                            } else if (effect.flagA == 2) {
                                byte targetCount = d.getDataInput(new Object[0]).readByte();
                                effect.listA = new short[targetCount];
                                effect.listB = new short[targetCount];
                                for (int i = 0; i < targetCount; ++i) {
                                    effect.listA[i] = d.getDataInput(new Object[0]).readShort();
                                    effect.listB[i] = d.getDataInput(new Object[0]).readShort();
                                }
                            }
                            if (effect.smallB == 0) {
                                effect.total = d.getDataInput(new Object[0]).readInt();
                            } else {
                                effect.valueA = d.getDataInput(new Object[0]).readShort();
                                effect.valueB = d.getDataInput(new Object[0]).readShort();
                            }
                            MapScreen2.getInstance(new Object[0]);
                            MapScreen2.addEffect(new Object[]{effect});
                            return;
                        }
                        SpriteSheet sheet = new SpriteSheet();
                        sheet.frameCount = sheetId;
                        byte[] imageData = new byte[d.getDataInput(new Object[0]).readShort()];
                        d.getDataInput(new Object[0]).read(imageData);
                        sheet.image = GameUtils.createImage(new Object[]{imageData});
                        byte moduleCount = d.getDataInput(new Object[0]).readByte();
                        sheet.regions = new SpriteDrawer3[moduleCount];
                        for (int k = 0; k < moduleCount; ++k) {
                            sheet.regions[k] = new SpriteDrawer3();
                            sheet.regions[k].flags = d.getDataInput(new Object[0]).readByte();
                            sheet.regions[k].srcX = d.getDataInput(new Object[0]).readByte();
                            sheet.regions[k].srcY = d.getDataInput(new Object[0]).readByte();
                            sheet.regions[k].width = d.getDataInput(new Object[0]).readByte();
                            sheet.regions[k].height = d.getDataInput(new Object[0]).readByte();
                        }
                        byte frameCount = d.getDataInput(new Object[0]).readByte();
                        sheet.frames = new SpriteFrame[frameCount];
                        for (int m = 0; m < frameCount; ++m) {
                            sheet.frames[m] = new SpriteFrame();
                            byte partCount = d.getDataInput(new Object[0]).readByte();
                            sheet.frames[m].xOffsets = new short[partCount];
                            sheet.frames[m].yOffsets = new short[partCount];
                            sheet.frames[m].indices = new byte[partCount];
                            for (int y = 0; y < partCount; ++y) {
                                sheet.frames[m].xOffsets[y] = d.getDataInput(new Object[0]).readByte();
                                sheet.frames[m].yOffsets[y] = d.getDataInput(new Object[0]).readByte();
                                sheet.frames[m].indices[y] = d.getDataInput(new Object[0]).readByte();
                            }
                        }
                        byte sequenceLength = d.getDataInput(new Object[0]).readByte();
                        sheet.frameIndices = new byte[sequenceLength];
                        for (int i = 0; i < sequenceLength; ++i) {
                            sheet.frameIndices[i] = d.getDataInput(new Object[0]).readByte();
                        }
                        SaveManager.recordTable.addElement(sheet);
                        return;
                    }
                    return;
                }

                case -83: {
                    byte count = d.getDataInput(new Object[0]).readByte();
                    Vector quests = new Vector();
                    for (int i = 0; i < count; ++i) {
                        Ticker2 quest = new Ticker2();
                        quest.offset = d.getDataInput(new Object[0]).readShort();
                        quest.caption = d.getDataInput(new Object[0]).readUTF();
                        quest.current = d.getDataInput(new Object[0]).readShort();
                        quests.addElement(quest);
                    }
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.setQuests(new Object[]{quests});
                    return;
                }

                case -82: {
                    int ownerId = d.getDataInput(new Object[0]).readInt();
                    short quantity = d.getDataInput(new Object[0]).readShort();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.updateQuest(new Object[]{new Integer(ownerId), new Integer(quantity)});
                    return;
                }

                case -81: {
                    String key = d.getDataInput(new Object[0]).readUTF();
                    int dashes = 0;
                    for (int i = 0; i < key.length(); ++i) {
                        if (key.charAt(i) == '-') {
                            ++dashes;
                        }
                    }
                    byte[] data = new byte[d.getDataInput(new Object[0]).available()];
                    d.getDataInput(new Object[0]).read(data);
                    if (dashes != 2 && !key.equals(ListScreen.cacheKey)) {
                        ListScreen screen = ListScreen.getInstance(new Object[0]);
                        screen.parseData(new Object[]{data, key});
                        GameScreen3.closeDialog(new Object[0]);
                        return;
                    }
                    ListScreen.cache.put(key, data);
                    ListScreen.getInstance(new Object[0]).loadCached(new Object[]{key});
                    return;
                }

                case -80: {
                    short imageId = d.getDataInput(new Object[0]).readShort();
                    byte[] data = new byte[d.getDataInput(new Object[0]).readShort()];
                    d.getDataInput(new Object[0]).read(data);
                    SaveManager.spriteCache.put(String.valueOf(imageId), new ImageHolder(GameUtils.createImage(new Object[]{data})));
                    return;
                }

                case -78: {
                    byte mode = d.getDataInput(new Object[0]).readByte();
                    int ownerId = d.getDataInput(new Object[0]).readInt();
                    byte kind = d.getDataInput(new Object[0]).readByte();
                    String title = d.getDataInput(new Object[0]).readUTF();
                    short cnt;
                    if ((cnt = d.getDataInput(new Object[0]).readShort()) > 0) {
                        short[] itemIds = new short[cnt];
                        String[] itemNames = new String[cnt];
                        String[] itemDescriptions = null;
                        if (mode == 1) {
                            itemDescriptions = new String[cnt];
                        }
                        for (int i = 0; i < cnt; ++i) {
                            itemIds[i] = d.getDataInput(new Object[0]).readShort();
                            itemNames[i] = d.getDataInput(new Object[0]).readUTF();
                            if (mode == 1) {
                                itemDescriptions[i] = d.getDataInput(new Object[0]).readUTF();
                            }
                        }
                        MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
                        screen.showShop(new Object[]{new Integer(mode), new Integer(kind), title, itemIds, new Integer(ownerId), itemNames});
                        return;
                    }
                    return;
                }

                case -77: {
                    int ownerId = d.getDataInput(new Object[0]).readInt();
                    byte kind = d.getDataInput(new Object[0]).readByte();
                    String nm = d.getDataInput(new Object[0]).readUTF();
                    byte count;
                    String[] lines = new String[count = d.getDataInput(new Object[0]).readByte()];
                    for (int i = 0; i < count; ++i) {
                        lines[i] = d.getDataInput(new Object[0]).readUTF();
                    }
                    if (QuestScreen.current != GameScreen3.currentScreen) {
                        MapScreen2.getInstance(new Object[0]);
                        MapScreen2.showDialog(new Object[]{new Integer(ownerId), new Integer(kind), nm, lines});
                    }
                    return;
                }

                case -74: {
                    SpriteItem item = new SpriteItem();
                    Entity entity = item;
                    item.dataId = d.getDataInput(new Object[0]).readShort();
                    entity.x = 24 * d.getDataInput(new Object[0]).readByte();
                    entity.y = 24 * d.getDataInput(new Object[0]).readByte();
                    BoardScreen.getInstance(new Object[0]).addObject(new Object[]{entity});
                    return;
                }

                case -70: {
                    int actorId = d.getDataInput(new Object[0]).readInt();
                    byte ratio = (byte) (100 - d.getDataInput(new Object[0]).readByte());
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.updateHealthRatio(new Object[]{new Integer(actorId), new Integer(ratio)});
                    return;
                }

                case -64: {
                    int ownerId = d.getDataInput(new Object[0]).readInt();
                    short pageId = d.getDataInput(new Object[0]).readShort();
                    byte count = d.getDataInput(new Object[0]).readByte();
                    Vector infos = new Vector();
                    for (int i = 0; i < count; ++i) {
                        ItemInfo info = new ItemInfo();
                        info.type = d.getDataInput(new Object[0]).readByte();
                        switch (info.type) {
                            case 1: {
                                info.itemId = d.getDataInput(new Object[0]).readShort();
                                byte reqlev = d.getDataInput(new Object[0]).readByte();
                                if (reqlev == -1) {
                                    info.requirement = new StringBuffer("").append(Strings.noRequirementText).append("").toString();
                                } else {
                                    info.requirement = new StringBuffer("").append(reqlev).append(" ").append(Strings.levelText).append("").toString();
                                }
                                break;
                            }
                            case 2:
                                info.price = d.getDataInput(new Object[0]).readInt();
                                break;
                            case 3:
                                info.cost = d.getDataInput(new Object[0]).readInt();
                                break;
                            case 4:
                                info.reward = d.getDataInput(new Object[0]).readInt();
                                break;
                            default:
                                break;
                        }
                        infos.addElement(info);
                    }
                    MeteorScreen screen = MeteorScreen.getInstance(new Object[0]);
                    screen.setResults(new Object[]{new Integer(ownerId), new Integer(pageId), infos});
                    return;
                }

                case -63: {
                    byte mode = d.getDataInput(new Object[0]).readByte();
                    Config2.setMode(new Object[]{new Integer(mode)});
                    return;
                }

                case -60: {
                    int senderId = d.getDataInput(new Object[0]).readInt();
                    byte channel = d.getDataInput(new Object[0]).readByte();
                    String text = d.getDataInput(new Object[0]).readUTF();
                    byte color = d.getDataInput(new Object[0]).readByte();
                    byte[] avatarData = null;
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        avatarData = new byte[d.getDataInput(new Object[0]).readShort()];
                        d.getDataInput(new Object[0]).read(avatarData);
                    }
                    MessageScreen2 chat = GameScreen3.menu;
                    SendStatCommand command = new SendStatCommand(senderId, channel);
                    chat.showWithListener(new Object[]{text, command, new Integer(color)});
                    if (avatarData != null) {
                        MessageScreen2 avatarChat = GameScreen3.menu;
                        Image avatar = Image.createImage(avatarData, 0, avatarData.length);
                        avatarChat.appendImage(new Object[]{avatar});
                    }
                    return;
                }

                case -59: {
                    if (GameScreen3.popup == GameScreen3.dialogs) {
                        GameScreen3.popup = null;
                    }
                    if (GameScreen3.popup != null) {
                        return;
                    }
                    int requestId = d.getDataInput(new Object[0]).readInt();
                    byte kind = d.getDataInput(new Object[0]).readByte();
                    byte count;
                    String[] options = new String[count = d.getDataInput(new Object[0]).readByte()];
                    short[] icons = new short[count];
                    for (int i = 0; i < count; ++i) {
                        options[i] = d.getDataInput(new Object[0]).readUTF();
                    }
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        for (int i = 0; i < count; ++i) {
                            icons[i] = d.getDataInput(new Object[0]).readShort();
                        }
                    }
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        d.getDataInput(new Object[0]).readUTF();
                        d.getDataInput(new Object[0]).readUTF();
                        boolean[] enabled = new boolean[count];
                        for (int i = 0; i < count; ++i) {
                            enabled[i] = d.getDataInput(new Object[0]).readBoolean();
                        }
                    }
                    GameFlow.buildMenu(new Object[]{new Integer(requestId), new Integer(kind), options});
                    return;
                }

                case -58: {
                    byte count = d.getDataInput(new Object[0]).readByte();
                    Hashtable images = new Hashtable();
                    for (int i = 0; i < count; ++i) {
                        short imageId = d.getDataInput(new Object[0]).readShort();
                        byte[] data = new byte[d.getDataInput(new Object[0]).readShort()];
                        d.getDataInput(new Object[0]).read(data);
                        Image image = GameUtils.createImage(new Object[]{data});
                        images.put(String.valueOf(imageId), image);
                    }
                    String title = d.getDataInput(new Object[0]).readUTF();
                    String text = d.getDataInput(new Object[0]).readUTF();
                    byte selectedIndex = -1;
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        selectedIndex = d.getDataInput(new Object[0]).readByte();
                    }
                    TextDialog.instance = null;
                    TextDialog screen = TextDialog.getInstance(new Object[0]);
                    screen.setContent(new Object[]{images, title, text, new Integer(selectedIndex)});
                    TextDialog.getInstance(new Object[0]).activate(new Object[0]);
                    return;
                }

                case -54: {
                    String title = d.getDataInput(new Object[0]).readUTF();
                    String label = d.getDataInput(new Object[0]).readUTF();
                    String action = d.getDataInput(new Object[0]).readUTF();
                    GameScreen3.closeDialog(new Object[0]);
                    ShowMessageAction messageAction = new ShowMessageAction(label, action);
                    GameScreen3.showChoiceWithText(new Object[]{title, messageAction});
                    break;
                }

                case -52: {
                    String text = d.getDataInput(new Object[0]).readUTF();
                    d.getDataInput(new Object[0]).readInt();
                    GameScreen3.showInfo(new Object[]{text});
                    return;
                }

                case -51: {
                    byte loop = d.getDataInput(new Object[0]).readByte();
                    byte[] data = new byte[d.getDataInput(new Object[0]).available()];
                    d.getDataInput(new Object[0]).read(data);
                    SoundPlayer player = SoundPlayer.instance;
                    player.queueSound(new Object[]{data, new Integer(loop)});
                    return;
                }

                case -50: {
                    String name = d.getDataInput(new Object[0]).readUTF();
                    byte loop = d.getDataInput(new Object[0]).readByte();
                    SoundPlayer player = SoundPlayer.instance;
                    player.showOptions(new Object[]{name, new Integer(loop)});
                    return;
                }

                case -49: {
                    byte kind = d.getDataInput(new Object[0]).readByte();
                    stringTable[7].concat(String.valueOf(kind));
                    String tt2 = d.getDataInput(new Object[0]).readUTF();
                    short[] xxyy = null;
                    short len3;
                    if ((len3 = d.getDataInput(new Object[0]).readShort()) > 0) {
                        xxyy = new short[len3];
                        for (int i = 0; i < len3; ++i) {
                            xxyy[i] = d.getDataInput(new Object[0]).readShort();
                        }
                    }
                    MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
                    screen.showShop(new Object[]{new Integer(0), new Integer(kind), tt2, xxyy, new Integer(-1), null});
                    return;
                }

                case -48: {
                    int actorId = d.getDataInput(new Object[0]).readInt();
                    short value = d.getDataInput(new Object[0]).readShort();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.updateHealth(new Object[]{new Integer(actorId), new Integer(value)});
                    return;
                }

                case -47: {
                    Vector entries = new Vector();
                    short count = d.getDataInput(new Object[0]).readShort();
                    for (int i = 0; i < count; ++i) {
                        RecordEntry v = new RecordEntry();
                        v.code = d.getDataInput(new Object[0]).readShort();
                        v.count = d.getDataInput(new Object[0]).readByte();
                        v.text = d.getDataInput(new Object[0]).readUTF();
                        entries.addElement(v);
                    }
                    MapScreen2.getInstance(new Object[0]).setInventory(new Object[]{entries});
                    return;
                }

                case -42: {
                    Vector players = new Vector();
                    byte count = d.getDataInput(new Object[0]).readByte();
                    for (int i = 0; i < count; ++i) {
                        PlayerRecord player = new PlayerRecord();
                        d.getDataInput(new Object[0]).readShort();
                        player.name = d.getDataInput(new Object[0]).readUTF();
                        player.tag = d.getDataInput(new Object[0]).readUTF();
                        player.detail = d.getDataInput(new Object[0]).readUTF();
                        player.extra = d.getDataInput(new Object[0]).readUTF();
                        player.description = d.getDataInput(new Object[0]).readUTF();
                        player.entries = new Vector();
                        byte markCount = d.getDataInput(new Object[0]).readByte();
                        for (int j = 0; j < markCount; ++j) {
                            Point3 mark = new Point3();
                            mark.z = d.getDataInput(new Object[0]).readByte();
                            mark.x = d.getDataInput(new Object[0]).readByte();
                            mark.y = d.getDataInput(new Object[0]).readByte();
                            player.entries.addElement(mark);
                        }
                        players.addElement(player);
                    }
                    for (int i = 0; i < count; ++i) {
                        ((PlayerRecord) players.elementAt(i)).score = d.getDataInput(new Object[0]).readByte();
                    }
                    SaveManager.setBonusList(new Object[]{players});
                    // the bonus list: a row each, its link opened through the device (OpenLinkAction)
                    Vector links = new Vector();
                    for (int i = 0; i < count; ++i) {
                        PlayerRecord link = (PlayerRecord) players.elementAt(i);
                        links.addElement(new MenuItem(link.name, new OpenLinkAction(link)));
                    }
                    GameScreen3.closeDialog(new Object[0]);
                    ItemListView.getInstance(new Object[0]).showList(new Object[]{links, new Integer(0)});
                    return;
                }

                case -38: {
                    short targetId = d.getDataInput(new Object[0]).readShort();
                    int value = 0;
                    if (targetId != -1) {
                        value = d.getDataInput(new Object[0]).readInt();
                    }
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.setTarget(new Object[]{new Integer(targetId), new Integer(value)});
                    return;
                }

                case -36: {
                    int actorId = d.getDataInput(new Object[0]).readInt();
                    short value = d.getDataInput(new Object[0]).readShort();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.updateEnergy(new Object[]{new Integer(actorId), new Integer(value)});
                    return;
                }

                case -35: {
                    boolean accepted = d.getDataInput(new Object[0]).readBoolean();
                    PlayScreen.getInstance(new Object[0]);
                    GameScreen3.closeDialog(new Object[0]);
                    if (accepted) {
                        MapScreen2.getInstance(new Object[0]).confirmAction(new Object[0]);
                        return;
                    }
                    GameScreen3.showInfo(new Object[]{Strings.requestDeniedText});
                    return;
                }

                case -33: {
                    int amount = d.getDataInput(new Object[0]).readInt();
                    byte kind = d.getDataInput(new Object[0]).readByte();
                    if (amount != 0) {
                        int x = GameMidlet.profile.x;
                        int y = GameMidlet.profile.y;
                        GameScreen3.addEffectAt(new Object[]{new Integer(amount), new Integer(x), new Integer(y), new Integer(-1)});
                    }
                    if (kind == 1) {
                        MapActor profile = GameMidlet.profile;
                        int gold = profile.getStatValue(new Object[0]) + amount;
                        profile.setStatValue(new Object[]{new Integer(gold)});
                        return;
                    }
                    if (kind == 2) {
                        GameMidlet.profile.stats[2] += amount;
                        return;
                    }
                    if (kind == 3) {
                        String text = new StringBuffer(String.valueOf(amount)).append(stringTable[0]).toString();
                        int x = GameMidlet.profile.x;
                        int y = GameMidlet.profile.y;
                        GameScreen3.addTextEffect(new Object[]{text, new Integer(x), new Integer(y), new Integer(0), new Integer(-1)});
                        return;
                    }
                    if (kind == 4) {
                        String text = new StringBuffer(String.valueOf(amount)).append(stringTable[3]).toString();
                        int x = GameMidlet.profile.x;
                        int y = GameMidlet.profile.y;
                        GameScreen3.addTextEffect(new Object[]{text, new Integer(x), new Integer(y), new Integer(0), new Integer(-1)});
                        return;
                    }
                    if (kind == 5) {
                        MapActor profile = GameMidlet.profile;
                        int points = profile.stats[3] + amount;
                        profile.stats[3] = points;
                        String text = new StringBuffer(String.valueOf(amount)).append(stringTable[4]).toString();
                        int x = GameMidlet.profile.x;
                        int y = GameMidlet.profile.y;
                        GameScreen3.addTextEffect(new Object[]{text, new Integer(x), new Integer(y), new Integer(0), new Integer(-1)});
                    }
                    return;
                }

                case -24: {
                    short rewardId = d.getDataInput(new Object[0]).readShort();
                    int amount = 0;
                    byte kind = 0;
                    if (rewardId != -1) {
                        amount = d.getDataInput(new Object[0]).readInt();
                        kind = d.getDataInput(new Object[0]).readByte();
                    }
                    String action = d.getDataInput(new Object[0]).readUTF();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.showReward(new Object[]{new Integer(rewardId), new Integer(amount), new Integer(kind), action});
                    return;
                }

                case -23: {
                    Vector entries = new Vector();
                    while (d.getDataInput(new Object[0]).available() > 0) {
                        TextEntry entry = new TextEntry();
                        entry.name = d.getDataInput(new Object[0]).readUTF();
                        entry.status = d.getDataInput(new Object[0]).readUTF();
                        d.getDataInput(new Object[0]).readUTF();
                        entry.text = d.getDataInput(new Object[0]).readUTF();
                        entries.addElement(entry);
                    }
                    FriendListScreen.getInstance(new Object[0]).setEntries(new Object[]{entries});
                    FriendListScreen screen = FriendListScreen.getInstance(new Object[0]);
                    GameCanvasScreen current = GameScreen3.currentScreen;
                    screen.show(new Object[]{current});
                    GameScreen3.closeDialog(new Object[0]);
                    return;
                }

                case -22: {
                    int playerId = d.getDataInput(new Object[0]).readInt();
                    CharacterStats stats = new CharacterStats();
                    stats.level = d.getDataInput(new Object[0]).readByte();
                    stats.charm = d.getDataInput(new Object[0]).readByte();
                    stats.strength = d.getDataInput(new Object[0]).readByte();
                    stats.agility = d.getDataInput(new Object[0]).readByte();
                    stats.vitality = d.getDataInput(new Object[0]).readByte();
                    stats.intellect = d.getDataInput(new Object[0]).readByte();
                    stats.luck = d.getDataInput(new Object[0]).readByte();
                    MapActor actor = null;
                    int actorId = d.getDataInput(new Object[0]).readInt();
                    String guild = "";
                    String title = "";
                    short rank = 0;
                    byte kind = 0;
                    byte flags = 0;
                    short partnerId = -1;
                    String partnerName = "";
                    if (actorId != -1) {
                        actor = new MapActor();
                        actor.kind = actorId;
                        String name = d.getDataInput(new Object[0]).readUTF();
                        actor.setCaption(new Object[]{name});
                        byte size = d.getDataInput(new Object[0]).readByte();
                        for (int i = 0; i < size; ++i) {
                            RecordEntry v = new RecordEntry(d.getDataInput(new Object[0]).readShort());
                            actor.addItem(new Object[]{v});
                        }
                        guild = d.getDataInput(new Object[0]).readUTF();
                        rank = d.getDataInput(new Object[0]).readShort();
                        kind = d.getDataInput(new Object[0]).readByte();
                        flags = d.getDataInput(new Object[0]).readByte();
                        title = d.getDataInput(new Object[0]).readUTF();
                        if ((partnerId = d.getDataInput(new Object[0]).readShort()) != -1) {
                            partnerName = d.getDataInput(new Object[0]).readUTF();
                        }
                    }
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        MapActor profile = GameMidlet.profile;
                        CharacterStats currentStats = GameMidlet.audio;
                        short level = d.getDataInput(new Object[0]).readShort();
                        stats.level = level;
                        currentStats.level = level;
                        profile.level = level;
                    }
                    MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
                    screen.showProfile(new Object[]{new Integer(playerId), stats, actor, guild, new Integer(rank), new Integer(kind), new Integer(flags), title, new Integer(partnerId), partnerName});
                    return;
                }

                case -21: {
                    MapActor inviter = new MapActor();
                    inviter.kind = d.getDataInput(new Object[0]).readInt();
                    inviter.label = d.getDataInput(new Object[0]).readUTF();
                    String message = d.getDataInput(new Object[0]).readUTF();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.showInvite(new Object[]{inviter, message});
                    return;
                }

                case -19: {
                    MapActor invitee = new MapActor();
                    invitee.kind = d.getDataInput(new Object[0]).readInt();
                    invitee.label = d.getDataInput(new Object[0]).readUTF();
                    boolean accepted = d.getDataInput(new Object[0]).readBoolean();
                    String wire = d.getDataInput(new Object[0]).readUTF();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.showInviteResult(new Object[]{new Boolean(accepted), wire});
                    return;
                }

                case -17: {
                    GameMidlet.regionId = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.regionName = d.getDataInput(new Object[0]).readUTF();
                    SaveManager.saveSettings(new Object[0]);
                    break;
                }

                case -10: {
                    String msgt2 = d.getDataInput(new Object[0]).readUTF();
                    boolean useruntime = false;
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        useruntime = d.getDataInput(new Object[0]).readBoolean();
                    }
                    if (useruntime) {
                        GameScreen3.showConfirm(new Object[]{msgt2, new MenuResetAction()});
                        return;
                    }
                    GameScreen3.showInfo(new Object[]{msgt2});
                    return;
                }

                case -9: {
                    String msgt = d.getDataInput(new Object[0]).readUTF();
                    GameScreen3.showInfo(new Object[]{msgt});
                    return;
                }

                case -8: {
                    String disconstr = d.getDataInput(new Object[0]).readUTF();
                    GameScreen3.showError(new Object[]{disconstr});
                    return;
                }

                case -7: {
                    String title = d.getDataInput(new Object[0]).readUTF();
                    String text = d.getDataInput(new Object[0]).readUTF();
                    GameFlow.showAlert(new Object[]{title, text});
                    return;
                }

                case -6: {
                    int msgid = d.getDataInput(new Object[0]).readInt();
                    String msgt = d.getDataInput(new Object[0]).readUTF();
                    String msg = d.getDataInput(new Object[0]).readUTF();
                    if (GameScreen3.currentScreen != MessageScreen.getInstance(new Object[0])) {
                        GameCanvasScreen.scrollY++;
                    }
                    MessageScreen scr = MessageScreen.getInstance(new Object[0]);
                    scr.addMessage(new Object[]{new Integer(msgid), msgt, msg});
                    return;
                }

                case -1: {
                    byte status = d.getDataInput(new Object[0]).readByte();
                    GameFlow.changeState(new Object[]{new Integer(status)});
                    return;
                }

                case 34:
                    if (d.getDataInput(new Object[0]).readInt() != -1) {
                        String tt = d.getDataInput(new Object[0]).readUTF();
                        int xpval = d.getDataInput(new Object[0]).readInt();
                        d.getDataInput(new Object[0]).readShort();
                        int experience = d.getDataInput(new Object[0]).readInt();
                        int firstStat = d.getDataInput(new Object[0]).readInt();
                        int secondStat = d.getDataInput(new Object[0]).readInt();
                        int thirdStat = d.getDataInput(new Object[0]).readInt();
                        int fourthStat = d.getDataInput(new Object[0]).readInt();
                        MapActor avatar = new MapActor();
                        avatar.paintLabels(new Object[]{new Integer(experience)});
                        StringBuffer buffer = new StringBuffer(String.valueOf(Strings.playerInfoPrefix)).append(tt);
                        String[] table = stringTable;
                        String text = buffer.append(table[1]).append(Strings.experienceText).append(xpval)
                                .append(table[9]).append(avatar.level).append(" / ").append(avatar.levelProgress)
                                .append(table[11]).append(Strings.firstStatText).append(table[6]).append(firstStat)
                                .append(table[5]).append(Strings.secondStatText).append(table[2]).append(secondStat)
                                .append(table[5]).append(Strings.thirdStatText).append(table[2]).append(thirdStat)
                                .append(table[5]).append(Strings.fourthStatText).append(table[2]).append(fourthStat)
                                .toString();
                        GameScreen3.showInfo(new Object[]{text});
                    }
                    return;

                case 50: {
                    if (this.handler != ProtocolHandler2.instance && this.handler != ProtocolHandler.instance && this.handler != PacketHandler2.instance) {
                        break;
                    }
                    byte mapId = d.getDataInput(new Object[0]).readByte();
                    byte type = d.getDataInput(new Object[0]).readByte();
                    short avgc = 0;
                    short avgs = 0;
                    Vector actors = new Vector();
                    if (type != -1 && type != -2) {
                        avgc = d.getDataInput(new Object[0]).readShort();
                        avgs = d.getDataInput(new Object[0]).readShort();
                        actors = readSpriteList(new Object[]{d});
                    }
                    short exit = d.getDataInput(new Object[0]).readShort();
                    Vector frames = null;
                    Vector tilemappings2 = null;
                    if (exit > 0) {
                        frames = readFrames(new Object[]{d});
                        tilemappings2 = readSpriteItems(new Object[]{d});
                    }
                    if (GameMidlet.levelCount == 9) {
                        for (int i = 0; i < actors.size() && actors.elementAt(i) instanceof MapActor; ++i) {
                            ((MapActor) actors.elementAt(i)).bottomIconId = d.getDataInput(new Object[0]).readShort();
                        }
                    }
                    MapScreen2 screen = MapScreen2.getInstance(new Object[0]);
                    screen.enterMap(new Object[]{new Integer(mapId), new Integer(type), new Integer(avgc), new Integer(avgs), actors, frames, tilemappings2});
                    if (Config2.mapId != 21) {
                        break;
                    }
                    GameScreen3.selectedIndex = 0;
                    PacketHandler2.bindHandler(new Object[0]);
                    Controller.getInstance(new Object[0]).sendByteB(new Object[]{new Integer(0)});
                    GameScreen3.resetView(new Object[0]);
                    break;
                }

                case 89: {
                    if (d.getDataInput(new Object[0]).readByte() == 0) {
                        byte pos = d.getDataInput(new Object[0]).readByte();
                        short type = d.getDataInput(new Object[0]).readShort();
                        int mon = d.getDataInput(new Object[0]).readInt();
                        int exp = d.getDataInput(new Object[0]).readInt();
                        short pro = d.getDataInput(new Object[0]).readShort();
                        short char_ = d.getDataInput(new Object[0]).readShort();
                        MapScreen2.getInstance(new Object[0]);
                        MapScreen2.showLevelUp(new Object[]{new Integer(pos), new Integer(exp), new Integer(type), new Integer(mon), new Integer(pro), new Integer(char_)});
                        return;
                    }
                    int lev = d.getDataInput(new Object[0]).readInt();
                    int exp = d.getDataInput(new Object[0]).readInt();
                    MapScreen2.getInstance(new Object[0]);
                    MapScreen2.showExperience(new Object[]{new Integer(lev), new Integer(exp)});
                    return;
                }

                case 122: {
                    d.getDataInput(new Object[0]).readByte();
                    byte sendgold = d.getDataInput(new Object[0]).readByte();
                    byte sendpos = d.getDataInput(new Object[0]).readByte();
                    short sendopp = d.getDataInput(new Object[0]).readShort();
                    short sendopploves = d.getDataInput(new Object[0]).readShort();
                    Config2.showTransfer(new Object[]{new Integer(sendgold), new Integer(sendpos), new Integer(sendopp), new Integer(sendopploves)});
                    return;
                }

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // packets not consumed above go to the active handler, or else to the login packets below
        if (this.handler != null) {
            this.handler.invoke(new Object[]{d});
            return;
        }
        try {
            switch (d.type) {
                case -5: {
                    String menuid = d.getDataInput(new Object[0]).readUTF();
                    GameFlow.showInfoText(new Object[]{menuid});
                    return;
                }

                case -4: {
                    GameMidlet.profile = new MapActor();
                    GameMidlet.profile.kind = d.getDataInput(new Object[0]).readInt();
                    MapActor pc = GameMidlet.profile;
                    String pname = MainMenuScreen.getInstance(new Object[0]).nameField.getText(new Object[0]).toLowerCase();
                    pc.setCaption(new Object[]{pname});
                    byte len = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.profile.items = new Vector();
                    for (int x = 0; x < len; ++x) {
                        RecordEntry v = new RecordEntry();
                        v.code = d.getDataInput(new Object[0]).readShort();
                        GameMidlet.profile.addItem(new Object[]{v});
                    }

                    GameMidlet.profile.agility = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.audio.level = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.audio.charm = d.getDataInput(new Object[0]).readByte();
                    MapActor profile = GameMidlet.profile;
                    int gold = d.getDataInput(new Object[0]).readInt();
                    profile.setStatValue(new Object[]{new Integer(gold)});
                    GameMidlet.audio.strength = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.audio.agility = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.audio.vitality = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.audio.intellect = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.audio.luck = d.getDataInput(new Object[0]).readByte();
                    GameMidlet.profile.stats[2] = d.getDataInput(new Object[0]).readInt();
                    GameMidlet.profile.mode = d.getDataInput(new Object[0]).readByte();

                    for (int x = 0; x < GameMidlet.profile.items.size(); ++x) {
                        RecordEntry v = (RecordEntry) GameMidlet.profile.items.elementAt(x);
                        v.count = d.getDataInput(new Object[0]).readByte();
                        v.text = d.getDataInput(new Object[0]).readUTF();
                    }

                    GameMidlet.profile.topIconId = d.getDataInput(new Object[0]).readShort();
                    MapScreen2.extraTickers = new Vector();
                    byte skillCount = d.getDataInput(new Object[0]).readByte();
                    for (int y = 0; y < skillCount; ++y) {
                        Ticker2 rule = new Ticker2();
                        rule.caption = d.getDataInput(new Object[0]).readUTF();
                        rule.current = d.getDataInput(new Object[0]).readShort();
                        MapScreen2.extraTickers.addElement(rule);
                    }

                    MapScreen2.tickers = new Vector();
                    byte questCount = d.getDataInput(new Object[0]).readByte();
                    for (int y = 0; y < questCount; ++y) {
                        Ticker2 r = new Ticker2();
                        r.offset = d.getDataInput(new Object[0]).readShort();
                        r.caption = d.getDataInput(new Object[0]).readUTF();
                        r.current = d.getDataInput(new Object[0]).readShort();
                        MapScreen2.tickers.addElement(r);
                    }

                    MapScreen2.getInstance(new Object[0]).enabled = d.getDataInput(new Object[0]).readBoolean();
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        for (int y = 0; y < questCount; ++y) {
                            ((Ticker2) MapScreen2.tickers.elementAt(y)).kind = d.getDataInput(new Object[0]).readByte();
                        }
                    }

                    if (d.getDataInput(new Object[0]).available() > 0) {
                        GameScreen3.serverType = d.getDataInput(new Object[0]).readByte();
                    }

                    GameMidlet.profile.level = GameMidlet.audio.level = d.getDataInput(new Object[0]).readShort();
                    if (GameScreen3.serverType == 1 || GameScreen3.serverType == 2) {
                        Strings.currencyText = Strings.alternateCurrencyText;
                    }

                    GameMidlet.profile.bottomIconId = d.getDataInput(new Object[0]).readShort();
                    if (d.getDataInput(new Object[0]).available() > 0) {
                        MapScreen2.paused = d.getDataInput(new Object[0]).readBoolean();
                    }

                    if (MapScreen2.paused) {
                        GameMidlet.profile.stats[3] = d.getDataInput(new Object[0]).readInt();
                    }

                    MapScreen2.records = new Vector();
                    byte recordCount = d.getDataInput(new Object[0]).readByte();
                    for (int y = 0; y < recordCount; ++y) {
                        CodeRecord s = new CodeRecord();
                        s.code = d.getDataInput(new Object[0]).readShort();
                        s.label = d.getDataInput(new Object[0]).readUTF();
                        s.level = d.getDataInput(new Object[0]).readShort();
                        s.count = d.getDataInput(new Object[0]).readInt();
                        s.flag = d.getDataInput(new Object[0]).readByte();
                        MapScreen2.records.addElement(s);
                    }

                    GameFlow.resetGame(new Object[0]);
                    return;
                }

                default:
                    break;
            }
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    public static Vector readSpriteList(Object[] params) {
        PacketBuffer d = (PacketBuffer) params[0];
        Vector avgs = new Vector();

        try {
            byte cnt = d.dataIn.readByte();

            for (int i = 0; i < cnt; ++i) {
                MapActor actor = new MapActor();
                actor.kind = d.dataIn.readInt();
                String name = d.dataIn.readUTF();
                actor.setCaption(new Object[]{name});
                byte size = d.dataIn.readByte();
                for (int j = 0; j < size; ++j) {
                    short itemId = d.dataIn.readShort();
                    RecordEntry v = new RecordEntry(itemId);
                    actor.addItem(new Object[]{v});
                }
                actor.x = d.dataIn.readShort();
                actor.y = d.dataIn.readShort();
                actor.mode = d.dataIn.readByte();
                avgs.addElement(actor);
            }

            for (int i = 0; i < cnt; ++i) {
                MapActor creature = (MapActor) avgs.elementAt(i);
                creature.state = d.dataIn.readByte();
            }

            for (int i = 0; i < cnt; ++i) {
                MapActor actor = (MapActor) avgs.elementAt(i);
                actor.maxHealth = (byte) (100 - d.dataIn.readByte());
            }

            for (int i = 0; i < cnt; ++i) {
                MapActor actor = (MapActor) avgs.elementAt(i);
                actor.topIconId = d.dataIn.readShort();
            }

            byte objectCount = d.dataIn.readByte();
            for (int i = 0; i < objectCount; ++i) {
                BobbingWidget object = new BobbingWidget();
                object.mode2 = d.dataIn.readByte();
                object.level = d.dataIn.readShort();
                object.delay = d.dataIn.readInt();
                object.x = d.dataIn.readShort();
                object.y = d.dataIn.readShort();
                object.phase = (byte) 2;                     // lying where it is
                avgs.addElement(object);
            }

            Config2.markers = null;
            byte markerCount = 0;
            if (d.dataIn.available() > 0) {
                markerCount = d.dataIn.readByte();
            }

            if (markerCount > 0) {
                Config2.markers = new Vector();

                for (int i = 0; i < markerCount; ++i) {
                    Point3 map3 = new Point3();
                    map3.z = d.dataIn.readShort();
                    map3.x = d.dataIn.readShort();
                    map3.y = d.dataIn.readShort();
                    map3.angle = d.dataIn.readByte();
                    Config2.markers.addElement(map3);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        EntryUpdater.update(new Object[]{avgs});
        return avgs;
    }

    private static Vector readSpriteItems(Object[] params) {
        PacketBuffer d = (PacketBuffer) params[0];

        try {
            byte amount = d.dataIn.readByte();
            stringTable[8].concat(String.valueOf(amount));
            Vector tilemappings = new Vector();

            for (int i = 0; i < amount; ++i) {
                SpriteItem mapping = new SpriteItem();
                mapping.frameId = d.dataIn.readByte();
                mapping.dataId = d.dataIn.readByte();
                mapping.x = d.dataIn.readByte();
                mapping.y = d.dataIn.readByte();
                mapping.alternate = true;
                tilemappings.addElement(mapping);
            }

            return tilemappings;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static Vector readFrames(Object[] params) {
        PacketBuffer d = (PacketBuffer) params[0];

        try {
            byte amount = d.dataIn.readByte();
            Vector tileset2 = new Vector();
            stringTable[10].concat(String.valueOf(amount));

            for (int i = 0; i < amount; ++i) {
                FrameData framedata = new FrameData();
                framedata.srcX = d.dataIn.readByte();
                framedata.regionId = d.dataIn.readShort();
                framedata.flags = d.dataIn.readByte();
                framedata.offsetX = d.dataIn.readShort();
                framedata.offsetY = d.dataIn.readShort();
                byte amount2 = d.dataIn.readByte();
                framedata.children = new Vector();

                for (int j = 0; j < amount2; ++j) {
                    Point3 quad = new Point3();
                    quad.x = d.dataIn.readByte();
                    quad.y = d.dataIn.readByte();
                    framedata.children.addElement(quad);
                }

                tileset2.addElement(framedata);
            }

            return tileset2;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void readStatusUpdate(Object[] params) throws IOException {
        PacketBuffer d = (PacketBuffer) params[0];
        int actorId = d.dataIn.readInt();
        short ctype = d.dataIn.readShort();
        short amount = d.dataIn.readShort();
        byte payload = d.dataIn.readByte();
        short extra = 0;
        if (d.dataIn.available() > 0) {
            extra = d.dataIn.readShort();
        }

        MapScreen2.getInstance(new Object[0]);
        MapScreen2.updateStatus(new Object[]{new Integer(actorId), new Integer(ctype), new Integer(amount), new Integer(payload), new Integer(extra)});
    }

    public static void readNamedValue(Object[] params) throws IOException {
        PacketBuffer d = (PacketBuffer) params[0];
        int actorId = d.dataIn.readInt();
        String txt = d.dataIn.readUTF();
        MapScreen2.getInstance(new Object[0]);
        MapScreen2.updateName(new Object[]{new Integer(actorId), txt});
    }

    public final void stop(Object[] params) {
        GameScreen3.closeDialog(new Object[0]);
        GameMidlet.levelCount = 8;
        if (GameScreen3.currentScreen != MainMenuScreen.instance) {
            GameScreen3.showConfirm(new Object[]{Strings.disconnectedText, new ActivateAction()});
        } else {
            GameScreen3.showInfo(new Object[]{Strings.disconnectedText});
        }

        GameScreen3.overlay = null;
        BoardScreen.selection = null;
        MessageScreen.instance = null;
        SoundPlayer.instance.stopPlayback(new Object[0]);
        if (GameScreen3.dialPad != null) {
            GameScreen3.dialPad.visible = false;
        }

        GameDataLoader.reset(new Object[0]);
        AutoRunner.reset(new Object[0]);
    }

    private static char[] toXorChars(String text) {
        char[] chars;
        if ((chars = text.toCharArray()).length < 2) {
            chars[0] = (char) (chars[0] ^ 0x5d);
        }

        return chars;
    }

    private static String decodeString(int seed, char[] data) {
        int stop = data.length;
        char[] result = data;

        for (int i = 0; i < stop; ++i) {
            byte tmp;
            switch (i % 7) {
            case 0:
                tmp = 84;
                break;
            case 1:
                tmp = 122;
                break;
            case 2:
                tmp = 33;
                break;
            case 3:
                tmp = 12;
                break;
            case 4:
                tmp = 29;
                break;
            case 5:
                tmp = 87;
                break;
            case 6:
                tmp = 93;
                break;
            default:
                tmp = 0;
            }

            result[i] = (char) (result[i] ^ seed ^ (char) tmp);
        }

        return (new String(data)).intern();
    }

    public GameController() {
    }

    public static GameController getInstance(Object[] params) {
        if (instance == null) {
            instance = new GameController();
        }

        return instance;
    }

    public final void tick(Object[] params) {
        GameScreen3.showInfo(new Object[]{Strings.timeoutText});
    }

    public final void start(Object[] params) {
        PacketBuffer pi = (PacketBuffer) params[0];
        if (!BusyFlags.tracing) {
            processPacket(new Object[]{pi});
            return;
        }
        byte packetType = pi.type;
        CommandUtil.trace(new Object[]{new Integer(packetType)});
        processPacket(new Object[]{pi});
    }

    static {
        // decodes the packed string table; each chunk is prefixed by its length
        String[] decoded = new String[12];
        int count = 0;
        String encoded = "\u000c*\u0007&?vMO\u0013]\u0005=.dA\u001d\u0006T9nES\u0004\u0007T*nES\u0003\u000e";
        int length = "\u000c*\u0007&?vMO\u0013]\u0005=.dA\u001d\u0006T9nES\u0004\u0007T*nES\u0003\u000e".length();
        char chunkLength = '\u0002';
        int index = -1;
        outer: while (true) {
            int key = 32;
            index++;
            String chunk = encoded.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = encoded.charAt(index);
                            break;
                        }
                        stringTable = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = encoded.charAt(index);
                            continue outer;
                        }
                        encoded = "\u007ff9\u0011DL]Yf+O\u0006~k=\u0010\u0010\u000e\u0006fj6\u0011^\u000e\u0007yj4\u0010\u0017\u0014\u0004\u0004`b(U\u0008ln7\u0000\nZ\u001e\r\u0004il6\u0010";
                        length = "\u007ff9\u0011DL]Yf+O\u0006~k=\u0010\u0010\u000e\u0006fj6\u0011^\u000e\u0007yj4\u0010\u0017\u0014\u0004\u0004`b(U\u0008ln7\u0000\nZ\u001e\r\u0004il6\u0010".length();
                        chunkLength = '\u000b';
                        index = -1;
                        break;
                }
                key = 121;
                index++;
                chunk = encoded.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
}
