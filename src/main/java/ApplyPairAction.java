/**
 * Sends the texts of two text editors through PacketSender.sendTwoStrings, but only when
 * MapScreen2.checkNames accepts the pair. It then calls GameScreen3.showDefaultError, fetches the
 * ItemListScreen instance and sets GameScreen3.transitions to null.
 */
final class ApplyPairAction implements Task {
    private final TextEditor[] editors;

    ApplyPairAction(TextEditor[] editors) {
        this.editors = editors;
    }
    public final void execute(Object[] args) {
        TextEditor[] pair = this.editors;
        // The whole editor array goes to the check as a single argument. If the check fails,
        // nothing is sent and no screen state changes.
        if (MapScreen2.checkNames(new Object[]{pair})) {
            PacketSender sender = PacketSender.getInstance(new Object[0]);
TextEditor first;
            String firstText = (first = editors[0]).text;
TextEditor second;
            String secondText = (second = editors[1]).text;
            // Slot 0 holds the first editor's text and slot 1 the second's, whatever order the
            // slots are filled in.
            Object[] params = new Object[2];
            params[1] = secondText;
            params[0] = firstText;
            sender.sendTwoStrings(params);
            GameScreen3.showDefaultError(new Object[0]);
            ItemListScreen.getInstance(new Object[0]);
            GameScreen3.transitions = null;
        }
    }
}
