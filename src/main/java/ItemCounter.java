import javax.microedition.lcdui.Graphics;

// One chip on a cell of GridScreen2: the chip of the own seat colour with the
// number of chips put on that cell written over it.
public final class ItemCounter {
	int x;
	int y;
	int count;
	int colorIndex;

	public ItemCounter(int x, int y, int count, int colorIndex) {
		this.x = x;
		this.y = y;
		this.count = count;
		this.colorIndex = colorIndex;
	}

	public final void draw(Object[] args) {
		Graphics graphics = (Graphics)args[0];
		BitmapFont source = GameScreen3.fontMenu;
		if (GameScreen3.screenWidth <= 200) {
			source = GameScreen3.fontTitle;
		}
		if (GameScreen3.scale > 0) {
			source = GameScreen3.fontNormal;
		}
		int slot = (GameScreen3.screenWidth > 200) ? 870 : 871;
		ImageHolder holder = SaveManager.getSpriteSlot(new Object[] { new Integer((short)slot) });
		if (holder.frame != -1 && colorIndex >= 0) {
			graphics.drawRegion(holder.image, 0, colorIndex * GridScreen2.tileHeight, GridScreen2.tileWidth, GridScreen2.tileHeight, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
		}
		String text = new StringBuffer().append(count).toString();
		int textY = y - source.size2(new Object[0]) / 2;
		source.run(new Object[] { graphics, text, new Integer(x), new Integer(textY), new Integer(2) });
	}
}
