import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameCanvasScreen extends GameScreen2 {
    public int selectedIndex = 0;
    public static Image backgroundImage;
    public static Image bufferImage;
    public static Image iconImage;
    public static Image tileImage;
    public static Image cursorImage;
    public static int scrollY;
    public static int pageSize;
    public static int scrollLimit;
    public static int fontHeight;
    public static int itemCount;
    private static boolean showVersion;
    private static String[] labelTable;
    private static final String[] labels;
    
    static {
        final String[] decoded = new String[7];
        int stringIndex = 0;
        final String[] initialTable = new String[5];
        String s = "_\u0017c&c\u000b\nx\u001ao3>@\u0004\u0005?U6i \u000f_\u0009c4cN\u001a/\u000figc\u001aE\u007f\u000eB2B+u\u001a\u0007Y\u001et4y\u0001D";
        int length = "_\u0017c&c\u000b\nx\u001ao3>@\u0004\u0005?U6i \u000f_\u0009c4cN\u001a/\u000figc\u001aE\u007f\u000eB2B+u\u001a\u0007Y\u001et4y\u0001D".length();
        char c = '\u000e';
        int index = -1;
        setLabelTable(initialTable);
        outer: while (true) {
            int key = 10;
            ++index;
            String part = s.substring(index, index + c);
            int pass = -1;
            while (true) {
                final String value = decode(key, toChars(part));
                switch (pass) {
                    case 0:
                        decoded[stringIndex++] = value;
                        if ((index += c) < length) {
                            c = s.charAt(index);
                            break;
                        }
                        pageSize = 20;
                        scrollY = 0; // unread private messages (-6), not a metric
                        scrollLimit = 20;
                        showVersion = false;
                        break outer;
                    default:
                        decoded[stringIndex++] = value;
                        if ((index += c) < length) {
                            c = s.charAt(index);
                            continue outer;
                        }
                        s = ")q\nL\u00061o\u0006-q\u000fFO+\u0007%x\u0005N\u001ce*";
                        length = ")q\nL\u00061o\u0006-q\u000fFO+\u0007%x\u0005N\u001ce*".length();
                        c = '\u0007';
                        index = -1;
                        break;
                }
                key = 111;
                ++index;
                part = s.substring(index, index + c);
                pass = 0;
            }
        }
        labels = decoded;
    }
    
    public void setSelectedIndex(final Object[] array) {
        final int index = (int)array[0];
        final boolean b = (boolean)array[1];
        this.selectedIndex = index;
    }
    
    public void setFocused(final Object[] array) {
        this.focused = (Boolean)array[0];
    }
    
    public void onEnter(final Object[] array) {
        GameScreen3.clearKeyFlags(new Object[0]);
        GameScreen3.currentScreen = this;
        ((Canvas)GameScreen3.instance).setFullScreenMode(true);
        if (GameCanvasScreen.labels[1].equals(GameMidlet.instance.getAppProperty(GameCanvasScreen.labels[3]))) {
            GameCanvasScreen.showVersion = true;
            return;
        }
        GameCanvasScreen.showVersion = false;
    }
    
    public void onLeave(final Object[] array) {
    }
    
    public void paintOverlay(final Object[] array) {
        final Graphics g = (Graphics)array[0];
    }
    
    public void onTick(final Object[] array) {
        ((Integer) array[0]).intValue();
    }
    
    public void paint(final Object[] array) {
        final Graphics graphics = (Graphics)array[0];
        final String[] labelTable = getLabelTable();
        if (GameScreen3.overlay == null && GameScreen3.popup == null && GameScreen3.transitions == null && !DialogScreen.active) {
            super.paint(new Object[] { graphics });
            if (labelTable == null) {
                GameScreen3.resetClip(new Object[0]);
            }
        }
        else {
            GameScreen3.resetClip(new Object[0]);
        }
        status: {
            if (!NetworkConnection.getInstance(new Object[0]).connected) {
                final String obj = GameCanvasScreen.labels[6];
                final int x = GameScreen3.touchCell.x;
                final int y = GameScreen3.touchCell.y;
                final int anchor = GameScreen3.touchCell.z;
                final Object[] args3 = new Object[5];
                args3[4] = new Integer(anchor);
                args3[3] = new Integer(y);
                args3[2] = new Integer(x);
                args3[1] = obj;
                args3[0] = graphics;
                GameScreen3.fontBold.run(args3);
                if (labelTable != null) {
                    break status;
                }
            }
            if (GameScreen3.currentScreen == MapScreen.instance || GameScreen3.currentScreen == Config.instance) {
                final String host = NetworkConnection.getInstance(new Object[0]).host;
                final int x2 = GameScreen3.touchCell.x;
                final int y2 = GameScreen3.touchCell.y;
                final int anchor2 = GameScreen3.touchCell.z;
                final Object[] args4 = new Object[5];
                args4[4] = new Integer(anchor2);
                args4[3] = new Integer(y2);
                args4[2] = new Integer(x2);
                args4[1] = host;
                args4[0] = graphics;
                GameScreen3.fontBold.run(args4);
            }
        }
        if (GameCanvasScreen.showVersion) {
            final StringBuffer sb = new StringBuffer(GameCanvasScreen.labels[4]);
            final int first = GameMidlet.profile.stats[0];
            final String appendedString = sb.append(GameScreen3.formatNumber(new Object[] { new Integer(first) })).toString();
            final Object[] args8 = new Object[5];
            args8[4] = new Integer(0);
            args8[3] = new Integer(36);
            args8[2] = new Integer(2);
            args8[1] = appendedString;
            args8[0] = graphics;
            GameScreen3.fontSmall.run(args8);
            final StringBuffer sb2 = new StringBuffer(GameCanvasScreen.labels[5]);
            final int third = GameMidlet.profile.stats[2];
            final String appendedString2 = sb2.append(GameScreen3.formatNumber(new Object[] { new Integer(third) })).toString();
            final Object[] args12 = new Object[5];
            args12[4] = new Integer(0);
            args12[3] = new Integer(48);
            args12[2] = new Integer(2);
            args12[1] = appendedString2;
            args12[0] = graphics;
            GameScreen3.fontSmall.run(args12);
            GameScreen3.cache.drawHud(new Object[] { graphics });
        }
        if (AutoRunner.searching || AutoRunner.running) {
            final String s = GameCanvasScreen.labels[0];
            final int n23 = GameScreen3.centerX;
            final Object[] args14 = new Object[5];
            args14[4] = new Integer(2);
            args14[3] = new Integer(12);
            args14[2] = new Integer(n23);
            args14[1] = s;
            args14[0] = graphics;
            GameScreen3.fontSmall.run(args14);
            final String s2 = GameCanvasScreen.labels[2];
            final int n25 = GameScreen3.centerX;
            final Object[] args15 = new Object[5];
            args15[4] = new Integer(2);
            args15[3] = new Integer(24);
            args15[2] = new Integer(n25);
            args15[1] = s2;
            args15[0] = graphics;
            GameScreen3.fontSmall.run(args15);
        }
    }
    
    public static void paintTransition(final Object[] array) {
        final String[] labelTable = getLabelTable();
        final int n = GameScreen3.screenHeight + GameScreen3.lineCount;
        if (GameCanvasScreen.bufferImage == null) {
            GameCanvasScreen.bufferImage = Image.createImage(GameScreen3.screenWidth, n);
        }
        final Graphics graphics = GameCanvasScreen.bufferImage.getGraphics();
        if (GameScreen3.currentScreen == GemBoardScreen.instance) {
            GemBoardScreen.instance.paintBoard(new Object[] { graphics });
            return;
        }
        if (GameScreen3.currentScreen == ReorderScreen.instance || GameScreen3.currentScreen == GameBoardScreen.sharedInstance) {
            int n4;
            if (GameScreen3.screenWidth < n) {
                n4 = n / 10;
                if (labelTable == null) {
                    n4 = GameScreen3.screenWidth / 10;
                }
            }
            else {
                n4 = GameScreen3.screenWidth / 10;
            }
            int n3 = 0;
            int n5;
            if (labelTable == null) {
                n5 = 0;
            }
            else {
                n5 = 1;
            }
            // nested rectangles growing from the centre
            while (true) {
                if (n5 != 0) {
                    if (n3 >= n4) {
                        return;
                    }
                    n5 = 0;
                }
                else {
                    graphics.setColor(6629892);
                    graphics.drawRect(GameScreen3.centerX - n3 * n4 - 1, n / 2 - n3 * n4, n3 * n4 << 1, n3 * n4 << 1);
                    graphics.setColor(13399567);
                    graphics.drawRect(GameScreen3.centerX - n3 * n4, n / 2 - n3 * n4 + 1, n3 * n4 << 1, n3 * n4 << 1);
                    ++n3;
                    n5 = 1;
                }
            }
        }
    }
    
    public static void setLabelTable(final String[] labelTable) {
        GameCanvasScreen.labelTable = labelTable;
    }
    
    public static String[] getLabelTable() {
        return GameCanvasScreen.labelTable;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x20;
        }
        return chars;
    }
    
    private static String decode(final int key, final char[] chars) {
        final int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 12;
                    break;
                case 3:
                    mask = 77;
                    break;
                case 4:
                    mask = 26;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
