/**
 * Confirm action of the 3x3 value grid (GridMenu): takes the value of the
 * selected cell and enters the card lobby with it as the game mode, the way
 * the other cells of LevelSelectScreen2 do (-1 with zone 3).
 */
final class IndexedValueSetter implements Task {
    private final GridMenu owner;

    IndexedValueSetter(GridMenu owner) {
        this.owner = owner;
    }

    public final void execute(Object[] args) {
        int[] values = GridMenu.getValues(new Object[]{this.owner});
        int selected = GridMenu.getSelected(new Object[]{this.owner});
        if (values == null || selected < 0 || selected >= values.length) {
            return;
        }
        int value = values[selected];
        GameScreen3.popup = null;
        GameScreen3.showDefaultError(new Object[0]);
        PacketSender.getInstance(new Object[0]).sendIdCommand(new Object[]{new Integer(3)});
        MapScreen2.mode = (byte) value;
    }
}
