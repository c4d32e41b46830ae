import javax.microedition.lcdui.Graphics;

public final class TextEditor {
    private static int[] values;
    private static int[][] valueTable;
    boolean focused;
    public int cursor = 0;
    int maxLength = 500;
    public int scrollOffset = 0;
    private int cycleIndex = 0;
    private int pendingPos = -1;
    private int pendingIndex = 0;

    private MenuItem view;

    public static void setLetterMode(Object[] args) {
        letterMode = ((Boolean) args[0]).booleanValue();

        GameScreen3.fontBold.getCount(new Object[]{stringTable[8]});
    }

    private void updateScroll(int direction) {
        String[] temp = GameCanvasScreen.getLabelTable();
        String displayValue;

        if (inputMode == 2) {
            displayValue = this.hiddenText;
            if (temp == null) {
                displayValue = text;
            }
        } else {
            displayValue = text;
        }

        displayText = displayValue;

        Source sourceText = GameScreen3.fontBold;
        String originalText = displayText;

        int indexOfOriginalText = sourceText.getCount(new Object[]{originalText.substring(0, cursor)});

        adjust:
        {
            if (direction == -1) {

                if (indexOfOriginalText + scrollOffset >= 15 ||
                        cursor <= 0 || cursor >= displayText.length()) {
                    break adjust;
                }
                scrollOffset +=
                        GameScreen3.fontBold
                                .getCount(new Object[]{displayText.substring(this.cursor, (cursor + 1))});

                if (temp != null) {
                    break adjust;
                }
            }

            if (direction == 1) {

                if (indexOfOriginalText + scrollOffset > this.width - 25 &&
                        cursor < displayText.length() && cursor > 0) {
                    scrollOffset -=
                            (GameScreen3.fontBold
                                    .getCount(new Object[]{displayText.substring(cursor - 1, cursor)}));
                    if (temp == null) {
                        scrollOffset =
                                -(indexOfOriginalText - (width - 12));
                    }
                }
            } else {
                scrollOffset =
                        -(indexOfOriginalText - (width - 12));
            }
        }

        if (scrollOffset > 0) {
            scrollOffset = 0;
        } else if (scrollOffset < 0) {
            int indexOfDisplayText = GameScreen3.fontBold.getCount(new Object[]{
                            displayText
                    }) -
                    (width - 12);
            if (scrollOffset < -indexOfDisplayText) {
                scrollOffset = -indexOfDisplayText;
            }
        }
    }

    private void insertChar(int c) {
        if ((inputMode == 2 || inputMode == 3) && (c < 48 || c > 57) &&
                (c < 65 || c > 90) && (c < 97 || c > 122)) {
            return;
        }
        if (text.length() < maxLength) {
            String currentText = text;
            text = "";
            text += currentText.substring(0, cursor);
            text += (char) c;
            if (cursor < currentText.length()) {
                text += currentText.substring(cursor, currentText.length());
            }
            cursor++;
            syncDisplayText();
            updateScroll(0);
        }
    }

    public static void cycleCase(Object[] args) {
        if (++caseMode > 3) {
            caseMode = 0;
        }
        lastKey = toggleKey;

        timestamp = GameScreen3.currentTimeSeconds(new Object[0]);
    }

    //检查上次按下的键，构建或修改字符串
    private void handleMultiTap(int key) {
        String[] temp = GameCanvasScreen.getLabelTable();
        if (inputMode == 0 || inputMode == 2 || inputMode == 3) {
            String[] content;
            select:
            {
                if (GameScreen3.isPhoneA) {
                    content = symbolKeys;
                    if (temp != null) {
                        break select;
                    }
                }
                if (this.inputMode == 2 || this.inputMode == 3) {
                    content = secondaryKeys;
                    if (temp == null) {
                        content = primaryKeys;
                    }
                } else {
                    content = primaryKeys;
                }
            }
            if (GameScreen3.isPhoneA) {
                // 按 valueTable 把按键码换算成数字键
                int mapped;
                int row = 0;
                boolean checkRow = temp != null;
                rows:
                while (true) {
                    if (checkRow && row >= valueTable.length) {
                        mapped = -1;
                        break;
                    }
                    int col = 0;
                    boolean checkCol = temp != null;
                    while (true) {
                        if (checkCol && col >= valueTable[row].length) {
                            row++;
                            checkRow = true;
                            continue rows;
                        }
                        if (valueTable[row][col] == key) {
                            mapped = row + 48;
                            break rows;
                        }
                        col++;
                        checkCol = true;
                    }
                }
                key = mapped;
                if (mapped == -1) {
                    return;
                }
            }
            if (key != lastKey) {
                if (text.length() < maxLength) {
                    if ((caseMode == 1) && (lastKey != -1984)) {
                        caseMode = 0;
                    }

                    cycleIndex = 0;
                    char charAt =
                            content[key - 48].charAt(cycleIndex);

                    caseSelect:
                    {
                        if (caseMode == 0) {
                            charAt = Character.toLowerCase(charAt);
                            if (temp != null)
                                break caseSelect;
                        }
                        if (caseMode == 1) {
                            charAt = Character.toUpperCase(charAt);
                            if (temp != null)
                                break caseSelect;
                        }
                        if (caseMode == 2) {
                            charAt = Character.toUpperCase(charAt);
                            if (temp == null)
                                charAt = content[key - 48].charAt(content[key - 48].length() - 1);
                        } else {
                            charAt = content[key - 48].charAt(content[key - 48].length() - 1);
                        }
                    }

                    String currentText = text;
                    text = "";
                    text += currentText.substring(0, cursor);
                    text += charAt;
                    if (cursor < currentText.length()) {
                        text += currentText.substring(cursor, currentText.length());
                    }
                    multiTapTimer = values[TextEditor.valueIndex];
                    cursor++;
                    syncDisplayText();
                    updateScroll(0);
                }
            } else {
                //当key为上次的key时
                cycleIndex = (cycleIndex + 1) % content[key - 48].length();
                char charAt =
                        content[key - 48].charAt(cycleIndex);

                caseSelect:
                {
                    if (caseMode == 0) {
                        charAt = Character.toLowerCase(charAt);
                        if (temp != null)
                            break caseSelect;
                    }
                    if (caseMode == 1) {
                        charAt = Character.toUpperCase(charAt);
                        if (temp != null)
                            break caseSelect;
                    }
                    if (caseMode == 2) {
                        charAt = Character.toUpperCase(charAt);
                        if (temp == null)
                            charAt = content[key - 48].charAt(content[key - 48].length() - 1);
                    } else {
                        charAt = content[key - 48].charAt(content[key - 48].length() - 1);
                    }
                }

                String currentText = text;
                text = "";
                text += currentText.substring(0, cursor - 1);
                text += charAt;
                if (cursor < currentText.length()) {
                    text += currentText.substring(cursor, currentText.length());
                }
                multiTapTimer = values[TextEditor.valueIndex];
                syncDisplayText();
            }
            lastKey = key;
        } else if (inputMode == 1) {
            insertChar(key);
            multiTapTimer = 1;
        }
    }

    public String hint = "";

    public static TileSheet theme;
    private static GameScreen3 manager;
    public static Task focusedItem;

    private static String[] primaryKeys;
    private static String[] secondaryKeys;
    private static final String[] stringTable;

    private static String[] symbolKeys;
    String text = "";

    // 解码字符串表并初始化各键位表
    static {
        String[] ph = new String[41];
        int phIndex = 0;
        String str = "\u007fF\u0004x\u0001v~\u0003u\u0002s\u0005b\u001bh8\u0012\u0003v\u000f|\u0004s\u0008yy\u0002h\u0012\u0004b\u001bh8\u0001x\u0003\u007f\u0004u\u0003c\u001d+\u0004\u007f\u0004u}\u0003S(Y\u0003g\u0003.\u0001\u000f\u0002q\u001c\u0003s\u0019,\u00022Z\u0003#X)\u0002~D\u0003}\u001a/\u0004v\u000f|x\u0003s\u0008y\u0003w\u0018(\u0003f\u001fl\u0003f\u0013)\u0004e\u0012c1\u0003x\u0001#\u0002p\u0004\u0003s\u0008y\u0004u\u0002s\u007f#s\u008a\u00fb\u00a9\u00c1\u00de\u001c\u00fa\u0083\u00f0\u00a0@R\u0095\u00ff\u0084\u00f5\"J\u00c9\u008a\u00e6\u009cu>\u00dc\u00c1\u0082\u00ee\u001f\u00e3\u00b1\u00de\u00c7\u000c\u0003S\u0008y";
        int strLength = str.length();
        char ch = '\002';
        int i = -1;
        outer:
        while (true) {
            int number = 68;
            i++;
            String chunk = str.substring(i, i + ch);
            int state = -1;
            while (true) {
                String d = decodeString(number, toCharBuffer(chunk));
                switch (state) {
                    case 0:
                        ph[phIndex++] = d;
                        if ((i += ch) < strLength) {
                            ch = str.charAt(i);
                            break;
                        }

                        stringTable = ph;

                        valueIndex = 1;
                        values = new int[]{60, 40, 20};       // frames a multi-tap key waits for its next press (slow, normal, fast)
                        tick = 0;

                        primaryKeys = new String[]{
                                stringTable[40],
                                stringTable[33],
                                stringTable[5],
                                stringTable[21],
                                stringTable[30],
                                stringTable[1],
                                stringTable[11],
                                stringTable[3],
                                stringTable[36],
                                stringTable[39],
                                "",
                                ""
                        };

                        secondaryKeys = new String[]{
                                "",
                                "",
                                stringTable[29],
                                stringTable[4],
                                stringTable[2],
                                stringTable[37],
                                stringTable[9],
                                stringTable[7],
                                stringTable[24],
                                stringTable[26],
                                "",
                                ""
                        };

                        symbolKeys = new String[]{
                                stringTable[40],
                                stringTable[10],
                                stringTable[23],
                                stringTable[25],
                                stringTable[13],
                                stringTable[20],
                                stringTable[16],
                                stringTable[35],
                                stringTable[34],
                                stringTable[27],
                                "",
                                "",
                                stringTable[19],
                                stringTable[6],
                                stringTable[15],
                                stringTable[28],
                                stringTable[0]
                        };
                        lastKey = -1984;
                        caseMode = 0;
                        modeNames = new String[]{stringTable[22], stringTable[32], stringTable[12], stringTable[18]};
                        toggleKey = 11;
                        repeatChars = stringTable[31];
                        valueTable = new int[][]{};
                        break outer;
                    default:
                        ph[phIndex++] = d;
                        if ((i += ch) < strLength) {
                            ch = str.charAt(i);
                            continue outer;
                        }
                        str = "N4W\u0018f\u0003\u0007pP\u0003\u0004~_\u0004\u0014m\u001e\u0001\u0003\ns\u0004\u0001}\u0005\u0017`\u0011Cn\u0002@(";
                        strLength = str.length();
                        ch = '\005';
                        i = -1;
                        break;
                }
                number = 54;
                i++;
                chunk = str.substring(i, i + ch);
                state = 0;
            }
        }
    }

    public int multiTapTimer = 0;

    private long lastPressTime = 0;
    private int repeatIndex = 0;
    private static String repeatChars;
    private static int valueIndex;
    private static int lastKey;
    public static final String[] modeNames;

    private static int toggleKey;
    private static int alternateToggleKey;

    public static int caseMode;
    private boolean pressed = false;
    public static int tick;

    public int frames = 0;

    private String hiddenText = "";
    public static int timestamp;
    public String displayText = "";

    public int blinkCounter = 10;

    public final void setFocused(Object[] args) {
        boolean value = ((Boolean) args[0]).booleanValue();
        if (focused != value) {
            caseMode = 0;
        }
        lastKey = -1984;
        timestamp = GameScreen3.currentTimeSeconds(new Object[0]);
        focused = value;
    }

    public int width;

    private static String decodeString(int key, char[] chars) {
        int i = 0;

        while (chars.length > i) {
            char mask;
            switch (i % 7) {
                case 0:
                    mask = 'V';
                    break;
                case 1:
                    mask = '.';
                    break;
                case 2:
                    mask = '^';
                    break;
                case 3:
                    mask = 15;
                    break;
                case 4:
                    mask = 'a';
                    break;
                case 5:
                    mask = 127;
                    break;
                default:
                    mask = '=';
            }

            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        }

        return new String(chars).intern();
    }

    private static char[] toCharBuffer(String source) {
        char[] chars = source.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '=');
        }
        return chars;
    }

    public void deleteChar(Object[] args) {
        if (cursor > 0 && text.length() > 0) {
            text =
                    new StringBuffer()
                            .append(text.substring(0, cursor - 1))
                            .append(text.substring(cursor, text.length()))
                            .toString();

            cursor--;
            updateScroll(0);
            syncDisplayText();
        }
    }

    public TextEditor() {
        text = "";
        tick = GameScreen2.pageIndex + 1;

        MenuItem item = new MenuItem(Strings.inputField, new ConditionalAction(this));

        view = item;
        if (manager == null)
            manager = GameScreen3.instance;

        setFocused(new Object[]{new Boolean(false)});
        this.height = theme.tileHeight;
    }

    /**
     * 更新软键状态
     */
    public static void updateSoftKeys(Object[] args) {
        int mode = ((Integer) args[0]).intValue();
        if (mode == 1) {
            primaryKeys[0] = "";
            primaryKeys[10] = stringTable[38];
            primaryKeys[11] = "";
            toggleKey = 35;
            alternateToggleKey = 42;
        } else if (mode == 0) {
            primaryKeys[0] = stringTable[17];
            primaryKeys[10] = "";
            primaryKeys[11] = "";
            toggleKey = 35;
            alternateToggleKey = 42;
        } else if (mode == 2) {
            primaryKeys[0] = "";
            primaryKeys[10] = "";
            primaryKeys[11] = stringTable[14];
            toggleKey = 42;
            alternateToggleKey = 35;
        }
    }

    private void syncDisplayText() {
        String[] temp = GameCanvasScreen.getLabelTable();
        if (inputMode != 2) return;

        hiddenText = "";
        int string = 0;
        if (temp == null) {
            hiddenText += "*";
            string++;
        }
        while (string < text.length()) {
            hiddenText += "*";
            string++;
        }
        if (multiTapTimer > 0 && cursor > 0) {
            hiddenText =
                    new StringBuffer()
                            .append(hiddenText.substring(0, cursor - 1))
                            .append(text.charAt(cursor - 1))
                            .append(hiddenText.substring(cursor, hiddenText.length()))
                            .toString();
        }
    }

    public final MenuItem getView(Object[] args) {
        focusedItem = view.action;
        if (GameScreen3.scale == 0)
            return this.view;
        return null;
    }

    public int x;
    public int y;
    public int height;

    public void update(Object[] args) {
        String[] temp = GameCanvasScreen.getLabelTable();

        frames = frames + 1;
        if (multiTapTimer > 0) {
            int remaining = this.multiTapTimer - 1;
            if ((this.multiTapTimer = remaining) == 0 || caseMode > 2) {
                cycleIndex = 0;
                if (this.focused && caseMode == 1 && lastKey != toggleKey) {
                    caseMode = 0;
                }
                lastKey = -1984;
                syncDisplayText();
            }
        }
        if (blinkCounter > 0)
            blinkCounter = blinkCounter - 1;
        pointer:
        {
            if (GameScreen3.pointerEvent && GameScreen3.overlay == null) {
                if (GameScreen3.pointerEvent) {
                    int pointerX = GameScreen3.screenWidth;
                    int pointerY = GameScreen3.screenHeight - GameScreen3.lineCount / 2;
                    if (GameScreen3.isPointerInside(new Object[]{new Integer(0), new Integer(0), new Integer(pointerX), new Integer(pointerY)})) {
                        if (GameScreen3.isPointerInside(new Object[]{new Integer(x), new Integer(y - 6), new Integer(width), new Integer(height + 12)})) {
                            if (!focused) {
                                focused = true;
                                if (temp != null)
                                    break pointer;
                            }
                            if (!SettingsMenu.dirty) {
                                this.pressed = true;
                                SettingsMenu.dirty = true;
                                GameScreen3.instance.relayout(new Object[0]);
                            }
                            GameScreen3.dialPad.visible = true;
                            if (temp != null)
                                break pointer;
                        }
                        if (pressed) {
                            SettingsMenu.dirty = false;
                            GameScreen3.instance.relayout(new Object[0]);
                            pressed = false;
                        }
                        if (autoUnfocus) {
                            focused = false;
                        }
                    }
                }
            }
        }

        if (pendingPos != -1 && (System.currentTimeMillis() / 100L - lastPressTime) > 5) {
            pendingPos = -1;
        }

        if (this.focused) {
            if (GameScreen3.popup == null) {
                if (GameScreen3.keyPressedFlags[4]) {
                    if (this.inputMode != 2) {
                        this.cursor -= 1;
                        if (this.cursor < 0) {
                            this.cursor = 0;
                        }
                        updateScroll(-1);
                    }
                    GameScreen3.keyPressedFlags[4] = false;
                    return;
                }
                if (GameScreen3.keyPressedFlags[6]) {
                    if (this.inputMode != 2) {
                        this.cursor += 1;
                        if (this.cursor > this.text.length()) {
                            this.cursor = this.text.length();
                        }
                        updateScroll(1);
                    }
                    GameScreen3.keyPressedFlags[6] = false;
                }
            }
        }
    }

    public final boolean onKeyPressed(Object[] args) {
        int i = ((Integer) args[0]).intValue();
        String[] temp = GameCanvasScreen.getLabelTable();
        deletion:
        {
            if (GameScreen3.isPhoneA) {
                if (i != 8 && i != 127) {
                    break deletion;
                }
                deleteChar(new Object[0]);
                if (temp != null) {
                    break deletion;
                }
            }

            if (i == 8 || (i == -8 || i == 204)) {
                deleteChar(new Object[0]);
                return true;
            }
        }
        if (!GameScreen3.isPhoneA) {
            if (i >= 'A' && i <= 'z') {
                letterMode = true;
            }
        }

        if (letterMode && !GameScreen3.isPhoneA) {
            if (i == '-' && (i == lastKey && multiTapTimer < values[valueIndex])) {
                text =
                        new StringBuffer()
                                .append(text.substring(0, cursor - 1))
                                .append('_')
                                .append(text.substring(cursor))
                                .toString();
                displayText = text;
                syncDisplayText();
                updateScroll(0);
                lastKey = -1984;
                return false;
            }
            if (i == '-')
                lastKey = 45;
            if (i >= 32) {
                insertChar(i);
                return false;
            }
        }

        if (!letterMode && i == toggleKey) {
            cycleCase(new Object[0]);
            multiTapTimer = 1;
            lastKey = i;
            return false;
        }

        if (i == alternateToggleKey && inputMode == 0) {
            replaceLastChar();
            return false;
        }

        if (i == 42) {
            i = 58;
        }

        if (i == 35) {
            i = 59;
        }

        if (GameScreen3.isPhoneA && i >= 48) {
            if (letterMode) {
                insertChar(i);
                multiTapTimer = 1;
                if (temp != null)
                    return true;
            }
            handleMultiTap(i);
            if (temp != null)
                return true;
        }

        if (i >= 48 && i <= 59) {
            handleMultiTap(i);
            if (temp != null)
                return true;
        }
        cycleIndex = 0;
        lastKey = -1984;

        if (i == 14) {
            if (cursor > 0) {
                cursor--;
                updateScroll(0);
                blinkCounter = 10;
                return false;
            }
        } else if (i == 15) {
            if (cursor < text.length()) {
                cursor++;
                updateScroll(0);
                blinkCounter = 10;
                return false;
            }
        } else {
            if (i == 19) {
                deleteChar(new Object[0]);
                return false;
            }
            lastKey = i;
        }
        return true;
    }

    private void replaceLastChar() {
        String[] temp = GameCanvasScreen.getLabelTable();
        lastPressTime = System.currentTimeMillis() / 100L;
        if (pendingPos == -1) {
            int i = cursor;
            boolean checkPos = temp != null;
            while (true) {
                if (checkPos && i <= 0) {
                    pendingPos = -1;
                    return;
                }
                char charAt = this.text.charAt(i - 1);
                int index = 0;
                boolean checkIndex = temp != null;
                while (true) {
                    if (checkIndex && index >= repeatChars.length()) {
                        break;
                    }
                    if (charAt == repeatChars.charAt(index)) {
                        pendingIndex = index;
                        repeatIndex = 0;
                        pendingPos = i - 1;
                        return;
                    }
                    index++;
                    checkIndex = true;
                }
                i--;
                checkPos = true;
            }
        }

        repeatIndex++;
        if (repeatIndex >= 6) {
            repeatIndex = 0;
        }
        String substring = this.text.substring(0, pendingPos);
        String substring2 = this.text.substring(pendingPos + 1);
        char charAt = repeatChars.substring(pendingIndex + repeatIndex, (pendingIndex + repeatIndex) + 1).charAt(0);

        text = new StringBuffer().append(substring).append(charAt).append(substring2).toString();
    }

    public final void paint(Object[] data) {
        Graphics g = (Graphics) data[0];
        String[] temp = GameCanvasScreen.getLabelTable();

        boolean isFocused = this.focused;
        if (inputMode == 2) {
            this.displayText = this.hiddenText;
            if (temp == null) {
                this.displayText = this.text;
            }
        } else {
            this.displayText = this.text;
        }
        g.setClip(0, 0, (GameScreen3.screenWidth + 20), GameScreen3.screenHeight);
        g.setColor(7829367);

        GameCommands commands = GameScreen3.cache;
        Object[] boxArgs = new Object[]{g, new Integer(this.x), new Integer(this.y), new Integer(this.width), new Integer(this.height), this, new Boolean(isFocused)};

        commands.drawListItem(boxArgs);
    }

    public final String getText(Object[] args) {
        return this.text;
    }

    public final void setText(Object[] args) {
        String string = (String) args[0];
        if (string == null) {
            return;
        }

        lastKey = -1984;
        multiTapTimer=0;
        cycleIndex = 0;
        this.text = string;
        this.displayText = string;
        syncDisplayText();
        cursor = string.length();
        updateScroll(0);
    }

    static boolean isFocused(Object[] args) {
        return ((TextEditor) args[0]).focused;
    }

    public boolean autoUnfocus = true;

    int inputMode = 0;
    public static boolean letterMode;

}
