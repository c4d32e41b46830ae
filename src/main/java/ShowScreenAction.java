/**
 * Calls MapScreen2.resetState with no arguments each time it runs.
 */
final class ShowScreenAction implements Task {
    public final void execute(Object[] args) {
        MapScreen2.resetState(new Object[0]);
    }
}
