/**
 * Counts private messages for the add-on (MatchStats on the gem board, where
 * the auto-play shows both counts). messageCount counts the messages that came
 * in, callCount those that name the player; the options of SettingsScreen
 * switch each count on (listenerFlags[0], [1]). The auto item-use task
 * (SyncTask) counts them down as it works. flagged blinks a notice on the gem
 * board until then; timestamp is the time of the last message.
 */
final class EventCounter {
    static boolean[] listenerFlags = new boolean[2];
    static int messageCount = 0;
    static int callCount = 0;
    static boolean flagged = false;
    static long timestamp = 0L;

    static void onMessage(Object[] args) {
        String text = (String) args[1];
        if (listenerFlags[0]) {
            messageCount++;
        }
        String name = GameMidlet.profile.label;
        if (listenerFlags[1] && text != null && name != null && name.length() > 0
                && text.toLowerCase().indexOf(name.toLowerCase()) >= 0) {
            callCount++;
        }
        flagged = true;
        timestamp = System.currentTimeMillis();
    }
}
