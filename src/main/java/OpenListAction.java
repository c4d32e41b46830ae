/*
 * Shows a list holding a record scheduler entry and a stored-text entry, with index 0 passed as
 * the starting position.
 */
import java.util.Vector;

final class OpenListAction implements Task {

   public final void execute(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      Vector entries = new Vector();
      build: {
         // A stopped scheduler gives the true-flag entry, plus the false-flag entry only when the
         // label table is null; a running scheduler gives only the false-flag entry.
         if (!RecordScheduler.running) {
            entries.addElement(new MenuItem(StringConstants.decodedListQ[5], new RecordScheduler(true)));
            if (labels != null) {
               break build;
            }
         }

         entries.addElement(new MenuItem(StringConstants.decodedListQ[6], new RecordScheduler(false)));
      }
      entries.addElement(new MenuItem(StringConstants.decodedListW[24], new StoredTextScreen()));
      ItemListView.getInstance(new Object[0])
              .showList(new Object[]{entries, new Integer(0)});
   }
}
