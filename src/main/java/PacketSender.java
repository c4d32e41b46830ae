import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.rms.RecordStore;

public final class PacketSender extends PacketWriter {
    private static PacketSender instance = null;

    private static final String[] strings;

    // Unpacks the encoded string table: two groups of length-prefixed chunks, each with its own key.
    static {
        String[] decoded = new String[9];
        int count = 0;
        String packed = "\u001coD#E}<,aO#_-\u000c;gZ\u0004\u000cw8\u000cbO4\u000e\u000c;gZ\u0004\u000cw8\u000cbO4\u000e\u0008\u001do[\"\u0000~)o\u0005\u0006~O:E\u0005~$\u001ayU\u0005\u0002e\\2E";
        int packedLength = "\u001coD#E}<,aO#_-\u000c;gZ\u0004\u000cw8\u000cbO4\u000e\u000c;gZ\u0004\u000cw8\u000cbO4\u000e\u0008\u001do[\"\u0000~)o\u0005\u0006~O:E\u0005~$\u001ayU\u0005\u0002e\\2E".length();
        char chunkLength = '\r';
        int pos = -1;
        outer:
        while (true) {
            int key = 78;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                String value = decodeString(key, stringToChars(chunk));
                switch (state) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "=|V:\u0015w&9a\\'\u0014<2<tA.\u0015`/\u0007%{^&\u0015e,";
                        packedLength = "=|V:\u0015w&9a\\'\u0014<2<tA.\u0015`/\u0007%{^&\u0015e,".length();
                        chunkLength = '\u0015';
                        pos = -1;
                        break;
                }
                key = 81;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
        strings = decoded;
    }

    public static PacketSender getInstance(Object[] args) {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }


    public final void sendByteAndString(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        String packetInfo = (String) args[1];
        if (packetInfo == null) {
            packetInfo = "";
        }
        open(new Object[]{new Integer(-55)});
        try {
            connection.dataOut.writeByte(i);
            connection.dataOut.writeUTF(packetInfo);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        close(new Object[0]);
    }

    public final void sendDeviceInfo(Object[] args) {
        open(new Object[]{new Integer((((byte) -1)))});
        writeByte(new Object[]{new Integer(GameMidlet.levelCount)});
        close(new Object[0]);
        open(new Object[]{new Integer(-17)});
        try {
            connection.dataOut.writeByte(GameMidlet.flavor);
            Runtime runtime = Runtime.getRuntime();
            connection.dataOut.writeInt((int) (runtime.totalMemory() / 1024));
            String property = System.getProperty(strings[7]);
            if (property == null) {
                property = strings[8];
            }
            connection.dataOut.writeUTF(property);
            connection.dataOut.writeInt(getRecordStoreSize(new Object[0]));
            connection.dataOut.writeInt(GameScreen3.screenWidth);
            connection.dataOut.writeInt(GameScreen3.screenHeight);
            connection.dataOut.writeBoolean(GameScreen3.hasPointer);
            connection.dataOut.writeByte((byte) (GameScreen2.scale - 1));
            connection.dataOut.writeUTF(strings[5]);
            connection.dataOut.writeUTF(BlankPageScreen.statusText);
            connection.dataOut.writeUTF(Config.pendingText);
            connection.dataOut.writeUTF(MapScreen2.message);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
        open(new Object[]{new Integer(-79)});
        try {
            connection.dataOut.writeUTF(GameMidlet.resourceText);
        } catch (IOException e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    private static int getRecordStoreSize(Object[] args) {
        long l = 0L;
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore(strings[1], true);
            l = recordStore.getSizeAvailable() + recordStore.getSize();
        } catch (Exception ignored) {
        } finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
                RecordStore.deleteRecordStore(strings[2]);
            } catch (Exception ignored) {
            }
        }
        if (l > 0) {
            l = l / 1024;
        }
        return (int) l;
    }

    public final void sendOpcodeWithFlag(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(34)});
        writeInt(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendThreeStrings(Object[] args) {
        String string1 = (String) args[0];
        String string2 = (String) args[1];
        String string3 = (String) args[2];
        open(new Object[]{new Integer(-2)});
        try {
            connection.dataOut.writeUTF(string1);
            connection.dataOut.writeUTF(string2);
            connection.dataOut.writeUTF(string3);
        } catch (IOException ignored) {
        }

        close(new Object[0]);
    }

    public final void sendIntCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(61)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntAndString(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        String string1 = (String) args[1];
        open(new Object[]{new Integer(-6)});
        try {
            connection.dataOut.writeInt(i);
            connection.dataOut.writeUTF(string1);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendItemList(Object[] args) {
        String[] strings = GameCanvasScreen.getLabelTable();
        RecordEntry itemRecord;
        open(new Object[]{new Integer(-35)});
        try {
            connection.dataOut.writeByte(GameMidlet.profile.agility);

            int itemCount = GameMidlet.profile.items.size();
            connection.dataOut.writeByte(itemCount);
            int j = 0;

            // Alternates between a bounds check and writing one item; the first step depends on the label table.
            boolean checkBounds = strings != null;
            while (true) {
                if (checkBounds) {
                    if (j >= itemCount) {
                        break;
                    }
                    checkBounds = false;
                } else {
                    itemRecord = (RecordEntry) GameMidlet.profile.items.elementAt(j++);
                    connection.dataOut.writeShort(itemRecord.code);
                    checkBounds = true;
                }
            }
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendShortAndByte(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        open(new Object[]{new Integer(-36)});
        try {
            connection.dataOut.writeShort(i);
            connection.dataOut.writeByte(i2);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendSimpleCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer((byte) -47)});
        writeInt(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void resetAndSendShortByte(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        open(new Object[]{new Integer(-48)});
        connection = new PacketBuffer((byte) -48);
        try {
            connection.dataOut.writeShort(i);
            connection.dataOut.writeByte(i2);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIdCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer((byte) -1)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendValueCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-51)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendPrintedCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-49)});
        PrintStream printStream = System.out;
        strings[0].concat(String.valueOf(i));
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendEmptyCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-52)});
        writeInt(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntCommandU(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-53)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntBytesCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        int i3 = ((Integer) args[2]).intValue();
        open(new Object[]{new Integer(-59)});
        try {
            connection.dataOut.writeInt(i);
            connection.dataOut.writeByte(i2);
            connection.dataOut.writeByte(i3);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIntByteStringCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        String string1 = (String) args[2];
        PrintStream printStream = System.out;
        new StringBuffer(strings[6]).append(i).append(" ").append(i2).append(" ").append(string1);
        open(new Object[]{new Integer(-60)});
        try {
            connection.dataOut.writeInt(i);
            connection.dataOut.writeByte(i2);
            connection.dataOut.writeUTF(string1);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendPrintedEmptyCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        PrintStream printStream = System.out;
        strings[4].concat(String.valueOf(i));
        open(new Object[]{new Integer((byte) -61)});
        writeInt(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendThreeStringsY(Object[] args) {
        String string1 = (String) args[0];
        String string2 = (String) args[1];
        String string3 = (String) args[2];
        open(new Object[]{new Integer(-56)});
        try {
            connection.dataOut.writeUTF(string1);
            connection.dataOut.writeUTF(string2);
            connection.dataOut.writeUTF(string3);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendTwoStrings(Object[] args) {
        String string1 = (String) args[0];
        String string2 = (String) args[1];
        open(new Object[]{new Integer((byte) -62)});
        try {
            connection.dataOut.writeUTF(string1);
            connection.dataOut.writeUTF(string2);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendShortPair(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        open(new Object[]{new Integer(-64)});
        try {
            connection.dataOut.writeShort(i);
            connection.dataOut.writeShort(i2);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIntAndStringB(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        String string1 = (String) args[1];
        open(new Object[]{new Integer((byte) -72)});
        try {
            connection.dataOut.writeInt(i);
            connection.dataOut.writeUTF(string1);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIntByteShortByte(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        int i3 = ((Integer) args[2]).intValue();
        int i4 = ((Integer) args[3]).intValue();
        open(new Object[]{new Integer((byte) -81)});
        try {
            connection.dataOut.writeInt(i);
            connection.dataOut.writeByte(i2);
            connection.dataOut.writeShort(i3);
            connection.dataOut.writeByte(i4);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendShortIntPrinted(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        PrintStream printStream = System.out;
        strings[3].concat(String.valueOf(i));
        open(new Object[]{new Integer(-83)});
        try {
            connection.dataOut.writeShort(i);
            connection.dataOut.writeInt(i2);
        } catch (IOException ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIntCommandE(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-58)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendStringFlag0(Object[] args) {
        String string1 = (String) args[0];
        open(new Object[]{new Integer(-88)});
        try {
            connection.dataOut.writeByte(0);
            connection.dataOut.writeUTF(string1);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendStringFlag1(Object[] args) {
        String string1 = (String) args[0];
        String string2 = (String) args[1];
        open(new Object[]{new Integer(-88)});
        try {
            connection.dataOut.writeByte(1);
            connection.dataOut.writeUTF(string1);
            connection.dataOut.writeUTF(string2);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIntCommandH(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer((byte) -90)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendByteShortShort(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        int i3 = ((Integer) args[2]).intValue();
        open(new Object[]{new Integer(-89)});
        try {
            connection.dataOut.writeByte(i);
            connection.dataOut.writeShort(i2);
            connection.dataOut.writeShort(i3);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendIntCommandJ(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer((byte) -92)});
        if (i != -1) {
            writeByte(new Object[]{new Integer(i)});
        }
        close(new Object[0]);
    }

    public final void sendIntCommandK(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-94)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendByteZeroShort(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer((byte) -95)});
        try {
            connection.dataOut.writeByte(MapScreen2.layout);
            connection.dataOut.writeByte(0);
            connection.dataOut.writeShort(i);
        } catch (Exception ignored) {
        }
        close(new Object[0]);
    }

    public final void sendFlaggedIntM(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-97)});
        writeShort(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendFlaggedIntN(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-98)});
        writeShort(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntCommandO(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        GameScreen3.showDefaultError(new Object[0]);
        open(new Object[]{new Integer((byte) -99)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntPairCommand(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        GameScreen3.showDefaultError(new Object[0]);
        open(new Object[]{new Integer(5)});
        writeByte(new Object[]{new Integer(i)});
        writeInt(new Object[]{new Integer(i2)});
        close(new Object[0]);
    }

    public final void sendIntCommandQ(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(2)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntCommandR(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-102)});
        writeInt(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendIntCommandS(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-106)});
        writeByte(new Object[]{new Integer(i)});
        close(new Object[0]);
    }

    public final void sendByteShortSafe(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        int i2 = ((Integer) args[1]).intValue();
        open(new Object[]{new Integer(-107)});
        try {
            connection.dataOut.writeByte(i);
            connection.dataOut.writeShort(i2);
            close(new Object[0]);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static char[] stringToChars(String name) {
        char[] chars = name.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 19);
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        char[] value = chars;
        int seed = key;
        int length = value.length;
        for (int i = 0; length > i; i++) {
            value[i] = (char) (value[i] ^ (seed ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 19 : 67 : 43 : 25 : 100 : 68 : 1)));
        }
        return new String(value).intern();
    }
}
