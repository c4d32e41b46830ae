/*
 * Represents a levelled map object that draws its sprite, a cluster of small icons over it, a
 * level label and, while a countdown runs, an hours:minutes:seconds timer. update does work at
 * most once per second of wall time. Each such pass decrements the countdown and sends command 83
 * when it reaches zero. On the first pass after the sprite image reports a width, it sizes
 * rangeX/rangeY and randomizes particle offsets. draw reads rangeX, the particle arrays and timer
 * as update leaves them, so particles appear only after update has run with a loaded image.
 */
import javax.microedition.lcdui.Graphics;

public final class Creature extends Decoration {
    public short level;
    public long lastTick;
    public short spriteId;
    public short iconId;
    public short particleCount;
    public byte[] particleOffsetX;
    public byte[] particleOffsetY;
    /**
     * Two times a third of the sprite width, rounded down. It stays 0 until the image reports a
     * positive width, which also marks whether particle offsets have been generated.
     */
    private int rangeX;
    private int rangeY;
    /**
     * Countdown in seconds. update decrements it, and draw formats it while it is positive.
     */
    public int timer;
    private static final String levelPrefix = decodeString(10, toXorChars("9Ca"));

    public Creature() { rangeX = 0; rangeY = 0; }

    public final void update(Object[] args) {
        String[] strings = GameCanvasScreen.getLabelTable();
        // Returns unless a second has passed since lastTick. lastTick is reset only after this
        // check, so calls within the same second change nothing.
        if (System.currentTimeMillis() - lastTick < 1000) return;
        if (timer > 0) {
            timer--;
            // Only the step that takes the countdown to exactly zero sends the command. It is
            // opened and closed at once, with nothing written between.
            if (timer == 0) {
                PacketWriter ps = CommandSender.getInstance(new Object[0]);
                ps.open(new Object[]{new Integer(83)});
                ps.close(new Object[0]);
            }
        }
        lastTick = System.currentTimeMillis();
        ImageHolder holder = GameDataLoader.getCacheEntry(new Object[]{new Integer(spriteId)});
        if (holder.width > 0 && rangeX == 0) {
            // For a sprite 30 wide and 40 high, rangeX becomes 10 shifted left once, which is 20,
            // and rangeY becomes 20.
            rangeX = (holder.width / 3) << 1;
            rangeY = holder.height / 2;
            Creature self = this;
            if (self.particleCount > 0) {
                // Three plus a random value bounded by 3, so the particle count changes each time
                // the ranges are first set.
                int count = GameUtils.randomInt(new Object[]{new Integer(3)}) + 3;
                self.particleOffsetX = new byte[count];
                self.particleOffsetY = new byte[count];
                for (int i = 0; i < count; i++) {
                    // Each offset is a random value bounded by rangeX - 10, shifted down by half
                    // that bound so points fall on both sides of the anchor, then narrowed to a
                    // byte. With rangeX 20 the bound is 10 and the shift is 5.
                    self.particleOffsetX[i] = (byte)(GameUtils.randomInt(new Object[]{new Integer(self.rangeX - 10)}) - (self.rangeX - 10) / 2);
                    self.particleOffsetY[i] = (byte)(GameUtils.randomInt(new Object[]{new Integer(self.rangeY - 10)}) - (self.rangeY - 10) / 2);
                }
            }
        }
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        String[] strings = GameCanvasScreen.getLabelTable();
        // Culling applies only when kind is negative. Drawing is skipped when the sprite, extended
        // rangeX/2 either side of its anchor, lies wholly left or wholly right of the visible
        // camera span.
        if (kind < 0 && (x * Entity.tileSize + rangeX / 2 < Camera.getInstance(new Object[0]).cameraX ||
            x * Entity.tileSize - rangeX / 2 > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth)) return;

        short sid = spriteId;
        int px = x * Entity.tileSize, py = y * Entity.tileSize;
        Object[] d1 = new Object[5];
        d1[0] = g; d1[1] = new Integer(sid); d1[2] = new Integer(px); d1[3] = new Integer(py);
        d1[4] = new Integer(33);
        GameDataLoader.drawTile(d1);

        // Particles
        if (particleCount > 0 && particleOffsetX != null) {
            for (int j = 0; j < particleOffsetX.length; j++) {
                short icon = iconId;
                int ix = x * Entity.tileSize + particleOffsetX[j];
                // Particles are raised above the anchor by half the sprite height plus 5, then
                // moved by their stored offsets.
                int iy = y * Entity.tileSize - (GameDataLoader.getCacheEntry(new Object[]{new Integer(spriteId)}).height / 2 + 5) + particleOffsetY[j];
                Object[] d2 = new Object[5];
                d2[0] = g; d2[1] = new Integer(icon); d2[2] = new Integer(ix); d2[3] = new Integer(iy);
                d2[4] = new Integer(3);
                GameDataLoader.drawTile(d2);
            }
        }

        // Level label
        int heightOffset = GameDataLoader.getCacheEntry(new Object[]{new Integer(spriteId)}).height + GameScreen2.pageFlag;
        // While the timer runs, the icon and label move up by pageOffset to leave room for the
        // timer text below them.
        if (timer > 0) heightOffset += GameScreen2.pageOffset;

        {
            short icon = iconId;
            int ix = (x - 8) * Entity.tileSize, iy = y * Entity.tileSize - heightOffset;
            Object[] d2 = new Object[5];
            d2[0] = g; d2[1] = new Integer(icon); d2[2] = new Integer(ix); d2[3] = new Integer(iy);
            d2[4] = new Integer(3);
            GameDataLoader.drawTile(d2);
        }

        Source fontSmall = GameScreen3.fontSmall;
        Object[] dl = new Object[5];
        dl[0] = g; dl[1] = new StringBuffer(levelPrefix).append(level).toString();
        // The level text sits half a pageFlag above the icon row, built from levelPrefix followed
        // by the level number.
        dl[2] = new Integer(x * Entity.tileSize); dl[3] = new Integer(y * Entity.tileSize - heightOffset - GameScreen2.pageFlag / 2);
        dl[4] = new Integer(0);
        fontSmall.run(dl);

        if (timer > 0) {
            // Splits the seconds into parts. A timer of 3725 gives 1 hour, 2 minutes and 5
            // seconds, shown as 1:2:5 with no zero padding.
            int hourSeconds = 3600, minuteSeconds = 60, hours = timer / hourSeconds;
            int minutes = (timer - hours * hourSeconds) / minuteSeconds;
            int seconds = timer - hours * hourSeconds - minutes * minuteSeconds;
            String tristr = new StringBuffer(String.valueOf(hours)).append(":").append(minutes).append(":").append(seconds).toString();
            Source fontTitle = GameScreen3.fontTitle;
            Object[] dt = new Object[5];
            dt[0] = g; dt[1] = tristr;
            dt[2] = new Integer((x + 3) * Entity.tileSize);
            dt[3] = new Integer(y * Entity.tileSize - heightOffset + GameScreen3.fontSmall.size2(new Object[0]) / 2 + 2 * Entity.tileSize);
            dt[4] = new Integer(2);
            fontTitle.run(dt);
        }
    }

    /**
     * XORs the first character with 104 only when the input has fewer than two characters; longer
     * inputs pass through unchanged. The input needs at least one character.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 104;
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int seed, char[] chars) {
        // Each character is XORed with seed ^ mask, where the mask cycles through seven values by
        // position. The result is interned, so equal strings share one instance.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 127; break;
                case 1: mask = 63; break;
                case 2: mask = 75; break;
                case 3: mask = 65; break;
                case 4: mask = 111; break;
                case 5: mask = 51; break;
                default: mask = 104; break;
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
