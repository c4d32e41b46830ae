/*
 * A menu entry holding two icon ids and choosing between them by profile mode: mode 1 uses iconA
 * and any other mode uses iconB, for both drawing and selection. On selection it resets the
 * message area and passes the entry's frame and width to MapScreen2.tempUnit. It then adds the
 * title, an optional subtitle and a formatted count. A suffix for the count line is decoded once
 * when the class loads.
 */
import javax.microedition.lcdui.Graphics;

final class ItemSlotWidget extends MenuItem {

	/**
	 * Compared with BlankPageScreen.selectedIndex7 to decide whether this slot reacts to
	 * selection.
	 */
	private int level = 0;
	private String title;
	private short iconA;
	private int count;
	private String subtitle;
	private short iconB;

	public ItemSlotWidget(final String name, final RequestAction action, final int level,
			final String title, final short iconA, final String subtitle, final int count,
			final short iconB) {
		super(name, action);

		this.level = level;
		this.title = title;
		this.iconA = iconA;
		this.subtitle = subtitle;
		this.count = count;
		this.iconB = iconB;
	}

	// muestra la informacion del objeto seleccionado
	@Override
	public final void onSelect(final Object[] o) {
		// Both conditions must hold: the dirty flag set and level equal to selectedIndex7.
		if (BlankPageScreen.dirty && level == BlankPageScreen.selectedIndex7) {
			BlankPageScreen.reset(new Object[0]);
			Sprite3 sprite3 = null;
			if (GameMidlet.profile.mode == 1) {
				sprite3 = SaveManager.getEntryById(new Object[] { new Integer(iconA) });
			} else {
				sprite3 = SaveManager.getEntryById(new Object[] { new Integer(iconB) });
			}
			// A frameIndex of -1 skips the tempUnit update, but the messages below are still
			// added.
			if (sprite3.frameIndex != -1) {
				if (GameMidlet.profile.mode == 1) {
					// getInstance runs before the static tempUnit is read.
					MapScreen2.getInstance(new Object[0]);
					MapScreen2.tempUnit.replaceItem(new Object[] { new Integer(sprite3.frameIndex), new Integer(sprite3.width) });
				} else {
					MapScreen2.getInstance(new Object[0]);
					MapScreen2.tempUnit.replaceItem(new Object[] { new Integer(sprite3.frameIndex), new Integer(sprite3.width) });
				}
			}
			BlankPageScreen.addMessage(new Object[] { title });
			// subtitle is optional; null adds no line for it.
			if (subtitle != null) {
				BlankPageScreen.addMessage(new Object[] { subtitle });
			}
			// A negative count suppresses the count line, while zero still shows it.
			if (count >= 0) {
				BlankPageScreen.addMessage(new Object[] { Strings.infoPrefix
						+ GameScreen3.formatNumber(new Object[] { new Integer(count) }) + label3 });
			}
		}
	}

	/**
	 * Built once at class initialisation; the chars pass through toKeyChars and then decode.
	 */
	private static final String label3 = decode(41, toKeyChars("\u0019L3f"));

	@Override
	public final void draw(final Object[] graphic) {
		final Graphics gc = (Graphics) graphic[0];
		final int x = ((Integer) graphic[1]).intValue();
		final int y = ((Integer) graphic[2]).intValue();
		Sprite3 sprite3 = null;
		if (GameMidlet.profile.mode == 1) {
			sprite3 = SaveManager.getEntryById(new Object[] { new Integer(iconA) });
		} else {
			sprite3 = SaveManager.getEntryById(new Object[] { new Integer(iconB) });
		}
		sprite3.draw(new Object[] { gc, new Integer(x + BlankPageScreen.cellSize / 2),
				new Integer(y + BlankPageScreen.cellSize / 2), new Integer(3) });
	}

	// prepara la cadena protegida antes de descifrarla
	private static char[] toKeyChars(final String s) {
		final char[] chars = s.toCharArray();
		// Only a one-character string is altered here, by XOR with 0x4c; longer input comes back
		// unchanged.
		if (chars.length < 2) {
			chars[0] ^= 0x4c;
		}
		return chars;
	}

	// descifra una cadena protegida con una clave xor ciclica
	private static String decode(final int seed, final char[] chars) {
		// Each char is XORed with seed ^ mask, and the mask cycles through seven values by n % 7;
		// with seed 41, position 0 uses 41 ^ 16 = 57.
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 7) {
			case 0:
				mask = 16;
				break;
			case 1:
				mask = 21;
				break;
			case 2:
				mask = 121;
				break;
			case 3:
				mask = 60;
				break;
			case 4:
				mask = 108;
				break;
			case 5:
				mask = 117;
				break;
			default:
				mask = 76;
				break;
			}
			chars[n] = (char) (chars[n] ^ (seed ^ mask));
		}
		// intern makes equal decoded results share one pooled String instance.
		return new String(chars).intern();
	}
}
