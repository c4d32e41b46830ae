/** Action of a StatusLineItem: shows the detail of its entry (farm page command 8). */
final class ScreenOpenerAlt implements Task {
    private final GameState entry;

    ScreenOpenerAlt(GameState entry) {
        this.entry = entry;
    }

    public final void execute(Object[] args) {
        MapScreen3.getInstance(new Object[0]);
        MapScreen3.showDetail(new Object[]{this.entry});
    }
}
