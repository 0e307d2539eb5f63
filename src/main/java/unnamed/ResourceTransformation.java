package unnamed;

import android.content.Context;

/**
 * Implementations serve as cache keys, so equal transformations must share equals and hashCode.
 */
public interface ResourceTransformation<T> extends CacheKey {
    public LoadedResource<T> transform(Context context, LoadedResource<T> resource, int outWidth, int outHeight);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
