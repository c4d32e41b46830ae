/**
 * Task whose execute sends the owner Ticker2's offset through PacketSender.sendShortIntPrinted. It
 * pairs the offset with MapScreen2.selectedUnit's kind, or with -1 when no unit is selected.
 */
final class NotifyIndex implements Task {
    private final Ticker2 owner;

    NotifyIndex(Ticker2 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(Object[] os) {
        if (MapScreen2.selectedUnit != null) {
            PacketSender.getInstance(new Object[0]).sendShortIntPrinted(new Object[]{
                    new Integer(this.owner.offset),
                    new Integer(MapScreen2.selectedUnit.kind)});
        } else {
            PacketSender.getInstance(new Object[0]).sendShortIntPrinted(new Object[]{
                    new Integer(this.owner.offset),
                    new Integer(-1)});
        }
    }
}
