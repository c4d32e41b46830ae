/**
 * Task that narrows its code to a short and its value to a byte, so 300 becomes 44, and sends both
 * through CommandSender.writeShortTriple with 1 as the third argument; it then clears
 * BlankPageScreen.returning.
 */
final class SendShortByteCommand implements Task
{
    private final int code;
    private final int value;
    
    SendShortByteCommand(final int code, final int value) {
        super();
        this.code = code;
        this.value = value;
    }
    
    @Override
    public final void execute(final Object[] array) {
        CommandSender.getInstance(new Object[0x54 ^ 0x54]).writeShortTriple(new Object[] { new Integer((short)this.code), new Integer((byte)this.value), new Integer(" ".length()) });
        BlankPageScreen.returning = ("".length() != 0);
    }
}
