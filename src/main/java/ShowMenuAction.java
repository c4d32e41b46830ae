import java.util.Vector;

/**
 * Shows a three-entry list through ItemListView.showList, passing the items together with 0 as the
 * second argument.
 */
final class ShowMenuAction implements Task {
    public final void execute(Object[] args) {
        Vector items;
        (items = new Vector()).addElement(new MenuItem(Strings.menuLabelA, 10));
        items.addElement(new MenuItem(Strings.menuLabelB, 8));
        items.addElement(new MenuItem(Strings.menuLabelC, 9));
        ItemListView list = ItemListView.getInstance(new Object[0]);
        Object[] params = new Object[2];
        params[1] = new Integer(0);
        params[0] = items;
        
        list.showList(params);
    }
}
