/*
 * Draws one planted grid cell: an optional marker, a count label when the map cursor is on the
 * cell, the sprite for typeId, small status icons, and a panel for the selected cell. The panel
 * holds two progress bars, a time string and icon tiles. draw reads shared cursor, image and tile
 * state from MapScreen3. It also uses the sprite definition found by typeId, whose frameCount and
 * currentFrame bound timeLeft. A cell counts as selected when the cursor coordinates equal
 * cellX/cellY, or when ownerId equals the cursor index; in the second case the panel is placed at
 * the crop's own cell.
 */
import javax.microedition.lcdui.Graphics;

public final class Crop extends Decoration {
    public int cellX;
    public int cellY;
    /**
     * A value of -1 makes draw stop after the count label, so no sprite, icons or panel are drawn.
     */
    public int typeId;
    /**
     * -1 means no owner; only a non-negative match with MapScreen3.cursorIndex selects the cell.
     */
    public short ownerId;
    public short timeLeft;
    public long startTime;
    public boolean highlighted;
    public boolean hasBadge;
    public boolean hasIcon;
    public byte state;
    /**
     * Read as a percentage for the green bar: 50 gives 50*30/100 = 15 tile units of fill.
     */
    public byte progress;
    public byte level;
    public byte count;
    public boolean showMarker;
    public int value;
    private static final String countPrefix = decodeString(56, toXorChars("c"));

    public Crop() {
        ownerId = -1;
        showMarker = false;
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        // Skips drawing when the anchor x is more than 10 left of the camera, or when cellX,
        // scaled the same way, is more than 10 past the right edge of the screen.
        if (x * Entity.tileSize < Camera.getInstance(new Object[0]).cameraX - 10 ||
            cellX * Entity.tileSize > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth + 10) return;

        // Anchor 0 places the marker's top-left corner 13 units left of and 18 units above the
        // anchor.
        if (showMarker) g.drawImage(MapScreen3.cellMarker, (x - 13) * Entity.tileSize, (y - 18) * Entity.tileSize, 0);

        int cx = MapScreen3.cursor.x;
        int cy = MapScreen3.cursor.y;

        // Count label
        if (cellX == cx && cellY == cy) {
            Source fontTitle = GameScreen3.fontTitle;
            String label = new StringBuffer(countPrefix).append(count).toString();
            // The count label sits 44 tile units above the anchor whenever the cursor is on this
            // cell, even if the cell is empty.
            int lx = x * Entity.tileSize, ly = (y - 44) * Entity.tileSize;
            Object[] args1 = new Object[5];
            args1[0] = g; args1[1] = label; args1[2] = new Integer(lx); args1[3] = new Integer(ly);
            args1[4] = new Integer(2);
            fontTitle.run(args1);
        }

        if (typeId == -1) return;

        // Draw sprite
        int v = value, sx = x * Entity.tileSize, sy = y * Entity.tileSize;
        SpriteDrawer2 sprite = GameDataLoader.findSpriteDef(new Object[]{new Integer(typeId)});
        Object[] args1 = new Object[5];
        args1[0] = g; args1[1] = new Integer(v); args1[2] = new Integer(sx); args1[3] = new Integer(sy);
        args1[4] = new Integer(33);
        sprite.paint(args1);

        // With frameCount 3 and currentFrame 1, maxTime is 180 + 60 = 240. Icons and the panel are
        // skipped when timeLeft exceeds that while currentFrame is not -1, when state is 100, or
        // when timeLeft is negative.
        int maxTime = sprite.frameCount * 60 + sprite.currentFrame * 60;
        if (timeLeft > maxTime && sprite.currentFrame != -1 || state == 100 || timeLeft < 0) return;

        // Draw icon and badge
        if (hasIcon) g.drawImage(MapScreen3.cellIcons[1], (x + 5) * Entity.tileSize, (y - 12) * Entity.tileSize, 3);
        // Anchor 3 centres each image on its point: the icon goes up and to the right, the badge
        // to the left.
        if (hasBadge) g.drawImage(MapScreen3.cellIcons[0], (x - 7) * Entity.tileSize, y * Entity.tileSize, 3);

        // Selection overlay
        if (cellX == cx && cellY == cy || ownerId != -1 && ownerId == MapScreen3.cursorIndex) {
            // Cells are 24 tile units apart, so cursor cell (2,1) puts the panel at 48 and 24 tile
            // units.
            int px = cx * 24 * Entity.tileSize, py = cy * 24 * Entity.tileSize;
            // An owner match moves the panel to the crop's own cell instead of the cursor cell.
            if (ownerId != -1 && ownerId == MapScreen3.cursorIndex) {
                px = cellX * 24 * Entity.tileSize;
                py = cellY * 24 * Entity.tileSize;
            }
            int topY = py - 40 * Entity.tileSize;
            // Draw sprite at top
            Object[] args2 = new Object[5];
            args2[0] = g; args2[1] = new Integer(7); args2[2] = new Integer(px - 3); args2[3] = new Integer(topY);
            args2[4] = new Integer(33);
            sprite.paint(args2);

            int bx = px - 4 * Entity.tileSize, by = py - 38 * Entity.tileSize;
            g.setColor(1);
            g.fillRect(bx, by, 31 * Entity.tileSize, 5 * Entity.tileSize);
            g.setColor(65280);
            // The width is divided before it is scaled by tileSize, so the green fill grows in
            // whole tile units, from 0 to 30.
            g.fillRect(bx + Entity.tileSize, by + Entity.tileSize, progress * 30 / 100 * Entity.tileSize, 3 * Entity.tileSize);
            g.setColor(2512938);
            g.drawRect(bx, by, 31 * Entity.tileSize, 4 * Entity.tileSize);
            // Elapsed total is frameCount hours in seconds minus startTime, clamped at zero below.
            // With frameCount 2 and startTime 3661 it is 7200 - 3661 = 3539, shown as 0:58:59.
            long totalTime = sprite.frameCount * 60 * 60 - startTime;
            long remaining = sprite.frameCount * 60 - timeLeft;
            String timeText = "";
            if (totalTime < 0) totalTime = 0;
            long h = totalTime / 60 / 60;
            long m = totalTime / 60 % 60;
            long s = totalTime % 60;
            timeText = new StringBuffer(String.valueOf(timeText)).append(h).append(":").append(m).append(":").append(s).toString();
            // Strings.noTime replaces the text when timeLeft has reached or passed frameCount
            // minutes, or when the total is zero.
            if (remaining <= 0 || totalTime <= 0) timeText = Strings.noTime;
            Source fontTitle2 = GameScreen3.fontTitle;
            Object[] args3 = new Object[5];
            args3[0] = g; args3[1] = timeText; args3[2] = new Integer(px + 5 * Entity.tileSize);
            args3[3] = new Integer(py - 49 * Entity.tileSize); args3[4] = new Integer(0);
            fontTitle2.run(args3);

            int bar2Y = py - 32 * Entity.tileSize;
            // With frameCount 2 (120) and timeLeft 60, barEnd is 50 and the yellow bar is 15 units
            // wide. The width is kept between 1 and 29, and set to 30 only when timeLeft exceeds
            // the full length.
            int barEnd = timeLeft * 100 / (sprite.frameCount * 60);
            int bar2Right = barEnd * 30 / 100;
            if (bar2Right == 0) bar2Right = 1;
            if (bar2Right >= 30) bar2Right = 29;
            if (sprite.frameCount * 60 - timeLeft < 0) bar2Right = 30;
            g.setColor(1);
            g.fillRect(bx, bar2Y, 31 * Entity.tileSize, 5 * Entity.tileSize);
            g.setColor(255, 255, 0);
            g.fillRect(bx + Entity.tileSize, bar2Y + Entity.tileSize, bar2Right * Entity.tileSize, 3 * Entity.tileSize);
            g.setColor(2512938);
            g.drawRect(bx, bar2Y, 31 * Entity.tileSize, 4 * Entity.tileSize);
            if (hasIcon) {
                TileSheet sheet = MapScreen3.setTileFrame;
                Object[] tr = new Object[5];
                // The icon tile moves 6 units right when a badge tile is drawn too.
                tr[0] = new Integer(1); tr[1] = new Integer(px + (5 + (hasBadge ? 6 : 0)) * Entity.tileSize);
                tr[2] = new Integer(py - 22 * Entity.tileSize); tr[3] = new Integer(0); tr[4] = g;
                sheet.drawTileRow(tr);
            }
            if (hasBadge) {
                TileSheet sheet = MapScreen3.setTileFrame;
                int bIcoOffset = 0;
                if (hasIcon) bIcoOffset++;
                Object[] tr = new Object[5];
                // The badge tile sits at 4 units, or at -2 when the icon tile also occupies the
                // space to its right.
                tr[0] = new Integer(0); tr[1] = new Integer(px + (4 - bIcoOffset * 6) * Entity.tileSize);
                tr[2] = new Integer(py - 22 * Entity.tileSize); tr[3] = new Integer(0); tr[4] = g;
                sheet.drawTileRow(tr);
            }
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 65;
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 98; break;
                case 1: mask = 48; break;
                case 2: mask = 61; break;
                case 3: mask = 44; break;
                case 4: mask = 118; break;
                case 5: mask = 110; break;
                default: mask = 65; break;
            }
            chars[i] = (char)(chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
