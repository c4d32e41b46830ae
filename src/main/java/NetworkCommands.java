import java.io.IOException;
import java.io.PrintStream;

public final class NetworkCommands extends PacketWriter {
    private static NetworkCommands instance;
    private static final String[] strings;

    static {
        String[] result = new String[6];
        int count = 0;
        String blob = "\r\u0014i\u007f\u0007\u0007\u0014%:]O4\u0005j:0+]";
        int blobLen = blob.length();
        int offset = 4;
        int limit = -1;

        outer:
        while (true) {
            int key = 63;
            limit++;
            String segment = blob.substring(limit, limit + offset);

            int phase = -1;

            while (true) {
                String decoded = decodeString(key, toXorChars(segment));

                switch (phase) {
                    case 0:
                        result[count++] = decoded;
                        limit += offset;
                        if (limit < blobLen) {
                            offset = blob.charAt(limit);
                            break;
                        }
                        break outer;
                    default:
                        result[count++] = decoded;
                        limit += offset;
                        if (limit < blobLen) {
                            offset = blob.charAt(limit);
                            continue outer;
                        }

                        blob = "mjIO) \u0012SbFEmc\u001eQkB\u0011)\u0004\u001efC\u000b\u0004\u0012/^\u0016";
                        blobLen = blob.length();
                        offset = 19;
                        limit = -1;
                        break;
                }

                key = 75;
                limit++;
                segment = blob.substring(limit, limit + offset);
                phase = 0;
            }
        }

        strings = result;
    }

    public static NetworkCommands getInstance(Object[] unused) {
        if (instance == null) {
            instance = new NetworkCommands();
        }
        return instance;
    }

    public final void sendMove(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        PrintStream out = System.out;
        new StringBuffer(strings[1]).append(x).append(strings[3]).append(y);
        if (LevelSelectScreen2.state == 0) {
            GameScreen3.showDefaultError(new Object[0]);
        }
        open(new Object[]{new Integer(50)});
        try {
            connection.dataOut.writeByte(x);
            connection.dataOut.writeByte(y);
            connection.dataOut.writeShort(Config2.screenWidth);
            connection.dataOut.writeShort(Config2.screenHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    public final void sendRect(Object[] args) {
        int x = ((Integer) args[0]).intValue();
        int y = ((Integer) args[1]).intValue();
        int w = ((Integer) args[2]).intValue();
        int h = ((Integer) args[3]).intValue();
        open(new Object[]{new Integer(54)});
        try {
            connection.dataOut.writeShort(x);
            connection.dataOut.writeShort(y);
            connection.dataOut.writeByte(w);
            connection.dataOut.writeShort(h);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendMessage(Object[] args) {
        String msg = (String) args[0];
        String[] cfg = GameCanvasScreen.getLabelTable();
        if (GameMidlet.levelCount == 10) {
            open(new Object[]{new Integer(77)});
            if (cfg != null) {
                writeString(new Object[]{msg});
                close(new Object[0]);
                return;
            }
        }
        open(new Object[]{new Integer(55)});
        writeString(new Object[]{msg});
        close(new Object[0]);
    }

    public final void sendPing(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-21)});
        writeInt(new Object[]{new Integer(code)});
        close(new Object[0]);
    }

    public final void sendIntBool(Object[] args) {
        int val = ((Integer) args[0]).intValue();
        boolean flag = ((Boolean) args[1]).booleanValue();
        open(new Object[]{new Integer(-19)});
        try {
            connection.dataOut.writeInt(val);
            connection.dataOut.writeBoolean(flag);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendTriple(Object[] args) {
        int a = ((Integer) args[0]).intValue();
        int b = ((Integer) args[1]).intValue();
        int c = ((Integer) args[2]).intValue();

        PrintStream out = System.out;
        new StringBuffer(strings[2]).append(a).append(strings[5]).append(GameMidlet.profile.kind);
        open(new Object[]{new Integer(58)});
        try {
            connection.dataOut.writeInt(a);
            connection.dataOut.writeShort(b);
            connection.dataOut.writeByte(c);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendIntShort(Object[] args) {
        int val = ((Integer) args[0]).intValue();
        int s = ((Integer) args[1]).intValue();
        open(new Object[]{new Integer(59)});
        try {
            connection.dataOut.writeInt(val);
            connection.dataOut.writeShort(s);
        } catch (IOException e) {
        }
        close(new Object[0]);
    }

    public final void sendCode(Object[] args) {
        int code = ((Integer) args[0]).intValue();
        PrintStream out = System.out;
        strings[4].concat(String.valueOf(code));
        open(new Object[]{new Integer(-22)});
        writeInt(new Object[]{new Integer(code)});
        close(new Object[0]);
    }

    public final void sendSingle(Object[] args) {
        int id = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(60)});
        writeByte(new Object[]{new Integer(id)});
        close(new Object[0]);
    }

    public final void sendFocus(Object[] args) {
        int target = ((Integer) args[0]).intValue();
        PrintStream out = System.out;
        strings[0].concat(String.valueOf(target));
        open(new Object[]{new Integer(-38)});
        writeShort(new Object[]{new Integer(target)});
        close(new Object[0]);
    }

    public final void sendBytes(Object[] args) {
        byte[] data = (byte[]) args[0];
        String[] cfg = GameCanvasScreen.getLabelTable();
        open(new Object[]{new Integer(84)});
        try {
            connection.dataOut.writeBoolean(true);
            connection.dataOut.writeByte(data.length);
            int i = 0;
            // Without a label table the first byte is written before the bound is checked.
            boolean checkBound = cfg != null;
            while (true) {
                if (checkBound) {
                    if (i >= data.length) {
                        break;
                    }
                    checkBound = false;
                } else {
                    connection.dataOut.writeByte(data[i]);
                    i++;
                    checkBound = true;
                }
            }
        } catch (Exception ex) {
        }
        close(new Object[0]);
    }

    public final void sendEmpty(Object[] args) {
        open(new Object[]{new Integer(85)});
        close(new Object[0]);
    }

    public final void sendInt(Object[] args) {
        int v = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(-68)});
        try {
            connection.dataOut.writeByte(0);
            connection.dataOut.writeInt(v);
        } catch (Exception ex) {
        }
        close(new Object[0]);
    }

    public final void sendIntBytes(Object[] args) {
        int v = ((Integer) args[0]).intValue();
        int a = ((Integer) args[1]).intValue();
        int b = ((Integer) args[2]).intValue();
        open(new Object[]{new Integer(-77)});
        try {
            connection.dataOut.writeInt(v);
            connection.dataOut.writeByte(a);
            connection.dataOut.writeByte(b);
        } catch (Exception ex) {
        }
        close(new Object[0]);
    }

    public final void sendIntByteShort(Object[] args) {
        int v = ((Integer) args[0]).intValue();
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        open(new Object[]{new Integer(-78)});
        try {
            connection.dataOut.writeInt(v);
            connection.dataOut.writeByte(x);
            connection.dataOut.writeShort(y);
        } catch (Exception ex) {
        }
        close(new Object[0]);
    }

    public final void sendZeroInt(Object[] args) {
        int v = ((Integer) args[0]).intValue();
        open(new Object[]{new Integer(89)});
        try {
            connection.dataOut.writeByte(0);
            connection.dataOut.writeInt(v);
        } catch (Exception ex) {
        }
        close(new Object[0]);
    }

    public final void sendBytePair(Object[] args) {
        int a = ((Integer) args[0]).intValue();
        int b = ((Integer) args[1]).intValue();
        PrintStream out = System.out;
        open(new Object[]{new Integer(93)});
        try {
            connection.dataOut.writeByte(a);
            connection.dataOut.writeByte(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(new Object[0]);
    }

    // Flips the lone character of a one-character segment.
    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();

        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 54);
        }

        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven characters.
    private static String decodeString(int key, char[] input) {
        char[] data = input;

        for (int index = 0; index < data.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 117;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 66;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 54;
                    break;
            }

            data[index] = (char) (data[index] ^ (key ^ mask));
        }

        return new String(input).intern();
    }
}
