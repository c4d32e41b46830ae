/**
 * Parses the number typed into the shared menu text editor and, when it is from 1 to 99, sends it
 * with the frame's offsetX through the CommandSender singleton; a value above 99 shows an info
 * message instead and zero or less does nothing.
 */
final class ConfirmCountAction implements Task {
    public ConfirmCountAction(SpriteFrame2 frame) {
        this.frame = frame;
    }

    private final SpriteFrame2 frame;

    public final void execute(Object[] args) {
        try {
            int value = 0;
            TextEditor editor = GameScreen3.menu.scroll;
            String valueStr = editor.text;
            // Text that is not an integer throws NumberFormatException, which the empty catch
            // absorbs, so nothing is sent.
            value = Integer.parseInt(valueStr);
            if (value <= 0) {
                return;
            } else {
                if (value > 99) {
                    GameScreen3.showInfo(
                            new Object[]{
                                    StringConstants.decodedListAb[0]});
                } else {
                    // The third field is 1 when countA is positive and 2 otherwise; the byte cast
                    // leaves 1 to 99 unchanged.
                    if (frame.countA > 0) {
                        CommandSender wr = CommandSender.getInstance(new Object[0]);
                        wr.writeShortTriple(
                                new Object[]{
                                        new Integer(frame.offsetX),
                                        new Integer((byte) value),
                                        new Integer(1)});
                    } else {
                        CommandSender wr = CommandSender.getInstance(new Object[0]);
                        wr.writeShortTriple(
                                new Object[]{
                                        new Integer(frame.offsetX),
                                        new Integer((byte) value),
                                        new Integer(2)});
                    }
                }

            }
        } catch (NumberFormatException e) {
        }
    }
}
