/**
 * Task that offers a choice dialog for an item when executed, and only when slotIndex equals the
 * current profile kind; confirming runs a ModeAction built from the same index, flags and item.
 */
final class ItemUseAction implements Task {
    private final RecordEntry item;
    private final int slotIndex;
    private final int index;
    private final int flags;
    
    ItemUseAction(final RecordEntry item, final int slotIndex, final int index, final int flags) {
        this.item = item;
        this.slotIndex = slotIndex;
        this.index = index;
        this.flags = flags;
    }
    
    public final void execute(final Object[] array) {
        final short id = this.item.code;
        // The entry is looked up by the item's code before the slot check.
        final Sprite3 entryById = SaveManager.getEntryById(new Object[] { new Integer(id) });
        if (this.slotIndex == GameMidlet.profile.kind) {
            final byte width = entryById.width;
            // The dialog is skipped only when the entry's width is a special value and index is 0.
            if (!SaveManager.isSpecialValue(new Object[] { new Integer(width) }) || this.index != 0) {
                GameScreen3.showChoiceWithText(new Object[] { Strings.choiceTexts[this.index], new ModeAction(this.index, this.flags, this.item) });
            }
        }
    }
}
