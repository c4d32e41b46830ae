/*
 * Menu entry that paints a SpriteFrame2 shifted by half a BlankPageScreen cell. When its slot is
 * the selected one, it writes the frame's label and a detail line as messages.
 */
import javax.microedition.lcdui.Graphics;

final class StatusIconPainter extends MenuItem {
   private final SpriteFrame2 status;
   private final int slot;

   StatusIconPainter(String label, int index, SpriteFrame2 status, int slot) {
      super(label, 9, index);
      this.status = status;
      this.slot = slot;
   }

   public final void draw(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      SpriteFrame2 frame = this.status;
      x += BlankPageScreen.cellSize / 2;
      y += BlankPageScreen.cellSize / 2;
      frame.draw(new Object[]{graphics, new Integer(x), new Integer(y)});
   }

   public final void onSelect(Object[] args) {
      // Unlike ItemStatusPainter, there is no dirty check and no pending-list offset; the slot is
      // compared with selectedIndex7 directly.
      if(this.slot == BlankPageScreen.selectedIndex7) {
         BlankPageScreen.reset(new Object[0]);
         String text = this.status.label;
         BlankPageScreen.addMessage(new Object[]{text});
         StringBuffer buffer = new StringBuffer(String.valueOf(Strings.detailPrefix));
         // The detail text formats countA and countB through GameScreen3.formatCount, with false
         // as the third argument.
         text = buffer.append(GameScreen3.formatCount(new Object[]{new Integer(this.status.countA), new Integer(this.status.countB), new Boolean(false)})).toString();
         BlankPageScreen.addMessage(new Object[]{text});
      }

   }
}
