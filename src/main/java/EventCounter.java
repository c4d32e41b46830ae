import javax.microedition.lcdui.Display;

/**
 * Watches private messages for the add-on (MatchStats on the gem board).
 * messageCount counts the messages that came in, callCount those that name
 * the player; the auto item-use task (SyncTask) counts them down as it works.
 * flagged blinks a notice on the gem board. listenerFlags (SettingsScreen):
 * [0] vibrate on a message, [1] stop the auto-play on a message.
 */
final class EventCounter {
    static boolean[] listenerFlags = new boolean[2];
    static int messageCount = 0;
    static int callCount = 0;
    static boolean flagged = false;
    static long timestamp = 0L;

    static void onMessage(Object[] args) {
        String text = (String) args[1];
        messageCount++;
        String name = GameMidlet.profile.label;
        if (text != null && name != null && name.length() > 0
                && text.toLowerCase().indexOf(name.toLowerCase()) >= 0) {
            callCount++;
        }
        flagged = true;
        timestamp = System.currentTimeMillis();
        if (listenerFlags[0] && GameMidlet.instance != null) {
            Display.getDisplay(GameMidlet.instance).vibrate(500);
        }
        if (listenerFlags[1] && (SettingsCommand.enabled || AutoRunner.running)) {
            AutoRunner.reset(new Object[0]);
            new SettingsCommand(2).execute(new Object[0]);
        }
    }
}
