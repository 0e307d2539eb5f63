// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the adapter a CommonNavigator reads its tabs from.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
    /**
     * Public here, whereas MagicIndicator keeps this observable private and exposes it only
     * through the register, unregister and notify methods.
     */
    public final DataSetObservable observable = new DataSetObservable();


    public abstract int getCount();

    public abstract IPagerIndicator getIndicator(Context parent);


    public abstract IPagerTitleView getTitleView(Context parent, int position);

    /**
     * 返回Page的宽度
     */
    public float getTitleWeight(Context context, int position) {
        return 1f;
    }


    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
