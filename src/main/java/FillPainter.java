/*
 * Menu entry with no record whose draw hands tile 65 and the passed x and y to
 * GameDataLoader.drawTile.
 */
import javax.microedition.lcdui.Graphics;

final class FillPainter extends MenuItem {
   FillPainter(String label) {
      super(label, 11);
   }

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      GameDataLoader.drawTile(new Object[]{g, new Integer(65), new Integer(x), new Integer(y), new Integer(3)});
   }
}
