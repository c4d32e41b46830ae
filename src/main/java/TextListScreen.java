/*
 * Shared popup that lists text lines in a frame with an OK item. init shows it only when lines
 * holds at least one entry. Choosing OK closes the dialog and drops the shared instance, so the
 * next getInstance starts empty.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen extends BasePanel {
    public Vector lines;
    private static TextListScreen instance;
    public int scrollOffset = 0;
    public int left;
    public int top;
    public int width;
    public int height;
    public String title = "";

    public static TextListScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new TextListScreen();
        }
        return instance;
    }

    public final void onSelect(Object[] args) {
        switch (((Integer) args[0]).intValue()) {
            case 0:
                GameScreen3.closeDialog(new Object[0]);
                // Clearing the singleton means lines, title and geometry do not carry over to the
                // next dialog.
                instance = null;
                return;
            default:
                return;
        }
    }

    public TextListScreen() {
        fireCommand = new MenuItem(Strings.okLabel, 0);
    }

    public final void onHide(Object[] args) {
    }

    public final void init(Object[] args) {
        // With no lines, nothing is shown and the popup is left as it was.
        if (lines != null && lines.size() > 0) {
            GameScreen3.popup = this;
        }
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics) args[0];
        // The frame is drawn from top, scrollOffset, width and left in that order, and the text
        // below uses top as its horizontal base.
        GameScreen3.cache.drawBorder(new Object[]{graphics, new Integer(top), new Integer(scrollOffset), new Integer(width), new Integer(left), new Integer(0)});
        String[] labels = GameCanvasScreen.getLabelTable();
        // The first baseline follows scrollOffset, so raising it scrolls every line together. Each
        // later line sits pageCount lower.
        int lineY = scrollOffset + PagedMenu.styleCode + ((5 + GameScreen2.frameCounter) - (GameScreen2.pageCount / 2));
        int index = 0;
        boolean checkBounds = labels != null;
        while (true) {
            if (checkBounds) {
                if (index >= lines.size()) {
                    super.paint(new Object[]{graphics});
                    return;
                }
                checkBounds = false;
                continue;
            }
            String line = (String) lines.elementAt(index);
            // Lines starting with "0" are centered headings drawn in the title font
            drawLine: {
                // Each line must be non-empty, since substring(0, 1) throws on an empty string.
                // The leading "0" marker is removed before the line is drawn.
                if (line.substring(0, 1).equals("0")) {
                    GameScreen3.fontTitle.run(new Object[]{graphics, line.substring(1), new Integer(top + (width / 2)), new Integer(((lineY + 3) + (GameScreen2.pageCount / 2)) - (GameScreen2.pageOffset / 2)), new Integer(2)});
                    if (labels != null) {
                        break drawLine;
                    }
                }
                // Plain lines are left-aligned 15 pixels in from top.
                GameScreen3.fontNormal.run(new Object[]{graphics, line, new Integer(top + 15), new Integer(lineY + 3), new Integer(0)});
            }
            lineY += GameScreen2.pageCount;
            index++;
            checkBounds = true;
        }
    }
}
