/**
 * Moves the shared map cursor to the tile under origin, then applies a tile change for owner on
 * the current layer.
 */
final class PositionUpdateAction implements Task {
    private final Crop origin;

    PositionUpdateAction(MapScreen3 owner, Crop origin) {
        this.owner = owner;
        this.origin = origin;
    }

    private MapScreen3 owner;

    public final void execute(Object[] args) {
        // Integer division turns pixels into a tile index: pixel 70 with tileSize 16 gives tile 4.
        MapScreen3.cursor.x = origin.x / Config2.tileSize;
        MapScreen3.cursor.y = origin.y /
                Config2.tileSize;
        MapScreen3.applyTileChange(
                new Object[]{owner, new Integer(1), new Integer(MapScreen3.currentLayer)});
    }
}
