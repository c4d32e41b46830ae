/*
 * Menu entry bound to a result-handling task. It draws nothing itself and passes the Graphics and
 * the x and y unchanged to the SpriteFrame2 given at construction.
 */
import javax.microedition.lcdui.Graphics;

final class TargetItem
extends MenuItem {
    private final SpriteFrame2 target5;

    TargetItem(String string, Task handleResultAction, SpriteFrame2 spriteFrame2) {
        super(string, handleResultAction);
        this.target5 = spriteFrame2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        SpriteFrame2 spriteFrame2 = this.target5;
        arrobject = new Object[]{graphics, new Integer(x), new Integer(y)};
        // The whole appearance depends on SpriteFrame2.draw.
        spriteFrame2.draw(arrobject);
    }
}
