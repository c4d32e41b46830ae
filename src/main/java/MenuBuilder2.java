import java.util.Vector;

/**
 * Tools of the add-on (main menu): the teleport list of the park's maps
 * (CommandTable) and the automatic use of the two refill items (SyncTask).
 */
final class MenuBuilder2 implements Task {
    public final void execute(Object[] args) {
        Vector items = new Vector();
        items.addElement(new MenuItem(StringConstants.decodedGroupsD[1][0], new CommandTable(-1)));
        items.addElement(new MenuItem(StringConstants.decodedGroupsD[1][1], new SyncTask(1)));
        items.addElement(new MenuItem(StringConstants.decodedGroupsD[1][2], new SyncTask(2)));
        ItemListView.getInstance(new Object[0]).showList(new Object[]{items, new Integer(0)});
    }
}
