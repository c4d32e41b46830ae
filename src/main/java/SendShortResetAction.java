/**
 * Sends the stored code paired with -1 through PacketSender.sendShortIntPrinted, then calls
 * BlankPageScreen.reset.
 */
final class SendShortResetAction implements Task {
    private final short code;

    SendShortResetAction(short code) {
        this.code = code;
    }

    public final void execute(Object[] args) {
        PacketSender sender = PacketSender.getInstance(new Object[0]);
        short code = this.code;
        Object[] params = new Object[2];
        // The fixed -1 goes in the second slot and the code in the first.
        params[1] = new Integer(-1);
        params[0] = new Integer(code);
        sender.sendShortIntPrinted(params);
        BlankPageScreen.reset(new Object[0]);
    }
}
