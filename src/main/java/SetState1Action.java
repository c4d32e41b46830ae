/**
 * Task that applies tile change 1 to its owner screen at the current static selected index.
 */
final class SetState1Action implements Task {
    private MapScreen3 owner;

    SetState1Action(MapScreen3 owner) {
        this.owner = owner;
    }

    public final void execute(Object[] args) {
        MapScreen3.applyTileChange(new Object[]{this.owner, new Integer(1), new Integer(MapScreen3.selectedIndex)});
    }

}
