import java.util.Vector;

final class MenuOpenAction2 implements Task {
  public final void execute(Object[] args) {
    String[] line = GameCanvasScreen.getLabelTable();
    Vector options = new Vector();
    if (!AutoRunner.running) {
      options.addElement(new MenuItem(StringConstants.decodedListQ[5], 21));
      if (line == null) {
        options.addElement(new MenuItem(StringConstants.decodedListQ[6], new AutoRunner(false)));
      }
    } else {
      options.addElement(new MenuItem(StringConstants.decodedListQ[6], new AutoRunner(false)));
    }

    options.addElement(new MenuItem(StringConstants.decodedListAd[16], new OptionsScreen()));
    ItemListView itemListView = ItemListView.getInstance(new Object[0]);
    itemListView.setItems(new Object[]{options, new Integer(2)});
  }
}
