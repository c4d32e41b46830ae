/**
 * Sends the stored value narrowed to a short (70000 becomes 4464) via sendEnable, then calls
 * showDefaultError.
 */
final class ShortValueCommand implements Task {
    private final int value;

    ShortValueCommand(int val) {
        this.value = val;
    }

    public final void execute(Object[] args)
    {
        CommandSender.getInstance(new Object[0]).sendEnable(new Object[] { new Integer((short)this.value) });
        GameScreen3.showDefaultError(new Object[0]);
    }
}
