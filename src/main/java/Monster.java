import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// A runner of the pet race: MessageHandler fills it (packet 1), BattleScreen
// adds it to the map, moves it along its path and StatusPanel shows the winner.
public final class Monster extends Widget2 {
    // runner type id (sent back with bets and info requests)
    public byte kind;
    public byte facing;
    public short spriteId;
    public short spawnDelay;
    // total bet on this runner
    public int bounty;
    // the race path: for durations[i] ticks, x advances by steps[i] per tick
    public short[] durations;
    public short[] steps;
    public int pathIndex;
    private int stepTick;
    private int animTick;

    public Monster() {
        this.layer = (byte) 10;
    }

    public final void update(Object[] args) {
        ++this.animTick;
        if (this.steps == null || this.durations == null) {
            // waiting at the start line
            this.state = 0;
            return;
        }
        if (this.pathIndex >= this.steps.length) {
            // finished
            this.state = 2;
            return;
        }
        this.state = 1;
        this.x += this.steps[this.pathIndex];
        ++this.stepTick;
        if (this.stepTick >= this.durations[this.pathIndex]) {
            this.stepTick = 0;
            ++this.pathIndex;
        }
    }

    public final void draw(Object[] args) {
        Graphics g = (Graphics) args[0];
        ImageHolder holder = SaveManager.getSpriteSlot(new Object[]{new Integer(this.spriteId)});
        if (holder == null || holder.frame == -1) {
            return;
        }
        int row = this.state < 0 || this.state > 2 ? 0 : this.state;
        int frameHeight = holder.height / 5;
        int frame = BattleScreen.terrainCosts[row][this.animTick % 12];
        int transform = this.facing != 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        g.drawRegion(holder.image, 0, frame * frameHeight, holder.width, frameHeight, transform,
                this.x * GameScreen2.scale, this.y * GameScreen2.scale, Graphics.BOTTOM | Graphics.HCENTER);
        super.draw(new Object[]{g});
    }
}
