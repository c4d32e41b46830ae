/*
 * Builds a list of eight menu items, each pairing a label from the shared string tables with the
 * task it runs, and shows that list in the shared item list view with 0 as the second argument.
 */
import java.util.Vector;

final class MenuItemRegistry implements Task {
    public final void execute(Object[] args) {

        Vector list = new Vector();

        // Two pairs of entries use the same task class with different integer arguments, so this
        // order decides which label runs which mode.
        list.addElement(new MenuItem(StringConstants.decodedListAd[2], new SettingsCommand(3)));

        list.addElement(new MenuItem(Strings.settingsLabel, new SettingsCommand(4)));


        list.addElement(new MenuItem(StringConstants.decodedListAd[16], new SettingsScreen()));

        list.addElement(new MenuItem(StringConstants.decodedListAd[14], new SyncTask(2)));

        list.addElement(new MenuItem(StringConstants.decodedListAd[15], new SyncTask(1)));

        list.addElement(new MenuItem(StringConstants.decodedGroupsD[0][1], new MenuBuilder4()));

        list.addElement(new MenuItem(StringConstants.decodedListZ[2], new EntryEditScreen()));

        list.addElement(new MenuItem(StringConstants.decodedValueL, new BootTask()));

        ItemListView listView = ItemListView.getInstance(new Object[0]);
        listView.showList(new Object[]{list, new Integer(0)});
    }
}
