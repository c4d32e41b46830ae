/*
 * Menu entry, built from a label and a SetStateWithArgAction, whose draw paints tile 1 of the
 * shared MapScreen3 tile sheet at the x and y passed after the Graphics.
 */
import javax.microedition.lcdui.Graphics;

final class BackgroundPainter extends MenuItem {
   BackgroundPainter(String label, SetStateWithArgAction action) {
      super(label, action);
   }

   public final void draw(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      TileSheet sheet = MapScreen3.tileSheet;
      sheet.drawTile(new Object[]{new Integer(1), new Integer(x), new Integer(y), new Integer(0), new Integer(3), graphics});
   }
}
