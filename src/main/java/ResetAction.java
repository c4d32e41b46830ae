/**
 * Task that sends a focus command with the stored entry's code over the network, then shows the
 * default error screen.
 */
final class ResetAction implements Task {
    private final CodeRecord entry;
    
    ResetAction(final CodeRecord entry) {
        this.entry = entry;
    }
    
    public final void execute(final Object[] array) {
        NetworkCommands.getInstance(new Object[0]).sendFocus(new Object[] { new Integer(this.entry.code) });
        GameScreen3.showDefaultError(new Object[0]);
    }
}
