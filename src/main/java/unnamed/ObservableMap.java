/*
 * Observable operator that applies a mapper function to each upstream item and emits the result
 * downstream. subscribeActual wraps the downstream observer in MapSubscriber, which maps in onNext
 * in normal mode, or in poll when the downstream has fused with the upstream queue.
 */
package unnamed;

public final class ObservableMap<T, U> extends UpstreamOperator<T, U> {
    public final Function<? super T, ? extends U> mapper;

    public ObservableMap(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super U> t) {
        upstream.subscribe(new MapSubscriber<>(t, mapper));
    }

    public static final class MapSubscriber<T, U> extends BasicFuseableObserver<T, U> {
        public final Function<? super T, ? extends U> mapper;

        public MapSubscriber(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            // Items arriving after termination are ignored.
            if (done) {
                return;
            }

            // In fused mode onNext carries no real value; null tells downstream to poll, and
            // mapping happens there instead.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            U v;

            // A throwing mapper or a null result is routed to fail and the item is not emitted.
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }
            downstream.onNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            // Fusion negotiation is passed through to the upstream queue.
            return transitiveFusion(mode);
        }

        @Override
        public U poll() {
            T t = qs.poll();
            // Maps lazily as items are pulled; an empty queue returns null, which passes through
            // unmapped to mean no item.
            return t != null ? ObjectHelper.<U>requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
