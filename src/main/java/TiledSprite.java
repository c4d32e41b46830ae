/*
 * Draws one part of a multi-part sprite: the tile index selects a frame id and per-tile x and y
 * offsets that are multiplied by GameScreen2.scale. The inherited frameIndex chooses between whole
 * icon images and shared tile regions, and flags equal to Widget2.defaultState mirror the
 * placement.
 */
import javax.microedition.lcdui.Graphics;

public final class TiledSprite extends Sprite3 {

    public byte columns;
    public byte rows;
    public short[] frameIds;
    public byte[] offsetsX;
    public byte[] offsetsY;

    public final void drawTile(Object[] args) {
        Graphics g = (Graphics) args[0];
        int tile = (Integer) args[1];
        int x = (Integer) args[2];
        int y = (Integer) args[3];
        int flags = (Integer) args[4];

        if (frameIndex == -1) {
            return;
        }

        // In icon mode the flags become the transform and the anchor is 0; a slot whose frame is
        // -1 is skipped.
        if (frameIndex >= 2000) {
            short frameId = frameIds[tile];
            ImageHolder holder = SaveManager.getIconSlot(new Object[]{new Integer(frameId)});
            if (holder.frame == -1) {
                return;
            }

            // A mirrored icon lands at x minus the scaled offset minus the image width; example: x
            // 100, offset 5, scale 2 and width 20 give 70 instead of 110.
            g.drawRegion(
                    holder.image,
                    0, 0,
                    holder.width,
                    holder.height,
                    flags,
                    x + this.offsetsX[tile] * GameScreen2.scale
                            - (flags == Widget2.defaultState ? (this.offsetsX[tile] * GameScreen2.scale << 1) + holder.width : 0),
                    y + this.offsetsY[tile] * GameScreen2.scale,
                    0
            );
            return;
        }

        // Tile mode looks up the shared region by this tile's frame id and passes its source
        // rectangle and the shifted position to SaveManager.
        SpriteDrawer3 region = SaveManager.tiles[frameIds[tile]];
        short regionIdx = region.index;
        short srcX = region.srcX;
        short srcY = region.srcY;
        short width = region.width;
        short height = region.height;
        int drawX = x + this.offsetsX[tile] * GameScreen2.scale;
        int drawY = y + this.offsetsY[tile] * GameScreen2.scale;
        // mirrored tiles are shifted back by their own width
        if (flags == Widget2.defaultState) {
            // Example: x 100, offset 5, scale 2 and region width 8 give 110 unmirrored and 110
            // minus 36, which is 74, mirrored; here the width is scaled, unlike in the icon
            // branch.
            drawX -= (this.offsetsX[tile] * GameScreen2.scale << 1) + region.width * GameScreen2.scale;
        }

        SaveManager.drawSpriteRegion(
                new Object[]{g, new Integer(regionIdx), new Integer(srcX), new Integer(srcY), new Integer(width), new Integer(height), new Integer(drawX), new Integer(drawY), new Integer(flags)}
        );
    }
}
