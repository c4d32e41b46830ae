/*
 * Builds a list of the current item records, one entry per record labelled with its name and
 * count, and shows it through MapScreen3; with no records it instead adds a menu entry with an
 * EmptyAction.
 */
import java.util.Vector;

final class ItemListAction implements Task {
  public final void execute(Object[] args2) {
    Vector entries = new Vector();
    String[] labels = GameCanvasScreen.getLabelTable();
    Vector records = MapScreen3.getItemRecords(new Object[0]);
    int size = records.size();
    int i = 0;
    while (i < size) {
      CodeRecord record = (CodeRecord) records.elementAt(i);
      // The text is label then count in brackets, so a record labelled Potion with count 3 reads
      // Potion(3); ResetAction receives the same record.
      entries.addElement(new ItemIconDrawer(new StringBuffer().append(record.label).append("(").append(record.count).append(")").toString(),
          new ResetAction(record), record));
      i++;
      // With no label table only the first record is added before the loop stops.
      if (labels == null) {
        break;
      }
    }
    if (entries.size() > 0) {
      MapScreen3.showItemList(new Object[]{entries});
      return;
    }
    // Only reached when no entries were built, for example when getItemRecords returns an empty
    // vector.
    String title = StringConstants.decodedListQ[2];
    String message = StringConstants.decodedListI[0];
    EmptyAction action = new EmptyAction();
    Object[] dialogArgs = new Object[3];
    dialogArgs[2] = action;
    dialogArgs[1] = message;
    dialogArgs[0] = title;
    GameMenus.addMenuEntry(dialogArgs);
  }
}
