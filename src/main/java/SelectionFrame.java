/*
 * A menu entry built with the fixed value 14 instead of an action, whose drawing hands the
 * constant 61 and the cell's x and y to GameDataLoader.drawTile.
 */
import javax.microedition.lcdui.Graphics;

final class SelectionFrame extends MenuItem {

	SelectionFrame(final String name) {
		super(name, 14);
	}

	@Override
	public final void draw(final Object[] graphic) {
		final Graphics gc = (Graphics) graphic[0];
		final int x = ((Integer) graphic[1]).intValue();
		final int y = ((Integer) graphic[2]).intValue();
		GameDataLoader.drawTile(new Object[] { gc, new Integer(61), new Integer(x), new Integer(y), new Integer(3) });
	}
}
