import java.util.Vector;

/**
 * "Options" of a server list (ListScreen, message -81): one row per option
 * label; a row answers -77 with the list id, the list mode and its code.
 */
final class BuildListCommand implements Task {
    private final ListScreen owner;
    private final String key;
    private final String[] labels;
    private final int listId;
    private final byte mode;
    private final byte[] codes;

    BuildListCommand(ListScreen owner, String key, String[] labels, int listId, byte mode, byte[] codes) {
        this.owner = owner;
        this.key = key;
        this.labels = labels;
        this.listId = listId;
        this.mode = mode;
        this.codes = codes;
    }

    public final void execute(Object[] args) {
        if (this.labels == null) {
            return;
        }
        Vector rows = new Vector();
        for (int i = 0; i < this.labels.length; i++) {
            rows.addElement(new MenuItem(this.labels[i], new ParamCommand(this.listId, this.mode, this.codes[i])));
        }
        ItemListView.getInstance(new Object[0]).showList(new Object[]{rows, new Integer(0)});
    }
}
