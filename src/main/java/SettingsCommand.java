import javax.microedition.rms.RecordStore;

// The add-on's auto-play switch for the gem duel (GemBoardScreen, BoardSolver
// plays): 1 starts the bot, 2 stops it (gem duel menu), 3 toggles it and
// 4 opens the settings (add-on menu, MenuItemRegistry). The two values edited
// by SettingsScreen are kept in records 1 and 2 of the add-on's record store;
// the first one is the bot's delay in ms before it moves.
final class SettingsCommand implements Task {
	public static boolean enabled;
	public static int sleepMillisBase;
	public static int savedValueA;
	public static int savedValueB;
	private final int mode;

	static {
		enabled = false;
		savedValueA = 0;
		savedValueB = 0;
		try {
			RecordStore store = RecordStore.openRecordStore(StringConstants.decodedListAd[13], true);
			if (store.getNumRecords() >= 2) {
				savedValueA = parse(store.getRecord(1));
				savedValueB = parse(store.getRecord(2));
			}
			store.closeRecordStore();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		sleepMillisBase = savedValueA;
	}

	public SettingsCommand(int mode) {
		this.mode = mode;
	}

	private static int parse(byte[] data) {
		if (data == null) {
			return 0;
		}
		try {
			return Integer.parseInt(new String(data).trim());
		}
		catch (NumberFormatException ex) {
			return 0;
		}
	}

	public final void execute(Object[] args) {
		switch (mode) {
			case 1:
				start();
				break;
			case 2:
				enabled = false;
				break;
			case 3:
				if (enabled) {
					enabled = false;
				}
				else {
					start();
				}
				break;
			case 4:
				SettingsMenu.getInstance(new Object[0]).onEnter(new Object[0]);
				break;
		}
	}

	// turns the bot on; on my turn on the gem board it plays at once (a hint
	// left from a turn played by hand must not make it swap at the other's turn)
	private static void start() {
		sleepMillisBase = savedValueA;
		enabled = true;
		GemBoardScreen board = GemBoardScreen.getInstance(new Object[0]);
		board.hintPending = GameScreen3.currentScreen == board && board.turnOwnerId == GameMidlet.profile.kind;
	}
}
