/**
 * When the network connection is down, shows the disconnected error and calls verifyEnvironment.
 * Otherwise it calls showDefaultError. In both cases it then sends 4 and the stored text through
 * sendByteAndString.
 */
final class ShowStatusAction implements Task {
    private final String text;

    ShowStatusAction(String text) {
        this.text = text;
    }
    public final void execute(Object[] args) {
       String[] labels = GameCanvasScreen.getLabelTable();
        if (!NetworkConnection.getInstance(new Object[0]).connected) {
            String disconnected = Strings.disconnected;
            GameScreen3.showError(new Object[]{disconnected});
            GameScreen3.verifyEnvironment(new Object[0]);
            // The disconnected path also calls showDefaultError, but only when there is no label
            // table.
            if (labels == null) {
                GameScreen3.showDefaultError(new Object[0]);
            }
        }
        else {
            GameScreen3.showDefaultError(new Object[0]);
        }
            // Reached in both branches, so the packet is sent even after the disconnected error is
            // shown.
            PacketSender sender = PacketSender.getInstance(new Object[0]);
            String text = this.text;
            Object[] params = new Object[2];
            params[1] = text;
            params[0] = new Integer(4);
            sender.sendByteAndString(params);
    }
}
