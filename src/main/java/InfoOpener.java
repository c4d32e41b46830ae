/**
 * Left soft key of the dialogue overlay (LevelMenu): skips the tutorial
 * messages and closes the overlay.
 */
final class InfoOpener implements Task {
    public final void execute(Object[] args) {
        LevelMenu.resetProgress(new Object[0]);
        Camera.inputLocked = false;
        GameScreen3.hud = null;
    }
}
