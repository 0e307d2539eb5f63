/*
 * Synchronized holder for a list of Glide image header parsers.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import java.util.ArrayList;
import java.util.List;

public final class ItemRegistry {
    public final List<ImageHeaderParser> items = new ArrayList<>();

    public synchronized void addItem(ImageHeaderParser parser) {
        items.add(parser);
    }

    /**
     * Returns the same list held in items, not a copy, so later addItem calls show through it.
     */
    public synchronized List<ImageHeaderParser> getItems() {
        return items;
    }
}
