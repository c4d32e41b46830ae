/*
 * Menu entry that paints the sprite found by its record's code at the x and y passed after the
 * Graphics in args; it passes 7 and its index to MenuItem.
 */
import javax.microedition.lcdui.Graphics;

final class ActionPainter extends MenuItem {
   private final CodeRecord item;

   ActionPainter(String label, int index, CodeRecord item) {
      super(label, 7, index);
      this.item = item;
   }

   public final void draw(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      // The sprite is looked up again by the record's code on every draw call, and paint receives
      // the fixed values 7 and 3 alongside the position.
      SpriteDrawer2 sprite = GameDataLoader.findSpriteDef(new Object[]{new Integer(this.item.code)});
      sprite.paint(new Object[]{graphics, new Integer(7), new Integer(x), new Integer(y), new Integer(3)});
   }
}
