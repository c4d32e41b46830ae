import java.util.Vector;

/**
 * Holds one scrollable message log: text lines wrapped to the screen width, the menu items that go
 * with it, and a view height. The view height leaves room for the input field when flagged. The
 * line height and the scroll values scrollPos, maxScroll and contentHeight are static, so every
 * MessageList shares them. The constructor computes the view height and resets scrolling before
 * marking the list valid. append wraps new text, keeps at most 100 lines and recalculates
 * scrolling only for the list currently selected on MessageScreen.
 */
public final class MessageList {
    public boolean valid;
    public String text;
    public MenuItem primary;
    public MenuItem secondary;
    public Vector lines;
    public String prefix;
    public int kind;
    public boolean flagged;
    public int viewHeight;

    /**
     * Set once in the static block from the tiny font. Every scroll value is a line count times
     * this.
     */
    static int lineHeight;
    public static int scrollPos;

    static int contentHeight;
    static int countA;
    static int countB;
    public static int maxScroll;
    int pad;

    int spacing;
    int extra;
    boolean hidden;

    long timeA;
    long timeB;

    public MessageList(String text, int kind, MenuItem primary, MenuItem secondary, boolean flagged) {
        String[] labels = GameCanvasScreen.getLabelTable();
        this.lines = new Vector();
        String[] labelsCopy = labels;
        this.prefix = "";
        this.pad = 0;
        this.hidden = false;

        this.text = text;
        this.kind = kind;
        this.primary = primary;
        this.flagged = flagged;

        // When no secondary item is given and a MessageScreen exists, that screen's corner label
        // is used instead.
        if (secondary != null || MessageScreen.instance == null) {
            this.secondary = secondary;

        } else {
            this.secondary = MessageScreen.instance.cornerLabel;

            if (labelsCopy == null) {
                this.secondary = secondary;
            }

        }
        this.computeWidth(new Object[0]);

        this.reset(new Object[0]);

        this.valid = true;
    }

    private void computeWidth(Object[] args) {
        // Space left for lines: the PagedMenu item width minus the style code, twice frameCounter,
        // 7, and the input field height when flagged. For example, 200 - 10 - 2*4 - 7 gives 175
        // without the field.
        this.viewHeight = PagedMenu.getInstance(new Object[0]).itemWidth - PagedMenu.styleCode - (GameScreen2.frameCounter << 1) - 7 - (this.flagged ? MessageScreen.inputField.height : 0);
    }

    public final void append(Object[] args) {
        String line = (String) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        Vector wrapped = GameScreen3.fontTiny
                .getItems(new Object[] { line, new Integer(GameScreen3.screenWidth - ((MessageScreen.margin << 1) + 30 + 10 * (GameScreen2.scale - 1))) });
        int count = wrapped.size();

        int index = 0;
        // without a label table the first wrapped line is added before the bound check
        boolean checkBound = labels != null;
        while (true) {
            if (checkBound) {
                if (index >= count) {
                    // Only the selected list recomputes scrolling, so the shared statics keep
                    // following whichever list is on view.
                    if (MessageScreen.getInstance(new Object[0])
                            .getItem(new Object[] { new Integer(MessageScreen.getInstance(new Object[0]).selected) }) == this) {
                        this.updateScroll(new Object[0]);
                    }
                    return;
                }
            }

            this.lines.addElement(wrapped.elementAt(index));
            // The oldest line is dropped after each add past 100, so long logs lose their earliest
            // text.
            if (this.lines.size() > 100) {
                this.lines.removeElementAt(0);
            }
            ++index;
            checkBound = true;
        }
    }

    public final void updateScroll(Object[] args) {
        int lineCount = this.lines.size();
        ScrollBar.getInstance(new Object[0]).setRange(new Object[] { new Integer(lineCount * lineHeight), new Integer(this.viewHeight) });
        // Content height minus view height, floored at 0 when everything fits.
        maxScroll = lineCount * lineHeight - this.viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }

        int diff = scrollPos - maxScroll;
        // Snaps to the bottom when the old position was within one line of the new maximum, so a
        // view at the end follows new lines. For example, with lineHeight 12, scrollPos 100 and
        // maxScroll 110, the difference is 10, so scrollPos becomes 110.
        if (GameUtils.abs(new Object[] { new Integer(diff) }) <= lineHeight) {
            scrollPos = maxScroll;
        }

    }

    public final void reset(Object[] args) {
        this.computeWidth(new Object[0]);

        contentHeight = 0;

        scrollPos = 0;
        this.updateScroll(new Object[0]);
        // contentHeight was just set to 0, so the list always ends scrolled to the top, whatever
        // updateScroll chose.
        scrollPos = contentHeight;
    }

    static {
        // Runs on first use of the class, so GameScreen3.fontTiny must already exist by then.
        lineHeight = GameScreen3.fontTiny.size2(new Object[0]);
    }
}
