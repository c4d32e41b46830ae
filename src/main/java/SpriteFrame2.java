import javax.microedition.lcdui.Graphics;

/**
 * Link definition holding counts, a visibility flag, a label and an image region id. draw renders
 * the cached image for that region.
 */
public final class SpriteFrame2 {
    public short offsetX;
    public short regionId;
    public boolean visible;
    public byte typeA;
    public byte typeB;
    public String label;
    public short countB;
    public short countA;

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        int x = (Integer) args[1];
        int y = (Integer) args[2];
        short regionId = this.regionId;
        ImageHolder entry;
        // Entries whose frame is -1 are skipped and nothing is drawn.
        if ((entry = GameDataLoader.getCacheEntry(new Object[]{new Integer(regionId)})).frame != -1) {
            // Anchor 3 is HCENTER | VCENTER in MIDP, so the image is centred on x and y.
            g.drawRegion(entry.image, 0, 0, entry.width, entry.height, 0, x, y, 3);
        }
    }
}
