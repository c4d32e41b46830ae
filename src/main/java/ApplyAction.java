/**
 * Task that ignores its execute arguments and opens the detail screen for the CodeRecord captured
 * at construction.
 */
final class ApplyAction implements Task {
    private MapScreen2 owner;
    private final CodeRecord entry;
    
    ApplyAction(final MapScreen2 owner, final CodeRecord entry) {
        this.owner = owner;
        this.entry = entry;
    }
    
    public final void execute(final Object[] array) {
        MapScreen2.openDetail(new Object[] { this.entry });
    }
}
