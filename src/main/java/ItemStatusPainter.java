/*
 * Menu entry pairing a SpriteFrame2 status with a record. draw paints the frame shifted by half a
 * cell. When dirty and its slot matches, onSelect writes the label, the count, up to two cost
 * lines and a status line to BlankPageScreen.
 */
import javax.microedition.lcdui.Graphics;

final class ItemStatusPainter extends MenuItem {
   private final SpriteFrame2 status;
   private final int slot;
   private final CodeRecord item;

   ItemStatusPainter(String label, int index, SpriteFrame2 status, int slot, CodeRecord item) {
      super(label, 11, index);
      this.status = status;
      this.slot = slot;
      this.item = item;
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
      String[] labelTable = GameCanvasScreen.getLabelTable();
      if(BlankPageScreen.dirty) {
         // The slot is relative to the pending list, so selectedIndex7 7 with 2 pending entries
         // matches slot 5.
         if(this.slot == BlankPageScreen.selectedIndex7 - MapScreen3.processPending.size()) {
            BlankPageScreen.reset(new Object[0]);
            String text = this.status.label;
            BlankPageScreen.addMessage(new Object[]{text});
            text = Strings.valuePrefix + this.item.count;
            BlankPageScreen.addMessage(new Object[]{text});
            // This labelled block lets the countA branch skip the countB cost line.
            costs: {
               if(this.status.countA > 0) {
                  StringBuffer buffer = new StringBuffer(String.valueOf(Strings.costPrefix));
                  int count = this.item.count;
                  SpriteFrame2 frame = this.status;
                  // The cost is the record's count times countA; a count of 4 with countA 25
                  // formats 100, followed by currencySuffix.
                  text = buffer.append(GameScreen3.formatNumber(new Object[]{new Integer(count * frame.countA)})).append(Strings.currencySuffix).toString();
                  BlankPageScreen.addMessage(new Object[]{text});
                  // When a label table exists, a printed countA cost suppresses the countB line;
                  // without one, both lines can appear.
                  if(labelTable != null) {
                     break costs;
                  }
               }

               // This line is reached when countA is not positive or when no label table was
               // returned.
               if(this.status.countB > 0) {
                  StringBuffer buffer = new StringBuffer(String.valueOf(Strings.costPrefix));
                  int count = this.item.count;
                  SpriteFrame2 frame = this.status;
                  text = buffer.append(GameScreen3.formatNumber(new Object[]{new Integer(count * frame.countB)})).append(Strings.currencySuffix).toString();
                  BlankPageScreen.addMessage(new Object[]{text});
               }
            }

            // The MapScreen2 status text is added last, whichever cost lines ran.
            text = MapScreen2.buildStatusText(new Object[0]);
            BlankPageScreen.addMessage(new Object[]{text});
         }

      }
   }
}
