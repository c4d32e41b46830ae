/**
 * Counters and filters of the add-on's auto-fishing (NetworkPinger).
 * prefixCount: fish caught, resetCount: fish lost, streakCount: catches in a
 * row, hitCount: results of the own rod seen on this map (the auto-fishing
 * menu entry appears once there is one).
 */
final class MessageFilter {
    static int prefixCount = 0;
    static int resetCount = 0;
    static int streakCount = 0;
    static int hitCount = 0;

    /** true keeps a pop-up message away while the auto-fishing runs */
    static boolean filterMessage(Object[] args) {
        String message = (String) args[0];
        if (message == null) {
            return false;
        }
        return NetworkPinger.finished && NetworkPinger.active
                && GameScreen3.currentScreen instanceof KeySequenceScreen;
    }

    /** fishing result (message 84) of a player */
    static void handleLevelUp(Object[] args) {
        int actorId = ((Integer) args[0]).intValue();
        int power = ((Integer) args[1]).intValue();
        if (actorId != GameMidlet.profile.kind) {
            return;
        }
        hitCount++;
        if (power >= 0) {
            prefixCount++;
            streakCount++;
        } else {
            resetCount++;
            streakCount = 0;
        }
        NetworkPinger.lastResult = System.currentTimeMillis();
    }

    /**
     * A bite (message 91). While the auto-fishing is paused the own bites are
     * left alone (true: the normal handling is skipped); otherwise the bite is
     * handled normally and the key images are read by CornerDetector.
     */
    static boolean removeFinishedUnit(Object[] args) {
        Arena arena = (Arena) args[1];
        if (arena == null || arena.player == null || arena.player.kind != GameMidlet.profile.kind) {
            return false;
        }
        NetworkPinger.lastResult = System.currentTimeMillis();
        NetworkPinger.paused = NetworkPinger.finished && !NetworkPinger.active;
        return NetworkPinger.paused;
    }
}
