/**
 * When AutoRunner.running is set, first runs a new AutoRunner(false); then stops GameController
 * and resets MapScreen2 state.
 */
final class BootTask implements Task {
    @Override
    public final void execute(Object[] os) {
        if (AutoRunner.running) {
            new AutoRunner(false).execute(new Object[0]);
        }

        GameController.getInstance(new Object[0]).stop(new Object[0]);
        MapScreen2.resetState(new Object[0]);
    }
}
