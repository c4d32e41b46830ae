/**
 * Holds an int priority together with a long timestamp, both publicly writable.
 */
final class TimedValue {
    public int priority;
    public long timestamp;

    public TimedValue(int key, long time) {
        this.priority = key;
        this.timestamp = time;
    }
}
