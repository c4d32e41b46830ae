/*
 * Simulates and draws a chain of points thrown out from an actor, with a free end that bobs about
 * once it comes to rest. attachPlayer must run before update or render, since both read player,
 * and only it fills the two anchors from the actor's sprite frames. It then starts castTimer,
 * which flips the actor's state until resetBody stacks every segment on the second anchor and
 * counts a launch. Each update then pulls neighbouring segments back to spacing, throws the last
 * one along an arc, and sets settled once no link had to move. After that the end drifts around
 * random targets and ripple rings grow, while pulling shortens spacing until a caught line is
 * landed. update also writes a mirrored, scaled copy into projected, and render draws only from
 * that copy.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Arena {
    /**
     * Rest distance between links: resetBody restores spacing to it, and update tells the first
     * settled tick by spacing still equalling it.
     */
    private static int baseSpacing = 10;
    private int direction = 1;
    /**
     * Replaced in the constructor by 7 plus GameUtils.randomInt(4), before any array is sized, so
     * every later loop bound follows that value.
     */
    public byte segmentCount = 9;
    public MapActor player;
    /**
     * Simulation positions: index 0 sits on an anchor, and the last index is the free end that is
     * thrown and later carries the bobber.
     */
    Point3[] segments;
    /**
     * Drawing copy of segments, with x mirrored by direction around the player and scaled; render
     * reads only this array.
     */
    Point3[] projected;
    /**
     * Two attachment points taken from sprite frames 3 and 14; resetBody uses the second, and
     * selectAnchor puts segment 0 on either.
     */
    private Point3[] anchors;
    /**
     * Counts resetBody calls; update runs the link physics only while this is non-zero, and reset
     * sets it back to zero.
     */
    private int launches = 0;
    int spacing = baseSpacing;
    /**
     * Vertical step added to the free end while it is above the actor's base. It grows by one each
     * tick, so a start of -12 climbs by 12, 11, 10, and so on, then falls.
     */
    private int velocityY = -8;
    /**
     * Either 0 or 1, and also used as a number: it trims loop bounds in update and render so the
     * last link is left out once the line has come to rest.
     */
    int settled = 0;
    /**
     * -1 means idle; attachPlayer sets it to 0, and update counts it up until the launch, then
     * sets it back to -1.
     */
    int castTimer = -1;
    private int rippleMax = 25;
    int caughtId = -1;
    private int idleTimer = 0;
    boolean pulling = false;
    boolean caught = false;
    boolean pendingAttach = false;
    private boolean landed = false;
    /**
     * Two rings, each with x and y as the centre and z as the current diameter.
     */
    private Point3[] ripples;
    /**
     * z doubles as a state: -1 means the bobber still has to be placed, 0 means it is placed, and
     * -2 is set when the line is landed.
     */
    private Point3 bobberOrigin;
    private Point3 bobberTarget;
    private Point3 bobber;
    public static int[] palette = new int[]{12577266, 10341591};
    /**
     * Phase counter for the left and right shake of a landed catch; see the labelled block in
     * update.
     */
    private int arePlayersConnected = 0;
    private int shakeTimer = 0;
    /**
     * Cycles from 0 to 5; render divides it by 3 to pick tile frame 0 or 1.
     */
    private int animFrame = 0;

    public Arena() {
        String[] flags = GameCanvasScreen.getLabelTable();
        this.segmentCount = (byte) (7 + GameUtils.randomInt(new Object[]{new Integer(4)}));
        this.ripples = new Point3[2];
        // when flags is null the body runs once before the bound is checked
        int index = 0;
        boolean checked = flags != null;
        while (!checked || index < 2) {
            // x of -10 marks a ring as not yet placed, and update replaces it with the line
            // position. z starts at 0 and 15, so the two rings grow out of step.
            this.ripples[index] = new Point3(-10, 0, index * 15);
            ++index;
            checked = true;
        }

        this.anchors = new Point3[2];
        this.anchors[0] = new Point3();
        this.anchors[1] = new Point3();
        this.segments = new Point3[this.segmentCount];
        this.projected = new Point3[this.segmentCount];
        index = 0;
        checked = flags != null;
        while (!checked || index < this.segmentCount) {
            this.segments[index] = new Point3();
            this.projected[index] = new Point3();
            ++index;
            checked = true;
        }

        // z of -1 tells update to put the bobber on the free end on the first settled tick.
        this.bobberOrigin = new Point3(0, 0, -1);
        this.bobberTarget = new Point3(0, 0, -1);
        this.bobber = new Point3();
    }

    /**
     * Clears only the state of one throw. segmentCount, the anchors, caughtId and player are kept,
     * and velocityY gets a fresh random upward start.
     */
    public final void reset(Object[] os) {
        this.launches = 0;
        this.settled = 0;
        this.velocityY = -(10 + GameUtils.randomInt(new Object[]{new Integer(4)}));
        this.castTimer = -1;
        this.pulling = false;
        this.caught = false;
        this.landed = false;
    }

    public final void attachPlayer(Object[] os) {
        MapActor actor = (MapActor) os[0];
        String[] flags = GameCanvasScreen.getLabelTable();
        this.player = actor;
        // Mode 0 draws the line to the right (direction 1); any other mode mirrors it (direction
        // -1).
        if (actor.mode == 0) {
            this.direction = 1;
            if (flags == null) {
                this.direction = -1;
            }
        } else {
            this.direction = -1;
        }

        // reset sets castTimer to -1, so it must run before castTimer is set to 0 below.
        this.reset(new Object[0]);
        this.castTimer = 0;
        this.caughtId = 0;
        Vector items = actor.items;
        // If the entry found has a non-negative regionIndex, the entry with that id takes its
        // place. The result is then cast to TiledSprite, so it must be one.
        Sprite3 entry = SaveManager.findUnitEntry(new Object[]{items, new Integer(70)});
        if (entry.regionIndex >= 0) {
            entry = SaveManager.getEntryById(new Object[]{new Integer(entry.regionIndex)});
        }

        TiledSprite sprite = (TiledSprite) entry;
        SpriteDrawer3 firstFrame = SaveManager.tiles[sprite.frameIds[3]];
        SpriteDrawer3 secondFrame = SaveManager.tiles[sprite.frameIds[14]];
        int baseX = actor.x;
        int baseY = actor.y + actor.drawOffset;
        // The anchor is the actor's x plus the frame's offset and width, both scaled. With scale
        // 2, an offset of 4 and a width of 6, this gives baseX + 8 + 12 = baseX + 20. The y lift
        // of 5*(scale-1) is zero at scale 1 and 5 at scale 2.
        this.anchors[0].x = baseX + sprite.offsetsX[3] * GameScreen2.scale + firstFrame.width * GameScreen2.scale;
        this.anchors[0].y = baseY + sprite.offsetsY[3] * GameScreen2.scale - 5 * (GameScreen2.scale - 1);
        this.anchors[1].x = baseX + sprite.offsetsX[14] * GameScreen2.scale + secondFrame.width * GameScreen2.scale;
        this.anchors[1].y = baseY + sprite.offsetsY[14] * GameScreen2.scale - 5 * (GameScreen2.scale - 1);
        // Forces the bobber to be placed again on the next settled tick.
        this.bobberOrigin.z = -1;
        // Runs only when the actor's kind equals the profile's kind.
        if (actor.kind == GameMidlet.profile.kind) {
            MapScreen2.getInstance(new Object[0]).applyAction(new Object[]{new Integer(13)});
        }

    }

    /**
     * Stacking every segment on anchors[1] gives all links zero length. The first update then
     * moves only the free end, and the relaxation passes drag the rest after it.
     */
    public final void resetBody(Object[] os) {
        ++this.launches;
        String[] flags = GameCanvasScreen.getLabelTable();
        this.spacing = baseSpacing;
        int index = 0;
        boolean checked = flags != null;
        while (!checked || index < this.segmentCount) {
            this.segments[index].x = this.anchors[1].x;
            this.segments[index].y = this.anchors[1].y;
            ++index;
            checked = true;
        }
    }

    /**
     * Anchor 1 goes with state 13 and anchor 0 with state 2, the same pair of states that the
     * castTimer toggle in update switches between.
     */
    public final void selectAnchor(Object[] os) {
        int anchor = ((Integer) os[0]).intValue();
        this.segments[0].x = this.anchors[anchor].x;
        this.segments[0].y = this.anchors[anchor].y;
        if (anchor == 1) {
            this.player.state = 13;
        } else {
            this.player.state = 2;
        }

    }

    public final void update(Object[] os) {
        String[] flags = GameCanvasScreen.getLabelTable();
        if (this.player == null) {
            return;
        }
        // Wraps after 6 ticks, so render's animFrame/3 shows each of its two frames for 3 ticks.
        ++this.animFrame;
        if (this.animFrame >= 6) {
            this.animFrame = 0;
        }

        if (this.launches != 0) {
            // The sag runs only over links 1 to count-3, leaving the anchored first link and the
            // last two alone. The relaxation below then pulls them back, which makes the line
            // droop.
            if (this.settled == 1) {
                // let the line sag
                int index = 1;
                boolean checked = flags != null;
                while (!checked || index < this.segmentCount - 2) {
                    this.segments[index].y += 6;
                    ++index;
                    checked = true;
                }

                // Only while landed with caughtId > 0, the counter goes up by one each tick. At 1
                // every link but the first shifts 6 left, at 5 to 7 they shift 6 right, and up to
                // 14 nothing moves. After that shakeTimer counts down, and once it drops below
                // zero the counter goes back to 0.
                shake: {
                    if (this.landed && this.caughtId > 0) {
                        ++this.arePlayersConnected;
                        if (this.arePlayersConnected < 2) {
                            int link = 1;
                            boolean linkChecked = flags != null;
                            while (!linkChecked || link < this.segmentCount) {
                                this.segments[link].x -= 6;
                                ++link;
                                linkChecked = true;
                            }
                            break shake;
                        }

                        if (this.arePlayersConnected > 4 && this.arePlayersConnected < 8) {
                            int link = 1;
                            boolean linkChecked = flags != null;
                            while (!linkChecked || link < this.segmentCount) {
                                this.segments[link].x += 6;
                                ++link;
                                linkChecked = true;
                            }
                            break shake;
                        }

                        if (this.arePlayersConnected <= 14) {
                            break shake;
                        }

                        --this.shakeTimer;
                        if (this.shakeTimer >= 0) {
                            break shake;
                        }

                        this.arePlayersConnected = 0;
                    }

                    // Reached when there is no landed catch, or right after the counter is reset.
                    // It rolls a fresh wait for the next shake.
                    this.shakeTimer = GameUtils.randomInt(new Object[]{new Integer(20)});
                }

                // Only the first settled tick finds spacing still at 10, so the line tightens once
                // to 7 and later ticks keep whatever value pulling has set.
                if (this.spacing == baseSpacing) {
                    this.spacing = 7;
                }
            }

            // pull each link back toward the one before it
            int corrected = 0;
            // While settled and not caught, the loop stops one short and leaves the last link to
            // the bobber logic. Once caught, pinned is 0 and every link is pulled.
            int last = this.segmentCount - 1;
            int pinned = 1;
            if (this.caught) {
                pinned = 0;
            }

            int index = 1;
            boolean checked = flags != null;
            while (!checked || index < this.segmentCount - this.settled * pinned) {
                int x = this.segments[index].x;
                int y = this.segments[index].y;
                int prevX = this.segments[index - 1].x;
                int prevY = this.segments[index - 1].y;
                int distance = GameUtils.distance(new Object[]{
                        new Integer(x), new Integer(y), new Integer(prevX), new Integer(prevY)});
                // Gaps up to spacing + 1 are tolerated; without this slack, integer rounding would
                // keep corrected at 1 and settled would never be set.
                if (distance > this.spacing + 1) {
                    corrected = 1;
                    int excess = distance - this.spacing;
                    int deltaX = this.segments[index - 1].x - this.segments[index].x;
                    int deltaY = -(this.segments[index - 1].y - this.segments[index].y);
                    // deltaY is negated to get a y-up angle, and the >>10 treats cos and sin as
                    // values scaled by 1024. Example: distance 17 and spacing 10 give an excess of
                    // 7. With the previous link straight to the right, cos gives 1024 and sin
                    // gives 0, so x moves +7 and the gap becomes 10.
                    int angle = GameUtils.angle(new Object[]{new Integer(deltaX), new Integer(deltaY)});
                    int cosAngle = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
                    int stepX = excess * GameUtils.cos(new Object[]{new Integer(cosAngle)}) >> 10;
                    int sinAngle = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
                    // Negated again to turn the y-up step back into screen y.
                    int stepY = -(excess * GameUtils.sin(new Object[]{new Integer(sinAngle)})) >> 10;
                    this.segments[index].x += stepX;
                    this.segments[index].y += stepY;
                }

                ++index;
                checked = true;
            }

            // While the free end is above the actor's base plus 5, it moves 10 right and by
            // velocityY each tick. Once it falls below that line the throw stops.
            if (this.segments[last].y < this.player.y + this.player.drawOffset + 5) {
                this.segments[last].x += 10;
                this.segments[last].y += this.velocityY;
                ++this.velocityY;
            }

            // Without a catch, this second pass pulls each link toward the next one, so the thrown
            // end drags the line out. Link 0 is never moved, so it stays on its anchor.
            if (!this.caught) {
                // and back toward the one after it
                int link = last - 1;
                boolean linkChecked = flags != null;
                while (!linkChecked || link > 0) {
                    int x = this.segments[link].x;
                    int y = this.segments[link].y;
                    int nextX = this.segments[link + 1].x;
                    int nextY = this.segments[link + 1].y;
                    int distance = GameUtils.distance(new Object[]{
                            new Integer(x), new Integer(y), new Integer(nextX), new Integer(nextY)});
                    if (distance > this.spacing + 1) {
                        corrected = 1;
                        int deltaX = this.segments[link + 1].x - this.segments[link].x;
                        int deltaY = -(this.segments[link + 1].y - this.segments[link].y);
                        int angle = GameUtils.angle(new Object[]{new Integer(deltaX), new Integer(deltaY)});
                        int excess = distance - this.spacing;
                        int cosAngle = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
                        int stepX = excess * GameUtils.cos(new Object[]{new Integer(cosAngle)}) >> 10;
                        int sinAngle = GameUtils.normalizeAngle(new Object[]{new Integer(angle)});
                        int stepY = -(excess * GameUtils.sin(new Object[]{new Integer(sinAngle)})) >> 10;
                        this.segments[link].x += stepX;
                        this.segments[link].y += stepY;
                    }

                    --link;
                    linkChecked = true;
                }
            }

            // Set once a tick passes in which neither pass moved a link; only reset() puts it back
            // to 0.
            if (corrected == 0) {
                this.settled = 1;
            }
        }

        // Every fourth tick the state flips between 2 and 13. The launch happens on a flip away
        // from state 2 once castTimer is above 16, and render stays blank until castTimer is -1.
        if (this.castTimer != -1) {
            ++this.castTimer;
            if (GameScreen3.tickCounter % 4 == 2) {
                if (this.player.state == 2) {
                    this.player.state = 13;
                    if (this.castTimer > 16) {
                        this.resetBody(new Object[0]);
                        this.castTimer = -1;
                        if (flags == null) {
                            this.player.state = 2;
                        }
                    }
                } else {
                    this.player.state = 2;
                }
            }
        }

        if (this.pulling) {
            // Drops one step every 6 ticks until it reaches 4; from 7 that takes three steps, or
            // 18 ticks.
            if (this.spacing > 4 && GameScreen3.tickCounter % 6 == 3) {
                --this.spacing;
            }

            // Applies only to actors other than the profile, and only before a catch. It swings
            // segment 0 between the anchors every 6 ticks, which also swaps the state.
            if (!this.caught && GameScreen3.tickCounter % 6 == 3 && this.player != GameMidlet.profile) {
                if (this.player.state == 2) {
                    this.selectAnchor(new Object[]{new Integer(1)});
                    if (flags == null) {
                        this.selectAnchor(new Object[]{new Integer(0)});
                    }
                } else {
                    this.selectAnchor(new Object[]{new Integer(0)});
                }
            }

            // Once caught and tightened to 4, spacing drops to 2. The line counts as landed when
            // every neighbouring pair differs by at most 1 in x. This is checked at most once,
            // because landed then skips the check.
            if (this.caught && this.spacing <= 4) {
                this.spacing = 2;
                int loose = 0;
                if (!this.landed) {
                    int index = 0;
                    boolean checked = flags != null;
                    while (!checked || index < this.segmentCount - 1) {
                        Point3 segment = this.segments[index];
                        int gap = this.segments[index + 1].x - segment.x;
                        if (GameUtils.abs(new Object[]{new Integer(gap)}) > 1) {
                            ++loose;
                        }

                        ++index;
                        checked = true;
                    }
                }

                if (loose == 0 && !this.landed) {
                    this.bobberOrigin.z = -2;
                    this.landed = true;
                }
            }
        }

        // Waits until the actor is in state 2 or 13 before calling attachPlayer.
        if (this.pendingAttach) {
            if (this.player.state == 2 || this.player.state == 13) {
                this.attachPlayer(new Object[]{this.player});
                this.pendingAttach = false;
            }
        }

        if (this.settled != 0) {
            int index = 0;
            boolean checked = flags != null;
            while (!checked || index < 2) {
                // A ring is re-centred on the second-to-last projected point only at z 0 or while
                // unplaced. It then grows by 1 per tick, or by 2 while pulling, and restarts above
                // 25 (35 while pulling). Example: a ring starting at 15 passes 25 after 11 ticks
                // and drops to 0.
                if (this.ripples[index].z == 0 || this.ripples[index].x == -10) {
                    this.ripples[index].x = this.projected[this.segmentCount - 2].x;
                    this.ripples[index].y = this.projected[this.segmentCount - 2].y;
                }

                if (this.pulling) {
                    this.ripples[index].z += 2;
                    if (flags == null) {
                        ++this.ripples[index].z;
                    }
                } else {
                    ++this.ripples[index].z;
                }

                if (this.ripples[index].z > this.rippleMax + (this.pulling ? 10 : 0)) {
                    this.ripples[index].z = 0;
                }

                ++index;
                checked = true;
            }
        }

        if (!this.caught) {
            if (this.settled == 1) {
                if (this.bobberOrigin.z == -1) {
                    // On the first settled tick, origin, target and bobber are all put on the free
                    // end, and idleTimer of -1 lets drifting start at once.
                    int headX = this.segments[this.segmentCount - 1].x;
                    this.bobber.x = headX;
                    this.bobberTarget.x = headX;
                    this.bobberOrigin.x = headX;
                    int headY = this.segments[this.segmentCount - 1].y;
                    this.bobber.y = headY;
                    this.bobberTarget.y = headY;
                    this.bobberOrigin.y = headY;
                    this.bobberOrigin.z = 0;
                    this.idleTimer = -1;
                }

                // Offsets are taken before this tick's step, so the arrival check below sees the
                // last tick's position and a new target comes one tick late.
                int offsetX = this.bobber.x - this.bobberTarget.x;
                int offsetY = this.bobber.y - this.bobberTarget.y;
                if (this.idleTimer > 0) {
                    --this.idleTimer;
                }

                // drift the bobber one pixel toward its target every other tick
                if ((this.idleTimer <= 0 || this.pulling) && GameScreen3.tickCounter % 2 == 1) {
                    if (GameUtils.abs(new Object[]{new Integer(offsetX)}) > 0) {
                        if (offsetX > 0) {
                            --this.bobber.x;
                            if (flags == null) {
                                ++this.bobber.x;
                            }
                        } else {
                            ++this.bobber.x;
                        }

                        this.segments[this.segmentCount - 1].x = this.bobber.x;
                    }

                    if (GameUtils.abs(new Object[]{new Integer(offsetY)}) > 0) {
                        if (offsetY > 0) {
                            --this.bobber.y;
                            if (flags == null) {
                                ++this.bobber.y;
                            }
                        } else {
                            ++this.bobber.y;
                        }

                        this.segments[this.segmentCount - 1].y = this.bobber.y;
                    }
                }

                // On arrival the bobber rests for 50 plus a random 0 to 99 ticks. The next target
                // is within about 10 pixels either side of the origin and a few pixels below it;
                // for example, randomInt(20) returning 3 gives origin.x + 7.
                if (GameUtils.abs(new Object[]{new Integer(offsetX)}) <= 0
                        && GameUtils.abs(new Object[]{new Integer(offsetY)}) <= 0) {
                    this.idleTimer = 50 + GameUtils.randomInt(new Object[]{new Integer(100)});
                    this.bobberTarget.x = this.bobberOrigin.x + 10 - GameUtils.randomInt(new Object[]{new Integer(20)});
                    this.bobberTarget.y = this.bobberOrigin.y + GameUtils.randomInt(new Object[]{new Integer(6)});
                }
            }
        }

        if (this.player.mode == 0) {
            this.direction = 1;
            if (flags == null) {
                this.direction = -1;
            }
        } else {
            this.direction = -1;
        }

        // mirror the line around the player for drawing
        int index = 0;
        boolean checked = flags != null;
        while (!checked || index < this.segmentCount) {
            int offset = this.segments[index].x - this.player.x;
            // The second-to-last point holds the banner and the ripple centre. It is rewritten
            // only when it drifts more than 1 pixel, so one-pixel changes leave it in place.
            if (index == this.segmentCount - 2) {
                int drift = this.projected[index].x - (this.player.x + this.direction * offset);
                if (GameUtils.abs(new Object[]{new Integer(drift)}) > 1) {
                    this.projected[index].x = this.player.x * GameScreen2.scale + this.direction * offset;
                }
            } else {
                this.projected[index].x = this.player.x * GameScreen2.scale + this.direction * offset;
            }

            this.projected[index].y = this.segments[index].y;
            ++index;
            checked = true;
        }
    }

    public final void render(Object[] os) {
        Graphics graphics = (Graphics) os[0];
        String[] flags = GameCanvasScreen.getLabelTable();
        // Draws nothing while an attach is pending or a cast is running.
        if (!this.pendingAttach && this.castTimer == -1) {
            // The translate by player.y is undone at the end of the block; both sides must test
            // the same scale condition.
            if (GameScreen2.scale > 1) {
                graphics.translate(0, this.player.y);
            }

            // Rings show only before a catch, and only when the first ring's centre is inside the
            // camera's horizontal view.
            if (this.settled != 0 && !this.caught && this.ripples[0].x > 0
                    && this.ripples[0].x > Camera.getInstance(new Object[0]).cameraX
                    && this.ripples[0].x < Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth) {
                graphics.setColor(palette[Config2.paletteIndex]);
                int index = 0;
                boolean checked = flags != null;
                while (!checked || index < 2) {
                    // The rounded rectangle is centred on the ring: it is z wide and z/2 tall. For
                    // z = 20, it starts at x-10, y-5 and measures 20 by 10.
                    graphics.drawRoundRect(this.ripples[index].x - this.ripples[index].z / 2,
                            this.ripples[index].y - this.ripples[index].z / 4,
                            this.ripples[index].z, this.ripples[index].z / 2,
                            this.ripples[index].z, this.ripples[index].z);
                    ++index;
                    checked = true;
                }
            }

            graphics.setColor(8685448);
            // The line is drawn if either end is on screen.
            if (this.projected[0].x > Camera.getInstance(new Object[0]).cameraX
                    && this.projected[0].x < Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth
                    || this.projected[this.segmentCount - 1].x > Camera.getInstance(new Object[0]).cameraX
                    && this.projected[this.segmentCount - 1].x < Camera.getInstance(new Object[0]).cameraX + GameScreen3.screenWidth) {
                int index = 0;
                boolean checked = flags != null;
                // Once settled, the bound drops by one and the last link is not drawn. Any link
                // whose next point lies 20 or more below the actor's base is skipped.
                while (!checked || index < this.segmentCount - 1 - this.settled) {
                    if (this.projected[index + 1].y < this.player.y + this.player.drawOffset + 20) {
                        graphics.drawLine(this.projected[index].x, this.projected[index].y,
                                this.projected[index + 1].x, this.projected[index + 1].y);
                    }

                    ++index;
                    checked = true;
                }

                // Before the line settles, the free end shows as a 2 by 2 dot while above the
                // actor's base plus 10.
                if (this.settled == 0 && this.projected[this.segmentCount - 1].y < this.player.y + this.player.drawOffset + 10) {
                    int endX = this.projected[this.segmentCount - 1].x;
                    int endY = this.projected[this.segmentCount - 1].y;
                    PagedMenu.fillRectangle(new Object[]{new Integer(endX), new Integer(endY),
                            new Integer(2), new Integer(2), new Integer(0), graphics});
                }

                // Anchor 3 is HCENTER | VCENTER in MIDP Graphics, so the image is centred on the
                // point.
                graphics.drawImage(KeySequenceScreen.getInstance(new Object[0]).banner,
                        this.projected[this.segmentCount - 2].x, this.projected[this.segmentCount - 2].y, 3);
                if (this.caught && this.caughtId > 0) {
                    TileSheet header = KeySequenceScreen.getInstance(new Object[0]).header;
                    int frame = 0 + this.animFrame / 3;
                    int tileX = this.projected[this.segmentCount - 2].x + 2;
                    int tileY = this.projected[this.segmentCount - 2].y + 4;
                    header.drawTile(new Object[]{new Integer(frame), new Integer(tileX), new Integer(tileY),
                            new Integer(0), new Integer(24), graphics});
                    // Shown on ticks where tickCounter % 10 is 6 to 9, so the caught entry blinks
                    // for 4 of every 10 ticks, above the player at 55*scale.
                    if (GameScreen3.tickCounter % 10 > 5) {
                        short id = (short) this.caughtId;
                        Sprite3 entry;
                        if ((entry = (Sprite3) SaveManager.getEntryById(new Object[]{new Integer(id)})) != null) {
                            int labelX = this.player.x * GameScreen2.scale;
                            int labelY = this.player.y - 55 * GameScreen2.scale;
                            entry.draw(new Object[]{graphics, new Integer(labelX), new Integer(labelY), new Integer(3)});
                        }
                    }
                }
            }

            if (GameScreen2.scale > 1) {
                graphics.translate(0, -this.player.y);
            }

        }
    }
}
