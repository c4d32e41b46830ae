/*
 * A menu entry built with a NotifyIndex action that draws the sprite tile for the chapter ticker's
 * current value at the given position.
 */
import javax.microedition.lcdui.Graphics;

final class SheetRowItem extends MenuItem {
    private final Ticker2 chapter;

    SheetRowItem(String label, NotifyIndex action, Ticker2 chapter) {
        super(label, action);
        this.chapter = chapter;
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = ((Integer) args[1]).intValue();
        int y = ((Integer) args[2]).intValue();
        // The ticker is read on each draw, so the drawn tile changes when chapter.current changes.
        SaveManager.drawSpriteTile(new Object[] {g, new Integer(chapter.current), new Integer(x), new Integer(y), new Integer(3)});
    }
}
