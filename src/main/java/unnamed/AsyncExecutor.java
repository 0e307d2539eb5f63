/*
 * Declares an executor that accepts an opaque request and returns a Future.
 */
package unnamed;

import java.util.concurrent.Future;

public interface AsyncExecutor {
    Future submit(Request request);

    public interface Request {
    }
}
