/*
 * A menu entry whose drawing hands its stored iconId, the given x and y, and the value 3 to
 * SaveManager.drawSpriteTile.
 */
import javax.microedition.lcdui.Graphics;

final class IconWidget extends MenuItem { // dibuja el icono de una entrada del catalogo

	private final short iconId;

	IconWidget(final String name, final SetLevelCommand command, final short iconId) {
		super(name, command);
		this.iconId = iconId;
	}

	@Override
	public final void draw(final Object[] graphic) {
		final Graphics gc = (Graphics) graphic[0];
		final int x = ((Integer) graphic[1]).intValue();
		final int y = ((Integer) graphic[2]).intValue();
		final short mode = iconId;
		// Here x and y are passed without the half-cell offset the sprite widgets add.
		SaveManager.drawSpriteTile(new Object[] { gc, new Integer(mode), new Integer(x), new Integer(y), new Integer(3) });
	}
}
