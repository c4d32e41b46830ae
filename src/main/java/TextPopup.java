import javax.microedition.lcdui.Graphics;

// Speech bubble over an avatar (Widget2, MapActor, Actor2), the chat bubble of BattleScreen,
// and the frame of the tutorial box (drawFrame).
final class TextPopup {
    // centre of the bubble
    public int posX;
    // top edge of the bubble
    public int posY;
    public int width;
    public int height;
    // wrapped text; null hides the bubble
    public String[] lines;
    // 0 = speech bubble, 1 = non-player character
    public byte style;
    // ticks left
    public int timer;

    TextPopup() {
    }

    TextPopup(int ticks, String text, byte style) {
        this.timer = ticks;
        this.style = style;
        BitmapFont font = GameScreen3.fontSmall;
        int maxWidth = 100 * GameScreen2.scale;
        if (maxWidth > GameScreen3.screenWidth - 20) {
            maxWidth = GameScreen3.screenWidth - 20;
        }
        this.lines = font.getNames(new Object[] { text == null ? "" : text, new Integer(maxWidth) });
        int widest = 0;
        for (int i = 0; i < this.lines.length; i++) {
            int w = font.getCount(new Object[] { this.lines[i] });
            if (w > widest) {
                widest = w;
            }
        }
        this.width = widest + 12;
        if (this.width < 20) {
            this.width = 20;
        }
        this.height = this.lines.length * font.size2(new Object[0]) + 8;
        if (this.height < 20) {
            this.height = 20;
        }
    }

    // {x, y}: the point the bubble stands on (above the speaker's head)
    public final void setPosition(Object[] args) {
        this.posX = ((Integer) args[0]).intValue();
        this.posY = ((Integer) args[1]).intValue() - this.height - 4;
    }

    // counts down; true when the time is up
    public final boolean tick(Object[] args) {
        if (this.timer > 0) {
            this.timer--;
        }
        return this.timer <= 0;
    }

    public final void paint(Object[] args) {
        Graphics g = (Graphics) args[0];
        if (this.lines == null) {
            return;
        }
        int left = this.posX - this.width / 2;
        int fill = this.style == 1 ? 0xffffcc : 0xffffff;
        drawFrame(new Object[] { g, new Integer(left), new Integer(this.posY), new Integer(this.width),
            new Integer(this.height), new Integer(fill), new Integer(1), new Integer(0) });
        if (this.style == 0) {
            g.setColor(fill);
            g.fillTriangle(this.posX - 4, this.posY + this.height - 1, this.posX + 4, this.posY + this.height - 1,
                this.posX, this.posY + this.height + 4);
            g.setColor(1);
            g.drawLine(this.posX - 4, this.posY + this.height - 1, this.posX, this.posY + this.height + 4);
            g.drawLine(this.posX + 4, this.posY + this.height - 1, this.posX, this.posY + this.height + 4);
        }
        BitmapFont font = GameScreen3.fontSmall;
        int lineHeight = font.size2(new Object[0]);
        int y = this.posY + 4;
        for (int i = 0; i < this.lines.length; i++) {
            font.run(new Object[] { g, this.lines[i], new Integer(this.posX), new Integer(y), new Integer(2) });
            y += lineHeight;
        }
    }

    // {g, x, y, w, h, Integer fillColor, Integer edgeColor, Integer style}: a framed box
    public static void drawFrame(Object[] args) {
        GameScreen3.cache.drawFrame(args);
    }
}
