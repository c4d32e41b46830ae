/**
 * Task that keeps one string and, on execute, hands it as the sole argument to GameMidlet.openUrl.
 */
final class ShowMessageAction2 implements Task
{
    private final String message;
    
    ShowMessageAction2(final String message) {
        super();
        this.message = message;
    }
    
    @Override
    public final void execute(final Object[] array) {
        GameMidlet.openUrl(new Object[] { this.message });
    }
}
