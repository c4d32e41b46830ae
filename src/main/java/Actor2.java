/*
 * A map actor that walks toward randomly chosen points and draws its sprite with a status bar,
 * countdown text and up to two hint icons above it. Each update advances a 12-step animation
 * counter; while the actor is not walking it may roll a new state, waits out any pause, then calls
 * onStart, aims at path through resetGoal and starts walking. moveAlongPath places the actor at a
 * growing polar offset from its origin until tryMove blocks it or it passes goalDistance, and
 * reset then returns it to idle at its new spot. Drawing looks up the frame definition for type,
 * which supplies the sprite slot for index, the frame table for each state and the row count used
 * to derive sortKey. Subclasses hook in through onStart and onTick.
 */
import javax.microedition.lcdui.Graphics;

public class Actor2 extends Widget2 {

    /**
     * Walk target; it must be set, for example by createPath, before update reaches the walking
     * branch, which reads path.x.
     */
    public Point3 path;
    /**
     * index picks the sprite slot in the frame definition and widens the status bar by 5 per step;
     * strength is the bar's fill percentage; goalDistance is the distance to path when the leg
     * began; elapsed is compared against the definition's score times 60.
     */
    public int index = 0, strength, goalDistance, elapsed;
    public boolean visible, flag = false;
    public byte yOffset, type, spriteFrame;
    public boolean[] hints = new boolean[2];
    /**
     * pause is the number of idle ticks to wait before the next leg; waitStart is a seconds stamp
     * used while waiting is set.
     */
    public int counter = 0, pause, waitStart = 0;
    public boolean waiting = false;
    /**
     * pathX counts steps taken on the current leg and pathY holds its heading angle from
     * resetGoal.
     */
    public int pathX, pathY;
    /**
     * Text appended after the day count in the long countdown; it is built once when the class
     * loads.
     */
    private static final String DAY_SUFFIX = decodeString(84, toXorChars("u"));

    public Actor2() {
        layer = 2;
    }

    public void onDraw(Object[] _args) {
    }

    /**
     * Builds an idle actor at 0,0 whose label comes from the frame definition's title, with a
     * random starting animation frame from randomInt(12).
     */
    public Actor2(int kind, byte type) {
        label = GameDataLoader.findFrameDef(new Object[]{new Integer(type)}).title;
        layer = 2;
        this.setOrigin(new Object[]{new Integer(0), new Integer(0)});
        mode = 0;
        state = 0;
        this.kind = kind;
        index = 0;
        speed = 4;
        deltaY = speed;
        step = 1;
        this.type = type;
        frame = GameUtils.randomInt(new Object[]{new Integer(12)});
    }

    public void draw(Object[] _args) {
        final Graphics g = (Graphics) _args[0];
        // Skips drawing when the sprite is more than 30 units left of the camera or past the right
        // screen edge, or when the level select menu is showing; for example, with tileSize 1 and
        // cameraX 100, an actor at x 69 is skipped because 69 + 30 < 100.
        if ((this.x * Entity.tileSize) + 30 < Camera.getInstance(new Object[0]).cameraX || (this.x * Entity.tileSize) - 30 > Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth || GameScreen3.currentScreen == LevelSelectMenu.getInstance(new Object[0])) {
            return;
        }
        GameState desc = GameDataLoader.findFrameDef(new Object[]{new Integer(this.type)});
        final short tileId = desc.slots[this.index];
        final ImageHolder spr = SaveManager.getSpriteSlot(new Object[]{new Integer(tileId)});
        // A sprite slot whose frame is -1 ends drawing with nothing painted.
        if (spr.frame == -1) {
            return;
        }
        // sortKey is worked out only once, as the height of one animation row: the sheet height
        // divided by the definition's row count, so 96 / 4 gives 24.
        if (this.sortKey == 0) {
            this.sortKey = (short) (spr.height / desc.kindB);
        }
        // On layer 7 spriteFrame is left as it was set elsewhere instead of being taken from the
        // frame table.
        if (this.layer != 7) {
            this.spriteFrame = desc.tiles[this.state][this.frame];
        }
        // The source row starts at spriteFrame * sortKey; mode is the drawRegion transform. For
        // level 4 the sprite is raised by two thirds of a row (sortKey 24 lifts it 16) and
        // anchored HCENTER|TOP (17) rather than HCENTER|BOTTOM (33).
        g.drawRegion(spr.image, 0, this.spriteFrame * this.sortKey, spr.width, this.sortKey, this.mode, (this.x * Entity.tileSize), ((this.y * Entity.tileSize) + this.yOffset) - (desc.level == 4 ? ((this.sortKey / 3) << 1) : 0), desc.level != 4 ? 33 : 17);
        super.draw(new Object[]{g});
        // The overlay is lifted by sortKey + 2 so it sits just above the sprite.
        this.drawInfo(new Object[]{g, new Integer(this.sortKey + 2), new Integer(this.x * Entity.tileSize), new Integer(this.y * Entity.tileSize)});
    }

    /**
     * Same sprite drawing as draw, but at given screen coordinates, with no culling, no level-4
     * lift and no popup.
     */
    public final void drawFrame(Object[] _args) {
        final Graphics g = (Graphics) _args[0];
        final int x = ((Integer) _args[1]).intValue(), y = ((Integer) _args[2]).intValue();
        final boolean blocked = ((Boolean) _args[3]).booleanValue();
        GameState desc = GameDataLoader.findFrameDef(new Object[]{new Integer(this.type)});
        final short tileId = desc.slots[this.index];
        final ImageHolder spr = SaveManager.getSpriteSlot(new Object[]{new Integer(tileId)});
        if (spr.frame == -1) {
            return;
        }
        if (this.sortKey == 0) {
            this.sortKey = (short) (spr.height / desc.kindB);
        }
        if (this.layer != 7) {
            this.spriteFrame = desc.tiles[this.state][this.frame];
        }
        g.drawRegion(spr.image, 0, this.spriteFrame * this.sortKey, spr.width, this.sortKey, this.mode, x, y + this.yOffset, desc.level != 4 ? 33 : 17);
        this.drawInfo(new Object[]{g, new Integer(this.sortKey + 2), new Integer(x), new Integer(y)});
    }

    private void drawInfo(Object[] _args) {
        Graphics g = (Graphics) _args[0];
        int step = ((Integer) _args[1]).intValue(), x = ((Integer) _args[2]).intValue(), y = ((Integer) _args[3]).intValue();
        // timeLeft starts as the definition's score times 60 minus elapsed, the short countdown
        // used before that budget runs out.
        int timeLeft = (GameDataLoader.findFrameDef(new Object[]{new Integer(this.type)}).score * 60) - this.elapsed, cost = -1;
        String[] boss = GameCanvasScreen.getLabelTable();
        // The dark frame is 22 + 5 * index tiles wide and the green bar is 20 + 5 * index wide at
        // full strength; with index 1 and strength 50 the fill is (50 * 25) / 100 = 12 tiles,
        // truncated by integer division.
        final int barHeight = (this.index * 5) + 22, barY = (y - ((this.yOffset + 18) * Entity.tileSize)) - step, frameY = (y - ((this.yOffset + 17) * Entity.tileSize)) - step;
        // Once elapsed passes the score budget, a type-specific long countdown replaces the short
        // one.
        if (this.elapsed > GameDataLoader.findFrameDef(new Object[]{new Integer(this.type)}).score * 60) {
            PagedMenu.fillRectangle(new Object[]{new Integer(x - (((barHeight * Entity.tileSize) / 2))), new Integer(barY), new Integer(barHeight * Entity.tileSize), new Integer(4 * Entity.tileSize), new Integer(1), g});
            PagedMenu.fillRectangle(new Object[]{new Integer(x - (((((this.index * 5) + 20) * Entity.tileSize) / 2))), new Integer(frameY), new Integer((this.strength * ((this.index * 5) + 20)) / 100 * Entity.tileSize), new Integer(2 * Entity.tileSize), new Integer(65280), g});
            // With the label table present, types 50 to 56 take their own cost and break; when it
            // is null each case falls through to default, leaving cost at -1 so no text is drawn.
            switch (this.type) {
                case 50:
                case 56: {
                    cost = 7;
                    if (boss != null) {
                        break;
                    }
                }
                case 53: {
                    cost = 15;
                    if (boss != null) {
                        break;
                    }
                }
                case 52: {
                    cost = 20;
                    if (boss != null) {
                        break;
                    }
                }
                case 55: {
                    cost = 10;
                    if (boss != null) {
                        break;
                    }
                }
                case 51:
                case 54: {
                    cost = 30;
                    if (boss != null) {
                        break;
                    }
                }
                default: {
                    cost = -1;
                }
            }
            if (cost != -1) {
                // cost is scaled by 24 * 60, so type 50 with cost 7 counts down from 10080.
                timeLeft = (cost * 24 * 60) - this.elapsed;
                // Above 1440 it shows a day count rounded up, so 3000 gives 3; otherwise it shows
                // the quotient by 60, a colon and the remainder without zero padding, so 125 gives
                // "2:5".
                String text = timeLeft > 1440 ? new StringBuffer("").append((timeLeft / 1440) + 1).append(DAY_SUFFIX).toString() : new StringBuffer("").append(timeLeft / 60).append(":").append(timeLeft - ((timeLeft / 60) * 60)).toString();
                GameScreen3.fontTitle.run(new Object[]{g, text, new Integer(x), new Integer(y - ((this.yOffset + 13) * Entity.tileSize) - step), new Integer(2)});
            }
        } else {
            PagedMenu.fillRectangle(new Object[]{new Integer(x - (((barHeight * Entity.tileSize) / 2))), new Integer(barY), new Integer(barHeight * Entity.tileSize), new Integer(4 * Entity.tileSize), new Integer(1), g});
            PagedMenu.fillRectangle(new Object[]{new Integer(x - (((((this.index * 5) + 20) * Entity.tileSize) / 2))), new Integer(frameY), new Integer((this.strength * ((this.index * 5) + 20)) / 100 * Entity.tileSize), new Integer(2 * Entity.tileSize), new Integer(65280), g});
            GameScreen3.fontTitle.run(new Object[]{g, new StringBuffer().append(timeLeft / 60).append(":").append(timeLeft - ((timeLeft / 60) * 60)).toString(), new Integer(x), new Integer(y - ((this.yOffset + 13) * Entity.tileSize) - step), new Integer(2)});
        }
        // Layer 7 replaces the lift with 10, but only for the hint icons drawn below.
        if (this.layer == 7) {
            step = 10;
        }
        // Hint icons sit 10 tiles to the left and right of centre, 22 tiles above the feet.
        if (this.hints[0]) {
            MapScreen3.infoPanel.drawTile(new Object[]{new Integer(0), new Integer(x - (10 * Entity.tileSize)), new Integer((y - ((22 + this.yOffset) * Entity.tileSize)) - step), new Integer(0), new Integer(3), g});
        }
        if (this.hints[1]) {
            MapScreen3.infoPanel.drawTile(new Object[]{new Integer(1), new Integer(x + (10 * Entity.tileSize)), new Integer((y - ((22 + this.yOffset) * Entity.tileSize)) - step), new Integer(0), new Integer(3), g});
        }
    }

    public void update(Object[] _args) {
        final String[] boss = GameCanvasScreen.getLabelTable();
        // While waiting, nothing animates or moves until more than 10 seconds have passed since
        // waitStart.
        if (this.waiting) {
            if (GameScreen3.currentTimeSeconds(new Object[0]) - this.waitStart > 10) {
                this.waiting = false;
            }
        } else {
            this.frame++;
            if (this.frame >= 12) {
                this.frame = 0;
            }
            this.onTick(new Object[0]);
            // State 1 means walking; any other state tries to start a new leg on this tick.
            if (this.state != 1) {
                // At each animation wrap the actor rolls over a range of 5 + (type - 50) * 5, so
                // type 52 rolls over 15; only a result of 2 is kept and anything else becomes 0.
                if (this.frame == 0) {
                    int r = (5 + ((this.type - 50) * 5));
                    this.state = (byte) GameUtils.randomInt(new Object[]{new Integer(r)});
                    if (this.state != 2) {
                        this.state = (byte) 0;
                    }
                    if (this.state == 2 || boss == null) {
                        this.mode = (byte) GameUtils.randomPick(new Object[]{new Integer(0), new Integer(defaultState)});
                    }
                }
                // Returning here skips super.update, so the popup does not move or tick while the
                // actor pauses.
                if (this.pause > 0) {
                    this.pause--;
                    return;
                }
                this.onStart(new Object[0]);
                // Facing is set through the drawRegion transform: 0 when the target is to the
                // right with the label table present, otherwise defaultState.
                if (this.path.x > this.x) {
                    this.mode = (byte) 0;
                    if (boss == null) {
                        this.mode = defaultState;
                    }
                } else {
                    this.mode = defaultState;
                }
                // The heading and goal distance must be set before state becomes 1, because
                // moveAlongPath reads them on this and later ticks.
                this.resetGoal(new Object[0]);
                this.state = (byte) 1;
                if (boss == null) {
                    this.moveAlongPath(new Object[0]);
                }
            } else {
                this.moveAlongPath(new Object[0]);
            }
            super.update(new Object[0]);
        }
    }

    public void onStart(Object[] _args) {
    }

    public void onTick(Object[] _args) {
    }

    public void moveAlongPath(Object[] _args) {
        // Offsets are pathX steps along heading pathY using cos and sin scaled by 1024; sin is
        // negated because screen y grows downward, so pathX 10, step 1 and a cos of 1024 give ox
        // 10.
        final int ox = this.step * ((this.pathX * GameUtils.cos(new Object[]{new Integer(GameUtils.normalizeAngle(new Object[]{new Integer(this.pathY)}))})) >> 10), oy = ((this.pathX * -this.step) * GameUtils.sin(new Object[]{new Integer(GameUtils.normalizeAngle(new Object[]{new Integer(this.pathY)}))})) >> 10;
        // tryMove returning true means the move is refused; tryClimb may then shift the actor by
        // the deltas it set, and the leg ends at once.
        if (tryMove(new Object[]{new Integer(ox), new Integer(oy)})) {
            if (tryClimb(new Object[]{new Integer(ox), new Integer(oy)})) {
                this.x = this.x + this.deltaX;
                this.y = this.y + this.deltaY;
            }
            this.reset(new Object[0]);
            return;
        }
        // Position is recomputed from the fixed origin on every step rather than added to, so
        // rounding errors do not pile up over a leg.
        x = originX + ox;
        y = originY + oy;
        int dist = GameUtils.distance(new Object[]{new Integer(originX), new Integer(originY), new Integer(this.x), new Integer(this.y)});
        this.pathX++;
        // Overshooting the distance measured at the start of the leg ends the walk at the current
        // position.
        if (dist > goalDistance) {
            this.reset(new Object[0]);
        }
    }

    public void resetGoal(Object[] _args) {
        goalDistance = GameUtils.distance(new Object[]{new Integer(this.x), new Integer(this.y), new Integer(path.x), new Integer(path.y)});
        // dy is negated to match the negated sin in moveAlongPath.
        int dx = this.path.x - this.x, dy = -(this.path.y - this.y);
        pathY = GameUtils.angle(new Object[]{new Integer(dx), new Integer(dy)});
    }

    public void createPath(Object[] _args) {
        // Each coordinate is a random value below six times the map size shifted left by 2, so
        // targets are multiples of 4 up to 24 times the map size.
        path = new Point3((GameUtils.randomInt(new Object[]{new Integer(Config2.mapWidth * 6)}) << 2), (GameUtils.randomInt(new Object[]{new Integer(Config2.mapHeight * 6)}) << 2));
    }

    public void reset(Object[] _args) {
        state = 0;
        // The current spot becomes the origin so the next leg's polar offsets start from here.
        originX = x;
        originY = y;
        deltaX = deltaY = 0;
        pathX = 0;
    }

    private static char[] toXorChars(String s) {
        final char[] v = s.toCharArray();
        // Only a one-character input is XORed with 92 before decoding; longer input is returned
        // unchanged.
        if (v.length < 2) {
            v[0] = (char) (v[0] ^ 92);
        }
        return v;
    }

    // XOR-decodes an obfuscated string using a key and a 7-step pattern
    private static String decodeString(int key, char[] src) {
        int length = src.length, mask = key, j = 0;
        while (length > j) {
            final char[] array = src;
            final int pos = j;
            char c = array[pos];
            int xorKey;
            switch (j % 7) {
                case 0: {
                    xorKey = 25;
                    break;
                }
                case 1: {
                    xorKey = 87;
                    break;
                }
                case 2: {
                    xorKey = 61;
                    break;
                }
                case 3: {
                    xorKey = 84;
                    break;
                }
                case 4: {
                    xorKey = 26;
                    break;
                }
                case 5: {
                    xorKey = 86;
                    break;
                }
                default: {
                    xorKey = 92;
                    break;
                }
            }
            array[pos] = (char) (c ^ (mask ^ xorKey));
            ++j;
        }
        // Interning makes equal results share one String instance.
        return new String(src).intern();
    }
}
