/**
 * Looks up the byte at its fixed index in MapScreen2.data and applies it as an action, unless the
 * profile mode is 2.
 */
final class ItemSelectAction implements Task {
    private final int index;

    ItemSelectAction(int index) {
        this.index = index;
    }

    public final void execute(Object[] args) {
        if (GameMidlet.profile.mode == 2) {
            return;
        }
        byte action = MapScreen2.data[index];
        MapScreen2.applyAction(
                new Object[]{new Integer(action)});
    }
}
