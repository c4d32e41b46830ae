import java.util.Vector;

/**
 * Farm helpers of the add-on (pause menu): feed the animals
 * (BuildMenuAction), collect from every animal and plant that is ready
 * (UnitStatusWorker) and use an item from the storage (ItemListAction).
 */
final class MainMenuBuilder implements Task {
    public final void execute(Object[] args) {
        Vector items = new Vector();
        items.addElement(new MenuItem(StringConstants.decodedGroupsC[0][0], new BuildMenuAction()));
        items.addElement(new MenuItem(StringConstants.decodedGroupsC[0][1], new UnitStatusWorker()));
        items.addElement(new MenuItem(StringConstants.decodedGroupsC[0][2], new ItemListAction()));
        ItemListView.getInstance(new Object[0]).showList(new Object[]{items, new Integer(0)});
    }
}
