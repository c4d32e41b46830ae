import java.util.Vector;

/**
 * Auto chat menu of the add-on: start or stop the sender (AutoSendWorker) and
 * edit its text and interval (WizardStep, which comes back here); start or
 * stop the once-a-minute rotation of the same lines (PlaylistRotator).
 */
final class MenuBuilder4 implements Task {
    public final void execute(Object[] args) {
        Vector items = new Vector();
        if (!AutoSendWorker.active) {
            items.addElement(new MenuItem(StringConstants.decodedListQ[5], new AutoSendWorker(true)));
        } else {
            items.addElement(new MenuItem(StringConstants.decodedListQ[6], new AutoSendWorker(false)));
        }
        items.addElement(new MenuItem(StringConstants.decodedGroupsR[0][1], new WizardStep((byte) 1)));
        // the slower rotation: one line a minute, paused while the sender above runs
        items.addElement(new MenuItem(StringConstants.decodedGroupsR[0][3], new PlaylistRotator(true)));
        items.addElement(new MenuItem(StringConstants.decodedGroupsR[0][4], new PlaylistRotator(false)));
        items.addElement(GameScreen3.lastPage);
        GameScreen3.showDialog(new Object[]{StringConstants.decodedGroupsR[1][1], items});
    }
}
