import java.io.IOException;

public final class CommandSender extends PacketWriter {
    private static CommandSender instance;

    private static final String[] strings;

    // Decodes the packed string table at class load.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "=c/m\u0005nb({\u0019";
        int length = packed.length();
        char partLength = '\u0004';
        int pos = -1;
        outer:
        while (true) {
            int key = 41;
            pos++;
            String part = packed.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                String value = decode(key, toChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += partLength) < length) {
                            partLength = packed.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < length) {
                            partLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "}5;\u00056.h;Y";
                        length = packed.length();
                        partLength = '\u0003';
                        pos = -1;
                        break;
                }
                key = 105;
                pos++;
                part = packed.substring(pos, pos + partLength);
                stage = 0;
            }
        }
        strings = decoded;
    }

    public static CommandSender getInstance(Object[] parameters) {
        if (instance == null)
            instance = new CommandSender();
        return instance;
    }

    public final void sendSetup(Object[] parameters) {
        int level = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(54) });
        writeShort(new Object[] { new Integer(level) });
        close(new Object[0]);
        GameScreen3.showError(new Object[] { Strings.statusText });
    }

    public final void sendReset(Object[] parameters) {
        open(new Object[] { new Integer(55) });
        close(new Object[0]);
        GameScreen3.showError(new Object[] { Strings.statusText });
    }

    public final void sendClose(Object[] parameters) {
        open(new Object[] { new Integer(56) });
        close(new Object[0]);
        GameScreen3.showError(new Object[] { Strings.statusText });
    }

    public final void sendFlush(Object[] parameters) {
        open(new Object[] { new Integer(60) });
        close(new Object[0]);
    }

    public final void sendNotify(Object[] parameters) {
        int kind = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(61) });
        writeInt(new Object[] { new Integer(kind) });
        close(new Object[0]);
    }

    public final void writeShortTriple(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int kind = ((Integer) parameters[1]).intValue();
        int dir = ((Integer) parameters[2]).intValue();
        open(new Object[] { new Integer(62) });
        try {
            connection.dataOut.writeShort(r);
            connection.dataOut.writeByte(kind);
            connection.dataOut.writeByte(dir);
        } catch (IOException ioexception) {
        }
        close(new Object[0]);
        GameScreen3.closeDialog(new Object[0]);
    }

    public final void sendEnable(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(63) });
        writeShort(new Object[] { new Integer(r) });
        close(new Object[0]);
    }

    public final void writeIntTriple(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int kind = ((Integer) parameters[1]).intValue();
        int dir = ((Integer) parameters[2]).intValue();
        open(new Object[] { new Integer(64) });
        try {
            connection.dataOut.writeInt(r);
            connection.dataOut.writeByte(kind);
            connection.dataOut.writeByte(dir);
        } catch (IOException ioexception) {
        }
        close(new Object[0]);
    }

    public final void writeIntByteShort(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int kind = ((Integer) parameters[1]).intValue();
        int dir = ((Integer) parameters[2]).intValue();
        // Builds a debug message that is never printed.
        new StringBuffer(strings[3]).append(kind).append(strings[0]).append(dir);
        open(new Object[] { new Integer(65) });
        try {
            connection.dataOut.writeInt(r);
            connection.dataOut.writeByte(kind);
            connection.dataOut.writeShort(dir);
        } catch (IOException ioexception) {
        }
        close(new Object[0]);
    }

    public final void writeIntByte(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int kind = ((Integer) parameters[1]).intValue();
        // Builds a debug message that is never printed.
        new StringBuffer(strings[1]).append(r).append(strings[2]).append(kind);
        open(new Object[] { new Integer(66) });
        try {
            connection.dataOut.writeInt(r);
            connection.dataOut.writeByte(kind);
        } catch (IOException ioexception) {
        }
        close(new Object[0]);
    }

    public final void writeIntByteA(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int dir = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(70) });
        try {
            connection.dataOut.writeInt(r);
            connection.dataOut.writeByte(dir);
        } catch (Exception exception) {
        }
        close(new Object[0]);
    }

    public final void sendAck(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(69) });
        writeInt(new Object[] { new Integer(r) });
        close(new Object[0]);
    }

    public final void writeIntByteB(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int kind = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(74) });
        try {
            connection.dataOut.writeInt(r);
            connection.dataOut.writeByte(kind);
        } catch (Exception exception) {
        }
        close(new Object[0]);
    }

    public final void writeIntByteC(Object[] parameters) {
        int r = ((Integer) parameters[0]).intValue();
        int kind = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(73) });
        try {
            connection.dataOut.writeInt(r);
            connection.dataOut.writeByte(kind);
        } catch (Exception exception) {
        }
        close(new Object[0]);
    }

    public final void writeRecord(Object[] parameters) {
        GameState record = (GameState) parameters[0];
        int type = ((Integer) parameters[1]).intValue();
        GameScreen3.closeDialog(new Object[0]);
        open(new Object[] { new Integer(71) });
        try {
            connection.dataOut.writeByte(record.kindA);
            connection.dataOut.writeByte(type);
        } catch (Exception exception) {
        }
        close(new Object[0]);
    }

    public final void writeIntByteD(Object[] parameters) {
        int cmd = ((Integer) parameters[0]).intValue();
        int target = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(72) });
        try {
            connection.dataOut.writeInt(cmd);
            connection.dataOut.writeByte(target);
        } catch (Exception exception) {
        }
        close(new Object[0]);
    }

    public final void writeIntByteE(Object[] parameters) {
        int kind = ((Integer) parameters[0]).intValue();
        int d = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(75) });
        try {
            connection.dataOut.writeInt(kind);
            connection.dataOut.writeByte(d);
        } catch (Exception exception) {
        }
        close(new Object[0]);
    }

    public final void sendPair(Object[] parameters) {
        int selected = ((Integer) parameters[0]).intValue();
        int count = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(80) });
        writeByte(new Object[] { new Integer(selected) });
        if (selected == 1)
            writeByte(new Object[] { new Integer(count) });
        close(new Object[0]);
    }

    public final void sendPairAlt(Object[] parameters) {
        int selected = ((Integer) parameters[0]).intValue();
        int count = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(81) });
        writeByte(new Object[] { new Integer(selected) });
        if (selected == 1)
            writeByte(new Object[] { new Integer(count) });
        close(new Object[0]);
    }

    public final void sendStatus(Object[] parameters) {
        int kind = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(82) });
        writeShort(new Object[] { new Integer(kind) });
        close(new Object[0]);
    }

    public final void sendQuery(Object[] parameters) {
        int x = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(84) });
        writeByte(new Object[] { new Integer(x) });
        close(new Object[0]);
    }

    public final void sendQueryAlt(Object[] parameters) {
        int x = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(86) });
        writeByte(new Object[] { new Integer(x) });
        close(new Object[0]);
    }

    public final void sendTriple(Object[] parameters) {
        int selected = ((Integer) parameters[0]).intValue();
        int count = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(90) });
        writeByte(new Object[] { new Integer(selected) });
        if (selected == 1)
            writeByte(new Object[] { new Integer(count) });
        close(new Object[0]);
    }

    public final void sendTripleAlt(Object[] parameters) {
        int selected = ((Integer) parameters[0]).intValue();
        int count = ((Integer) parameters[1]).intValue();
        open(new Object[] { new Integer(94) });
        writeByte(new Object[] { new Integer(selected) });
        if (selected == 1)
            writeByte(new Object[] { new Integer(count) });
        close(new Object[0]);
    }

    public final void sendMark(Object[] parameters) {
        int index = ((Integer) parameters[0]).intValue();
        GameScreen3.showDefaultError(new Object[0]);
        open(new Object[] { new Integer(91) });
        writeShort(new Object[] { new Integer(index) });
        close(new Object[0]);
    }

    public final void sendCode(Object[] parameters) {
        int code = ((Integer) parameters[0]).intValue();
        open(new Object[] { new Integer(93) });
        writeByte(new Object[] { new Integer(code) });
        close(new Object[0]);
    }

    public final void sendZero(Object[] parameters) {
        open(new Object[] { new Integer(96) });
        writeByte(new Object[] { new Integer(0) });
        close(new Object[0]);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6a;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 46;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 54;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 126;
                    break;
                default:
                    mask = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
