/**
 * One option of the server's option list (message -59): answers -59 with the
 * request id, its kind and the chosen index. A list is answered only once.
 */
final class SaveOnceAction implements Task {
    private static int answeredRequest = -1;
    private final int index;
    private final int requestId;
    private final byte kind;

    SaveOnceAction(int index, int requestId, byte kind) {
        this.index = index;
        this.requestId = requestId;
        this.kind = kind;
        if (answeredRequest == requestId) {
            answeredRequest = -1;
        }
    }

    public final void execute(Object[] args) {
        if (answeredRequest == this.requestId) {
            return;
        }
        answeredRequest = this.requestId;
        PacketSender.getInstance(new Object[0]).sendIntBytesCommand(new Object[]{
                new Integer(this.requestId), new Integer(this.kind), new Integer(this.index)});
    }
}
