import java.util.Vector;

/**
 * On its own thread, checks map entities of types 50, 52, 54 and 56 against this dispatcher's
 * kind. Each match is tagged with a text popup 45 pixels above it, and entities that pass both
 * checks are queued and sent one command each. After sending, the thread polls BusyFlags.busy,
 * calling sleepMillis with 10 between checks. If the flag is still set after 20 seconds, it gives
 * up and adds a menu entry carrying a BootTask. When nothing qualifies, it shows an info message
 * instead.
 */
final class MessageDispatcher implements Task, Runnable {
    /**
     * A kind of -1 matches all four entity types. Any other value matches only entities whose type
     * equals it.
     */
    private final int kind;
    /**
     * Static, so it is shared by every dispatcher. run sets it at the start and clears it on both
     * exit paths, and execute starts no thread while it is set.
     */
    private static boolean running = false;

    public MessageDispatcher(int kind) {
        this.kind = kind;
    }
    
    public final void execute(Object[] args) {
        if (running) return;
        new Thread(this).start();
    }
    
    public final void run() {
        Actor2 entity;
        running = true;
        String[] labels = GameCanvasScreen.getLabelTable();
        // Read once before the scan, so every command sent in this pass carries the same map id.
        int mapId = MapScreen3.mapId;
        Vector pending = new Vector();
        int index = 0;
        String[] labelsCopy = labels;
        while (index < MapScreen3.entities.size()) {
            check: {
                if (((entity = (Actor2) MapScreen3.entities.elementAt(index)).type == 50 || entity.type == 52 || entity.type == 54 || entity.type == 56)
                        && (this.kind == entity.type || this.kind == -1)) {
                    // An entity whose elapsed count is at most 60 times its frame definition's
                    // score gets popup 3 and is not sent. For example, a score of 5 gives a limit
                    // of 300.
                    if (entity.elapsed <= GameDataLoader.findFrameDef(new Object[]{new Integer(entity.type)}).score * 60) {
                        entity.currentTask = new TextPopup(25, StringConstants.decodedListP[3], (byte)0);
                        entity.currentTask.setPosition(new Object[]{new Integer(entity.x), new Integer(entity.y - 45)});
                        if (labelsCopy != null) {
                            break check;
                        }
                    }
                    // Reached only after the elapsed check passes. Strength below 95 gets popup 4,
                    // and the entity is not sent.
                    if (entity.strength < 95) {
                        entity.currentTask = new TextPopup(25, StringConstants.decodedListP[4], (byte)0);
                        entity.currentTask.setPosition(new Object[]{new Integer(entity.x), new Integer(entity.y - 45)});
                        if (labelsCopy != null) {
                            break check;
                        }
                    }
                    // Entities that pass both checks are queued and tagged with popup 5.
                    pending.addElement(entity);
                    entity.currentTask = new TextPopup(25, StringConstants.decodedListP[5], (byte)0);
                    entity.currentTask.setPosition(new Object[]{new Integer(entity.x), new Integer(entity.y - 45)});
                }
            }
            ++index;
            if (labelsCopy == null) {
                break;
            }
        }
        if (!pending.isEmpty()) {
            int sendIndex = 0;
            while (sendIndex < pending.size()) {
                entity = (Actor2) pending.elementAt(sendIndex);
                // The busy flag is set before each write. The wait below lasts until something
                // else clears it.
                BusyFlags.busy = true;
                // The entity kind is narrowed to a byte before boxing, so values above 127 wrap:
                // 200 is sent as -56.
                CommandSender.getInstance(new Object[0]).writeIntByteC(new Object[]{new Integer(mapId), new Integer((byte) entity.kind)});
                ++sendIndex;
                if (labelsCopy == null) {
                    break;
                }
            }
            if (BusyFlags.busy) {
                long startTime = System.currentTimeMillis();
                while (BusyFlags.busy) {
                    CommandUtil.sleepMillis(new Object[]{new Integer(10)});
                    // The early return skips the final reset below, so running and busy are both
                    // cleared here.
                    if (System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        BusyFlags.busy = false;
                        GameMenus.addMenuEntry(new Object[]{StringConstants.decodedListQ[2], StringConstants.decodedListM[1], new BootTask()});
                        return;
                    }
                }
            }
        } else {
            GameScreen3.showInfo(new Object[]{StringConstants.decodedListP[6]});
        }
        running = false;
    }
}
