/** FIRE (the middle command) of the dialogue overlay: next page, or finish the message. */
final class ByTaskWrapper implements Task {
    private final LevelMenu owner;

    ByTaskWrapper(LevelMenu owner) {
        this.owner = owner;
    }

    public final void execute(Object[] args) {
        LevelMenu.onPageDone(new Object[]{this.owner});
    }
}
