/**
 * Confirm of the "level locked" box (LevelSelectScreen): leaves the level
 * list for the world, where the player can raise the needed value.
 */
final class RefreshAction3 implements Task {
    public final void execute(Object[] args) {
        GameScreen3.closeDialog(new Object[0]);
        MapScreen2.getInstance(new Object[0]).onEnter(new Object[0]);
    }
}
