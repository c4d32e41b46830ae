/**
 * Task that, when run, sends the source sprite's current frameIndex paired with the constant 2
 * through Controller.
 */
final class SetStatCommand implements Task
{
    private final Sprite3 source;
    
    SetStatCommand(final Sprite3 source) {
        this.source = source;
    }
    
    @Override
    public final void execute(final Object[] array) {
        Controller.getInstance(new Object[0]).sendShortByte(new Object[] { new Integer(this.source.frameIndex), new Integer(2) });
    }
}
