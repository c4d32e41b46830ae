/**
 * Scrolling counter: advance adds step (1) to current and sets it to -20 once it passes maxValue
 * minus the given increment. With maxValue 100 and increment 30, it wraps on reaching 71.
 */
public final class Ticker2 extends Decoration {
    public String text;
    public int current = 0;
    public int maxValue;
    public String caption;
    public int offset = 0;
    private int step = 1;

    public Ticker2(String text, int maxValue) { this.text = text; this.maxValue = maxValue; }
    public Ticker2(int x, int y, String text) { this.x = x; this.y = y; this.text = text; }
    public Ticker2() {}

    public final void advance(Object[] args) {
        int incr = ((Integer)args[0]).intValue();
        current += step;
        if (current > maxValue - incr) current = -20;
    }
}
