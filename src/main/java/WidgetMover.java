/*
 * Widget that fills a rectangle at an Actor's scaled position. On each update it moves the actor
 * while its y is below velocityX, and the step added to y grows by one each call.
 */
import javax.microedition.lcdui.Graphics;

final class WidgetMover extends Widget {
    private final Actor state;

    WidgetMover(Actor state) {
        this.state = state;
    }

    public final void paint(Object[] args) {
        Graphics graphics = (Graphics)args[0];
        int x = this.state.x * GameScreen2.scale;
        int y = this.state.y * GameScreen2.scale;
        // Width and height come from frameTimer and frameCount and are not scaled, unlike the
        // position.
        int width = this.state.frameTimer;
        int height = this.state.frameCount;
        PagedMenu.fillRectangle(new Object[]{new Integer(x), new Integer(y), new Integer(width), new Integer(height), new Integer(5921542), graphics});
    }

    public final void update(Object[] args) {
        // startX acts as the y step and grows after each move, so steps 0, 1 and 2 move y by 3
        // over three updates. Once y reaches velocityX, both steps reset to 0.
        if(this.state.y < this.state.velocityX) {
            this.state.x += this.state.startY;
            this.state.y += this.state.startX;
            ++this.state.startX;
        } else {
            this.state.startY = 0;
            this.state.startX = 0;
        }

    }
}
