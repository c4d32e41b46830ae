/**
 * Saves 50 through SettingsMenu.save, then runs the wrapped SelectEntryAction with no arguments.
 */
final class Wait50Action implements Task {
    private final Task next;
    /**
     * Accepts only a SelectEntryAction but stores it as a plain Task.
     */
    Wait50Action(SelectEntryAction next) {
        this.next = next;
    }

    public final void execute(Object[] args) {
        SettingsMenu.getInstance(new Object[0]).save(new Object[]{new Integer(50)});
        this.next.execute(new Object[0]);
    }
}
