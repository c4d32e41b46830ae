/**
 * The add-on's auto-play at a game table (gem duel). Start (true) switches the
 * board bot on (SettingsCommand) and keeps the table going between rounds:
 * it marks the player ready, or, as the table's owner, starts the round once
 * everybody is ready; "searching" while it waits for an opponent. Stop
 * (false), any key, any command, a lost connection (reset) or the time limit
 * of the add-on's settings (BoardSolver.deadline) end it.
 * addonText and messages are the add-on's text (GameMenus.getCachedKey).
 */
final class AutoRunner implements Task, Runnable {
    static boolean running = false;
    static boolean searching = false;
    static String addonText;
    static String[] messages;
    private static int generation = 0;
    private final boolean start;
    private int myGeneration;

    AutoRunner(boolean start) {
        this.start = start;
    }

    /** stops the auto-play (connection lost) */
    static void reset(Object[] args) {
        running = false;
        searching = false;
        generation++;
    }

    public final void execute(Object[] args) {
        if (!this.start) {
            reset(new Object[0]);
            new SettingsCommand(2).execute(new Object[0]);
            return;
        }
        running = true;
        searching = true;
        this.myGeneration = ++generation;
        new SettingsCommand(1).execute(new Object[0]);
        new Thread(this).start();
    }

    public final void run() {
        while (this.myGeneration == generation) {
            CommandUtil.sleepMillis(new Object[]{new Integer(2000)});
            if (this.myGeneration != generation) {
                return;
            }
            if (!running) {
                // a key or a command stopped it
                searching = false;
                new SettingsCommand(2).execute(new Object[0]);
                return;
            }
            if (BoardSolver.deadline > 0L && System.currentTimeMillis() >= BoardSolver.deadline) {
                reset(new Object[0]);
                new SettingsCommand(2).execute(new Object[0]);
                return;
            }
            if (!NetworkConnection.getInstance(new Object[0]).connected) {
                continue;
            }
            step(new Object[0]);
        }
    }

    /** one look at the current table */
    private static void step(Object[] args) {
        if (!(GameScreen3.currentScreen instanceof GameScreen) || GameScreen3.overlay != null) {
            searching = true;
            return;
        }
        GameScreen table = (GameScreen) GameScreen3.currentScreen;
        if (!SettingsCommand.enabled) {
            new SettingsCommand(1).execute(new Object[0]);
        }
        if (GameScreen.paused) {
            searching = false;
            return;
        }
        if (GameScreen.gameOver || GameScreen.finished) {
            table.onPointerPressed(new Object[]{new Integer(GameScreen.CMD_CONTINUE), new Integer(0)});
            return;
        }
        int players = 0;
        MapActor me = null;
        for (int i = 0; i < GameScreen.paintHud.size(); i++) {
            MapActor seat = (MapActor) GameScreen.paintHud.elementAt(i);
            if (seat.kind != -1) {
                players++;
                if (seat.kind == GameMidlet.profile.kind) {
                    me = seat;
                }
            }
        }
        searching = players <= 1;
        if (searching || me == null) {
            return;
        }
        if (GameScreen.currentPlayerId == GameMidlet.profile.kind) {
            table.onPointerPressed(new Object[]{new Integer(GameScreen.CMD_START), new Integer(0)});
        } else if (!me.solid) {
            table.onPointerPressed(new Object[]{new Integer(GameScreen.CMD_READY), new Integer(0)});
        }
    }
}
