import javax.microedition.lcdui.Graphics;

// esta clase pinta el icono de un objeto y, al seleccionarlo, muestra su informacion
final class TargetDetailWidget extends MenuItem {

	// objeto que se muestra
	private final Sprite3 target3;

	// indice con el que se compara el elemento seleccionado
	private final byte kind;

	TargetDetailWidget(final String name, final SendShortValueAction action, final Sprite3 target3, final byte kind) { // Constructor

		super(name, action);
		this.target3 = target3;
		this.kind = kind;
	}

	@Override
	public final void draw(final Object[] graphic) { // Metodo que dibuja las imaganes
		final Graphics gc = (Graphics) graphic[0]; // se invoca el objeto graphics principal (en nuestro caso gc)
		final int x = ((Integer) graphic[1]).intValue(); // posicion x de donde se pintaran los datos
		final int y = ((Integer) graphic[2]).intValue(); // posicion y de donde se pintaran los datos
		this.target3.draw(new Object[] { gc, new Integer(x + BlankPageScreen.cellSize / 2),
				new Integer(y + BlankPageScreen.cellSize / 2), new Integer(3) });
	}

	@Override
	public final void onSelect(final Object[] o) { // metodo encargado de generar un conjunto de acciones sobre un item

		if (kind == BlankPageScreen.selectedIndex7) { // solo si es el elemento seleccionado

			MapScreen2.swapItem(new Object[] { this.target3 });
			BlankPageScreen.reset(new Object[0]); // reiniciar la interfaz
			BlankPageScreen.addMessage(new Object[] { "" + SaveManager.getEntryName(new Object[] { this.target3 }) }); // agregar el nombre del item a la interfaz

			BlankPageScreen.addMessage(new Object[] {
					new StringBuffer(String.valueOf(Strings.infoPrefix)).append(GameScreen3.formatCount(new Object[]
						{
							new Integer(this.target3.offset[0]), new Integer(this.target3.offset[1]), Boolean.FALSE, }))
					.toString() });

			BlankPageScreen.addMessage(new Object[] { Strings.heightPrefix + SaveManager.getEntryHeight(new Object[] { this.target3 }) });

			BlankPageScreen.addMessage(new Object[] { Strings.statPrefixes[0] + GameMidlet.profile.stats[0] });
		}
	}

}
