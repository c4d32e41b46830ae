/**
 * Task that, when run, passes its stored GameState with the constant 2 to CommandSender's
 * writeRecord.
 */
final class ShowDialogCommand implements Task
{
    private final GameState dialog;
    
    ShowDialogCommand(final GameState dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void execute(final Object[] array) {
        CommandSender.getInstance(new Object[0]).writeRecord(new Object[] { this.dialog, new Integer(2) });
    }
}
