package unnamed;

/**
 * A task with a priority, for executors that take their work from a PriorityBlockingQueue:
 * a higher priority runs first.
 */
public abstract class BackgroundTask implements Runnable, Comparable<BackgroundTask> {
    public final int priority;

    public BackgroundTask(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(BackgroundTask other) {
        return Integer.compare(other.priority, priority);
    }
}
