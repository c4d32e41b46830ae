/*
 * Draws a floating name tag with a marker, an optional cursor sprite and title text over a map
 * point. The tag bobs with a frame counter that update cycles from 0 to 7. It is shown only when
 * settings slot 1 is not 1, no HUD is open, the point is inside the camera view and the
 * level-select menu is not the current screen.
 */
import javax.microedition.lcdui.Graphics;

public final class NameLabel extends Decoration {
    private String label;
    private byte frame;

    public NameLabel(String name, int worldX, int worldY) {
        super.layer = 8;
        super.x = worldX;
        super.y = worldY;
        this.label = name;
        // The random start makes tags created together bob out of step.
        this.frame = (byte) GameUtils.randomInt(new Object[]{new Integer(8)});
    }

    public final void update(Object[] args) {
        ++frame;
        // Wraps back to 0 after reaching 8, so the bob offset frame / 2 stays between 0 and 3.
        if (frame < 8) return;
        frame = 0;
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        if (SettingsMenu.getInstance(new Object[0]).slotValues[1] != 1 && GameScreen3.hud == null) {
            if (super.x * tileSize < Camera.getInstance(new Object[0]).cameraX) return;
            if (super.x * tileSize > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth) return;
            if (super.y * tileSize < Camera.getInstance(new Object[0]).cameraY) return;
            // 10 extra pixels below the screen are allowed before a tag is culled.
            if (super.y * tileSize > Camera.getInstance(new Object[0]).cameraY + GameScreen3.screenHeight + 10)
                return;
            if (GameScreen3.currentScreen == LevelSelectMenu.getInstance(new Object[0])) return;
            g.drawImage(Config2.markerImage, super.x * tileSize, super.y * tileSize, 3);
            if (Config.getInstance(new Object[0]).cursorSprite != null) {
                TileSheet res = Config.getInstance(new Object[0]).cursorSprite;
                Graphics g2 = g;
                int cursorX = super.x * tileSize;
                // Offsets are added in world units before scaling. The cursor sits 10 units above
                // the point and the text 32 units above.
                int cursorY = (super.y - 10 + (frame / 2)) * tileSize;
                res.drawTile(new Object[]{new Integer(0), new Integer(cursorX), new Integer(cursorY), new Integer(0), new Integer(33), g2});
            }
            Source font = GameScreen3.fontTitle;
            Graphics g3 = g;
            String text = label;
            int textX = (super.x) * tileSize;
            int textY = (super.y - 32 + (frame / 2)) * tileSize;
            font.run(new Object[]{g3, text, new Integer(textX), new Integer(textY), new Integer(2)});
            return;
        }
    }

}
