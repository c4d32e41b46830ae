/**
 * Holds one label's text together with an int value and an int colour.
 */
public final class LabelEntry {
    public String text;
    public int value;
    public int color;
}
