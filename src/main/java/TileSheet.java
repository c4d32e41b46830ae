import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Cuts one image into tiles of a fixed width and height. The constructor counts rows by dividing
 * the image height by the tile height. drawTile and drawTileRow draw column 0 at a given row.
 * drawTileColumn and drawTileAt address a tile by column and row. The bound checks differ:
 * drawTile checks the row against rowCount, drawTileColumn and drawTileAt check only the column
 * against the image width in tiles, and drawTileRow checks nothing.
 */
public final class TileSheet {
    public int width;
    public int tileHeight;
    public int rowCount;
    public Image image;


    public TileSheet(Image image, int width, int tileHeight) {
        this.image = image;
        this.width = width;
        this.tileHeight = tileHeight;
        // Integer division drops a partial bottom row: a 100-pixel-high image with 32-pixel tiles
        // gives 3 rows. A tileHeight of 0 throws ArithmeticException.
        this.rowCount = image.getHeight() / tileHeight;
    }

    /**
     * Arguments are the resource name, tile width and tile height. The image comes from
     * ResourceArchive.loadImage.
     */
    public static TileSheet loadTileSheet(Object[] args) {
        String name = (String) args[0];
        int width = (Integer) args[1];
        int tileHeight = (Integer) args[2];
        return new TileSheet(ResourceArchive.loadImage(new Object[]{name}), width, tileHeight);
    }

    public final void drawTile(Object[] args) {
        int index = (Integer) args[0];
        int x = (Integer) args[1];
        int y = (Integer) args[2];
        int transform = (Integer) args[3];
        int anchor = (Integer) args[4];
        Graphics graphics = (Graphics) args[5];
        // Valid rows run from 0 to rowCount - 1. Any other index draws nothing and returns
        // quietly.
        if (index < 0 || index >= this.rowCount) {
            return;
        }
        graphics.drawRegion(this.image, 0, index * this.tileHeight, this.width, this.tileHeight, transform, x, y, anchor);
    }

    public final void drawTileRow(Object[] args) {
        int index = (Integer) args[0];
        int x     = (Integer) args[1];
        int y     = (Integer) args[2];
        int transform = (Integer) args[3];
        Graphics graphics = (Graphics) args[4];

        int srcX = 0;
        // No range check here. MIDP drawRegion throws IllegalArgumentException when the source
        // area falls outside the image.
        int clipY = index * this.tileHeight;
        int clipWidth = this.width;
        int clipHeight = this.tileHeight;
        // MIDP treats anchor 0 as TOP | LEFT.
        int alignment = 0;

        graphics.drawRegion(this.image, srcX, clipY, clipWidth, clipHeight, transform, x, y, alignment);
    }

    public final void drawTileColumn(Object[] args) {
        int column = (Integer) args[0];
        int row    = (Integer) args[1];
        int x      = (Integer) args[2];
        int y      = (Integer) args[3];
        Graphics graphics = (Graphics) args[4];
        // Image width divided by tile width gives the column count: a 96-pixel-wide image with
        // 32-pixel tiles allows columns 0 to 2. The row is not checked.
        if (column < 0 || column >= this.image.getWidth() / this.width) {
            return;
        }
        // For example, column 2 and row 1 with 32-by-16 tiles start at source point (64, 16).
        int srcX = column * this.width;
        int srcY = row * this.tileHeight;
        int clipWidth  = this.width;
        int clipHeight = this.tileHeight;
        int transform  = 0;
        int alignment  = 0;
        graphics.drawRegion(this.image, srcX, srcY, clipWidth, clipHeight, transform, x, y, alignment);
    }

    public final void drawTileAt(Object[] args) {
        int column = (Integer) args[0];
        int row    = (Integer) args[1];
        int x      = (Integer) args[2];
        int y      = (Integer) args[3];
        int alignment = (Integer) args[4];
        Graphics graphics = (Graphics) args[5];
        if (column < 0 || column >= this.image.getWidth() / this.width) {
            return;
        }
        int srcX      = column * this.width;
        int srcY      = row * this.tileHeight;
        int clipWidth = this.width;
        int clipHeight= this.tileHeight;
        // No transform is applied. Unlike drawTileColumn, the caller picks the anchor.
        int transform = 0;
        graphics.drawRegion(this.image, srcX, srcY, clipWidth, clipHeight, transform, x, y, alignment);
    }
}
