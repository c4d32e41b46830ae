/**
 * One frame's parts as parallel arrays: index i pairs a region id with its x and y offsets.
 */
public final class SpriteFrame
{
    public byte[] indices;
    public short[] xOffsets;
    public short[] yOffsets;
}
