/** Runs another task (action of a TileCellItem in the world menu). */
final class TaskDelegate implements Task {
    private final Task task;

    TaskDelegate(Task task) {
        this.task = task;
    }

    public final void execute(Object[] args) {
        if (this.task != null) {
            this.task.execute(args);
        }
    }
}
