import javax.microedition.lcdui.Graphics;

/**
 * Holds a piece's kind, grid cell and animated position. Drawing is delegated to the shared
 * GameScreen3 cache, and stepTowardTarget eases the position toward its target.
 */
public final class Sprite2 {
   public byte kind;
   public byte frame;
   public int column;
   public int row;
   public int half;
   public int curX;
   public int curY;
   public int targetX;
   public int targetY;
   public boolean visible;
   public int[] frames;
   public int size;
   public boolean moving;

   public Sprite2(byte kind) {
      this.kind = kind;
      this.frame = 0;
      // Four kinds per row: kind 6 gives column 2 and row 1, and half is 1 because the column is
      // at least 2.
      this.column = this.kind % 4;
      this.row = this.kind / 4;
      this.half = this.column >= 2?1:0;
      this.frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
   }

   public Sprite2(byte kind, boolean rotated) {
      this(kind);
      if(rotated) {
         // The same thirteen frame numbers shifted by two places, so position 0 shows frame 11.
         this.frames = new int[]{11, 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
      }

   }

   public final void draw(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      GameScreen3.cache.drawPieceDown(new Object[]{graphics, this});
   }

   public final void drawSelected(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      GameScreen3.cache.drawPieceUp(new Object[]{graphics, this});
   }

   public final void drawHovered(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      GameScreen3.cache.drawAnimatedPiece(new Object[]{graphics, this});
   }

   public final void drawHighlight(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      boolean highlighted = ((Boolean)args[1]).booleanValue();
      GameScreen3.cache.drawButton(new Object[]{graphics, this, new Boolean(highlighted)});
   }

   /**
    * Returns -1 when already at the target, 0 when it snaps onto it, and otherwise 1 or 2 after
    * moving half the remaining gap.
    */
   public final int stepTowardTarget(Object[] args) {
      if(this.curX == this.targetX && this.curY == this.targetY) {
         return -1;
      } else if(Math.abs((this.targetX - this.curX) / 2) <= 1 && Math.abs((this.targetY - this.curY) / 2) <= 1) {
         this.curX = this.targetX;
         this.curY = this.targetY;
         return 0;
      } else {
         if(this.curX != this.targetX) {
            this.curX += (this.targetX - this.curX) / 2;
         }

         if(this.curY != this.targetY) {
            this.curY += (this.targetY - this.curY) / 2;
         }

         int fromX = this.curX;
         int fromY = this.curY;
         int toX = this.targetX;
         int toY = this.targetY;
         // Returns 2 when the remaining distance is within a fifth of size, else 1.
         return GameUtils.distance(new Object[]{new Integer(fromX), new Integer(fromY), new Integer(toX), new Integer(toY)}) <= this.size / 5?2:1;
      }
   }
}
