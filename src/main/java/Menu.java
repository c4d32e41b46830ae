import javax.microedition.lcdui.Displayable;

public final class Menu {

    public int originX;
    public int originY;
    public int screenWidth;
    public int screenHeight;
    public int cellWidth;
    public int cellHeight;
    public int selectedIndex;
    public int cursorPosition;
    public int rowHeight;
    public int columnWidth;
    public int columnCount;
    public int rowCount;
    public int gapSize;
    public int padding;

    public String[] leftLabels;
    private String[] defaultLabels;
    public String[] upperLabels;
    private String[] hiddenLabels;

    public String[] activeLabels;
    public byte[] keyCodes;

    public int focusedItem = -1;
    public boolean visible = false;
    public boolean ready;
    public long startTime;

    public String[] hints;
    public byte[] hintIndices;

    public Menu() {
        String[] labelTable = GameCanvasScreen.getLabelTable();
        this.ready = false;

        this.hints = new String[]{ENCODED_STRINGS[29], ENCODED_STRINGS[21], ENCODED_STRINGS[12], ENCODED_STRINGS[7]};
        this.hintIndices = new byte[]{4, 7, 0, 2};

        if(GameScreen3.screenHeight >= GameScreen3.screenWidth) {
            GameScreen3.useLeftSoftLayout = false;
            this.screenHeight = GameScreen3.screenHeight / 6 << 1;
            GameScreen3.screenHeight -= this.screenHeight;
            this.originX = 0;
            this.originY = GameScreen3.screenHeight + 4;
            this.screenHeight -= 4;
            this.screenWidth = GameScreen3.screenWidth;
            this.cellWidth = this.screenWidth / 4;
            this.cellHeight = this.screenHeight / 2;

            this.selectedIndex = this.originX;
            this.cursorPosition = this.originY;

            this.rowHeight = this.screenHeight / 3;
            this.columnWidth = this.screenWidth / 4;
            this.columnCount = 4;
            this.rowCount = 2;
            this.gapSize = 4;
            this.padding = 3;

            this.leftLabels = new String[]{"", ENCODED_STRINGS[25], ENCODED_STRINGS[5], "", ENCODED_STRINGS[28], ENCODED_STRINGS[20], ENCODED_STRINGS[3], ENCODED_STRINGS[18]};

            this.defaultLabels = new String[]{ENCODED_STRINGS[19], ENCODED_STRINGS[6], ENCODED_STRINGS[10], Strings.cancelLabel, ENCODED_STRINGS[8], ENCODED_STRINGS[16], ENCODED_STRINGS[27], Strings.confirmLabel, ENCODED_STRINGS[14], ENCODED_STRINGS[11], ENCODED_STRINGS[4], ""};
            this.upperLabels = new String[12];

            for(int index = 0; index < 12; ++index) {
                this.upperLabels[index] = this.defaultLabels[index].toUpperCase();
            }

            this.upperLabels[3] = this.defaultLabels[3];
            this.hiddenLabels = new String[]{"", "", "", Strings.cancelLabel, "", "", "", Strings.confirmLabel, "", "", "", ""};
            this.keyCodes = new byte[]{-6, -1, 0, -7, -3, -2, -4, -5};
            if(labelTable != null) {
                this.startTime = -1L;
                this.updateActiveLabels(new Object[0]);
                return;
            }
        }

        // Without a label table the landscape layout below is applied as well.
        GameScreen3.useLeftSoftLayout = true;
        this.screenWidth = GameScreen3.screenWidth / 6 << 1;
        GameScreen3.screenWidth -= this.screenWidth + 1;
        this.originY = 1;
        this.screenHeight = ((Displayable) GameScreen3.instance).getHeight();
        this.originX = GameScreen3.screenWidth + 4;
        this.screenWidth -= 4;
        this.cellWidth = this.screenWidth / 2;
        this.cellHeight = this.screenHeight / 4;

        this.selectedIndex = this.originX;
        this.cursorPosition = this.originY;

        this.rowHeight = this.screenHeight / 4;
        this.columnWidth = this.screenWidth / 3;
        this.columnCount = 2;
        this.rowCount = 4;
        this.gapSize = 3;
        this.padding = 4;

        this.leftLabels = new String[]{"", ENCODED_STRINGS[26], ENCODED_STRINGS[24], ENCODED_STRINGS[25], ENCODED_STRINGS[28], ENCODED_STRINGS[3], "", ENCODED_STRINGS[20]};

        this.defaultLabels = new String[]{ENCODED_STRINGS[22], ENCODED_STRINGS[23], ENCODED_STRINGS[0], ENCODED_STRINGS[2], ENCODED_STRINGS[9], ENCODED_STRINGS[13], ENCODED_STRINGS[17], ENCODED_STRINGS[15], ENCODED_STRINGS[1], Strings.confirmLabel, "", Strings.cancelLabel};
        this.upperLabels = new String[12];

        for(int index = 0; index < 11; ++index) {
            this.upperLabels[index] = this.defaultLabels[index].toUpperCase();
        }

        this.upperLabels[11] = this.defaultLabels[11];
        this.hiddenLabels = new String[]{"", "", "", "", "", "", "", "", "", Strings.confirmLabel, "", Strings.cancelLabel};
        this.keyCodes = new byte[]{-7, -5, 0, -1, -3, -4, -6, -2};

        this.startTime = -1L;
        this.updateActiveLabels(new Object[0]);
    }

    public static void handleKey(Object[] args) {
        if(GameScreen3.scale > 0) {
            TextEditor.focusedItem.execute(new Object[0]);
        } else if(DialogScreen.active) {
            DialogScreen.getInstance(new Object[0]).rightCommand.activate(new Object[0]);
        } else if(GameScreen3.currentScreen.rightCommand != null && GameScreen3.currentScreen.rightCommand.label.equals(Strings.cancelLabel)) {
            GameScreen3.currentScreen.rightCommand.action.execute(new Object[0]);
        }
    }

    public void updateActiveLabels(Object[] args) {
        switch(TextEditor.caseMode) {
            case 0:
            case 1:
                this.activeLabels = this.defaultLabels;
                return;
            case 2:
                this.activeLabels = this.upperLabels;
                return;
            case 3:
                this.activeLabels = this.hiddenLabels;
            default:
        }
    }

    private static char[] toMaskedChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 12);
        }

        return chars;
    }

    private static String decipher(int key, char[] chars) {
        for(int index = 0; chars.length > index; ++index) {
            int mask;
            switch(index % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 15;
                    break;
                case 4:
                    mask = 70;
                    break;
                case 5:
                    mask = 76;
                    break;
                case 6:
                default:
                    mask = 12;
            }

            chars[index] = (char)(chars[index] ^ key ^ mask);
        }

        return (new String(chars)).intern();
    }

    private static final String[] ENCODED_STRINGS;

    // Unpacks the length-prefixed string table: the first block uses key 81, the second key 52.
    static {
        String[] strings = new String[30];
        int count = 0;
        String packed = "\u0009DQ8\u0005\u0003WL'm\u0004\u000eG\\7\u0005hIS6c\u0005\u0003WL'm\u0002{A\u0004\u0008AV=\u0005\u007fN@;e\u0004\u000eG\\7\u0004\u000fJ_2\u0004\u0009DQ8\u0004\u0002TA(\u0004wOP;\u0004\u000cMZ1\u0005\rPE,d";
        int length = "\u0009DQ8\u0005\u0003WL'm\u0004\u000eG\\7\u0005hIS6c\u0005\u0003WL'm\u0002{A\u0004\u0008AV=\u0005\u007fN@;e\u0004\u000eG\\7\u0004\u000fJ_2\u0004\u0009DQ8\u0004\u0002TA(\u0004wOP;\u0004\u000cMZ1\u0005\rPE,d"
                .length();
        char chunkLength = '\u0004';
        int offset = -1;
        outer:
        while (true) {
            int key = 81;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String decoded = decipher(key, toMaskedChars(chunk));
                switch (stage) {
                    case 0:
                        strings[count++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "g1$M\u0004j/:W\u0005h5 I\u0001\u0002\u0010\u000e\u0005nk}\u0004S\u0004\u001b*&U\u0005\u000c50X\u0017\u0005nk}\u0004S\u0004m$3X\u0002\u001e$\u0002\n5\u0002\u0010\u000e\u0004i(?T\u0004\u0013 7O\u0005\u001c)4Z\u0000";
                        length = "g1$M\u0004j/:W\u0005h5 I\u0001\u0002\u0010\u000e\u0005nk}\u0004S\u0004\u001b*&U\u0005\u000c50X\u0017\u0005nk}\u0004S\u0004m$3X\u0002\u001e$\u0002\n5\u0002\u0010\u000e\u0004i(?T\u0004\u0013 7O\u0005\u001c)4Z\u0000".length();
                        chunkLength = '\u0004';
                        offset = -1;
                        break;
                }
                key = 52;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
        ENCODED_STRINGS = strings;
    }
}
