/*
 * Builds a five-item menu each time it is executed and passes it to MapScreen3.showMenu.
 */
import java.util.Vector;

final class BuildMenuAction implements Task {
    public final void execute(final Object[] array) {
        final Vector vector = new Vector();
        // Item i takes its two strings from column i of the two rows of decodedGroupsG; each item
        // gets a MessageDispatcher with its own code (50, 56, 54, 52).
        vector.addElement(new ImageRegionItem(StringConstants.decodedGroupsG[0][0], StringConstants.decodedGroupsG[1][0], new MessageDispatcher(50)));
        vector.addElement(new ImageRegionItem(StringConstants.decodedGroupsG[0][1], StringConstants.decodedGroupsG[1][1], new MessageDispatcher(56)));
        vector.addElement(new ImageRegionItem(StringConstants.decodedGroupsG[0][2], StringConstants.decodedGroupsG[1][2], new MessageDispatcher(54)));
        vector.addElement(new ImageRegionItem(StringConstants.decodedGroupsG[0][3], StringConstants.decodedGroupsG[1][3], new MessageDispatcher(52)));
        // The last item's dispatcher gets -1 instead of a positive code.
        vector.addElement(new ImageRegionItem(StringConstants.decodedGroupsG[0][4], StringConstants.decodedGroupsG[1][4], new MessageDispatcher(-1)));
        // The Vector is wrapped in an Object array because showMenu takes its arguments that way.
        MapScreen3.showMenu(new Object[] { vector });
    }
}
