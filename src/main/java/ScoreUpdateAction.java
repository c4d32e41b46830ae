/**
 * "Select" of a server list (ListScreen, message -81): answers -78 with the
 * list id, the list mode and the id of the selected row.
 */
final class ScoreUpdateAction implements Task {
    private final ListScreen owner;
    private final int listId;
    private final byte mode;

    ScoreUpdateAction(ListScreen owner, int listId, byte mode) {
        this.owner = owner;
        this.listId = listId;
        this.mode = mode;
    }

    public final void execute(Object[] args) {
        if (ListScreen.isMarked(new Object[]{this.owner})) {
            return;
        }
        int selected = this.owner.selected;
        if (ListScreen.items == null || selected < 0 || selected >= ListScreen.items.size()) {
            return;
        }
        Object row = ListScreen.items.elementAt(selected);
        int id;
        if (row instanceof Ticker2) {
            id = ((Ticker2) row).current;
        } else {
            id = ((MapActor) row).kind;
        }
        new ParamAction(this.listId, this.mode, id).execute(new Object[0]);
        GameScreen3.showDefaultError(new Object[0]);
    }
}
