/*
 * Holds the Future of a scheduled Runnable in an atomic reference so that dispose and setFuture
 * can race across threads without losing a cancellation. Two sentinel tasks, compared by identity,
 * mark the finished and disposed states. Once either sentinel is stored, neither method replaces
 * it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {


    private static final long serialVersionUID = 1811839108042568751L;
    public static final FutureTask<Void> FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

    public final Runnable task;
    public Thread runner;

    public FutureDisposable(Runnable task) {
        this.task = task;
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != FINISHED && f != DISPOSED) {
            if (compareAndSet(f, DISPOSED)) {
                if (f != null) {
                    // Interruption is requested only when another thread is running the task, so a
                    // task that disposes itself is not interrupted.
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    public final void setFuture(Future<?> future) {
        for (; ; ) {
            Future<?> o = get();
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                // A future set after disposal is cancelled at once instead of being stored.
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(o, future)) {
                return;
            }
        }
    }
}
