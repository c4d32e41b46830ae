public interface Task {
    void execute(Object[] args);
}
