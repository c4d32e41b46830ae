/**
 * Sets the sound player's state to 0 when run, while SelectEntryAction sets the same field to 1.
 */
final class ClearFlagAction implements Task {
    private SoundPlayer player;

    ClearFlagAction(SoundPlayer player) {
        this.player = player;
    }
    public final void execute(Object[] args) {
        this.player.state = 0;
    }
}
