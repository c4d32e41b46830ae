final class NoOpAction implements Task
{
    @Override
    public final void execute(final Object[] array) {
    }
}
