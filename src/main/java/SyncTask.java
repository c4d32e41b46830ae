/*
 * execute maps mode 1 and mode 2 to a message type and hands the rest of the work to a new thread.
 * Other modes return without starting one. run sends a request and polls a static flag until it is
 * cleared or 20 seconds pass. It then walks GameMidlet.queue and, for each matching record, sends
 * the message type and lowers one of the EventCounter counters. The two static flags are the only
 * state shared between the thread and other code.
 */
import java.util.Vector;

final class SyncTask implements Task, Runnable {
    /**
     * Set true by run before each request; run's polling loops end only when these become false.
     */
    public static boolean g_loadingFirst = false;
    public static boolean g_loadingSecond = false;
    private final int mode;
    private int messageType;

    public SyncTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Object[] os) {
        String[] flags = GameCanvasScreen.getLabelTable();
        start: {
            switch (this.mode) {
                case 1:
                    // Mode 1 uses 2135 and mode 2 uses 2136; this field is set before the thread
                    // starts, and run only reads it.
                    this.messageType = 2135;
                    if (flags == null) {
                        break;
                    }
                    break start;
                case 2:
                    break;
                default:
                    return;
            }

            this.messageType = 2136;
            if (flags == null) {
                return;
            }
        }

        new Thread(this).start();
    }

    public final void run() {
        String[] flags = GameCanvasScreen.getLabelTable();
        waiting: {
            // The first wait runs only when the queue is missing. When the queue already exists,
            // only the second wait runs, and it polls every 200 ms instead of every 500 ms.
            if (GameMidlet.queue == null) {
                g_loadingFirst = true;
                PacketSender.getInstance(new Object[0]).sendSimpleCommand(
                        new Object[]{new Integer(GameMidlet.profile.kind)});
                MapScreen2.getInstance(new Object[0]).handleInput(new Object[0]);
                long startTime = System.currentTimeMillis();

                // wait for the reply, giving up after 20 seconds
                while (g_loadingFirst) {
                    CommandUtil.sleepMillis(new Object[]{new Integer(500)});
                    if (System.currentTimeMillis() - startTime >= 20000L) {
                        GameScreen3.showInfo(new Object[]{StringConstants.decodedListM[2]});
                        // On timeout the message is shown and the matching pass over the queue is
                        // skipped.
                        return;
                    }
                }

                if (flags != null) {
                    break waiting;
                }
            }

            g_loadingSecond = true;
            PacketSender.getInstance(new Object[0]).sendSimpleCommand(
                    new Object[]{new Integer(GameMidlet.profile.kind)});
            MapScreen2.getInstance(new Object[0]).handleInput(new Object[0]);
            long startTime = System.currentTimeMillis();

            while (g_loadingSecond) {
                CommandUtil.sleepMillis(new Object[]{new Integer(200)});
                if (System.currentTimeMillis() - startTime >= 20000L) {
                    GameScreen3.showInfo(new Object[]{StringConstants.decodedListM[2]});
                    return;
                }
            }
        }

        BlankPageScreen.getInstance(new Object[0]).onLeave(new Object[0]);
        Vector candidates = new Vector();

        int index = 0;
        while (index < GameMidlet.queue.size()) {
            RecordEntry record = (RecordEntry) GameMidlet.queue.elementAt(index);
            short code = record.code;
            Sprite3 entry;
            // Keeps records that have an entry whose width is neither 30 nor 40, so the
            // getEntryById call below always finds one.
            if ((entry = SaveManager.getEntryById(new Object[]{new Integer(code)})) != null
                    && entry.width != 30 && entry.width != 40) {
                candidates.addElement(record);
            }

            ++index;
            if (flags == null) {
                break;
            }
        }

        int position = 0;
        while (position < candidates.size()) {
            short code = ((RecordEntry) candidates.elementAt(position)).code;
            if (SaveManager.getEntryById(new Object[]{new Integer(code)}).frameIndex == this.messageType) {
                PacketSender.getInstance(new Object[0]).sendShortAndByte(
                        new Object[]{new Integer(this.messageType), new Integer(1)});
                // Counters are lowered only while positive, so this code never takes them below
                // zero; each send is followed by a 50 ms pause.
                if (this.messageType == 2135 && EventCounter.messageCount > 0) {
                    EventCounter.messageCount--;
                }

                if (this.messageType == 2136 && EventCounter.callCount > 0) {
                    EventCounter.callCount--;
                }

                if (EventCounter.flagged) {
                    EventCounter.flagged = false;
                }

                CommandUtil.sleepMillis(new Object[]{new Integer(50)});
            }

            ++position;
            if (flags == null) {
                break;
            }
        }

    }
}
