/*
 * Menu item that hands drawing to a SpriteFrame2 supplied at construction, passing along the same
 * graphics context and the x and y position it was given.
 */
import javax.microedition.lcdui.Graphics;

final class DelegatingPanel extends MenuItem {
   private SpriteFrame2 renderer;

   public DelegatingPanel(String name, Task task, SpriteFrame2 renderer) {
      super(name, task);
      this.renderer = renderer;
   }

   public DelegatingPanel(String name, int type, SpriteFrame2 renderer) {
      super(name, 6, type);
      this.renderer = renderer;
   }

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      this.renderer.draw(new Object[]{g, new Integer(x), new Integer(y)});
   }
}
