/*
 * Builds a menu with an auto-send worker entry plus the shared last-page entry and shows it as a
 * dialog.
 */
import java.util.Vector;

final class MenuBuilderAction implements Task {

   public final void execute(Object[] args) {
      String[] labels = GameCanvasScreen.getLabelTable();
      Vector entries = new Vector();
      build: {
         // An inactive worker gives the true-flag entry, plus the false-flag entry only when the
         // label table is null; an active worker gives only the false-flag entry.
         if (!AutoSendWorker.active) {
            entries.addElement(new MenuItem(StringConstants.decodedListQ[5], new AutoSendWorker(true)));
            if (labels != null) {
               break build;
            }
         }

         entries.addElement(new MenuItem(StringConstants.decodedListQ[6], new AutoSendWorker(false)));
      }
      entries.addElement(GameScreen3.lastPage);
      GameScreen3.showDialog(new Object[]{StringConstants.decodedGroupsR[1][0], entries});
   }
}
