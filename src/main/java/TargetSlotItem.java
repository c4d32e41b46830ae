/*
 * Menu entry bound to a team-switch task. Drawing is passed, with the Graphics and unchanged x and
 * y, to the SpriteFrame2 supplied at construction.
 */
import javax.microedition.lcdui.Graphics;

final class TargetSlotItem
extends MenuItem {
    private final SpriteFrame2 target6;

    TargetSlotItem(String string, Task teamSwitchCommand, SpriteFrame2 spriteFrame2) {
        super(string, teamSwitchCommand);
        this.target6 = spriteFrame2;
    }

    @Override
    public final void draw(Object[] arrobject) {
        Graphics graphics = (Graphics)arrobject[0];
        int x = (Integer)arrobject[1];
        int y = (Integer)arrobject[2];
        SpriteFrame2 spriteFrame2 = this.target6;
        arrobject = new Object[]{graphics, new Integer(x), new Integer(y)};
        // The whole appearance depends on SpriteFrame2.draw.
        spriteFrame2.draw(arrobject);
    }
}
