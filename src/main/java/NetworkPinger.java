/**
 * The add-on's auto-fishing. Start (true) switches it on: the key images of
 * each bite are read by CornerDetector (ProtocolHandler, message 91) and a
 * watch thread casts the rod again (82) when the own rod has been idle for a
 * while. false switches it off. SettingsAction pauses/resumes it (active) and
 * sets enabled; paused is true while the bites are left alone.
 */
final class NetworkPinger implements Task, Runnable {
    static boolean finished = false;
    static boolean active = false;
    static boolean enabled = false;
    static boolean paused = false;
    static long lastResult = 0L;
    private static long lastCast = 0L;
    private static int generation = 0;
    private static final long IDLE_MILLIS = 30000L;
    private final boolean start;
    private int myGeneration;

    NetworkPinger(boolean start) {
        this.start = start;
    }

    public final void execute(Object[] args) {
        if (!this.start) {
            finished = false;
            active = false;
            paused = false;
            generation++;
            return;
        }
        finished = true;
        active = true;
        enabled = true;
        paused = false;
        lastResult = System.currentTimeMillis();
        lastCast = 0L;
        this.myGeneration = ++generation;
        new Thread(this).start();
    }

    public final void run() {
        while (finished && this.myGeneration == generation) {
            CommandUtil.sleepMillis(new Object[]{new Integer(1000)});
            if (!finished || !active || !enabled || this.myGeneration != generation) {
                continue;
            }
            if (!(GameScreen3.currentScreen instanceof KeySequenceScreen) || GameScreen3.overlay != null) {
                continue;
            }
            KeySequenceScreen screen = (KeySequenceScreen) GameScreen3.currentScreen;
            if (screen.actor.pulling && !screen.actor.caught) {
                continue;
            }
            long now = System.currentTimeMillis();
            if (now - lastResult >= IDLE_MILLIS && now - lastCast >= IDLE_MILLIS) {
                lastCast = now;
                GameScreen3.closeDialog(new Object[0]);
                screen.onPointerPressed(new Object[]{new Integer(0), new Integer(0)});
            }
        }
    }
}
