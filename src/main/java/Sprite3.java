/*
 * Base sprite that draws either a whole cached icon image or a shared tile region, chosen by
 * frameIndex; subclasses override drawTile to draw the parts of multi-part sprites.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Sprite3 {

   public short x;
   public short frameIndex;
   public short regionIndex;
   public int[] offset = new int[2];
   public byte width;
   public byte height;
   public String name;
   public short drawTile;

   public final void drawSprite(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      int flags = ((Integer)args[3]).intValue();
      // A frameIndex of -1 draws nothing; 2000 or more picks the icon slot named by regionIndex,
      // and any other value picks the shared tile at drawTile.
      if (this.frameIndex != -1) {
         if (this.frameIndex >= 2000) {
            ImageHolder holder = SaveManager.getIconSlot(new Object[]{new Integer(this.regionIndex)});
            if (holder.frame != -1 || this.frameIndex == -1) {
               // An icon is drawn only when its slot's frame is not -1; the flags argument is used
               // as the anchor, with no transform.
               g.drawRegion(holder.image, 0, 0, holder.width, holder.height, 0, x, y, flags);
            }
         } else {
            SpriteDrawer3 region = SaveManager.tiles[this.drawTile];
            region.draw(new Object[]{g, new Integer(x), new Integer(y), new Integer(flags)});
         }
      }
   }

   /**
    * Overridable entry point that forwards its arguments unchanged to drawSprite.
    */
   public void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      int anchor = ((Integer)args[3]).intValue();
      this.drawSprite(new Object[]{g, new Integer(x), new Integer(y), new Integer(anchor)});
   }

   /**
    * The base version reads its arguments and draws nothing; TiledSprite supplies the actual
    * drawing.
    */
   public void drawTile(Object[] args) {
      Graphics g = (Graphics)args[0];
      int tile = ((Integer)args[1]).intValue();
      int cell = ((Integer)args[2]).intValue();
      int srcX = ((Integer)args[3]).intValue();
      int srcY = ((Integer)args[4]).intValue();
   }
}
