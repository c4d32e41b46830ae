/**
 * Action bound to a board screen; updates the screen and closes the dialog.
 */
public final class ScreenAction2 implements Task {

    ScreenAction2(BoardScreen screen) {
        this.screen = screen;
    }

    public final void execute(Object[] args) {
        BoardScreen screen = this.screen;

        BoardScreen.attach(new Object[] { screen });
        BoardScreen.configure(new Object[] {
                this.screen, new Integer(-1)
        });
        BoardScreen.initialize(new Object[] {
                screen, new Integer(-1)
        });
        GameScreen3.closeDialog(new Object[0]);
    }

    private BoardScreen screen;
}
