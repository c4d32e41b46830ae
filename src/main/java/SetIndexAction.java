/**
 * A saved favourite (HighScoreMenu): visits the place of that id, the same
 * request as the "visit" command of the player list (-65 with the id).
 */
final class SetIndexAction implements Task {
    private final int id;

    SetIndexAction(int id) {
        this.id = id;
    }

    public final void execute(Object[] args) {
        Controller.getInstance(new Object[0]).sendDefaultError(new Object[]{new Integer(this.id)});
    }
}
