/**
 * Static flags of the add-on: packet tracing, the farm helper's wait for a
 * reply (set before each request, cleared when the reply arrives) and the
 * "add-on ready" mark set once at start.
 */
final class BusyFlags {
    static boolean tracing = false;
    static boolean busy = false;
    static boolean ready = false;
}
