/*
 * Menu entry pairing a record with a slot and an offset count. Its draw paints a sprite tile
 * chosen by the record's level, shifted by half a cell. Its onSelect writes a name line and a
 * detail line to BlankPageScreen.
 */
import javax.microedition.lcdui.Graphics;

final class ItemInfoPainter extends MenuItem {
   private int slot;
   private int count;
   private CodeRecord item;

   public ItemInfoPainter(String label, Task action, int slot, CodeRecord item, int count) {
      super(label, action);
      this.slot = slot;
      this.item = item;
      this.count = count;
   }

   public final void onSelect(Object[] args) {
      // Nothing happens unless BlankPageScreen.dirty is set.
      if(BlankPageScreen.dirty) {
         // The selected index is shifted back by count before the compare, so selectedIndex7 8
         // with count 3 matches slot 5.
         if(BlankPageScreen.selectedIndex7 - this.count == this.slot) {
            BlankPageScreen.reset(new Object[0]);
            String text = Strings.namePrefix + this.item.label;
            BlankPageScreen.addMessage(new Object[]{text});
            StringBuffer buffer = new StringBuffer(String.valueOf(Strings.detailPrefix));
            buffer = buffer.append(this.item.count);
            // The detail line is the prefix, then the record's count, then flagClearText when flag
            // is 0 or flagSetText otherwise.
            text = buffer.append(this.item.flag == 0 ? Strings.flagClearText : Strings.flagSetText).toString();
            BlankPageScreen.addMessage(new Object[]{text});
         }

      }
   }

   public final void draw(Object[] args) {
      Graphics graphics = (Graphics)args[0];
      int x = ((Integer)args[1]).intValue();
      int y = ((Integer)args[2]).intValue();
      // The tile row comes from the record's level, not its code.
      short row = this.item.level;
      x += BlankPageScreen.cellSize / 2;
      y += BlankPageScreen.cellSize / 2;
      SaveManager.drawSpriteTile(new Object[]{graphics, new Integer(row), new Integer(x), new Integer(y), new Integer(3)});
   }
}
