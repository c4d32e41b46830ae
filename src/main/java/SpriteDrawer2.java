/*
 * Holds frame data for one sprite and draws a frame by looking up its tile id in frameIndices.
 * When visible is set, drawing goes through GameDataLoader.drawTile; otherwise the tile
 * definition's source rectangle is scaled and copied from the loader's images.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteDrawer2 {

	public String alias;

	public short currentFrame;

	public short originX;

	public short originY;

	public short frameWidth;

	public short frameCount;

	public boolean visible;

	public byte layer;

	public String label;

	public short[] offsets;

	public byte[] pixelData;

	public short frameIndices[];

	public short flags;

	public SpriteDrawer2() {
		this.currentFrame = -1;
		this.offsets = new short[2];
		this.visible = false;
		this.layer = 1;
	}

	// args: graphics, frame, x, y, anchor
	public final void paint(Object[] args) {
		Graphics g = (Graphics)args[0];
		int frame = ((Integer)args[1]).intValue();
		int x = ((Integer)args[2]).intValue();
		int y = ((Integer)args[3]).intValue();
		int anchor = ((Integer)args[4]).intValue();
		if(this.visible) {
			// frame indexes frameIndices, so it must lie within that array; the stored short, not
			// frame itself, chooses the tile.
			short tile = this.frameIndices[frame];
			Object[] tileArgs = new Object[]{g, new Integer(tile), new Integer(x), new Integer(y), new Integer(anchor)};
			GameDataLoader.drawTile(tileArgs);
		} else {
			SpriteDrawer3 region = GameDataLoader.tileDefs[this.frameIndices[frame]];
			Graphics target = g;
			int imageIndex = region.index;
			Image[] images = GameDataLoader.images;
			int idx = imageIndex;
			Graphics dest = target;
			SpriteDrawer3 src = region;
			// Only the source rectangle is scaled, so srcX 4 with scale 2 reads from x 8, while
			// destination x and y stay as given and no transform is applied.
			dest.drawRegion(images[idx], src.srcX * GameScreen2.scale, src.srcY * GameScreen2.scale, src.width * GameScreen2.scale, src.height * GameScreen2.scale, 0, x, y, anchor);
		}
	}
}
