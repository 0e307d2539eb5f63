/*
 * Worker that runs tasks on one ScheduledExecutorService obtained from SchedulerPoolFactory, and
 * passes each Runnable through PluginHooks.onSchedule first. A zero or negative delay goes to
 * submit and a positive one to schedule. A rejected submission is reported to PluginHooks.onError
 * rather than thrown. The volatile shutdown flag is set by dispose or shutdownGracefully; among
 * the scheduling methods, only schedule and scheduleWithDelay consult it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskExecutor extends TaskScheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean shutdown;

    public ScheduledTaskExecutor(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override 
    public void dispose() {
        if (this.shutdown) {
            return;
        }
        this.shutdown = true;
        // shutdownNow attempts to stop running tasks and discards queued ones, whereas
        // shutdownGracefully below lets already queued tasks finish.
        this.executor.shutdownNow();
    }

    @Override 
    public Disposable schedule(Runnable runnable) {
        // Passes a null unit with delay 0. This works because a delay <= 0 takes the submit
        // branch, which never reads the unit.
        return scheduleWithDelay(runnable, 0L, null);
    }

    @Override 
    public Disposable scheduleWithDelay(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (this.shutdown) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(runnable, delay, timeUnit, null);
    }

    public TrackedScheduledTask scheduleActual(Runnable runnable, long delay, TimeUnit timeUnit, DisposableTracker tracker) {
        Runnable decorated = PluginHooks.onSchedule(runnable);
        TrackedScheduledTask task = new TrackedScheduledTask(decorated, tracker);
        // If the tracker refuses the task, the task is returned without ever reaching the
        // executor.
        if (tracker != null && !tracker.add(task)) {
            return task;
        }
        try {
            task.setFuture(delay <= 0 ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delay, timeUnit));
        } catch (RejectedExecutionException e) {
            if (tracker != null) {
                tracker.remove(task);
            }
            PluginHooks.onError(e);
        }
        return task;
    }

    public Disposable scheduleUntracked(Runnable runnable, long delay, TimeUnit timeUnit) {
        DirectScheduledTask task = new DirectScheduledTask(PluginHooks.onSchedule(runnable));
        try {
            task.setFuture(delay <= 0 ? this.executor.submit(task) : this.executor.schedule(task, delay, timeUnit));
            return task;
        } catch (RejectedExecutionException e) {
            PluginHooks.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public void shutdownGracefully() {
        if (this.shutdown) {
            return;
        }
        this.shutdown = true;
        this.executor.shutdown();
    }
}
