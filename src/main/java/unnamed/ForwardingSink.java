/*
 * Abstract okio Sink that passes write, flush, close and timeout straight to a wrapped sink. A
 * subclass can override just the calls it wants to intercept and inherit the pass-through for the
 * rest.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;
import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // Null is rejected at construction, so every forwarded call has a target.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override 
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override 
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override 
    public void write(Buffer source, long byteCount) throws IOException {
        this.delegate.write(source, byteCount);
    }

    @Override 
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
