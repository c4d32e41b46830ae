import java.util.Vector;

/**
 * Keeps the players and objects of the map just entered (server message 50),
 * read by GameController.readSpriteList, with the time they arrived.
 */
final class EntryUpdater {
    static Vector entries = new Vector();
    static long updatedAt = 0L;

    static void update(Object[] args) {
        Vector list = (Vector) args[0];
        entries = list == null ? new Vector() : list;
        updatedAt = System.currentTimeMillis();
    }
}
