package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies tab and page views and notifies registered observers when the data changes.
 */
public abstract class TabPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();


    public abstract int getCount();

    public abstract PagerIndicator createTabView(Context parent);


    public abstract ValueChangeListener createPageView(Context parent, int position);

    /**
     * 返回Page的宽度
     */
    public float getPageWidth(Context context, int position) {
        // Every position defaults to 1f. Override to give a page a different width.
        return 1f;
    }


    /**
     * Call after changing what getCount or the create methods return, so registered observers
     * refresh.
     */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
