/**
 * Sends one of two commands depending on the mode.
 */
final class ModeAction2 implements Task {

    ModeAction2(byte mode) {
        this.mode = mode;
    }

    public final void execute(Object[] args) {
        String[] labelTable = GameCanvasScreen.getLabelTable();

        // Mode 0 sends command U with 1. It stops there only when the label table is non-null;
        // with a null table it falls through and also sends command H.
        if (mode == 0) {
            PacketSender.getInstance(new Object[0]).sendIntCommandU(new Object[] {
                    new Integer(1)
            });
            if (labelTable != null) {
                GameScreen3.showDefaultError(new Object[0]);
                return;
            }
        }

        // Every other mode sends only command H with 1, followed by the default error display.
        PacketSender.getInstance(new Object[0]).sendIntCommandH(new Object[] {
                new Integer(1)
        });
        GameScreen3.showDefaultError(new Object[0]);
    }

    private final byte mode;
}
