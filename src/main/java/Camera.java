/**
 * Singleton camera that holds a scroll position in pixels and moves it toward a target. clampView
 * snaps the view so the target widget is framed inside the map. centerOn and followPlayer set new
 * targets, and smoothScroll moves the position part of the way on each call. clampToBounds centers
 * maps that are smaller than the screen. The static scale, pixels per tile, is set only in
 * clampView, so clampView must run before centerOn, followPlayer or clampToBounds compute sensible
 * limits.
 */
public final class Camera {
    private static Camera instance;
    public int cameraX;
    public int cameraY;
    public int targetX;   //camera move to this, for smooth scroll effect
    public int targetY;
    private int maxX; //limit for camera position, set in clampView() and applied in smoothScroll()
    private int maxY;
    public long lastMoveTime;//for player move

    private int speedX;
    private int accelX;
    private int speedY;
    private int accelY;
    private static int scrollMargin;
    private static int scale;

    public static boolean frozen = false;
    public static boolean inputLocked;


    public Widget2 target;

    public static Camera getInstance(Object[] args) {
        if (instance == null) instance = new Camera();
        return instance;
    }

    /**
     * clampView overwrites this with a tenth of the screen width.
     */
    public static void setScrollMargin(Object[] args) {
        scrollMargin = ((Integer) args[0]).intValue();
    }

    /**
     * args[0] is a code that decides vertical centering on short maps. Example: tile size 16,
     * scale 1, 40 tiles wide and a 240-pixel screen give a 640-pixel map and maxX 400.
     */
    public final void clampView(Object[] args) {
        int severity = ((Integer) args[0]).intValue();
        String[] labels = GameCanvasScreen.getLabelTable();
        // With no target nothing changes, and inputLocked keeps its old value.
        if (target == null) return;
        else inputLocked = false;
        scale = Config2.tileSize * GameScreen2.scale;
        scrollMargin = GameScreen3.screenWidth / 10;
        horizontal:
        {
            // A target left of screen center pins the view to the left edge. A target past the
            // right limit pins it to the right edge, which is never less than 0.
            if (target.x * GameScreen2.scale > GameScreen3.centerX) {
                if (target.x * GameScreen2.scale < Config2.mapWidth * scale - GameScreen3.centerX - scale) {
                    targetX = target.x * GameScreen2.scale - GameScreen3.centerX;
                    if (labels != null) {
                        break horizontal;
                    }
                }
                targetX = Config2.mapWidth * scale - GameScreen3.screenWidth;
                if (targetX < 0) targetX = 0;
            } else {
                targetX = 0;
            }
        }
        // When the map is narrower than the screen, the negative offset centers it. Example:
        // 320-pixel map, 480-pixel screen gives -80.
        if (GameScreen3.screenWidth > Config2.mapWidth * scale) {
            targetX = -(GameScreen3.screenWidth - (Config2.mapWidth * scale)) / 2;
        }
        if (GameScreen3.screenHeight > Config2.mapHeight * scale) {
            // Only codes 58, 59, 60 and 109 take the centered branch. Every other case aligns the
            // map bottom with the screen bottom.
            if (severity - 1 == 57 || severity - 1 == 58 || severity - 1 == 59 || severity - 1 == 108) {
                targetY = -(GameScreen3.screenHeight - (Config2.mapHeight * scale)) / 2;
                if (labels == null) {
                    targetY = Config2.mapHeight * scale - GameScreen3.screenHeight;
                }
            } else {
                targetY = Config2.mapHeight * scale - GameScreen3.screenHeight;
            }
        } else {
            targetY = Config2.mapHeight * scale - GameScreen3.screenHeight;
        }
        maxX = (Config2.mapWidth * scale - GameScreen3.screenWidth);
        maxY = (Config2.mapHeight * scale - GameScreen3.screenHeight);
        // X snaps at once to the clamped target. Y is only capped at maxY and then eases through
        // smoothScroll.
        cameraX = targetX;
        if (cameraX < 0) cameraX = 0;
        if (cameraX > (maxX)) cameraX = (maxX);
        if (cameraY > (maxY)) cameraY = (maxY);
        if (targetY > (maxY)) targetY = (maxY);
    }

    public final void smoothScroll(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        scrollX:
        {
            if (!frozen) {
                if (cameraX == targetX) {
                    break scrollX;
                }
                // Fixed-point easing with 4 fractional bits that moves about an eighth of the gap
                // per call. Example: camera 0, target 100 gives accel 200, a 12-pixel move and
                // remainder 8. The next call moves 11.
                speedX = (targetX - cameraX) << 1;
                accelX += speedX;
                cameraX += accelX >> 4;
                // Keeps the fractional remainder so small gaps still close over several calls.
                accelX &= 0xF;
                if (cameraX < 0) {
                    cameraX = 0;
                }
                if (cameraX <= (maxX)) {
                    break scrollX;
                }
                cameraX = (maxX);
                if (labels != null) {
                    break scrollX;
                }
            }
            // While frozen the position does not move. It is only kept between 0 and the map width
            // minus the screen width.
            if (cameraX < 0) cameraX = 0;
            if (cameraX > (Config2.mapWidth * Config2.tileSize * GameScreen2.scale) - GameScreen3.screenWidth) {
                cameraX = (Config2.mapWidth * Config2.tileSize * GameScreen2.scale) - GameScreen3.screenWidth;
            }
        }
        if (cameraY != targetY) {
            speedY = (targetY - cameraY) << 1;
            accelY += speedY;
            cameraY += accelY >> 4;
            accelY &= 0xF;
            // Y is capped only at the top of its range, so negative centering offsets survive.
            if (cameraY > (maxY)) {
                cameraY = (maxY);
            }
        }
    }

    /**
     * args holds world pixel X and Y, and the target is set so that this point sits at screen
     * center.
     */
    public final void centerOn(Object[] args) {
        int worldX = ((Integer) args[0]).intValue();
        int worldY = ((Integer) args[1]).intValue();
        // lastMoveTime is in tenths of a second. Zeroing it lets followPlayer's 2-second delay
        // check pass at once.
        lastMoveTime = 0;
        targetX = worldX - GameScreen3.centerX;
        targetY = worldY - GameScreen3.centerY;
        if (targetX < 0) targetX = 0;
        if (targetX > Config2.mapWidth * scale - GameScreen3.screenWidth)
            targetX = Config2.mapWidth * scale - GameScreen3.screenWidth;
        if (targetY > Config2.mapHeight * scale - GameScreen3.screenHeight)
            targetY = Config2.mapHeight * scale - GameScreen3.screenHeight;
        clampToBounds(new Object[0]);
    }

    public final void reset(Object[] args) {
        cameraY = 0;
        targetY = 0;
        cameraX = 0;
        targetX = 0;
    }

    public final void followPlayer(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        // Easing runs on every call, even when the delay or the input lock stops the target from
        // changing.
        smoothScroll(new Object[0]);
        int convert;
        // The target is not updated for 20 tenths of a second after lastMoveTime, nor while input
        // is locked.
        if (System.currentTimeMillis() / 100 - lastMoveTime < 20 || inputLocked) return;
        int newX;
        if (target.mode == 0) {
            convert = scrollMargin;
            if (labels == null) convert = -convert;
            newX = target.x * GameScreen2.scale + convert;
        } else {
            newX = target.x * GameScreen2.scale - scrollMargin;
        }
        targetX = newX - GameScreen3.centerX;
        // Places the target's Y plus its offset a fixed distance above the screen bottom, based on
        // centerY and scale.
        targetY = (target.y + target.offsetY) * GameScreen2.scale - (GameScreen3.screenHeight - (GameScreen3.centerY - scale));
        // A target in the default state left of screen center pins the view to the left edge.
        if (target.mode == Widget2.defaultState) {
            if (target.x * GameScreen2.scale >= GameScreen3.centerX) {
                clampToBounds(new Object[0]);
                return;
            }
            targetX = 0;
            if (labels != null) {
                clampToBounds(new Object[0]);
                return;
            }
        }
        // Past the right scroll limit the view pins to the map's right edge.
        if (target.x * GameScreen2.scale > Config2.mapWidth * scale - GameScreen3.centerX) {
            targetX = Config2.mapWidth * scale - GameScreen3.screenWidth;
        }
        clampToBounds(new Object[0]);
    }

    /**
     * Sets camera and target together, so centering on small maps happens at once with no easing.
     */
    private void clampToBounds(Object[] args) {
        // Vertical centering applies only to maps whose type entry is -1 and that have no map data
        // loaded.
        if (Config2.mapId >= 0 && Config2.mapId < Config2.mapTypes.length && Config2.mapTypes[Config2.mapId] == -1 && Config2.mapData == null) {
            if (GameScreen3.screenHeight > Config2.mapHeight * scale) {
                cameraY = targetY = -(GameScreen3.screenHeight - (Config2.mapHeight * scale)) / 2;
            }
        }
        if (GameScreen3.screenWidth > Config2.mapWidth * scale) {
            cameraX = targetX = -(GameScreen3.screenWidth - (Config2.mapWidth * scale)) / 2;
        }
    }

}
