/*
 * A menu entry that draws a Sprite3 centred in its grid cell. When it is selected and its kind
 * matches the screen's current selection, it resets the message area and hands the sprite to
 * MapScreen2. It then adds four messages in order: a label with the name, a formatted position
 * count, the height, and the profile's first stat.
 */
import javax.microedition.lcdui.Graphics;

final class EntryDetailWidget extends MenuItem { // muestra un objeto y su informacion en el menu

	private final Sprite3 target2;
	private final byte kind;

	EntryDetailWidget(final String name, final SendShortAction action, final Sprite3 target2, final byte kind) {
		super(name, action);
		this.target2 = target2;
		this.kind = kind;
	}

	@Override
	public final void draw(final Object[] graphic) {
		final Graphics gc = (Graphics) graphic[0]; // se invoca el objeto graphics principal (en nuestro caso gc)
		final int x = ((Integer) graphic[1]).intValue(); // posicion x de donde se pintaran los datos
		final int y = ((Integer) graphic[2]).intValue(); // posicion y de donde se pintaran los datos
		// Adding half of cellSize to x and y puts the sprite at the cell's centre; the trailing 3
		// is passed through as draw's fourth argument.
		this.target2.draw(new Object[] { gc, new Integer(x + BlankPageScreen.cellSize / 2),
				new Integer(y + BlankPageScreen.cellSize / 2), new Integer(3) });
	}

	@Override
	public final void onSelect(final Object[] o) {
		// Selection is ignored unless this widget's kind equals BlankPageScreen.selectedIndex7, so
		// only the matching entry reacts.
		if (kind == BlankPageScreen.selectedIndex7) {
			BlankPageScreen.reset(new Object[0]);
			MapScreen2.swapItem(new Object[] { this.target2 });
			// Width picks the label prefix: 20, 10, 40 and 50 each map to a Strings label, and any
			// other width leaves the prefix empty so only the name shows.
			String info = "";
			if (this.target2.width == 20) {
				info = Strings.kind20Label;
			} else if (this.target2.width == 10) {
				info = Strings.kind10Label;
			} else if (this.target2.width == 40) {
				info = Strings.kind40Label;
			} else if (this.target2.width == 50) {
				info = Strings.kind50Label;
			}
			BlankPageScreen.addMessage(new Object[] { info + SaveManager.getEntryName(new Object[] { this.target2 }) });
			// Both offset values go to formatCount with TRUE as the third argument, while the
			// other widgets pass FALSE for the same call.
			BlankPageScreen.addMessage(new Object[] { GameScreen3.formatCount(new Object[]
				{
					new Integer(this.target2.offset[0]), new Integer(this.target2.offset[1]), Boolean.TRUE, }) });
			BlankPageScreen.addMessage(new Object[] { Strings.heightPrefix + SaveManager.getEntryHeight(new Object[] { this.target2 }) });
			BlankPageScreen.addMessage(new Object[] { Strings.statPrefixes[0] + GameMidlet.profile.stats[0] });
		}
	}
}
