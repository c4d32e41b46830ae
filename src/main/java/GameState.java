/**
 * Mutable field holder; targetIndex and lastIndex start at -1, and slots, tiles and counters are
 * preallocated.
 */
public final class GameState {
    public String title;
    public byte kindA;
    public byte kindB;
    public short posX;
    public short posY;
    public short targetIndex = -1;
    public short lastIndex = -1;
    public short[] slots = new short[3];
    public String label;
    public byte level;
    public int score;
    /**
     * Three rows of twelve bytes each.
     */
    public byte[][] tiles = new byte[3][12];
    public int[] counters = new int[2];
}
