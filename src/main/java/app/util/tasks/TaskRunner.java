/*
 * Runs a Work and returns the value produced by its call method.
 */
package app.util.tasks;

public interface TaskRunner {

    <T> T runTask(Work<T> task);

    interface Work<T> {
        T call();
    }
}
