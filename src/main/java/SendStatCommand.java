/**
 * Task that, when run, sends its stored score and level together with the menu scroll's current
 * text through PacketSender, then closes the open dialog.
 */
final class SendStatCommand implements Task
{
    private final int score;
    private final byte level;
    
    SendStatCommand(final int score, final byte level) {
        this.score = score;
        this.level = level;
    }
    
    @Override
    public final void execute(final Object[] array) {
        PacketSender.getInstance(new Object[0]).sendIntByteStringCommand(new Object[] { new Integer(this.score), new Integer(this.level), GameScreen3.menu.scroll.text });
        GameScreen3.closeDialog(new Object[0]);
    }
}
