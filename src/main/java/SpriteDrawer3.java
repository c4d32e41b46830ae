import javax.microedition.lcdui.Graphics;

/**
 * A region of a sprite atlas: the tile table rows (SaveManager.tiles) and the
 * modules of a SpriteSheet. flags is the region id, index the atlas it lies on.
 */
public final class SpriteDrawer3 {
   public short flags;
   public short index;
   public short srcX;
   public short srcY;
   public short width;
   public short height;

   public final void draw(Object[] args) {
      Graphics g = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      int flags = ((Integer)args[3]).intValue();
      SaveManager.drawSpriteRegion(new Object[]{g, new Integer(this.index), new Integer(this.srcX), new Integer(this.srcY), new Integer(this.width), new Integer(this.height), new Integer(x), new Integer(y), new Integer(flags)});
   }
}
