/**
 * Task that holds a MapScreen3 and a CodeRecord; its execute packs the record at index 0 and the
 * integer 1 at index 1 into a two-element array and passes that array to MapScreen3.sellRecord.
 */
final class BattleStartAction implements Task
{
    private MapScreen3 owner;
    private final CodeRecord target;
    
    BattleStartAction(final MapScreen3 owner, final CodeRecord target) {
        super();
        this.owner = owner;
        this.target = target;
    }
    
    @Override
    public final void execute(final Object[] array) {
        final MapScreen3 owner = this.owner;
        final Object[] array2 = new Object[2];
        array2[1] = new Integer(1);
        array2[0] = this.target;
        MapScreen3.sellRecord(array2);
    }
}
