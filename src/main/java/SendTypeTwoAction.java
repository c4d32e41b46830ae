/**
 * Task that sends the selected unit's kind, the owner's frame index and the value 2 as a triple.
 */
final class SendTypeTwoAction implements Task {
    private final Sprite3 owner;

    SendTypeTwoAction(Sprite3 owner) {
        this.owner = owner;
    }

    public final void execute(Object[] args) {
        NetworkCommands.getInstance(new Object[0]).sendTriple(new Object[]{new Integer(MapScreen2.selectedUnit.kind), new Integer(this.owner.frameIndex), new Integer(2)});
    }

}
