/**
 * Task that, when run, sends its stored level number as an int command through PacketSender.
 */
final class SetLevelCommand implements Task
{
    private final int level;
    
    SetLevelCommand(final int level) {
        this.level = level;
    }
    
    @Override
    public final void execute(final Object[] array) {
        PacketSender.getInstance(new Object[0]).sendIntCommandS(new Object[] { new Integer(this.level) });
    }
}
