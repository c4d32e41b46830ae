/*
 * Keeps a list of numbered text entries stored as one string under the key TextTable.items[0], one
 * "number|text" line per entry. The static initializer reads that string, and loadRecords parses
 * it into records, which addMenuItems checks before offering its menu items. Each HighScoreMenu is
 * a Task whose mode picks the action: 1 adds the selected unit, -1 erases everything, and any
 * other value lists the entries.
 */
import java.util.Vector;

public final class HighScoreMenu implements Task {
	public static String savedData = GameUtils.loadString(new Object[] { TextTable.items[0] });
	private static NumberedLine[] records = null;
	private final byte mode;

	static {
		loadRecords(new Object[0]);
	}

	/**
	 * Leaves records untouched when savedData is null or empty, so code that clears the data must
	 * null records itself. Each line needs a '|' with an integer before it, or parsing throws.
	 */
	public static void loadRecords(final Object[] array) {
		if (HighScoreMenu.savedData != null && HighScoreMenu.savedData.length() > 0) {
			final String[] string = CommandUtil.splitString(new Object[] { HighScoreMenu.savedData, "\n" });
			HighScoreMenu.records = new NumberedLine[string.length];
			for (int i = 0; i < string.length; ++i) {
				HighScoreMenu.records[i] = new NumberedLine(Integer.parseInt(CommandUtil.splitString(new Object[] { string[i], "|" })[0]), CommandUtil.splitString(new Object[] { string[i], "|" })[1]);
			}
		}
	}

	private HighScoreMenu(final byte mode) {
		this.mode = mode;
	}

	@Override
	public final void execute(final Object[] array) {
		final String[] labelTable = GameCanvasScreen.getLabelTable();
		if (this.mode == 1) {
			// Only units whose kind exceeds 2000000000 can be added; with no earlier entries, the
			// stored string becomes just this one line.
			if (MapScreen2.selectedUnit != null && MapScreen2.selectedUnit.kind > 2000000000) {
				if (HighScoreMenu.records == null || HighScoreMenu.records.length <= 0) {
					final String string = "" + MapScreen2.selectedUnit.kind + "|" + MapScreen2.selectedUnit.label;
					GameUtils.saveString(new Object[] { TextTable.items[0], string });
					HighScoreMenu.savedData = string;
					loadRecords(new Object[0]);
					GameScreen3.showInfo(new Object[] { TextTable.items[2] });
				} else if (!hasOwnEntry(new Object[0])) {
					String s = "";
					for (int i = 0; i < HighScoreMenu.records.length; ++i) {
						s = s + HighScoreMenu.records[i].number + "|" + HighScoreMenu.records[i].text + "\n";
						if (labelTable == null) {
							break;
						}
					}
					// The new entry goes last with no trailing newline, the same shape the
					// single-entry branch writes.
					final String string = s + MapScreen2.selectedUnit.kind + "|" + MapScreen2.selectedUnit.label;
					GameUtils.saveString(new Object[] { TextTable.items[0], string });
					HighScoreMenu.savedData = string;
					loadRecords(new Object[0]);
					GameScreen3.showInfo(new Object[] { TextTable.items[1] });
				}
			}
		} else if (this.mode == -1) {
			final String savedData = null;
			// records is nulled here because loadRecords would not reset it for null data.
			HighScoreMenu.savedData = savedData;
			HighScoreMenu.records = null;
			SaveManager.deleteRecord(new Object[] { TextTable.items[0] });
			GameScreen3.showInfo(new Object[] { TextTable.items[4] });
		} else if (HighScoreMenu.records != null && HighScoreMenu.records.length != 0) {
			final Vector vector = new Vector();
			for (int j = 0; j < HighScoreMenu.records.length; ++j) {
				// Dots in the text show as spaces; choosing the item runs SetIndexAction with the
				// entry's number.
				vector.addElement(new MenuItem(HighScoreMenu.records[j].text.replace('.', ' '), new SetIndexAction(HighScoreMenu.records[j].number)));
				if (labelTable == null) {
					break;
				}
			}
			vector.addElement(new MenuItem(TextTable.items[3], new HighScoreMenu((byte)(-1))));
			ItemListView.getInstance(new Object[0]).showList(new Object[] { vector, new Integer(2) });
		}
	}

	private static boolean hasOwnEntry(final Object[] array) {
		final String[] labelTable = GameCanvasScreen.getLabelTable();
		if (HighScoreMenu.records != null && HighScoreMenu.records.length > 0) {
			for (int i = 0; i < HighScoreMenu.records.length; ++i) {
				// Entries match by label only; callers must ensure MapScreen2.selectedUnit is
				// non-null before calling.
				if (HighScoreMenu.records[i].text.equals(MapScreen2.selectedUnit.label)) {
					return true;
				}
				if (labelTable == null) {
					break;
				}
			}
		}
		return false;
	}

	public static void addMenuItems(final Object[] array) {
		final Vector vector = (Vector)array[0];
		if (HighScoreMenu.records != null && HighScoreMenu.records.length > 0) {
			vector.insertElementAt(new MenuItem(TextTable.items[5], new HighScoreMenu((byte)0)), 0);
		}
		if (MapScreen2.selectedUnit != null && MapScreen2.selectedUnit.kind > 2000000000 && !hasOwnEntry(new Object[0])) {
			// Both inserts go to index 0, so when both apply, the add item ends up above the view
			// item.
			vector.insertElementAt(new MenuItem(TextTable.items[6], new HighScoreMenu((byte)1)), 0);
		}
	}
}
