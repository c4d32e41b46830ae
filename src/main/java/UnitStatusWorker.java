/**
 * execute starts a new thread that runs run. run walks MapScreen3.entities, and each Actor2 of
 * type 50, 51, 55 or 56 with a positive counter has that counter zeroed. If its GameState level is
 * 1 or 2, run then sends the map id and the actor's kind through CommandSender.writeIntByteB and
 * removes one matching layer-8 Decoration from Config2.displayList.
 */
final class UnitStatusWorker implements Task, Runnable
{
    @Override
    public final void execute(final Object[] array) {
        new Thread(this).start();
    }
    
    /**
     * Removes at most the first layer-8 Decoration whose kind equals the argument, returning
     * straight after the removal so the shifted list is not walked further; with no match, the
     * list is left unchanged.
     */
    public static void removeEffectsById(final Object[] array) {
        final int n = (int)array[0];
        final String[] labels = GameCanvasScreen.getLabelTable();
        int i = 0;
        while (i < Config2.displayList.size()) {
            final Entity entry = (Entity)Config2.displayList.elementAt(i);
            if (entry.layer == 8 && entry instanceof Decoration && ((Decoration)entry).kind == n) {
                Config2.displayList.removeElement(entry);
                return;
            }
            ++i;
            if (labels == null) {
                break;
            }
        }
    }
    
    @Override
    public final void run() {
        final String[] labels = GameCanvasScreen.getLabelTable();
        int i = 0;
        while (i < MapScreen3.entities.size()) {
            final Actor2 actor2 = (Actor2)MapScreen3.entities.elementAt(i);
            final byte type = actor2.type;
            // This lookup runs for every entity, including those the next test skips.
            final GameState gameState = GameDataLoader.findFrameDef(new Object[] { new Integer(type) });
            if (actor2.counter > 0 && (actor2.type == 50 || actor2.type == 51 || actor2.type == 55 || actor2.type == 56)) {
                // Zeroing comes before any send, so each positive counter leads to at most one
                // send per run.
                actor2.counter = 0;
                if (gameState.level == 1) {
                    final CommandSender instance = CommandSender.getInstance(new Object[0]);
                    final int mapId = MapScreen3.mapId;
                    final int unitId = actor2.kind;
                    final Object[] array = new Object[2];
                    array[1] = new Integer(unitId);
                    array[0] = new Integer(mapId);
                    instance.writeIntByteB(array);
                    // Level 1 removes the decoration of kind -50, and level 2 below removes kind
                    // -51.
                    removeEffectsById(new Object[] { new Integer(-50) });
                }
                if (gameState.level == 2) {
                    final CommandSender instance2 = CommandSender.getInstance(new Object[0]);
                    final int mapId2 = MapScreen3.mapId;
                    final int unitId2 = actor2.kind;
                    final Object[] array3 = new Object[2];
                    array3[1] = new Integer(unitId2);
                    array3[0] = new Integer(mapId2);
                    instance2.writeIntByteB(array3);
                    removeEffectsById(new Object[] { new Integer(-51) });
                }
            }
            ++i;
            if (labels == null) {
                break;
            }
        }
    }
}
