/*
 * Holds a non-null resource in an atomic reference; disposing swaps in null and passes the old
 * value to consume.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public abstract void consume(T value);

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet hands the held value to only one of several racing dispose calls, so
            // consume runs once for it.
            T previous = getAndSet(null);
            if (previous != null) {
                consume(previous);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }
}
