/*
 * Exposes a list through DataAdapter's count and item lookup.
 */
package unnamed;

import java.util.List;

public class ListDataAdapter<T> implements DataAdapter {

    public List<T> items;

    public ListDataAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position such as -1 or size() yields an empty string rather than
        // throwing.
        if(position < 0 || position >= items.size())
            return "";
        return items.get(position);
    }
}
