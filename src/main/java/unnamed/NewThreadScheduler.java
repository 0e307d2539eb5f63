package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {
  /**
   * Default thread factory; the priority is read from the "rx2.newthread-priority"
   * system property, clamped to the valid thread priority range.
   */
  public static final NamedThreadFactory DEFAULT_THREAD_FACTORY;
  static {
    // A value outside 1..10 is clamped; e.g. 15 gives 10 and 0 gives 1. An unset or non-numeric
    // property gives 5.
    int priority = Math.max(Thread.MIN_PRIORITY,
            Math.min(Thread.MAX_PRIORITY,
                    Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
    DEFAULT_THREAD_FACTORY = new NamedThreadFactory("RxNewThreadScheduler", priority);
  }

  public final ThreadFactory threadFactory;

  /**
   * Constructs a NewThreadScheduler with the default ThreadFactory.
   */
  public NewThreadScheduler() {
    this(DEFAULT_THREAD_FACTORY);
  }

  /**
   * Constructs a NewThreadScheduler with the specified ThreadFactory.
   * @param threadFactory the ThreadFactory to use
   */
  public NewThreadScheduler(ThreadFactory threadFactory) {
    this.threadFactory = threadFactory;
  }

  @Override
  public Scheduler.Worker createWorker() {
    // Every worker is built with the same factory, so all of them share its name and priority.
    return new ScheduledTaskExecutor(threadFactory);
  }
}
