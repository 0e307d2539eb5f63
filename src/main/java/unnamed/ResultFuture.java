package unnamed;

import com.bumptech.glide.request.target.Target;
import java.util.concurrent.Future;

/**
 * Adds no members; implementers must satisfy both Future and Target for R.
 */
public interface ResultFuture<R> extends Future<R>, Target<R> {
}
