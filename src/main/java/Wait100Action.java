/**
 * Saves 100 through SettingsMenu.save, then runs the wrapped SelectEntryAction with no arguments.
 */
final class Wait100Action implements Task {
    private final Task next;

    /**
     * Accepts only a SelectEntryAction but stores it as a plain Task.
     */
    Wait100Action(SelectEntryAction next) {
        this.next = next;
    }

    public final void execute(Object[] args) {
        SettingsMenu.getInstance(new Object[0]).save(new Object[]{new Integer(100)});
        this.next.execute(new Object[0]);
    }
}
