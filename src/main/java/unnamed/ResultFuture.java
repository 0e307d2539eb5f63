package unnamed;

import java.util.concurrent.Future;

/**
 * Adds no members; implementers must satisfy both Future and qs2 for R.
 */
public interface ResultFuture<R> extends Future<R>, qs2<R> {
}
