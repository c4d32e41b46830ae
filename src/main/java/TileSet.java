/**
 * Plain data holder with public size, depth and label fields and two short arrays; it has no
 * behaviour of its own.
 */
public final class TileSet
{
    public short width, height;
    public short depth;
    public String label;
    public short[] tiles;
    public short[] tileIndex;
}
