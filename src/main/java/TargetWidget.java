/*
 * A menu entry for a target sprite that falls back to the catalogue entry for iconId when the
 * target's frameIndex is -1. Drawing and selection use the same fallback, and both do nothing if
 * the fallback also has frameIndex -1. On selection, with the dirty flag set and kind equal to
 * selectedIndex7, it hands the sprite to MapScreen2. It then writes the name, an optional
 * position, optional columns, the active stat and, while the map is paused, an extra stat line.
 */
import javax.microedition.lcdui.Graphics;

final class TargetWidget extends MenuItem {

	private Sprite3 target4;
	// entrada alternativa cuando el objetivo no tiene imagen
	private short iconId;
	private int kind;
	private int flags;

	public TargetWidget(final String name, final Task action, final Sprite3 target4, final short iconId, final int kind,
			final int flags) {
		super(name, action);

		this.target4 = target4;
		this.iconId = iconId;
		this.kind = kind;
		this.flags = flags;
	}

	@Override
	public final void onSelect(final Object[] o) {
		if (BlankPageScreen.dirty && kind == BlankPageScreen.selectedIndex7) {
			Sprite3 sprite3 = target4;

			// The lookup by iconId replaces the target only when the target has no frame.
			if (target4.frameIndex == -1) {
				sprite3 = SaveManager.getEntryById(new Object[] { new Integer(iconId) });
			}

			if (sprite3.frameIndex != -1) { // si la imagen existe
				MapScreen2.swapItem(new Object[] { sprite3 });
				BlankPageScreen.reset(new Object[0]);
				BlankPageScreen.addMessage(new Object[] { sprite3.name });

				// A flags value of exactly -1 is the only case that adds the offset line.
				if (flags == -1) {

					int spriteX = sprite3.offset[0];
					int spriteY = sprite3.offset[1];

					BlankPageScreen.addMessage(new Object[] { GameScreen3.formatCount(new Object[]
						{
							new Integer(spriteX), new Integer(spriteY), Boolean.FALSE, }) });

				}

				// The cast to TiledSprite is done only when the sprite's x is -1.
				if (sprite3.x == -1) {
					BlankPageScreen.addMessage(new Object[] { Strings.statPrefixes[0] + ((TiledSprite) sprite3).columns });
				}
				BlankPageScreen.addMessage(new Object[] { Strings.valuePrefix + GameMidlet.profile.getActiveStat(new Object[0]) });
				// The extra stat line appears only while MapScreen2.paused is true.
				if (MapScreen2.paused) {
					BlankPageScreen.addMessage(new Object[] { Strings.extraPrefix + GameMidlet.profile.stats[3] + " "
							+ Strings.extraText(new Object[0]) });
				}
			}
		}
	}

	@Override
	public final void draw(final Object[] graphic) {
		final Graphics gc = (Graphics) graphic[0];
		final int x = ((Integer) graphic[1]).intValue();
		final int y = ((Integer) graphic[2]).intValue();
		Sprite3 sprite3 = target4;
		if (sprite3.frameIndex == -1) {
			sprite3 = SaveManager.getEntryById(new Object[] { new Integer(iconId) });
		}
		if (sprite3.frameIndex != -1) {
			// Uses drawSprite rather than draw, again centred by half a cell.
			sprite3.drawSprite(new Object[] { gc, new Integer(x + BlankPageScreen.cellSize / 2),
					new Integer(y + BlankPageScreen.cellSize / 2), new Integer(3) });
		}
	}
}
