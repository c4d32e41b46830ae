import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveManager {
   public static SpriteDrawer3[] tiles;

    private static int levelValue;

    private static int scoreValue;


    private static int saveTimer;


    private static int monsterPenalty;


    private static String seedKey;

    private static int crystalValue;


    private static int candyValue;

    public static Hashtable spriteCache = new Hashtable();

    public static Sprite3[] entries;
    public static Hashtable entryCache = new Hashtable();
    public static Vector names;
    private static Vector records = new Vector();
    private static Hashtable recordCache = new Hashtable();
    private static Hashtable imageCache;
    private static final String[] strings;

    public static int pendingWrites = -1;

   public static String checksum; public static Vector items = new Vector();



    public static Vector monsters = new Vector();
    public static Vector recordTable = new Vector();
    public static Vector bonusList;
    public static Hashtable iconCache = new Hashtable();

    // decodes the packed string table: each chunk is preceded by its length
    static {
        String[] decoded = new String[22];
        int count = 0;
        String packed = "~aX:\u00178\u0013xT\\3\u0016*\r~aX:\u00178\u0013xNT2\u0016*\u000f~aX:\u00178\u0013xE[+\u00010\u0002j\njeG)\u0016++psA\r~aX:\u00178\u0013xT\\3\u0016*\u0010~aX:\u00178\u0013xMZ1\u0000-\u0002ks\u0002~_\u0009pnF+\u00125\u000b|d\u000f~aX:\u00178\u0013xE[+\u00010\u0002j\r~aX:\u00178\u0013xIA:\u001e*\u0010~aX:\u00178\u0013xC]:\u00102\u0014lm\u0001\u001d";
        int packedLength = "~aX:\u00178\u0013xT\\3\u0016*\r~aX:\u00178\u0013xNT2\u0016*\u000f~aX:\u00178\u0013xE[+\u00010\u0002j\njeG)\u0016++psA\r~aX:\u00178\u0013xT\\3\u0016*\u0010~aX:\u00178\u0013xMZ1\u0000-\u0002ks\u0002~_\u0009pnF+\u00125\u000b|d\u000f~aX:\u00178\u0013xE[+\u00010\u0002j\r~aX:\u00178\u0013xIA:\u001e*\u0010~aX:\u00178\u0013xC]:\u00102\u0014lm\u0001\u001d".length();
        int chunkLength = 13;
        int pos = -1;
        do {
            pos++;
            decoded[count++] = xorDecode(82, decodeChars(packed.substring(pos, pos + chunkLength)));
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
            }
        } while (pos < packedLength);
        packed = "\u0006\u000c.Es_`\u0003;9UuBj\u000e\u0006\u000c.Es_`\u0003;9UuBj\u000f#\u0008*S~\u0010k\u001e\u001d._\u007fC4P\u000f\u0017\u00081S~Qz\u0011((Z{Ck\u0003\r\u0017\u00081S~Qz\u0011 (SwC\u0008\u0003\u000c(Bs^i\u0003\u0010\u0017\u00081S~Qz\u0011$3XiDk\u0002\u001a\u0010\u0017\u00081S~Qz\u0011*4Sy[}\u0005\u0004\r\u0017\u00081S~Qz\u0011'=[\u007fC\u000f\u0017\u00081S~Qz\u0011((Z{Ck\u0003";
        packedLength = "\u0006\u000c.Es_`\u0003;9UuBj\u000e\u0006\u000c.Es_`\u0003;9UuBj\u000f#\u0008*S~\u0010k\u001e\u001d._\u007fC4P\u000f\u0017\u00081S~Qz\u0011((Z{Ck\u0003\r\u0017\u00081S~Qz\u0011 (SwC\u0008\u0003\u000c(Bs^i\u0003\u0010\u0017\u00081S~Qz\u0011$3XiDk\u0002\u001a\u0010\u0017\u00081S~Qz\u0011*4Sy[}\u0005\u0004\r\u0017\u00081S~Qz\u0011'=[\u007fC\u000f\u0017\u00081S~Qz\u0011((Z{Ck\u0003".length();
        chunkLength = 14;
        pos = -1;
        do {
            pos++;
            decoded[count++] = xorDecode(59, decodeChars(packed.substring(pos, pos + chunkLength)));
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
            }
        } while (pos < packedLength);
        strings = decoded;
    }

    public static void clearAllRecords(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        try {
            String[] stores = RecordStore.listRecordStores();
            if (stores != null) {
                boolean cont = labels != null;
                int idx = 0;
                while (true) {
                    if (cont) {
                        if (idx >= stores.length)
                            break;
                        cont = false;
                    } else {
                        RecordStore.deleteRecordStore(stores[idx]);
                        idx++;
                        cont = true;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public static void loadGame(Object[] args) {
      Vector spriteList = (Vector)args[0];
        int val3 = (Integer)args[1];
        int val4 = (Integer)args[2];
        int val5 = (Integer)args[3];
        int val6 = (Integer)args[4];
        int val7 = (Integer)args[5];
        String[] labels = GameCanvasScreen.getLabelTable();
        GameUtils.saveString(new Object[]{strings[7], strings[11]});
        try {
            pendingWrites = 0;
            byte keyBytes[] = GameUtils.loadRecord(new Object[]{strings[13]});
            if (keyBytes != null) {
                DataInputStream reader = new DataInputStream(new ByteArrayInputStream(keyBytes));
                levelValue = reader.readInt();
                monsterPenalty = reader.readInt();
                scoreValue = reader.readInt();
                saveTimer = reader.readInt();
                candyValue = reader.readInt();
            }
            boolean hasData = loadRecords(new Object[0]);
            if (hasData) {
               int count = spriteList.size(), idx = 0;
               boolean cont = labels != null;
               while (true) {
                  if (cont) {
                     if (idx >= count) {
                        break;
                     }
                     cont = false;
                  } else {
                     Sprite sprite1 = (Sprite)spriteList.elementAt(idx);
                     short id = sprite1.frameWidth;
                     Sprite stored = findRecord(new Object[]{new Integer(id)});
                     boolean compare = true;
                     if (stored == null) {
                        records.addElement(sprite1);
                        Controller.getInstance(new Object[0]).sendShortWithReport(new Object[]{new Integer(sprite1.frameWidth)});
                        pendingWrites++;
                        compare = labels == null;
                     }
                     if (compare && sprite1.frameHeight != stored.frameHeight) {
                        Controller.getInstance(new Object[0]).sendShortWithReport(new Object[]{new Integer(sprite1.frameWidth)});
                        pendingWrites++;
                     }
                     idx++;
                     cont = true;
                  }
               }
            } else {
               records = spriteList;
                int count = records.size(), idx = 0;
                boolean cont = labels != null;
                while (true) {
                    if (cont) {
                        if (idx >= count) {
                            break;
                        }
                        cont = false;
                    } else {
                        Sprite sprite1 = (Sprite)records.elementAt(idx);
                        Controller.getInstance(new Object[0]).sendShortWithReport(new Object[]{new Integer(sprite1.frameWidth)});
                        pendingWrites++;
                        idx++;
                        cont = true;
                    }
                }
            }
            byte tileData[] = GameUtils.loadRecord(new Object[]{strings[4]});
            checksum = GameUtils.loadString(new Object[]{strings[19]});
            boolean loaded = false;
            if (tileData != null) {
                tiles = readTileTable(new Object[]{tileData});
                loaded = true;
            }
            if (!loaded) {
               scoreValue = val3;
               Controller.getInstance(new Object[0]).sendReportOnly(new Object[0]);
               pendingWrites++;
            } else if (scoreValue != val3) {
                scoreValue = val3;
                Controller.getInstance(new Object[0]).sendReportOnly(new Object[0]);
                pendingWrites++;
            }
            byte entryData[] = GameUtils.loadRecord(new Object[]{strings[2]});
            loaded = false;
            if (checksum == null) {
                // derive the checksum from the digits at odd positions of the seed key
                int sum = 0;
                char[] chars = seedKey.toCharArray();
                int i4 = 1;
                boolean cont = labels != null;
                while (true) {
                    if (cont) {
                        if (i4 >= chars.length - 1) {
                            break;
                        }
                        cont = false;
                    } else {
                        sum += Integer.parseInt(String.valueOf(chars[i4]));
                        i4 += 2;
                        cont = true;
                    }
                }
                String check = String.valueOf(sum);
                check = String.valueOf(check.length()) + seedKey.substring(0, 5) + sum + seedKey.substring(5, seedKey.length());
                checksum = check;
            }
            if (entryData != null) {
                Vector entryList = readEntryList(new Object[]{entryData, new Boolean(false)});
                entries = buildEntryTable(new Object[]{entryList});
                loaded = true;
            }
            if (!loaded) {
                levelValue = val4;
                Controller.getInstance(new Object[0]).sendReportAlt(new Object[0]);
                pendingWrites++;
                if (labels == null) {
                    linkEntries(new Object[0]);
                }
            } else if (levelValue != val4) {
                levelValue = val4;
                Controller.getInstance(new Object[0]).sendReportAlt(new Object[0]);
                pendingWrites++;
                if (labels == null) {
                    linkEntries(new Object[0]);
                }
            } else {
                linkEntries(new Object[0]);
            }
            byte nameData[] = GameUtils.loadRecord(new Object[]{strings[20]});
            loaded = false;
            if (nameData != null) {
                readNameTable(new Object[]{nameData});
                loaded = true;
            }
            if (!loaded) {
                saveTimer = val5;
                Controller.getInstance(new Object[0]).sendReportThird(new Object[0]);
                pendingWrites++;
            } else if (saveTimer != val5) {
                saveTimer = val5;
                Controller.getInstance(new Object[0]).sendReportThird(new Object[0]);
                pendingWrites++;
            }
            byte itemData[] = GameUtils.loadRecord(new Object[]{strings[9]});
            loaded = false;
            if (itemData != null) {
                items = readItemTable(new Object[]{itemData});
                loaded = true;
            }
            if (!loaded) {
                monsterPenalty = val6;
                Controller.getInstance(new Object[0]).sendClear(new Object[0]);
                pendingWrites++;
            } else if (monsterPenalty != val6) {
                monsterPenalty = val6;
                Controller.getInstance(new Object[0]).sendClear(new Object[0]);
                pendingWrites++;
            }
            byte monsterData[] = GameUtils.loadRecord(new Object[]{strings[5]});
            loaded = false;
            if (monsterData != null) {
                readMonsterTable(new Object[]{monsterData});
                loaded = true;
            }
            if (!loaded) {
                candyValue = val7;
                Controller.getInstance(new Object[0]).sendCancelAction(new Object[0]);
                pendingWrites++;
                if (labels != null) {
                    persistAll(new Object[0]);
                    return;
                }
            }
            if (candyValue != val7) {
                candyValue = val7;
                Controller.getInstance(new Object[0]).sendCancelAction(new Object[0]);
                pendingWrites++;
            }
            persistAll(new Object[0]);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    public static void updateRecord(Object[] args) {
      Sprite incoming = (Sprite)args[0];
        pendingWrites--;
        String[] labels = GameCanvasScreen.getLabelTable();
        int count = records.size(), idx = 0;
        boolean cont = labels != null;
        while (true) {
            if (cont) {
                if (idx >= count) {
                    break;
                }
                cont = false;
            } else {
                Sprite existing = (Sprite)records.elementAt(idx);
                if (existing.frameWidth == incoming.frameWidth) {
                    existing.pixelData = incoming.pixelData;
                    existing.frameHeight = incoming.frameHeight;
                    existing.frameCount = incoming.frameCount;
                    if (labels != null)
                        break;
                }
                idx++;
                cont = true;
            }
        }
        persistAll(new Object[0]);
    }

    private static void saveRecords(Object[] args) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String[] labels = GameCanvasScreen.getLabelTable();
       DataOutputStream streamOut = new DataOutputStream(bytes);
        try {
            streamOut.writeShort(records.size());
            int idx = 0;
           boolean cont = labels != null;
            while (true) {
                if (cont) {
                    if (idx >= records.size()) {
                        GameUtils.saveRecord(new Object[]{strings[15], bytes.toByteArray()});
                        streamOut.close();
                        GameUtils.saveString(new Object[]{strings[10], checksum});
                        return;
                    }
                    cont = false;
                } else {
                    Sprite data = (Sprite)records.elementAt(idx);
                    streamOut.writeShort(data.frameWidth);
                    streamOut.writeShort(data.frameCount);
                    streamOut.writeInt(data.pixelData.length);
                    streamOut.write(data.pixelData);
                    streamOut.writeShort(data.frameHeight);
                    idx++;
                    cont = true;
                }
            }
        } catch (Exception ex) {
        }
    }

    private static boolean loadRecords(Object[] args) {
      DataInputStream in = openRecordStream(new Object[]{strings[21]});
        long tod = System.currentTimeMillis();
        tod /= 86400000L;
        tod -= 15340L;
        String daySeed = String.valueOf((int)tod);
        String[] labels = GameCanvasScreen.getLabelTable();
        seedKey = String.valueOf(daySeed.length()) + System.currentTimeMillis() + daySeed;
        if (in == null)
            return false;
        try {
            int count = in.readShort();
            records = new Vector();
            int idx = 0;
           boolean cont = labels != null;
            while (true) {
                if (cont) {
                    if (idx >= count) {
                        break;
                    }
                    cont = false;
                } else {
                    Sprite entry = new Sprite();
                    entry.frameWidth = in.readShort();
                    entry.frameCount = in.readShort();
                    int dataLength = in.readInt();
                    if (dataLength < 0 || dataLength > in.available()) {
                        throw new IOException();
                    }
                    entry.pixelData = new byte[dataLength];
                    in.read(entry.pixelData);
                    entry.frameHeight = in.readShort();
                    records.addElement(entry);
                    idx++;
                    cont = true;
                }
            }
            in.close();
        } catch (Exception ex) {
            deleteRecord(new Object[]{strings[21]});
        }
        return true;
    }

    private static Sprite3[] buildEntryTable(Object[] args) {
    Vector entryList = (Vector)args[0];
       int max = 0;
        String[] labels = GameCanvasScreen.getLabelTable();
       int i3 = 0;
       boolean cont = labels != null;
        while (true) {
            if (cont) {
                if (i3 >= entryList.size()) {
                    break;
                }
                cont = false;
            } else {
                Sprite3 data = (Sprite3)entryList.elementAt(i3);
                if (data.frameIndex > max) {
                    max = data.frameIndex;
                }
                i3++;
                cont = true;
            }
        }
       Sprite3[] arr = new Sprite3[max + 1];
       int j = 0;
       boolean cont6 = labels != null;
        while (true) {
            if (cont6) {
                if (j >= entryList.size()) {
                    return arr;
                }
                cont6 = false;
            } else {
               Sprite3 entry = (Sprite3)entryList.elementAt(j);
                arr[entry.frameIndex] = entry;
                j++;
                cont6 = true;
            }
        }
    }

    public static Vector readEntryList(Object[] args) throws IOException {
      byte entryData[] = (byte[])args[0];
      boolean single = (Boolean)args[1];
      ByteArrayInputStream stream = new ByteArrayInputStream(entryData);
        String[] labels = GameCanvasScreen.getLabelTable();
      DataInputStream in = new DataInputStream(stream);
        int count = 1;
        if (!single) {
            count = in.readShort();
        }
      Vector result = new Vector();
       int k = 0;
       boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (k >= count) {
                    return result;
                }
                cond = false;
            } else {
               int code = in.readShort();
               if (!single && code < 0) {
                   throw new IOException();
               }
               int offX = in.readInt();
               int offY = in.readShort();
               short regionIdx = in.readShort();
               // without a label table each branch also runs the ones after it
               boolean handled = false;
                if (regionIdx == -2) {
                   ShortHolderSubclass simple = new ShortHolderSubclass();
                    simple.frameIndex = (short)code;
                    simple.offset[0] = offX;
                    simple.offset[1] = offY;
                    simple.regionIndex = regionIdx;
                    simple.name = in.readUTF();
                    simple.height = in.readByte();
                    simple.drawTile = in.readShort();
                    result.addElement(simple);
                    handled = labels != null;
                }
                if (!handled && regionIdx == -1) {
                    TiledSprite extended = new TiledSprite();
                    extended.frameIndex = (short)code;
                    extended.offset[0] = offX;
                    extended.offset[1] = offY;
                    extended.regionIndex = regionIdx;
                    extended.name = in.readUTF();
                    extended.height = in.readByte();
                    extended.width = in.readByte();
                    extended.rows = in.readByte();
                    extended.columns = in.readByte();
                    extended.drawTile = in.readShort();
                    extended.frameIds = new short[15];
                    extended.offsetsX = new byte[15];
                    extended.offsetsY = new byte[15];
                    code = 0;
                    boolean cond6 = labels != null;
                    while (true) {
                        if (cond6) {
                            if (code >= 15) {
                                break;
                            }
                            cond6 = false;
                        } else {
                            extended.frameIds[code] = in.readShort();
                            extended.offsetsX[code] = in.readByte();
                            extended.offsetsY[code] = in.readByte();
                            code++;
                            cond6 = true;
                        }
                    }
                    result.addElement(extended);
                    handled = labels != null;
                }
                if (!handled) {
                    SpriteRenderer renderer = new SpriteRenderer();
                    renderer.frameIndex = (short)code;
                    renderer.offset[0] = offX;
                    renderer.offset[1] = offY;
                    renderer.regionIndex = regionIdx;
                    renderer.frame = in.readShort();
                    result.addElement(renderer);
                }
                k++;
                cond = true;
            }
        }
    }

    public static void reloadEntries(Object[] args) throws IOException, RecordStoreException {
      byte entryData[] = (byte[])args[0];
        pendingWrites--;
       Vector entryList = readEntryList(new Object[]{entryData, new Boolean(false)});
        entries = buildEntryTable(new Object[]{entryList});
        GameUtils.saveRecord(new Object[]{strings[8], entryData});
        linkEntries(new Object[0]);
        persistAll(new Object[0]);
    }

    private static void linkEntries(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx = 0;
       boolean cont = labels != null;
        while (true) {
            if (cont) {
                if (idx >= entries.length) {
                    return;
                }
                cont = false;
            } else {
                if (entries[idx].regionIndex >= 0 && entries[idx].regionIndex < entries.length
                    && entries[entries[idx].regionIndex] != null) {
                    Sprite3 parent = entries[entries[idx].regionIndex];
                    entries[idx].name = parent.name;
                    entries[idx].height = parent.height;
                    entries[idx].width = parent.width;
                    entries[idx].drawTile = parent.drawTile;
                }
                idx++;
                cont = true;
            }
        }
    }

    private static void readNameTable(Object[] args) throws IOException {
        byte nameData[] = (byte[])args[0];
        ByteArrayInputStream stream = new ByteArrayInputStream(nameData);
        String[] labels = GameCanvasScreen.getLabelTable();
        DataInputStream in = new DataInputStream(stream);
        int count = in.readShort();
        names = new Vector();
        int k = 0;
        boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (k >= count) {
                    return;
                }
                cond = false;
            } else {
                CodeRecord record = new CodeRecord();
                record.code = in.readShort();
                record.label = in.readUTF();
                in.readUTF();
                record.values[0] = in.readInt();
                record.flag = in.readByte();
                record.level = in.readShort();
                names.addElement(record);
                k++;
                cond = true;
            }
        }
    }

    public static void reloadNameTable(Object[] args) throws IOException, RecordStoreException {
        byte nameData[] = (byte[])args[0];
        pendingWrites--;
        readNameTable(new Object[]{nameData});
        String key = strings[1];
        GameUtils.saveRecord(new Object[]{key, nameData});
        persistAll(new Object[0]);
    }

    private static SpriteDrawer3[] readTileTable(Object[] args) throws IOException {
        byte tileData[] = (byte[])args[0];
      ByteArrayInputStream stream = new ByteArrayInputStream(tileData);
        DataInputStream in = new DataInputStream(stream);
        int count = in.readShort();
      Vector result = new Vector();
        String[] labels = GameCanvasScreen.getLabelTable();
        int max = 0;
       int p = 0;
        boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (p >= count) {
                    break;
                }
                cond = false;
            } else {
                SpriteDrawer3 slot = new SpriteDrawer3();
                slot.flags = in.readShort();
                if (slot.flags < 0) {
                    throw new IOException();
                }
                if (slot.flags > max) {
                    max = slot.flags;
                }
                slot.index = in.readShort();
                slot.srcX = (short)in.readUnsignedByte();
                slot.srcY = (short)in.readUnsignedByte();
                slot.width = in.readByte();
                slot.height = in.readByte();
                result.addElement(slot);
                p++;
                cond = true;
            }
        }
        SpriteDrawer3[] arr = new SpriteDrawer3[max + 1];
        int q = 0;
        boolean cond2 = labels != null;
        while (true) {
            if (cond2) {
                if (q >= result.size()) {
                    break;
                }
                cond2 = false;
            } else {
                SpriteDrawer3 entry = (SpriteDrawer3)result.elementAt(q);
                arr[entry.flags] = entry;
                q++;
                cond2 = true;
            }
        }
        return arr;
    }

    public static void writeVersionInfo(Object[] args) {
        String s1 = PagedMenu.title;
        String s2 = String.valueOf(GameMidlet.homeUrl);
        s2 = s2 + MapScreen3.enterMap;
        GameUtils.saveString(new Object[]{s1, s2});
        s1 = GameMidlet.serverUrl;
        s2 = String.valueOf(GameUtils.baseName);
        s2 = s2 + MapScreen2.message;
        GameUtils.saveString(new Object[]{s1, s2});
        s1 = GameUtils.baseName;
        s2 = String.valueOf(GameMidlet.counter) + Config.pendingText;
        GameUtils.saveString(new Object[]{s1, s2});
    }

    public static void reloadTileTable(Object[] args) throws IOException, RecordStoreException {
      byte tileData[] = (byte[])args[0];
        pendingWrites--;
        tiles = readTileTable(new Object[]{tileData});
        GameUtils.saveRecord(new Object[]{strings[0],tileData});
        persistAll(new Object[0]);
    }

    private static Vector readItemTable(Object[] args) throws IOException {
        byte itemData[] = (byte[])args[0];
        ByteArrayInputStream stream = new ByteArrayInputStream(itemData);
        String[] labels = GameCanvasScreen.getLabelTable();
        DataInputStream in = new DataInputStream(stream);
       int index = in.readShort();
        Vector result = new Vector();
        int i2 = 0;
        boolean cont = labels != null;
        while (true) {
            if (cont) {
                if (i2 >= index) {
                    break;
                }
                cont = false;
            } else {
                FrameData item = new FrameData();
                item.srcX = in.readShort();
                item.label = in.readUTF();
                in.readUTF();
                item.regionId = in.readShort();
                item.width = in.readShort();
                item.offsetX = in.readByte();
                item.offsetY = in.readByte();
                item.count = in.readShort();
                if (item.count == 32767) {
                    item.count = -1;
                }
                if (item.count >= 0) {
                    item.count *= 1000;
                }
                item.height = in.readShort();
                item.flags = in.readByte();
                item.children = new Vector();
                int count = in.readByte();
                int i5 = 0;
                boolean condil = labels != null;
                while (true) {
                    if (condil) {
                        if (i5 >= count) {
                            break;
                        }
                        condil = false;
                    } else {
                        Point3 pt = new Point3();
                        pt.x = in.readByte();
                        pt.y = in.readByte();
                        item.children.addElement(pt);
                        i5++;
                        condil = true;
                    }
                }
                result.addElement(item);
                i2++;
                cont = true;
            }
        }
        return result;
    }

    public static void reloadItemTable(Object[] args) throws IOException, RecordStoreException {
        byte itemData[] = (byte[])args[0];
        pendingWrites--;
        items.removeAllElements();
        items = readItemTable(new Object[]{itemData});
        GameUtils.saveRecord(new Object[]{strings[16],itemData});
        persistAll(new Object[0]);
    }

    private static void readMonsterTable(Object[] args) throws IOException {
        byte colors[] = (byte[])args[0];
        ByteArrayInputStream stream = new ByteArrayInputStream(colors);
        DataInputStream in = new DataInputStream(stream);
        String[] labels = GameCanvasScreen.getLabelTable();
        monsters = new Vector();
       int count = in.readShort();
        strings[14].concat(String.valueOf(count));
        int i2 = 0;
        boolean cont = labels != null;
        while (true) {
            if (cont) {
                if (i2 >= count) {
                    break;
                }
                cont = false;
            } else {
                SpriteItem color = new SpriteItem();
                color.frameId = in.readShort();
                color.dataId = in.readShort();
                color.kind = in.readByte();
                color.x = in.readByte();
                color.y = in.readByte();
                monsters.addElement(color);
                i2++;
                cont = true;
            }
        }
    }

    public static void reloadMonsterTable(Object[] args) throws IOException, RecordStoreException {
        byte infoRecord[] = (byte[])args[0];
        pendingWrites--;
        monsters.removeAllElements();
        String key = strings[18];
        readMonsterTable(new Object[]{infoRecord});
        GameUtils.saveRecord(new Object[]{key,infoRecord});
        persistAll(new Object[0]);
    }

    private static void persistAll(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (pendingWrites != 0) {
            return;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
       DataOutputStream writer = new DataOutputStream(outStream);
        try {
            writer.writeInt(levelValue);
            writer.writeInt(monsterPenalty);
            writer.writeInt(scoreValue);
            writer.writeInt(saveTimer);
            writer.writeInt(candyValue);
            GameUtils.saveRecord(new Object[]{strings[12], outStream.toByteArray()});
            writer.close();
        } catch (Exception ex) {
        }
        saveRecords(new Object[0]);
        int count = records.size();
        int i10 = 0;
        boolean cont9 = labels != null;
        while (true) {
            if (cont9) {
                if (i10 >= count) {
                    break;
                }
                cont9 = false;
            } else {
               Sprite sprite = (Sprite)records.elementAt(i10);
                if (sprite.frameCount != -1) {
                    // overlay this sprite's bytes on the data of its base sprite
                    short baseId = sprite.frameCount;
                    byte[] pixelData = findRecord(new Object[]{new Integer(baseId)}).pixelData;
                    System.arraycopy(sprite.pixelData,0,pixelData,0,sprite.pixelData.length);
                    sprite.pixelData = pixelData;
                }
                byte img[] = sprite.pixelData;
                sprite.image = GameUtils.createImage(new Object[]{img});
                i10++;
                cont9 = true;
            }
        }
        if ((GameScreen3.isPhoneA) || (GameScreen3.isPhoneC)) {
           imageCache = new Hashtable();
        }
        int i5 = 0;
        boolean cont6 = labels != null;
        while (true) {
            if (cont6) {
                if (i5 >= records.size()) {
                    break;
                }
                cont6 = false;
            } else {
                Sprite entry = (Sprite)records.elementAt(i5);
                entry.pixelData = null;
                recordCache.put(entry.frameWidth + "", entry);
                i5++;
                cont6 = true;
            }
        }
        int i12 = 0;
        boolean cont12 = labels != null;
        while (true) {
            if (cont12) {
                if (i12 >= records.size()) {
                    records.removeAllElements();
                    records = null;
                    GameMidlet.profile.sortItems(new Object[0]);
                    MapScreen2.getInstance(new Object[0]).onSpritesLoaded(new Object[0]);
                    return;
                }
                cont12 = false;
            } else {
               Sprite spr = (Sprite)records.elementAt(i12);
                if (imageCache != null) {
                    cacheSprite(new Object[]{spr});
                }
                i12++;
                cont12 = true;
            }
        }
    }

    private static void cacheSprite(Object[] args) {
      Sprite src = (Sprite)args[0];
        Image image = Image.createImage(src.image.getWidth(), src.image.getHeight());
        Graphics g = image.getGraphics();
        g.setColor(0xff00ff);
        String[] labels = GameCanvasScreen.getLabelTable();
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        int i = 0;
        boolean cont = labels != null;
        while (true) {
            if (cont) {
                if (i >= tiles.length) {
                    break;
                }
                cont = false;
            } else {
                if (src.frameWidth == tiles[i].index) {
                    g.drawRegion(src.image,  tiles[i].srcX * GameScreen2.scale, tiles[i].srcY * GameScreen2.scale, tiles[i].width * GameScreen2.scale, tiles[i].height * GameScreen2.scale, Widget2.defaultState, tiles[i].srcX * GameScreen2.scale, tiles[i].srcY * GameScreen2.scale, 0);
                }
                i++;
                cont = true;
            }
        }
     int j = 0;
        boolean cond8 = labels != null;
        while (true) {
            if (cond8) {
                if (j >= entries.length) {
                    break;
                }
                cond8 = false;
            } else {
                if (entries[j] != null && entries[j].regionIndex >= 0 && entries[j].frameIndex < 2000) {
                    short idx = entries[j].regionIndex;
                    TiledSprite es = (TiledSprite)getEntryById(new Object[]{new Integer(idx)});
                    int k = 0;
                    boolean cond23 = labels != null;
                    while (true) {
                        if (cond23) {
                            if (k >= es.frameIds.length) {
                                break;
                            }
                            cond23 = false;
                        } else {
                          SpriteDrawer3 tile = tiles[es.frameIds[k]];
                            if (((SpriteRenderer)entries[j]).frame == src.frameWidth) {
                                int frameIdx = src.frameWidth;
                                Sprite rs = getSpriteRecord(new Object[]{new Integer(frameIdx)});
                                g.drawRegion(rs.image, tile.srcX * GameScreen2.scale, tile.srcY * GameScreen2.scale, tile.width * GameScreen2.scale, tile.height * GameScreen2.scale, Widget2.defaultState, tile.srcX * GameScreen2.scale, tile.srcY * GameScreen2.scale, 0);
                            }
                            k++;
                            cond23 = true;
                         }
                    }
                }
               j++;
                cond8 = true;
            }
        }
        Object[] colorArgs = new Object[2];
        colorArgs[0] = image;
        colorArgs[1] = new Integer(0xFFFF00FF);
        Image img = GameUtils.makeColorTransparent(colorArgs);
        Sprite cached = new Sprite();
        cached.frameCount = src.frameCount;
        cached.frameWidth = src.frameWidth;
        cached.image = img;
        cached.frameHeight = src.frameHeight;
        imageCache.put(cached.frameWidth + "", cached);
    }

    public static void drawSpriteRegion(Object[] args) {
      Graphics g = (Graphics)args[0];
        int key = (Integer)args[1];
        int regionX = (Integer)args[2];
        int regionY = (Integer)args[3];
        int regionW = (Integer)args[4];
        int regionH = (Integer)args[5];
        int destX = (Integer)args[6];
        int destY = (Integer)args[7];
        int style = (Integer)args[8];
        if (( style== 0)
            || (!GameScreen3.isPhoneA) && (!GameScreen3.isPhoneC)) {
            Sprite fallback = getSpriteRecord(new Object[]{new Integer(key)});
            g.drawRegion(fallback.image, regionX * GameScreen2.scale, regionY * GameScreen2.scale, regionW * GameScreen2.scale, regionH * GameScreen2.scale, style, destX, destY, 0);
        } else {
            Sprite cached = (Sprite)imageCache.get(String.valueOf(key));
            g.drawRegion(cached.image, regionX * GameScreen2.scale, regionY * GameScreen2.scale, regionW * GameScreen2.scale, regionH * GameScreen2.scale, 0, destX, destY, 0);
        }
    }

    public static DataInputStream openRecordStream(Object[] args) {
      String key = (String)args[0];
        byte recordData[] = GameUtils.loadRecord(new Object[]{key});
        if (recordData == null) {
            return null;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(recordData);
        DataInputStream reader = new DataInputStream(stream);
        return reader;

    }

    public static void saveSettings(Object[] args) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream streamOut = new DataOutputStream(bytes);
        try {
        streamOut.writeByte(GameMidlet.flavor);
        streamOut.writeUTF(GameMidlet.resourceText);
        GameUtils.saveRecord(new Object[]{strings[17], bytes.toByteArray()});
        streamOut.close(); }
        catch (Exception ex) {ex.printStackTrace();}
    }

    public static void loadSettings(Object[] args) {
     DataInputStream stream = openRecordStream(new Object[]{strings[17]});
        if (stream == null) {
            return;
        }
         try {
        GameMidlet.flavor  = stream.readByte();
        GameMidlet.resourceText = stream.readUTF(); stream.close();
         }
        catch (Exception ex) {ex.printStackTrace();}
    }

    public static void saveLevelData(Object[] args) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        String[] labels = GameCanvasScreen.getLabelTable();
        DataOutputStream writer = new DataOutputStream(outBuffer);
        try {
          int i6 = SettingsMenu.getInstance(new Object[0]).slotValues[4];
        writer.writeByte(i6);
          i6 = GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]].length;
        writer.writeByte(i6);
            int j7 = 0;
            boolean cont6 = labels != null;
            while (true) {
                if (cont6) {
                    if (j7 >= GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]].length) {
                        break;
                    }
                    cont6 = false;
                } else {
                    i6 = GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][j7].length;
                    writer.writeByte(i6);
                    String value = GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][j7][0];
                    writer.writeUTF(value);
                   int m = 0;
                    boolean m2 = labels != null;
                    while (true) {
                        if (m2) {
                            if (m >= GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][j7].length) {
                                break;
                            }
                            m2 = false;
                        } else {
                            value = GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][j7][m + 1];
                            writer.writeUTF(value);
                            value = GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][j7][m];
                            writer.writeUTF(value);
                            i6 = GameMidlet.idTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][j7][m];
                            writer.writeInt(i6);
                            m++;
                            m2 = true;
                        }
                    }
                    j7++;
                    cont6 = true;
                }
            }
            GameUtils.saveRecord(new Object[]{strings[3], outBuffer.toByteArray()});
            writer.close(); }
          catch (Exception ex) {ex.printStackTrace();}
        
    }

    public static void loadLevelData(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
       DataInputStream data = openRecordStream(new Object[]{strings[3]});
        if (data == null) {
            return;
        }
 try {
        if (!(data.readByte() == SettingsMenu.getInstance(new Object[0]).slotValues[4])) {
            return;
        }
       byte i1 = data.readByte();
        if (i1 < 0) {
            throw new IOException();
        }
        if (i1 == 0) {
            deleteRecord(new Object[]{strings[3]});
            return;
        }
        GameMidlet.stringTable = new String[2][i1][];
        GameMidlet.labelTable = new String[2][i1][];
        GameMidlet.idTable = new int[2][i1][];
      int i = 0;
       boolean cond8 = labels != null;
        while (true) {
            if (cond8) {
                if (i >= i1) break;
                cond8 = false;
            } else {
              byte j2 = data.readByte();
                if (j2 < 0) {
                    throw new IOException();
                }
                GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i] = new String[j2 + 1];
              String str = data.readUTF();
                GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i][0] = str;
                GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i] = new String[j2];
                GameMidlet.idTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i] = new int[j2];
              int i3 = 0;
               boolean cond3 = labels != null;
                while (true) {
                    if (cond3) {
                        if (i3 >= j2) {
                            i++;
                            cond8 = true;
                            break;
                        }
                        cond3 = false;
                    } else {
                        str = data.readUTF();
                        GameMidlet.stringTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i][i3 + 1] = str;
                        str = data.readUTF();
                        GameMidlet.labelTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i][i3] = str;
                        int value = data.readInt();
                        GameMidlet.idTable[SettingsMenu.getInstance(new Object[0]).slotValues[4]][i][i3] = value;
                            i3++;
                        cond3 = true;   
                    }
                }
            }
        }
        data.close();
    }catch (IOException ex) {ex.printStackTrace(); deleteRecord(new Object[]{strings[3]});}
}
    private static Sprite findRecord(Object[] args) {
      int marker = (Integer)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        int total = records.size(), idx = 0;
       boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (idx >= total) {
                    break;
                }
                cond = false;
            } else {
                Sprite rec = (Sprite)records.elementAt(idx);
                if (rec.frameWidth == marker) {
                    return rec;
                }
                idx++;
                cond = true;
            }
        }
        return null;
    }

    public static Sprite getSpriteRecord(Object [] args) {
      int frameIndex = (Integer)args[0];
        return (Sprite)(recordCache.get(String.valueOf(frameIndex)));
    }

    public static FrameData findItemById(Object[] args) {
      int v = (Integer)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
      int i = 0, j = items.size();
       boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (i >= j) {
                    break;
                }
                cond = false;
            } else {
                if (((FrameData)items.elementAt(i)).srcX == v) {
                    return (FrameData)items.elementAt(i);
                }
                i++;
                cond = true;
            }
        }
        return null;
    }

    public static void setBonusList(Object[] args) {
        bonusList = ((Vector)args[0]);
    }

    public static boolean isSpecialValue(Object[] args) {
      int tag = (Integer)args[0];
        if ((tag == 10) || (tag == 20) || (tag == 30) || (tag == 40) || (tag == 50)) {
            return true;
        }
        return false;
    }

    public static TiledSprite findUnitEntry(Object[] args) {
      Vector arr = (Vector)args[0];
        int val = (Integer)args[1];
        String[] labels = GameCanvasScreen.getLabelTable();
        if (arr != null) {
           int k = 0;
            boolean cond = labels != null;
            while (true) {
                if (cond) {
                    if (k >= arr.size()) {
                        break;
                    }
                    cond = false;
                } else {
                  RecordEntry link = (RecordEntry)arr.elementAt(k);
                    short lookup = link.code;
                    Sprite3 candidate = getEntryById(new Object[]{new Integer(lookup)});
                    if ((link != null) && ((candidate instanceof TiledSprite))
                        && (((TiledSprite)candidate).width == val)) {
                        return (TiledSprite)candidate;
                    }
                    k++;
                    cond = true;
                }
            }
        }
        return null;
    }

    public static RecordEntry findLinkById(Object[] args) {
        Vector pool = (Vector)args[0];
        int target = (Integer)args[1];
        String[] labels = GameCanvasScreen.getLabelTable();
       int m = pool.size(), n = 0;
       boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (n >= m) {
                    break;
                }
                cond = false;
            } else {
              RecordEntry obj = (RecordEntry)pool.elementAt(n);
                if (obj.code == target)
                   return obj;
                n++;
                cond = true;
            }
        }
        return null;
    }

    public static RecordEntry findLinkByEntry(Object[] args) {
      int marker = (Integer)args[0];
        Vector lookup = (Vector)args[1];
        String[] labels = GameCanvasScreen.getLabelTable();
      int idx = 0, len = lookup.size();
       boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (idx >= len) {
                    break;
                }
                cond = false;
            } else {
                RecordEntry entry = (RecordEntry)lookup.elementAt(idx);
                short id = entry.code;
                if (getEntryById(new Object[]{new Integer(id)}).width == marker) {
                    return entry;
                }
                idx++;
                cond = true;
            }
        }
        return null;
    }

    public static Sprite3 getEntryById(Object[] args) {
    int code = (Integer)args[0];
        if (code < 2000) {
            return entries[code];
        }
       Sprite3 slot = (Sprite3)entryCache.get(String.valueOf(code));
        if (slot == null) {
            slot = new TiledSprite();
            slot.frameIndex = (short)-1;
            entryCache.put(String.valueOf(code), slot);
            PacketSender ps = PacketSender.getInstance(new Object[0]);
            ps.sendFlaggedIntM(new Object[]{new Integer(code)});
        }
        return slot;
    }

    public static String getEntryName(Object[] args) {
      Sprite3 rec = (Sprite3)args[0];
        if (rec.regionIndex >= 0) {
            short targetId = rec.regionIndex;
            Sprite3 data = getEntryById(new Object[]{new Integer(targetId)});
            return data.name;
        }
        return rec.name;
    }

    public static void drawSpriteTile(Object[] args) {
        Graphics g = (Graphics)args[0];
        int index = (Integer)args[1];
        int column = (Integer)args[2];
        int row = (Integer)args[3];
       int anchor = (Integer)args[4];
        ImageHolder holder1 = getSpriteSlot(new Object[]{new Integer((short)index)});
        if (holder1.frame != -1) {
            g.drawImage(getSpriteSlot(new Object[]{new Integer((short)index)}).image, column, row, anchor);
        }
    }

    public static ImageHolder getIconSlot(Object[] args) {
      int id = (Integer)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        ImageHolder slot =(ImageHolder) iconCache.get(String.valueOf(id));
        if (slot == null) {
            slot = new ImageHolder();
            iconCache.put(String.valueOf(id), slot);
            PacketSender ps = PacketSender.getInstance(new Object[0]);
            ps.sendFlaggedIntN(new Object[]{new Integer(id)});
            if (labels != null) {
                return slot;
            }
        }
        if (slot.frame >= 0) {
            slot.frame = (int)(System.currentTimeMillis() / 1000L);
        }
        return slot;
    }

    public static ImageHolder getSpriteSlot(Object[] args) {
      int id = (Integer)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        ImageHolder slot =(ImageHolder)(spriteCache.get(String.valueOf(id)));
        if (slot == null) {
            slot = new ImageHolder();
            spriteCache.put(String.valueOf(id), slot);
            Controller ctrl = Controller.getInstance(new Object[0]);
            ctrl.sendShortB(new Object[]{new Integer(id)});
            if (labels != null) {
                return slot;
            }
        }
        if (slot.frame >= 0) {
            slot.frame = (int)(System.currentTimeMillis() / 1000L);
        }
        return slot;
    }

    public static void pruneCaches(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        if (spriteCache.size() > 50) {
            Enumeration keys = spriteCache.keys();
            boolean cond2 = labels != null;
            while (true) {
                if (cond2) {
                    if (!keys.hasMoreElements()) {
                        break;
                    }
                    cond2 = false;
                } else {
                    String key = (String)keys.nextElement();
                    ImageHolder slot = (ImageHolder)spriteCache.get(key);
                    if (slot.frame != -1) {
                        long now = System.currentTimeMillis() / 1000L;
                        if (now - slot.frame > GameScreen3.maxObjects) {
                            spriteCache.remove(key);
                            cond2 = true;
                            continue;
                        }
                    }
                    cond2 = true;
                }
            }
        }
        if (iconCache.size() > 50) {
            Enumeration keys2 = iconCache.keys();
            boolean cond5 = labels != null;
            while (true) {
                if (cond5) {
                    if (!keys2.hasMoreElements()) {
                        break;
                    }
                    cond5 = false;
                } else {
                    String key2 = (String)keys2.nextElement();
                    ImageHolder slot2 = (ImageHolder)iconCache.get(key2);
                    if (slot2.frame != -1) {
                        long now2 = System.currentTimeMillis() / 1000L;
                        if (now2 - slot2.frame > GameScreen3.maxObjects) {
                            iconCache.remove(key2);
                            cond5 = true;
                            continue;
                        }
                    }
                    cond5 = true;
                }
            }
        }
    }

    public static int getEntryHeight(Object[] args) {
      Sprite3 entry = (Sprite3)args[0];
        if (entry.regionIndex >= 0) {
            short lookupIndex = entry.regionIndex;
            TiledSprite linked = (TiledSprite)getEntryById(new Object[]{new Integer(lookupIndex)});
            return linked.columns;
        }
        return ((TiledSprite)entry).columns;
    }

    public static SpriteSheet findTrigger(Object[] args) {
      int marker = (Integer)args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        int idx = 0;
        boolean cond = labels != null;
        while (true) {
            if (cond) {
                if (idx >= recordTable.size()) {
                    break;
                }
                cond = false;
            } else {
                SpriteSheet candidate = (SpriteSheet)recordTable.elementAt(idx);
                if (candidate.frameCount == marker) {
                    return candidate;
                }
                idx++;
                cond = true;
            }
        }
        return null;
    }

    public static void deleteRecord(Object[] args) {
        String key = (String)args[0];
        try {
            RecordStore.deleteRecordStore(strings[6].concat(String.valueOf(key)));
        } catch (Exception ex) {
        }
    }

    private static char[] decodeChars(String s){char[]c=s.toCharArray();if(c.length<2)c[0]^=53;return c;}



    private static String xorDecode(int seed, char[]buf){for(int i=0;i<buf.length;i++){char[]buf2=buf;int idx=i;char cur=buf2[idx];
    int key=seed;switch(i%7){case 0:key^=75;break;case 1:key^=82;break;case 2:key^=103;break;
    case 3:key^=13;break;case 4:key^=33;break;case 5:key^=11;break;default:key^=53;break;}
    buf2[idx]=(char)(cur^key);}return new String(buf).intern();}
}
