/*
 * empty returns EmptyDisposable.INSTANCE; fromRunnable rejects a null runnable before wrapping it.
 */
package unnamed;

public final class Disposables {
    public static Disposable empty(){
        return EmptyDisposable.INSTANCE;
    }
    public static Disposable fromRunnable(Runnable run) {
        Objects2.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
