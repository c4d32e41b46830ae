/** Action of a SlotRowItem on the production page: starts its recipe with crops from the storage (91). */
final class ItemCheckCommand implements Task {
    private final TileSet recipe;

    ItemCheckCommand(TileSet recipe) {
        this.recipe = recipe;
    }

    public final void execute(Object[] args) {
        CommandSender.getInstance(new Object[0]).sendMark(new Object[]{new Integer(this.recipe.width)});
    }
}
