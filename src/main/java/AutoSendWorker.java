/**
 * The add-on's auto chat: Start (true) sends the saved lines (WizardStep) one
 * after the other to the chat (55, 77 on the farm) every intervalSeconds;
 * Stop (false) ends it. PlaylistRotator waits while this one is active.
 */
final class AutoSendWorker implements Task, Runnable {
    static boolean active = false;
    static final String lowerCaseName = StringConstants.decodedGroupsR[0][0].toLowerCase();
    static int intervalSeconds = 30;
    private static int generation = 0;
    private final boolean start;
    private int myGeneration;

    static {
        String saved = GameUtils.loadString(new Object[]{lowerCaseName + "#"});
        if (saved != null) {
            try {
                intervalSeconds = Integer.parseInt(saved.trim());
            } catch (NumberFormatException e) {
                intervalSeconds = 30;
            }
        }
        if (intervalSeconds < 1) {
            intervalSeconds = 1;
        }
    }

    AutoSendWorker(boolean start) {
        this.start = start;
    }

    static void setIntervalSeconds(Object[] args) {
        int seconds = ((Integer) args[0]).intValue();
        if (seconds < 1) {
            seconds = 1;
        }
        intervalSeconds = seconds;
        GameUtils.saveString(new Object[]{lowerCaseName + "#", Integer.toString(seconds)});
    }

    /** the saved lines (separated by "||" or new lines), or the default text */
    static String[] loadLines(Object[] args) {
        String text = GameUtils.loadString(new Object[]{lowerCaseName});
        if (text == null || text.trim().length() == 0) {
            text = StringConstants.decodedGroupsR[0][5];
        }
        text = CommandUtil.replaceAll(new Object[]{text, "\n", "||"});
        return CommandUtil.splitString(new Object[]{text, "||"});
    }

    public final void execute(Object[] args) {
        if (!this.start) {
            active = false;
            generation++;
            return;
        }
        if (active) {
            return;
        }
        active = true;
        this.myGeneration = ++generation;
        new Thread(this).start();
    }

    public final void run() {
        String[] lines = loadLines(new Object[0]);
        int next = 0;
        while (active && this.myGeneration == generation) {
            if (NetworkConnection.getInstance(new Object[0]).connected && lines.length > 0) {
                if (next >= lines.length) {
                    next = 0;
                }
                String line = lines[next++].trim();
                if (line.length() > 0) {
                    NetworkCommands.getInstance(new Object[0]).sendMessage(new Object[]{line});
                }
            }
            long until = System.currentTimeMillis() + intervalSeconds * 1000L;
            while (active && this.myGeneration == generation && System.currentTimeMillis() < until) {
                CommandUtil.sleepMillis(new Object[]{new Integer(200)});
            }
        }
    }
}
