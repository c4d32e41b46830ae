// Action of a seed entry on the farm collection page (BuildMenuAction2): chooses that item
// for the farm slot, as BlankPageScreen's command 7 does.
final class PacketAction implements Task {
    private final short code;
    private final int index;

    PacketAction(short code, int index) {
        this.code = code;
        this.index = index;
    }

    public final void execute(Object[] args) {
        MapScreen3.getInstance(new Object[0]);
        MapScreen3.selectSlot(new Object[]{new Integer(this.code), new Integer(0)});
    }
}
