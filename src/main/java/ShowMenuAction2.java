import java.util.Vector;

/**
 * Task that builds a two-entry list, pairing the first-choice label with code 14 and the
 * second-choice label with code 15, and shows it through the ItemListView singleton with 0 as the
 * second argument.
 */
final class ShowMenuAction2 implements Task
{
    @Override
    public final void execute(final Object[] array) {
        final Vector vector = new Vector();
        vector.addElement(new MenuItem(Strings.firstChoiceLabel, 14));
        vector.addElement(new MenuItem(Strings.secondChoiceLabel, 0x31 ^ 0x3E));
        ItemListView.getInstance(new Object[0]).showList(new Object[] { vector, new Integer("".length()) });
    }
}
