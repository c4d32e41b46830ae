/**
 * Task that builds a SpriteItem at the board origin scaled by 24 pixels per cell, sends it through
 * the Controller singleton and then shows the placement message with the item name; it matches
 * PlaceItemAction except that the sprite's first argument is 2 rather than 1.
 */
final class PlaceOtherItemAction implements Task
{
    private BoardScreen level;
    private final FrameData item;
    private final String itemName;
    
    PlaceOtherItemAction(final BoardScreen level, final FrameData item, final String itemName) {
        super();
        this.level = level;
        this.item = item;
        this.itemName = itemName;
    }
    
    @Override
    public final void execute(final Object[] array) {
        final SpriteItem spriteItem = new SpriteItem("  ".length(), BoardScreen.getOriginX(new Object[] { this.level }) * 24, BoardScreen.getOriginY(new Object[] { this.level }) * 24, " ".length(), this.item.srcX);
        final Controller instance = Controller.getInstance(new Object[0]);
        final Object[] array2 = new Object[" ".length()];
        array2["".length()] = spriteItem;
        instance.sendSpriteItem(array2);
        BoardScreen.showPlaceMessage(new Object[] { this.level, this.itemName });
    }
}
