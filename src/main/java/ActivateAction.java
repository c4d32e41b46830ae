/**
 * Task whose execute ignores its arguments and calls MapScreen2.resetState with an empty argument
 * array.
 */
final class ActivateAction implements Task
{
    @Override
    public final void execute(final Object[] array) {
        MapScreen2.resetState(new Object[0]);
    }
}
