/**
 * Switches to state 8: detaches the handler, disconnects, re-enters the main menu
 * and stops playback.
 */
final class MenuResetAction implements Task {

    public final void execute(Object[] args) {
        GameMidlet.levelCount = 8;
        GameController.getInstance(new Object[0]).handler = null;
        NetworkConnection connection = NetworkConnection.getInstance(new Object[0]);
        connection.disconnect(new Object[0]);
        MainMenuScreen.getInstance(new Object[0]).onEnter(new Object[0]);
        GameScreen3.overlay = null;
        SoundPlayer.instance.stopPlayback(new Object[0]);
        GameDataLoader.reset(new Object[0]);
    }
}
