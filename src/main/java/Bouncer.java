/*
 * Runs a one-shot scripted sprite pass along the bottom of the map. activate loads the image,
 * places the sprite 300 units right of the anchor, locks the player and freezes the camera.
 * updateMotion then slides it left, slowing to a stop where the player is released at the sprite's
 * position, and speeds it up again until it leaves the camera's view. render draws it. The static
 * flags active, mode, direction and triggered hold the run's state, so only one pass can run at a
 * time.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bouncer {
    private int posX;
    private int posY;
    private int bounceStep;
    private int bounceHeight;
    private int frameTimer;
    /**
     * Plus 1 while the sprite slows down and minus 1 once it has stopped and speeds up again;
     * bounceStep is reduced by this value.
     */
    private static byte direction;
    private static byte mode;
    public static Point3 anchor;
    public static boolean active = false;
    private static boolean triggered = false;
    private Image image;
    private static final String resourceKey;
    static {
        // Computed once when the class loads and used as the image name inside the bouncer
        // archive.
        resourceKey = decryptString(32, toXorChars("\u0010[Wt"));
    }

    /**
     * args[0] is the mode: 1 moves the camera to the start and blocks the player straight away,
     * while -1 blocks the player later, in updateMotion.
     */
    public final void activate(Object[] args) {
        int requestedMode = ((Integer)args[0]).intValue();
        // Setting the player's state to -1 below also makes this guard reject further calls until
        // the landing resets it to 0.
        if (active || GameMidlet.profile.state == -1) {
            return;
        }
        String archive = Strings.bouncerArchive;
        ResourceArchive.load(new Object[]{archive});
        Image loaded = ResourceArchive.loadImage(new Object[]{resourceKey});
        image = loaded;
        // The archive is only needed to read the image, so it is released at once and the image
        // stays in the field.
        ResourceArchive.unload(new Object[0]);
        byte modeValue = (byte)requestedMode;
        mode = modeValue;
        // Mode 1 snaps both camera and target 300 pixels left of where the anchor would sit at
        // screen center, so smoothScroll has nothing to ease.
        if (requestedMode == 1) {
            int anchorPixelX = anchor.x * GameScreen2.scale;
            int centerX = GameScreen3.centerX;
            int leftEdge = anchorPixelX - centerX;
            int startX = leftEdge - 300;
            Camera.getInstance(new Object[0]).cameraX = startX;
            int startTargetX = startX;
            Camera.getInstance(new Object[0]).targetX = startTargetX;
        }
        int mapBottom = Config2.mapHeight * Config2.tileSize;
        int extraFlag = GameScreen3.scale;
        int extra = 0;
        if (extraFlag != 0) {
            extra = GameScreen3.lineCount;
        }
        // Only extra is divided by the scale, because of operator precedence. When
        // GameScreen3.scale is 0, extra stays 0 and the sprite sits 20 scaled units below the map
        // bottom.
        int baseY = mapBottom + extra / GameScreen2.scale + (GameScreen2.scale * 20);
        posY = baseY;
        // Starts 300 units right of the anchor and moves left from there.
        int startPosX = anchor.x + 300;
        posX = startPosX;
        // With both values at 15 the timer gains |15 - 7| = 8 per call, so the first speed drop
        // comes on the third call (8, 16, 24).
        bounceHeight = 15;
        bounceStep = 15;
        frameTimer = 0;
        byte forward = 1;
        direction = forward;
        active = true;
        Widget2 player = GameMidlet.profile;
        int lockedState = -1;
        MapActor actor = (MapActor) player;
        player.state = (byte)lockedState;
        Camera.frozen = true;
        triggered = false;
        // Only mode 1 blocks the player here. Mode -1 does it in updateMotion once the sprite has
        // stopped.
        if (mode == 1) {
            GameMidlet.profile.blocked = true;
        }
    }

    public final void updateMotion(Object[] args) {
        String[] labels = GameCanvasScreen.getLabelTable();
        // Only the direction -1, mode -1 branch does anything, because the inner test needs mode
        // -1. The command is sent at most once per pass, since triggered stays true.
        if ((direction == 1 && mode == 1) || direction == -1 && mode == -1) {
            if (mode == -1 && !triggered) {
                PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(8)});
                GameMidlet.profile.blocked = true;
                triggered = true;
            }
        }
        // posX is in world units, and render multiplies it by the scale.
        posX -= bounceStep;
        // The timer grows faster when bounceStep is small: with height 8 and step 2, each call
        // adds |8 - 1| = 7.
        frameTimer += GameUtils.abs(new Object[]{new Integer(bounceHeight - bounceStep / 2)});
        if (frameTimer >= 20) {
            frameTimer = 0;
            // In the forward phase the step goes from 15 down to 0. After the stop it counts up 1,
            // 2, 3, so the sprite speeds up again.
            bounceStep -= direction;
            // Step 0 is reached only while direction is 1, so this landing block runs once per
            // pass. It places the player at the sprite, sets the player idle, and releases the
            // camera and input.
            if (bounceStep == 0) {
                direction = -1;
                bounceHeight = 8;
                Widget2 player = GameMidlet.profile;
                int originX = posX;
                int originY = anchor.y;
                player.setOrigin(new Object[]{new Integer(originX), new Integer(originY)});
                Widget2 landed = GameMidlet.profile;
                int idleState = 0;
                MapActor actor = (MapActor) landed;
                landed.state = (byte)idleState;
                Camera.frozen = false;
                GameMidlet.profile.blocked = false;
                tutorial:
                if (GameScreen3.repaintPending && NetworkConnection.getInstance(new Object[0]).connected) {
                    if (Config2.mapId == 9) {
                        LevelMenu stageOneMenu = new LevelMenu();
                        GameScreen3.hud = stageOneMenu;
                        GameScreen3.hud.buildStageOne(new Object[0]);
                        if (labels != null) break tutorial;
                    }
                    if (mode == 1 && Config2.mapId == 25) {
                        LevelMenu stageThreeMenu = new LevelMenu();
                        GameScreen3.hud = stageThreeMenu;
                        MapScreen2 mapScreen = MapScreen2.instance;
                        GameScreen3.hud.buildStageThree(new Object[]{mapScreen});
                        if (labels != null) break tutorial;
                    }
                    if (Config2.mapId == 13 && LevelMenu.helpStep < 8) {
                        LevelMenu stageSixMenu = new LevelMenu();
                        GameScreen3.hud = stageSixMenu;
                        GameScreen3.hud.buildStageSix(new Object[0]);
                        if (labels != null) break tutorial;
                    }
                    if (mode == 1 && Config2.mapId == 23) {
                        LevelMenu stageTwoMenu = new LevelMenu();
                        GameScreen3.hud = stageTwoMenu;
                        GameScreen3.hud.buildStageTwo(new Object[0]);
                    }
                }
            }
        }
        // The pass ends once the sprite's right edge, posX plus 58 units, scaled, is left of the
        // camera's left edge.
        int rightEdge = posX + 58;
        int rightEdgePixels = rightEdge * GameScreen2.scale;
        int cameraLeft = Camera.getInstance(new Object[0]).cameraX;
        if (rightEdgePixels < cameraLeft) {
            active = false;
            // In mode -1, leaving the view also brings up the default error screen.
            if (mode == -1) {
                GameScreen3.showDefaultError(new Object[0]);
            }
        }
    }

    /**
     * Expects the Graphics in args[0] and the image loaded by activate.
     */
    public final void render(Object[] args) {
        Graphics g = (Graphics)args[0];
        short bob = 0;
        // While bounceStep is above 1 the sprite bobs one unit down on ticks 0 to 2 of every six,
        // and sits level on ticks 3 to 5.
        if (bounceStep > 1) {
            int tick = GameScreen3.tickCounter;
            bob = 0;
            if (tick % 6 < 3) {
                byte raised = 1;
                bob = raised;
            }
        }
        int left = posX;
        int scale = GameScreen2.scale;
        Image sprite = image;
        int top = posY;
        int shiftedTop = top + bob;
        int height = sprite.getHeight();
        // Subtracting the image height puts the image's bottom edge at the scaled posY plus bob.
        int drawY = shiftedTop * GameScreen2.scale - height;
        Image drawn = image;
        // 17 is Graphics.TOP | Graphics.HCENTER, so the image is centered horizontally on posX
        // times the scale.
        int anchorFlags = 17;
        g.drawImage(drawn, left * scale, drawY, anchorFlags);
    }

    /**
     * Strings of length 2 or more come back unchanged. A single-character string has its character
     * XORed with 123.
     */
    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        char target = 0;
        if (chars.length >= 2) {
            return chars;
        }
        int first = 0;
        char original = chars[first];
        byte mask = 123;
        char xored = (char)(original ^ mask);
        chars[target] = xored;
        return chars;
    }

    /**
     * Each character is XORed with seed ^ mask, where the mask repeats every seven positions. The
     * array is changed in place and the result is interned.
     */
    private static String decryptString(int seed, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 56;
                    break;
                case 4:
                    mask = 83;
                    break;
                case 5:
                    mask = 42;
                    break;
                default:
                    mask = 123;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }

}
