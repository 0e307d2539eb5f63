/*
 * Wraps a TaskExecutor.Task so it can run as a Runnable; run passes the stored task to
 * Task.runTask.
 */
package unnamed;

public final class ForwardingRunnable implements Runnable {
        public final TaskExecutor.Task task;

        public ForwardingRunnable(TaskExecutor.Task task) { this.task = task; }

        @Override public final void run() {TaskExecutor.Task.runTask(task);}

}
