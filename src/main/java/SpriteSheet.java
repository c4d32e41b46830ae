/*
 * Draws one animation step of a sprite assembled from regions of a shared image. The step maps
 * through frameIndices to a SpriteFrame, and each of that frame's parts looks up its region by id
 * and is copied to the scaled position.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	public byte[] frameIndices;
	public short frameCount;
	public Image image;
	public SpriteFrame[] frames;
	public SpriteDrawer3[] regions;

	public final void draw(final Object[] array) {
		final Graphics graphics = (Graphics)array[0];
		final int n = (Integer)array[1];
		final int n2 = (Integer)array[2];
		final int n3 = (Integer)array[3];
		final String[] labelTable = GameCanvasScreen.getLabelTable();
		// The step indexes frameIndices, not frames: with frameIndices {0,0,1}, step 2 draws
		// frames[1].
		final SpriteFrame spriteFrame = this.frames[this.frameIndices[n3]];
		for (int i = 0; i < spriteFrame.xOffsets.length; i++) {
			final byte b = spriteFrame.indices[i];
			SpriteDrawer3 region = null;
			// Takes the first region whose flags equal the part id; every part id must match some
			// region.
			for (int j = 0; j < this.regions.length; j++) {
				if (this.regions[j].flags == b) {
					region = this.regions[j];
					break;
				}
			}
			// Source rectangle and destination are both multiplied by GameScreen2.scale, with no
			// transform: at scale 2, x 10 and offset 3, the part lands at 26.
			graphics.drawRegion(this.image, region.srcX * GameScreen2.scale, region.srcY * GameScreen2.scale, region.width * GameScreen2.scale, region.height * GameScreen2.scale, 0, n * GameScreen2.scale + spriteFrame.xOffsets[i] * GameScreen2.scale, n2 * GameScreen2.scale + spriteFrame.yOffsets[i] * GameScreen2.scale, 0);
		}
	}
}
