/*
 * Static map decoration whose image is read from a resource archive, keyed by its x coordinate as
 * a string, when it is built. When no image was obtained, draw falls back to the sprite tile for
 * its kind. Two kinds get extra overlays. Kind 846 shows MapScreen2.subPhase as text. Kind 1029,
 * when MapScreen3.bonusCount is set, shows a bonus icon and a time string built from
 * MapScreen3.rank, and writes the label position into MapScreen3.pendingX/pendingY for other code
 * to read. update does nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Placard extends Decoration {
    private Image image;
    private static final String fallbackLabel = decodeString(40, toXorChars("]c"));

    public Placard(int x, int y, int layer) {
        super(x, y, layer, 0);
        String name = Strings.placardArchive;
        // The archive stays loaded only while the one image is read, and is unloaded before the
        // constructor returns.
        ResourceArchive.load(new Object[]{name});
        String key = String.valueOf(x);
        image = ResourceArchive.loadImage(new Object[]{key});
        if (image != null) image.getWidth();
        ResourceArchive.unload(new Object[0]);
    }

    public final void update(Object[] args) {}

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        String[] strings = GameCanvasScreen.getLabelTable();
        if (image == null) {
            short spriteId = (short) kind;
            // The fallback path also sets radius to the width of this kind's sprite slot on every
            // draw.
            radius = (short) SaveManager.getSpriteSlot(new Object[]{new Integer(spriteId)}).width;
            int kind1 = kind;
            int x = this.x * Entity.tileSize, y = this.y * Entity.tileSize;
            Object[] draw = new Object[5];
            draw[0] = g; draw[1] = new Integer(kind1); draw[2] = new Integer(x); draw[3] = new Integer(y);
            draw[4] = new Integer(33);
            SaveManager.drawSpriteTile(draw);
            if (strings == null) g.drawImage(image, this.x * Entity.tileSize, this.y * Entity.tileSize, 33);
        } else {
            g.drawImage(image, x * Entity.tileSize, y * Entity.tileSize, 33);
        }

        if (kind == 846) {
            Source font = GameScreen3.fontTiny;
            String text = new StringBuffer(String.valueOf(MapScreen2.subPhase)).toString();
            int px = this.x * Entity.tileSize;
            int py = y * Entity.tileSize - 30 * Entity.tileSize;
            Object[] f = new Object[5];
            f[0] = g; f[1] = text; f[2] = new Integer(px); f[3] = new Integer(py);
            f[4] = new Integer(2);
            font.run(f);
        } else if (kind == 1029) {
            if (MapScreen3.bonusCount != 0) {
                short bc = MapScreen3.bonusCount;
                // The icon is found through a chain: bonusCount selects a region definition, whose
                // height selects an item definition, whose regionId is the tile drawn.
                short icon = GameDataLoader.findRegionDef(new Object[]{new Integer(bc)}).height;
                SpriteFrame2 frame = MapScreen3.findItemDef(new Object[]{new Integer(icon)});
                String timeStr = "";
                int hours = 0;
                int remaining = MapScreen3.rank;
                // The parts are joined with no separators. A rank of 3725 gives 1, 2 and 5, shown
                // as 125. Minutes are added whenever hours are nonzero, so 3605 gives 105.
                hours = remaining / 3600;
                if (hours > 0) timeStr = new StringBuffer(String.valueOf(hours)).append("").toString();
                remaining -= hours * 3600;
                int minutes = remaining / 60;
                if (minutes > 0 || hours > 0) timeStr = new StringBuffer(String.valueOf(timeStr)).append(minutes).append("").toString();
                int seconds = remaining - minutes * 60;
                timeStr = new StringBuffer(String.valueOf(timeStr)).append(seconds).toString();
                // A rank of zero replaces the digits with fallbackLabel.
                if (MapScreen3.rank == 0) timeStr = fallbackLabel;

                // Both pending values are stored in map units, divided by tileSize, at the text's
                // centred left edge and 10 units above the sprite top.
                MapScreen3.pendingX = x - GameScreen3.fontTitle.getCount(new Object[]{timeStr}) / 2 / Entity.tileSize;
                MapScreen3.pendingY = y - SaveManager.getSpriteSlot(new Object[]{new Integer((short) kind)}).height / Entity.tileSize - 10;

                {
                    short icon2 = frame.regionId;
                    // The icon is shifted left by half the text width so the icon and text sit as
                    // a group around x.
                    int px2 = x * Entity.tileSize - GameScreen3.fontTitle.getCount(new Object[]{timeStr}) / 2;
                    int py2 = y * Entity.tileSize - SaveManager.getSpriteSlot(new Object[]{new Integer((short) kind)}).height - 10 * Entity.tileSize;
                    Object[] dt = new Object[5];
                    dt[0] = g; dt[1] = new Integer(icon2); dt[2] = new Integer(px2); dt[3] = new Integer(py2);
                    dt[4] = new Integer(3);
                    GameDataLoader.drawTile(dt);
                }

                Source fontTitle = GameScreen3.fontTitle;
                Object[] df = new Object[5];
                df[0] = g; df[1] = timeStr;
                df[2] = new Integer(x * Entity.tileSize - GameScreen3.fontTitle.getCount(new Object[]{timeStr}) / 2 + 10 * Entity.tileSize);
                // The text is placed 10 tile units right of the icon, raised by half of
                // pageOffset, then moved 2 pixels down.
                df[3] = new Integer(y * Entity.tileSize - SaveManager.getSpriteSlot(new Object[]{new Integer((short) kind)}).height - 10 * Entity.tileSize - GameScreen2.pageOffset / 2 + 2);
                df[4] = new Integer(0);
                fontTitle.run(df);
            }
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input has its first character XORed with 20; longer input passes
        // through unchanged.
        if (chars.length < 2) chars[0] ^= 20;
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int seed, char[] chars) {
        // Each character is XORed with seed ^ mask, the mask cycling through seven values by
        // position, and the result is interned.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 88; break;
                case 1: mask = 102; break;
                case 2: mask = 101; break;
                case 3: mask = 14; break;
                case 4: mask = 121; break;
                case 5: mask = 126; break;
                default: mask = 20; break;
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
