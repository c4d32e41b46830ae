/**
 * A Task whose execute has no effect, for slots needing one.
 */
final class EmptyAction implements Task {

    @Override
    public final void execute(Object[] args) {
    }
}
