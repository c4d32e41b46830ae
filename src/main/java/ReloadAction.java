final class ReloadAction implements Task {
    private BoardScreen screen;
    ReloadAction(BoardScreen screen) {
        this.screen = screen;
    }
    public final void execute(Object[] args) {
        BoardScreen screen = this.screen;
        // Hands the screen bound at construction to the static reload.
        BoardScreen.reload(new Object[]{screen});
    }
}
