/*
 * Key-to-file cache contract: put lets a Writer fill a File, get returns the cached File or null,
 * and Factory.build may give null.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import androidx.annotation.Nullable;

import java.io.File;

public interface FileCache {
    void put(Key key, Writer writer);

    @Nullable
    File get(Key key);

    interface Writer {
        boolean write(File file);
    }

    interface Factory {
        @Nullable
        FileCache build();
    }
}
