final class SendTypeOneAction implements Task {
    private final TiledSprite owner;

    SendTypeOneAction(TiledSprite owner) {
        this.owner = owner;
    }

    public final void execute(Object[] args) {
        NetworkCommands.getInstance(new Object[0]).sendTriple(new Object[]{new Integer(MapScreen2.selectedUnit.id), new Integer(this.owner.id), new Integer(1)});
    }

}
