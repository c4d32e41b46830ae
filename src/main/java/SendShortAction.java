/**
 * Passes the sprite's frame index to MapScreen2.selectItem, reading it when the action runs rather
 * than when it is built.
 */
final class SendShortAction implements Task {
    private final Sprite3 sprite;

    SendShortAction(Sprite3 sprite) {
        this.sprite = sprite;
    }
    public final void execute(Object[] args) {
            short frameIndex = this.sprite.frameIndex;
        MapScreen2.selectItem(new Object[]{new Integer(frameIndex)});
    }
}
