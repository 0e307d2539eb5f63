package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * get may return null, and Factory.build may also return null.
 */
public interface FileCache {
    void put(CacheKey key, Writer writer);

    @Nullable
    File get(CacheKey key);

    interface Writer {
        boolean write(File file);
    }

    interface Factory {
        @Nullable
        FileCache build();
    }
}
