import java.util.Vector;

// A choice list sent by the server (-105): each entry is a MenuItem whose action sends the
// chosen index back; shown in the popup option list.
public final class SelectionScreen {
    private static SelectionScreen instance;
    public static Vector entries;

    public static SelectionScreen getInstance(Object[] args) {
        if (instance == null) {
            instance = new SelectionScreen();
        }
        return instance;
    }

    public static void setEntries(Object[] args) {
        entries = (Vector) args[0];
        if (entries == null || entries.size() == 0) {
            return;
        }
        ItemListView.getInstance(new Object[0]).showList(new Object[]{entries, new Integer(2)});
    }
}
