/*
 * Glide transformation that leaves every resource unchanged, shared as one generic singleton.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * One instance serves all type parameters; getIdentity casts it, which works because transform
     * never touches T.
     */
    public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getIdentity() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    /**
     * Adding nothing to the digest means applying this transformation does not change the cache
     * key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
