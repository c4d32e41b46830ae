/*
 * Builds a two-entry menu, the stored item followed by one labelled Strings.openScreenLabel that
 * runs OpenScreenAction, and shows it through the item list view with a second argument of zero.
 */
import java.util.Vector;

final class MenuAction implements Task {
   private final MenuItem entry;

   MenuAction(MenuItem entry) {
      this.entry = entry;
   }

   public final void execute(Object[] args) {
      Vector menu = new Vector();
      menu.addElement(this.entry);
      String label = Strings.openScreenLabel;
      OpenScreenAction action = new OpenScreenAction();
      MenuItem item = new MenuItem(label, action);
      menu.addElement(item);
      ItemListView view = ItemListView.getInstance(new Object[0]);
      Object[] params = new Object[]{menu, new Integer(0)};
      view.showList(params);
   }
}
