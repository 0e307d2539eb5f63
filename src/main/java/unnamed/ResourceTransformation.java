/*
 * Transforms a Glide resource to a target width and height. As a Key, its equals and hashCode take
 * part in cache identity.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

public interface ResourceTransformation<T> extends Key {
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
