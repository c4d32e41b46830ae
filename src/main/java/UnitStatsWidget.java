import javax.microedition.lcdui.Graphics;

final class UnitStatsWidget extends MenuItem {

	private final RecordEntry stats;
	private final int slot;
	private final int mode;

	UnitStatsWidget(final String name, final ItemUseAction action, final RecordEntry stats, final int slot,
			final int mode) {
		super(name, action);
		this.stats = stats;
		this.slot = slot;
		this.mode = mode;
	}

	private static final String[] labels;

	// las etiquetas se guardan cifradas y se descifran al cargar la clase
	static {
		final String[] decoded = new String[2];
		int index = 0;
		final String packed = "kg\u0002kg";
		final int length = packed.length();
		int chunk = 2;
		int pos = -1;
		while (true) {
			pos++;
			decoded[index++] = decode(122, toKeyChars(packed.substring(pos, pos + chunk)));
			if ((pos += chunk) >= length) {
				break;
			}
			chunk = packed.charAt(pos);
		}
		labels = decoded;
	}

	// este metodo pinta el icono del item y la barra del atributo
	@Override
	public final void draw(final Object[] graphic) {
		final Graphics gc = (Graphics) graphic[0];
		final int x = ((Integer) graphic[1]).intValue();
		final int y = ((Integer) graphic[2]).intValue();
		final Sprite3 sprite3 = SaveManager.getEntryById(new Object[] { new Integer(stats.code) });
		sprite3.drawSprite(new Object[] { gc, new Integer(x + BlankPageScreen.cellSize / 2),
				new Integer(y + BlankPageScreen.cellSize / 2), new Integer(3) });
		PagedMenu.fillRectangle(new Object[]
			{
			// barra vacia del atributo en cada icono
				new Integer(x + 3), new Integer(y + BlankPageScreen.cellSize - 3 * GameScreen2.scale),
				new Integer(BlankPageScreen.cellSize - 5), new Integer(2 * GameScreen2.scale), new Integer(1), gc, });
		// barra llena del atributo en cada icono
		PagedMenu.fillRectangle(new Object[]
			{
			// el codigo representa a un pixel de un color de barra especifico
				new Integer(x + 3), new Integer(y + BlankPageScreen.cellSize - 3 * GameScreen2.scale),
				new Integer(BlankPageScreen.cellSize - 5 - stats.count * (BlankPageScreen.cellSize - 5) / 100),
				new Integer(2 * GameScreen2.scale), new Integer(11907085), gc, });
	}

	@Override
	// este metodo se encarga de ingresar los datos del item a la interfaz
	public final void onSelect(final Object[] o) {
		if (BlankPageScreen.dirty && slot == BlankPageScreen.selectedIndex7) {
			final Sprite3 sprite4 = SaveManager.getEntryById(new Object[] { new Integer(stats.code) });
			BlankPageScreen.reset(new Object[0]);
			BlankPageScreen.addMessage(new Object[] { Strings.percentPrefix + (100 - stats.count) + "%" });
			String info = "";
			if (sprite4.width == 20) {
				info = Strings.kind20Label;
			} else if (sprite4.width == 10) {
				info = Strings.kind10Label;
			}
			BlankPageScreen.addMessage(new Object[] { info + SaveManager.getEntryName(new Object[] { sprite4 }) });
			if (stats.text != null && !stats.text.equals("")) {
				BlankPageScreen.addMessage(new Object[] { stats.text });
			}
			if (mode == 0) {
				BlankPageScreen.addMessage(new Object[] { Strings.statPrefixes[2] + UnitStatsWidget.labels[1]
						+ SaveManager.getEntryHeight(new Object[] { sprite4 }) });
			} else if (sprite4.x != -2) {
				byte columns = 0;
				if (sprite4.x >= 0) {
					columns = ((TiledSprite) SaveManager.getEntryById(new Object[] { new Integer(sprite4.x) })).columns;
				} else {
					columns = ((TiledSprite) sprite4).columns;
				}
				BlankPageScreen.addMessage(new Object[] { Strings.statPrefixes[2] + UnitStatsWidget.labels[0] + columns });
			}
		}
	}

	// prepara la cadena protegida antes de descifrarla
	private static char[] toKeyChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 3;
		}
		return chars;
	}

	// descifra una cadena protegida con una clave xor ciclica
	private static String decode(final int seed, final char[] chars) {
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 7) {
			case 0:
				mask = 43;
				break;
			case 1:
				mask = 61;
				break;
			case 2:
				mask = 16;
				break;
			case 3:
				mask = 55;
				break;
			case 4:
				mask = 66;
				break;
			case 5:
				mask = 22;
				break;
			default:
				mask = 3;
				break;
			}
			chars[n] = (char) (chars[n] ^ (seed ^ mask));
		}
		return new String(chars).intern();
	}
}
