/**
 * Holds a point and three tracks set up at random, each with a speed from GameUtils.randomInt
 * bound 8, a direction of -1 or 1 and a lifetime of 6.
 */
public final class Spark {
    public Spark(int x, int y) {
        this.x = x;
        this.y = y;
        offsets = new int[3];
        offsetList = new int[3];
        speeds = new byte[3];
        directions = new byte[3];
        lifetimes = new byte[3];
        for (int i1 = 0; i1 < 3; i1++) {
            speeds[i1] =
                    (byte) GameUtils.randomInt(new Object[]{
                            new Integer(8)});
            // Starting offsets of 0, -20 and -40 stagger the three tracks.
            offsetList[i1] = -i1 * 20;
            directions[i1] = (byte) (GameUtils.randomInt(new Object[]{
                    new Integer(2)}) != 0 ? -1
                    : 1);
            lifetimes[i1] = 6;
        }
    }

    int x;
    int y;
    int offsets[];
    int offsetList[];
    byte speeds[];
    byte directions[];
    byte lifetimes[];
}
