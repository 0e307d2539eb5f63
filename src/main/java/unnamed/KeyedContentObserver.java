/*
 * Content observer that forwards each change notification to its callback with the position and
 * key fixed at construction, and does nothing when callback is null; no Handler is given.
 */
package unnamed;

import android.database.ContentObserver;

public class KeyedContentObserver extends ContentObserver {
    public int position;
    public String key;
    public ContentChangeCallback callback;

    public KeyedContentObserver(ContentChangeCallback callback, int position, String key) {
        super(null);
        this.callback = callback;
        this.position = position;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (callback != null) {
            callback.onContentChanged(position, key);
        }
    }
}
