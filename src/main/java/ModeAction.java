/**
 * Sends a request for a record entry according to mode. Modes 2 and 3 send a byte-short-short
 * packet holding 1 or 0, the stored value and the entry code, then call showDefaultError. Other
 * modes, and modes 2 and 3 without a label table, look up the entry's saved definition. A width of
 * 60 starts MeteorScreen over the map screen. Any other width sends the code and mode as a short
 * and a byte, then calls showDefaultError.
 */
final class ModeAction implements Task {
    private final int mode;
    private final int value;
    
    private final RecordEntry entry;

    ModeAction(int mode, int value, RecordEntry entry) {
        this.mode = mode;
        this.value = value;
        this.entry = entry;
    }
    public final void execute(Object[] args) {
        PacketSender sender;
        String[] labels = GameCanvasScreen.getLabelTable();
        if (this.mode == 2) {
            sender = PacketSender.getInstance(new Object[0]);
            int value = this.value;
            short code = this.entry.code;
            Object[] params = new Object[3];
            params[2] = new Integer(code);
            params[1] = new Integer(value);
            params[0] = new Integer(1);
            sender.sendByteShortShort(params);
            // With a label table the method stops here. Without one it falls through to the later
            // checks and may send a second packet.
            if (labels != null) {
                GameScreen3.showDefaultError(new Object[0]);
                return;
            }
        }
        if (this.mode == 3) {
            sender = PacketSender.getInstance(new Object[0]);
            int value = this.value;
            short code = this.entry.code;
            Object[] params = new Object[3];
            params[2] = new Integer(code);
            params[1] = new Integer(value);
            params[0] = new Integer(0);
            sender.sendByteShortShort(params);
            // Same early exit as in mode 2: without a label table, execution continues into the
            // width check.
            if (labels != null) {
                GameScreen3.showDefaultError(new Object[0]);
                return;
            }
        }
        if (SaveManager.getEntryById(new Object[] {new Integer(this.entry.code)}).width == 60) {
            // a meteor item: used by shooting it (MeteorScreen sends -64 with the item)
            MeteorScreen.getInstance(new Object[0]).start(new Object[] {MapScreen2.getInstance(new Object[0]), new Integer(this.entry.code)});
            return;
        }
        sender = PacketSender.getInstance(new Object[0]);
        short code = this.entry.code;
        // The mode is cast to a byte before sending, so mode 300 would go out as 44.
        byte modeByte = (byte) this.mode;
        Object[] params = new Object[2];
        params[1] = new Integer(modeByte);
        params[0] = new Integer(code);
        sender.resetAndSendShortByte(params);
        GameScreen3.showDefaultError(new Object[0]);
    }
}
