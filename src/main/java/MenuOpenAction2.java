/*
 * Builds the options menu: start and stop auto-run entries chosen by AutoRunner.running, then a
 * settings entry, shown by ItemListView with argument 2.
 */
import java.util.Vector;

final class MenuOpenAction2 implements Task {
  public final void execute(Object[] args) {
    String[] line = GameCanvasScreen.getLabelTable();
    Vector options = new Vector();
    if (!AutoRunner.running) {
      options.addElement(new MenuItem(StringConstants.decodedListQ[5], new AutoRunner(true)));
      // With no label table both the start and the stop entries are offered even when auto-run is
      // not running.
      if (line == null) {
        options.addElement(new MenuItem(StringConstants.decodedListQ[6], new AutoRunner(false)));
      }
    } else {
      options.addElement(new MenuItem(StringConstants.decodedListQ[6], new AutoRunner(false)));
    }

    options.addElement(new MenuItem(StringConstants.decodedListAd[16], new SettingsScreen()));
    ItemListView itemListView = ItemListView.getInstance(new Object[0]);
    itemListView.showList(new Object[]{options, new Integer(2)});
  }
}
