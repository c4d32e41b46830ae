// OK of the notice "you were removed from the table" (NetworkMessageHandler, message 11):
// goes back to the table list of the room the player was in.
final class Confirmer implements Task {
    public Confirmer() {
    }

    public final void execute(Object[] args) {
        GameScreen3.showError(new Object[]{Strings.waitText});
        SendQueue.getInstance(new Object[0]).sendMarkedValue(
                new Object[]{new Integer(LevelSelectScreen.getInstance(new Object[0]).chapter)});
    }
}
