import java.util.Vector;

/**
 * Record of a frame's region id, size, offsets, label, count, flags and child list.
 */
public final class FrameData {
    public short srcX;
    public short regionId;
    public short width;
    public short height;
    public short offsetX;
    public short offsetY;
    public String label;
    public int count;
    public byte flags;
    public Vector children;
}
