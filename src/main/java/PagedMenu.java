import javax.microedition.lcdui.Graphics;

public final class PagedMenu
{
    public static TileSheet primaryFont, secondaryFont;
    public static PagedMenu instance;
    public static int[] palette;

    private int capacity;
    public int itemWidth, viewWidth;
    public int originX, originY;
    public int labelWidth;
    public int rowHeight;
    public static String title;
    public int selectedIndex;
    private int scrollOffset;
    private int visibleRows;
    public int[] values;
    public int[] timers;
    private String label;
    public static byte styleCode;
    private static final String[] decodedStrings;

    static
    {
        final String[] strings = new String[2];
        int count = 0;
        final String packed = "Q\u001a[\u0011Z\u0008Hd\n$*^\u0013_u\\cjA\u0008\u0013";
        final int length = "Q\u001a[\u0011Z\u0008Hd\n$*^\u0013_u\\cjA\u0008\u0013".length();
        char chunkLength = '\u0003';
        int pos = -1;
        while (true) {
            ++pos;
            final String decoded = PagedMenu.decode(80, toChars(packed.substring(pos, pos + chunkLength)));
            strings[count++] = decoded;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        decodedStrings = strings;
    }
        
    public static PagedMenu getInstance(final Object[] args)
    {
        if (PagedMenu.instance == null)
        {
            PagedMenu.instance = new PagedMenu();
        }
        return PagedMenu.instance;
    }
    
    public PagedMenu()
    {
        super();
        final String[] labels = GameCanvasScreen.getLabelTable();
        this.rowHeight = 10;
        this.scrollOffset = 0;
        PagedMenu.styleCode = (byte)(GameScreen2.pageCount << 1);
        if (GameScreen3.instance != null && GameScreen3.hasPointer)
        {
            this.rowHeight = 17;
            if (labels == null) {
                this.rowHeight = 10;
            }
        }
        else {
            this.rowHeight = 10;
        }
        if (GameScreen3.scale != 0) {
            this.rowHeight *= GameScreen3.scale + 1;
        }
    }
    
    // strings are stored XOR-masked with a key and a repeating 7-step pattern
    private static String decode(final int n, final char[] array) {
        String s = "";
        int length = array.length;
        char[] array2 = array;
        int n2 = n;
        int length2 = "".length();
        while (true) {
            final int n3 = length2;
            final int n4 = n2;
            final char[] array3 = array2;
            final int n5 = length;
            length = n5;
            if (n5 <= n3) {
                break;
            }
            array2 = array3;
            n2 = n4;
            length2 = n3;
            final char[] array4 = array3;
            final int n6 = n4;
            final int n7 = n3;
            final char c = array4[n7];
            int n8 = -1;
            switch (length2 % 7) {
                case 0: {
                    n8 = 98;
                    break;
                }
                case 1: {
                    n8 = 44;
                    break;
                }
                case 2: {
                    n8 = 108;
                    break;
                }
                case 3: {
                    n8 = 68;
                    break;
                }
                case 4: {
                    n8 = 96;
                    break;
                }
                case 5: {
                    n8 = 91;
                    break;
                }
                default: {
                    n8 = 85;
                    break;
                }
            }
            array4[n7] = (char)(c ^ (n6 ^ n8));
            ++length2;
        }
        s = new String(array2);
        return s.intern();
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray["".length()] ^= 0x55;
        }
        return charArray;
    }
    
    public final void configure(final Object[] array) {
        final String label = (String)array[0];
        final int viewWidth = (int)array[1];
        final int itemWidth = (int)array[2];
        final int capacity = (int)array[3];
        this.viewWidth = viewWidth;
        this.itemWidth = itemWidth;
        this.capacity = capacity;
        if (label != null) {
            this.label = label;
            if (GameScreen3.fontNormal.getCount(new Object[] { this.label }) > this.viewWidth / 2 && this.label.length() > 10) {
                this.label = this.label.substring(0, 10);
            }
            int n = 10;
            this.labelWidth = GameScreen3.fontNormal.getCount(new Object[] { this.label }) + n;
            if (GameScreen3.scale != 0) {
                this.labelWidth += 35 * GameScreen3.scale;
            }
        }
        if (this.labelWidth < 40) {
            this.labelWidth = 40;
        }
        this.centerOnScreen(new Object[0]);
        this.selectedIndex = 0;
        this.values = new int[this.capacity];
        this.timers = new int[this.capacity];
        this.visibleRows = (this.viewWidth - this.labelWidth) / this.rowHeight;
        this.scrollOffset = 0;
    }
    
    public final void centerOnScreen(final Object[] array) {
        this.originX = GameScreen3.centerX - this.viewWidth / "  ".length();
        this.originY = (GameScreen3.bottomY - GameScreen3.lineCount) / "  ".length() - this.itemWidth / "  ".length();
    }
    
    public final void setItemValue(final Object[] array) {
        final int n = (int)array[0];
        final int n2 = (int)array[1];
        if (n2 != this.selectedIndex) {
            this.values[n2] = n;
            this.timers[n2] = GameUtils.randomInt(new Object[] { new Integer(20) });
        }
    }
    
    public final void setSelection(final Object[] array) {
        final String label = (String)array[0];
        final int n = (int)array[1];
        if (this.values != null && n < this.values.length) {
            this.values[n] = "".length();
        }
        this.label = label;
        int labelWidth;
        if ((labelWidth = GameScreen3.fontNormal.getCount(new Object[] { this.label }) + 10) > this.labelWidth) {
            this.labelWidth = labelWidth;
            this.visibleRows = (this.viewWidth - this.labelWidth) / this.rowHeight;
        }
        this.selectedIndex = n;
        if (this.selectedIndex >= this.visibleRows && this.visibleRows > 0) {
            this.scrollOffset = this.selectedIndex - (this.visibleRows - " ".length());
        }
        if (this.selectedIndex < this.scrollOffset) {
            this.scrollOffset = this.selectedIndex;
        }
    }
    
    public static void initTitles(final Object[] array) {
        GameMidlet.homeUrl = PagedMenu.decodedStrings[1];
        PagedMenu.title = PagedMenu.decodedStrings[0];
        String s = GameMidlet.homeUrl;
        Decoration.hoverKind = GameScreen3.shiftString(new Object[] { s, new Integer(5) });
    }
    
    public final void setCapacity(final Object[] array) {
        final int capacity = (int)array[0];
        this.values = new int[capacity];
        this.timers = new int[capacity];
        this.capacity = capacity;
    }
    
    public final int countScrollSteps(final Object[] array) {
        final String[] labels = GameCanvasScreen.getLabelTable();
        if (GameScreen3.pointerEvent) {
            int selectedIndex = this.selectedIndex - 1;
            // without the label table the first pass runs before the bound is tested
            boolean testBound = labels != null;
            while (true) {
                if (testBound) {
                    if (selectedIndex < this.scrollOffset) {
                        int n2;
                        if ((n2 = this.capacity) >= this.visibleRows) {
                            n2 = this.visibleRows + this.scrollOffset;
                        }
                        int selectedIndex2 = this.selectedIndex + 1;
                        boolean testBound2 = labels != null;
                        while (true) {
                            if (testBound2) {
                                if (selectedIndex2 >= n2) {
                                    return 0;
                                }
                                testBound2 = false;
                            }
                            else {
                                final int n9 = this.originX + 3 + (selectedIndex2 - this.scrollOffset) * this.rowHeight + (this.labelWidth - this.rowHeight);
                                final int n11 = this.originY + 3;
                                final int n12 = this.rowHeight;
                                final byte styleCode = PagedMenu.styleCode;
                                final Object[] array2 = new Object[4];
                                array2[3] = new Integer(styleCode);
                                array2[2] = new Integer(n12);
                                array2[1] = new Integer(n11);
                                array2[0] = new Integer(n9);
                                if (GameScreen3.isPointerInside(array2)) {
                                    return selectedIndex2 - this.selectedIndex;
                                }
                                ++selectedIndex2;
                                testBound2 = true;
                            }
                        }
                    }
                    testBound = false;
                }
                else {
                    final int n17 = this.originX + 3 + (selectedIndex - this.scrollOffset) * this.rowHeight;
                    final int n19 = this.originY + 3;
                    final int n20 = this.rowHeight;
                    final byte styleCode2 = PagedMenu.styleCode;
                    final Object[] array4 = new Object[4];
                    array4[3] = new Integer(styleCode2);
                    array4[2] = new Integer(n20);
                    array4[1] = new Integer(n19);
                    array4[0] = new Integer(n17);
                    if (GameScreen3.isPointerInside(array4)) {
                        return selectedIndex - this.selectedIndex;
                    }
                    --selectedIndex;
                    testBound = true;
                }
            }
        }
        return 0;
    }
    
    public final void paintPanel(final Object[] array) {
        final Graphics obj = (Graphics)array[0];
        final Object[] array2 = new Object[15];
        array2["".length()] = obj;
        array2[" ".length()] = new Integer(this.originX);
        array2["  ".length()] = new Integer(this.originY);
        array2["   ".length()] = new Integer(this.itemWidth);
        array2[0x48 ^ 0x4C] = new Integer(this.viewWidth);
        array2[0x71 ^ 0x74] = new Integer(this.selectedIndex);
        array2[6] = new Integer(this.scrollOffset);
        array2[7] = new Integer(this.rowHeight);
        array2[8] = new Integer(this.labelWidth);
        array2[9] = new Integer(PagedMenu.styleCode);
        array2[10] = new Integer(this.capacity);
        array2[11] = new Integer(this.visibleRows);
        array2[12] = this.timers;
        array2[13] = this.values;
        array2[14] = this.label;
        GameScreen3.cache.drawAnimatedMeter(array2);
        GameScreen3.resetClip(new Object[0]);
    }
    
    public static void drawFrame(final Object[] array) {
        final Graphics g = (Graphics)array[0];
        final int n = (int)array[" ".length()];
        final int n2 = (int)array["  ".length()];
        final int n3 = (int)array["   ".length()];
        final int n4 = (int)array[0x42 ^ 0x46];
        final int n5 = PagedMenu.palette["".length()];
        final Object[] array2 = new Object[6];
        array2["".length()] = new Integer(n);
        array2[" ".length()] = new Integer(n2);
        array2["  ".length()] = new Integer(n3);
        array2["   ".length()] = new Integer(n4);
        array2[0x74 ^ 0x70] = new Integer(n5);
        array2[5] = g;
        fillRectangle(array2);
        g.setColor(PagedMenu.palette["  ".length()]);
        g.drawRect(n, n2, n3, n4);
        g.setColor(12450472);
        g.drawRect(n + " ".length(), n2 + " ".length(), n3 - "  ".length(), n4 - "  ".length());
        g.setColor(5738823);
        g.drawRect(n + 2, n2 + 2, n3 - 4, n4 - 4);
    }
    
    public static void fillRectangle(final Object[] array) {
        final int n = (int)array["".length()];
        final int n2 = (int)array[" ".length()];
        final int n3 = (int)array["  ".length()];
        final int n4 = (int)array["   ".length()];
        final int color = (int)array[0x69 ^ 0x6D];
        final Graphics g = (Graphics)array[0x2 ^ 0x7];
        g.setColor(color);
        g.fillRect(n, n2, n3, n4);
    }
}
