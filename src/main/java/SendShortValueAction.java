/**
 * Passes the sprite's frame index to MapScreen2.selectItem, reading it each time the action runs,
 * not at construction.
 */
final class SendShortValueAction implements Task {
    private final Sprite3 sprite;

    SendShortValueAction(Sprite3 sprite) {
        this.sprite = sprite;
    }
    public final void execute(Object[] args) {
            short frameIndex = this.sprite.frameIndex;
        MapScreen2.selectItem(new Object[]{new Integer(frameIndex)});
    }
}
