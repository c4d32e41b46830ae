import javax.microedition.lcdui.Graphics;

/**
 * Draws one placed item sprite from a frame record found by dataId. The normal path cuts a region
 * from the shared sprite sheet. The alternate flag, or maps 68, 69, 70 and 110, use a separate
 * image slot instead. Both paths cull against the camera view first.
 */
public final class SpriteItem extends Decoration {
    public short frameId;
    public short dataId;
    public byte transform;
    public boolean alternate = false;

    public SpriteItem() {}

    public SpriteItem(int groupTag, int worldX, int worldY, int frameId, short dataId) {
        // The tag is cast to byte, so only values from -128 to 127 keep their value in kind.
        super.kind = (byte) groupTag;
        super.x = worldX;
        super.y = worldY;
        this.frameId = (short) frameId;
        this.dataId = dataId;
    }

    public final void draw(Object[] args) {
        FrameData fr;
        Graphics g = (Graphics) args[0];
        String[] labels = GameCanvasScreen.getLabelTable();
        {
            if (alternate) {
                fr = Config2.findFrameById(new Object[]{new Integer(dataId)});
                if (labels == null) {
                    fr = SaveManager.findItemById(new Object[]{new Integer(dataId)});
                }
            } else {
                fr = SaveManager.findItemById(new Object[]{new Integer(dataId)});
            }
        }
        // Sheet path: culling uses the region's width and height in world units before scaling, so
        // the test is wider than the drawn image.
        if (!alternate && Config2.mapId != 68 && Config2.mapId != 69 && Config2.mapId != 70 && Config2.mapId != 110) {
            SpriteDrawer3 tile = SaveManager.tiles[fr.regionId];
            if ((x + fr.offsetX + tile.width) * tileSize < Camera.getInstance(new Object[0]).cameraX) return;
            if ((x + fr.offsetX - tile.width) * tileSize > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth)
                return;
            if ((y + tile.height) * tileSize < Camera.getInstance(new Object[0]).cameraY) return;
            if ((y + fr.offsetY - tile.height) * tileSize <= Camera.getInstance(new Object[0]).cameraY + GameScreen3.screenHeight) {
                int drawX = (x + fr.offsetX) * tileSize;
                int drawY = (y + fr.offsetY) * tileSize;
                byte transformValue = transform;
                Graphics g2 = g;
                short regionIndex = tile.index;
                // Copies the scaled sub-rectangle with the item's transform. Anchor 0 is treated
                // as top-left.
                g2.drawRegion(SaveManager.getSpriteRecord(new Object[]{new Integer(regionIndex)}).image,
                        tile.srcX * GameScreen2.scale, tile.srcY * GameScreen2.scale,
                        tile.width * GameScreen2.scale, tile.height * GameScreen2.scale,
                        transformValue, drawX, drawY, 0);
                return;
            }
            return;
        } else {
            // Image-slot path: culling is done in pixels against the holder's size.
            short regionId = fr.regionId;
            int drawX = (x + fr.offsetX) * tileSize;
            int drawY = (y + fr.offsetY) * tileSize;
            ImageHolder holder = SaveManager.getSpriteSlot(new Object[]{new Integer(regionId)});
            if (drawX + holder.width < Camera.getInstance(new Object[0]).cameraX) return;
            if (drawX > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth) return;
            if (drawY + holder.height < Camera.getInstance(new Object[0]).cameraY) return;
            if (drawY > Camera.getInstance(new Object[0]).cameraY + GameScreen3.screenHeight) return;
            // A holder frame of -1 means no image is ready, so nothing is drawn.
            if (holder.frame != -1) {
                g.drawRegion(holder.image, 0, 0, holder.width, holder.height, transform, drawX, drawY, 0);
                return;
            }
            return;
        }
    }

    public final void update(Object[] args) {
    }

}
