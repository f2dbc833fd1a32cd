package app.util.tasks;

public interface TaskRunner {

    <T> T runTask(Task2<T> task);

    /**
     * A unit of work that produces a single value of type T.
     */
    interface Task2<T> {
        T call();
    }
}
