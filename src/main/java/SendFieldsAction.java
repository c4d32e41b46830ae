/**
 * Sends the request's kind as a byte and its code as a short through
 * PacketSender.sendByteShortSafe. Both values are read from the request each time the action runs.
 */
final class SendFieldsAction implements Task {
    private RequestAction request;
    SendFieldsAction(RequestAction request) {
        this.request = request;
    }
    public final void execute(Object[] args) {
            PacketSender sender = PacketSender.getInstance(new Object[0]);
            byte kind = this.request.kind;
            short code = this.request.code;
            Object[] params = new Object[2];
            params[1] = new Integer(code);
            params[0] = new Integer(kind);
            sender.sendByteShortSafe(params);
    }
}
