/**
 * Task that hands its owner screen and stored crop to MapScreen3.applyCursor when run.
 */
final class SetStateWithArgAction implements Task {
    private MapScreen3 owner;
    private final Crop argument;

    SetStateWithArgAction(MapScreen3 owner, Crop argument) {
        this.owner = owner;
        this.argument = argument;
    }

    public final void execute(Object[] args) {
        MapScreen3.applyCursor(new Object[]{this.owner, this.argument});
    }

}
