/**
 * Sends the sprite's frame index together with the constant 1 through Controller.sendShortByte.
 * The index is read each time the action runs.
 */
final class SetStateAction implements Task {
    private final Sprite3 sprite;

    SetStateAction(Sprite3 sprite) {
        this.sprite = sprite;
    }
    
    public final void execute(Object[] args) {
        Controller controller = Controller.getInstance(new Object[0]);
            short frameIndex = this.sprite.frameIndex;
            Object[] params = new Object[2];
            params[1] = new Integer(1);
            params[0] = new Integer(frameIndex);
            controller.sendShortByte(params);
            
    }
}
