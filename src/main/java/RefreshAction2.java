final class RefreshAction2 implements Task {
    public final void execute(Object[] args) {
        // Arguments are ignored. The inventory is rebuilt on the MapScreen3 instance.
        MapScreen3.getInstance(new Object[0]).buildInventoryScreen(new Object[0]);
    }
}
