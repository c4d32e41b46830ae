/*
 * Shows a centred, clipped list of icon-and-label rows with a close command, scrolled by pointer
 * drags, fling momentum and two key states. The constructor sizes the panel from the widest label
 * and the row count. handleInput runs once per frame: it moves scrollPosition, the target, and
 * eases scrollOffset, the drawn position, toward it. During a fling, scrollOffset may overshoot
 * either end by up to half the view height. paint draws a framed box with a caption, then the rows
 * shifted up by scrollOffset inside a clip.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollableList extends BasePanel
{
   /**
    * Parallel to icons: rows are counted by icons.length, and row i uses labels[i], so labels must
    * be at least as long as icons.
    */
   private String[] labels;
   private short[] icons;
   private int maxScroll;
   private int itemHeight;
   /**
    * The target position that keys, drags and flings set; scrollOffset trails it, with
    * scrollSubPixel holding the leftover fraction in sixteenths.
    */
   private int scrollPosition;
   private int scrollOffset;
   private int scrollSubPixel;
   private int scrollDelta;
   private int contentWidth;
   private int viewHeight;
   private int frameCount;
   private int lastTouchFrame;
   private int lastTouchY;
   private int dragStartScroll = 0; // scroll position recorded at drag start
   private boolean dragging;
   private int flingSpeed;
   private static final String caption;

   public ScrollableList(short[] icons, String[] labels)
   {
      GameCanvasScreen.getLabelTable();
      this.dragging = false;
      this.icons = icons;
      this.labels = labels;
      this.fireCommand = new MenuItem(Strings.closeLabel, null);
      this.viewHeight = 150 * GameScreen2.scale;
      this.contentWidth = 200 * GameScreen2.scale;
      // Reset to zero so the loop leaves the widest label's width plus a 40*scale margin.
      this.contentWidth = 0;
      for(int i = 0; labels.length > i; ++i)
      {
         int w = GameScreen3.fontNormal.getCount(new Object[]{labels[i]}) + 40 * GameScreen2.scale;
         if(w > this.contentWidth)
         {
            this.contentWidth = w;
         }
      }
      this.itemHeight = GameScreen2.pageFlag + 5 * GameScreen2.scale;
      // Content height minus view height plus a 10*scale margin. Example at scale 1 with
      // itemHeight 20, 10 icons and viewHeight 150: 200 - 150 + 10 = 60. A list that fits clamps
      // this to 0.
      this.maxScroll = icons.length * this.itemHeight - this.viewHeight + 10 * GameScreen2.scale;
      if(this.maxScroll < 0)
      {
         this.maxScroll = 0;
      }
   }

   public final void handleInput(Object[] args)
   {
      ++this.frameCount;
      GameCanvasScreen.getLabelTable();
      boolean scrolled = false;
      if(GameScreen3.pointerEvent)
      {
         int x = (GameScreen3.screenWidth - this.contentWidth) / 2;
         int y = (GameScreen3.screenHeight - this.viewHeight) / 2;
         int w = this.contentWidth;
         int h = this.viewHeight;
         // A drag starts only when the pointer lands inside the centred list rectangle and no drag
         // is running. It records the start offset and cancels any fling.
         if(GameScreen3.isPointerInside(new Object[]{new Integer(x), new Integer(y), new Integer(w), new Integer(h)}) && !this.dragging)
         {
            this.dragStartScroll = this.scrollOffset;
            this.dragging = true;
            this.flingSpeed = 0;
         }
      }
      if(this.dragging)
      {
         int dragAccum = GameScreen3.remainingY(new Object[0]);
         if(GameScreen3.pointerDown)
         {
            // Samples the pointer Y every third tick, so the release speed is measured over the
            // last few frames only.
            if(GameScreen3.tickCounter % 3 == 0)
            {
               this.lastTouchY = GameScreen3.pointerY;
               this.lastTouchFrame = this.frameCount;
            }
            this.scrollPosition = this.dragStartScroll + dragAccum;
            this.flingSpeed = 0;
            // Past either end, the drag moves at half rate. Example: start 0 with accumulated drag
            // -40 gives -40, which is out of range, so it becomes -20.
            if(0 > this.scrollPosition || this.scrollPosition > this.maxScroll)
            {
               this.scrollPosition = this.dragStartScroll + dragAccum / 2;
            }
            this.scrollOffset = this.scrollPosition;
         }
         if(GameScreen3.pointerDragging)
         {
            this.dragging = false;
            int dragFrames = this.frameCount - this.lastTouchFrame;
            int dragDistance = this.lastTouchY - GameScreen3.pointerY;
            if(GameUtils.abs(new Object[]{new Integer(dragDistance)}) > 40 && dragFrames < 10 && this.scrollPosition > 0 && this.scrollPosition < this.maxScroll)
            {
               this.flingSpeed = dragDistance / dragFrames * 10;
            }
            this.lastTouchFrame = -1;
            // A drag shorter than 10 pixels keeps the target at the unbounded drag position.
            if(Math.abs(dragAccum) < 10)
            {
               this.scrollPosition = this.dragStartScroll + dragAccum;
            }
         }
      }
      if(GameScreen3.keyDownStates[2])
      {
         this.scrollPosition -= GameScreen2.pageFlag;
         scrolled = true;
      }
      else if(GameScreen3.keyDownStates[8])
      {
         scrolled = true;
         this.scrollPosition += GameScreen2.pageFlag;
      }
    
      // Only key scrolling is clamped here; drag targets may lie outside the range.
      if(scrolled)
      {
         if(this.scrollPosition < 0)
         {
            this.scrollPosition = 0;
         }
         if(this.scrollPosition > this.maxScroll)
         {
            this.scrollPosition = this.maxScroll;
         }
      }
    
     
      if(this.flingSpeed != 0)
      {
         // While out of range, the fling loses a quarter of its speed each frame and advances by
         // speed/20, and it is dropped once speed/10 reaches 1 or less.
         if(this.scrollOffset < 0 || this.scrollOffset > this.maxScroll)
         {
            this.flingSpeed -= this.flingSpeed / 4;
            this.scrollOffset += this.flingSpeed / 20;
            if(this.flingSpeed / 10 <= 1)
            {
               this.flingSpeed = 0;
            }
         }
        
       
         if(this.scrollOffset < 0)
         {
            // Overshoot is capped at half the view height. There the target snaps to the end and
            // the fling stops.
            if(this.scrollOffset < -this.viewHeight / 2)
            {
               this.scrollOffset = -this.viewHeight / 2;
               this.scrollPosition = 0;
               this.flingSpeed = 0;
            }
           
         }
         else if(this.scrollOffset > this.maxScroll)
         {
            if(this.scrollOffset > this.maxScroll + this.viewHeight / 2)
            {
               this.scrollOffset = this.maxScroll + this.viewHeight / 2;
               this.scrollPosition = this.maxScroll;
               this.flingSpeed = 0;
            }
         }
         else
         {
            this.scrollOffset += this.flingSpeed / 10;
         }
        
      
        
         this.scrollPosition = this.scrollOffset;
         // Friction removes a tenth of the speed each frame, for example 150 then 135 then 122.
         // The fling stops once its magnitude falls below 10.
         this.flingSpeed -= this.flingSpeed / 10;
         if(this.flingSpeed / 10 == 0)
         {
            this.flingSpeed = 0;
           
         }
        
      }
      else if(this.scrollOffset < 0)
      {
         // With no fling, an out-of-range offset gets an in-range target, so the easing below
         // pulls the list back.
         this.scrollPosition = 0;
      }
        
      else if(this.scrollOffset > this.maxScroll)
      {
         this.scrollPosition = this.maxScroll;
      }
     
    
      if(this.scrollOffset != this.scrollPosition)
      {
         // The gap times 4 is added to the sixteenths accumulator, so each frame covers about a
         // quarter of the gap. Example: a gap of 20 adds 80, the offset moves 5, and the remainder
         // is 0. The &15 keeps the remainder within 0 to 15, matching the flooring shift for
         // negative sums.
         this.scrollDelta = this.scrollPosition - this.scrollOffset << 2;
         this.scrollSubPixel += this.scrollDelta;
         this.scrollOffset += this.scrollSubPixel >> 4;
         this.scrollSubPixel &= 15;
      }
     
      super.handleInput(new Object[0]);
   }

   public final void paint(Object[] args)
   {
      Graphics g = (Graphics)args[0];
      int x = (GameScreen3.screenWidth - this.contentWidth) / 2;
      // The frame rises above the list area by styleCode+3*scale to make room for the caption.
      int y = (GameScreen3.bottomY - this.viewHeight) / 2 - (PagedMenu.styleCode + 3 * GameScreen2.scale);
      int h = this.viewHeight + (PagedMenu.styleCode + 3 * GameScreen2.scale);
      int w = this.contentWidth;
      int accentLine = PagedMenu.getInstance(new Object[0]).rowHeight;
      int color1 = PagedMenu.getInstance(new Object[0]).labelWidth;
      int color2 = PagedMenu.styleCode;
      int[] offset = PagedMenu.getInstance(new Object[0]).timers;
      int[] offset2 = PagedMenu.getInstance(new Object[0]).values;
      GameScreen3.cache.drawAnimatedMeter(new Object[]{g, new Integer(x), new Integer(y), new Integer(h), new Integer(w), new Integer(0), new Integer(0), new Integer(accentLine), new Integer(color1), new Integer(color2), new Integer(1), new Integer(1), offset, offset2, caption});
      GameCanvasScreen.getLabelTable();
      GameScreen3.resetClip(new Object[0]);
      // The origin moves to the list area's top-left. The clip leaves 5*scale margins at top and
      // bottom, and the shift by -scrollOffset scrolls every row together.
      g.translate((GameScreen3.screenWidth - this.contentWidth) / 2, (GameScreen3.bottomY - this.viewHeight) / 2);
    
      g.setClip(0, 5 * GameScreen2.scale, this.contentWidth, this.viewHeight - 10 * GameScreen2.scale);
      g.translate(0, -this.scrollOffset);
    
      
      for(int i = 0; i < this.icons.length; i++)
      {
         // Row i sits at 15*scale + i*itemHeight: its icon at x 15*scale, its label at 35*scale
         // and half a pageFlag higher.
         SaveManager.drawSpriteTile(new Object[]{g, new Integer(this.icons[i]), new Integer(15 * GameScreen2.scale), new Integer(15 * GameScreen2.scale + i * this.itemHeight), new Integer(3)});
         GameScreen3.fontNormal.run(new Object[]{g, this.labels[i], new Integer(35 * GameScreen2.scale), new Integer(15 * GameScreen2.scale + i * this.itemHeight - GameScreen2.pageFlag / 2), new Integer(0)});
        
      }
    
    
      super.paint(new Object[]{g});
   }

   /**
    * XORs each char in place with key ^ a mask that cycles through seven values by index, then
    * returns the interned string; the passed array is changed.
    */
   private static String xorDecode(int key, char[] data)
   {
      for(int i = data.length, j = 0; i > j; ++j)
      {
         int mask;
         switch(j % 7)
         {
            case 0:
               mask = 40;
               break;
            case 1:
               mask = 80;
               break;
            case 2:
               mask = 22;
               break;
            case 3:
               mask = 36;
               break;
            case 4:
               mask = 104;
               break;
            case 5:
               mask = 19;
               break;
            default:
               mask = 84;
               break;
         }
         data[j] = (char)(data[j] ^ (key ^ mask));
      }
      return new String(data).intern();
   }

   /**
    * Copies text into a fresh char array; a single-character text first has its char XORed with
    * 84.
    */
   private static char[] toXorChars(String text)
   {
      char[] chars = text.toCharArray();
      int length = chars.length;
      if(length < 2)
      {
         chars[0] ^= 84;
      }
      return chars;
   }

   static
   {
      // Runs once at class load, so paint reuses the same decoded caption.
      caption = xorDecode(103, toXorChars("\u001fE\u001e$}\u0011@<"));
   }
}
