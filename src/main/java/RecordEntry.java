/**
 * One part a player wears or owns: the part code, the time left and the expiry text.
 */
public final class RecordEntry {
    public short code;
    public byte count;
    public String text;

    public RecordEntry() {
        this.code = -1;
        this.count = -1;
        this.text = "";
    }

    public RecordEntry(short code) {
        this();
        this.code = code;
    }
}
