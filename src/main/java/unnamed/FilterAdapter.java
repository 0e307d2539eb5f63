/*
 * Shows a list of VehicleChoseBean.DataBean names as centred text cells and colours one chosen
 * position blue and the rest dark grey. A null list counts as empty. setSelectedPosition only
 * stores the value, so the caller must refresh the adapter for the colours to change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import www.youcku.com.youchebutler.bean.VehicleChoseBean;

/**
 * The filter choices of the vehicle centre, one name per grid cell; the selected one is shown in
 * blue.
 */
public class FilterAdapter extends BaseAdapter {
    public final Context context;
    public final int columns;
    public final List<?> items;
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    public int selectedPosition = -1;

    public FilterAdapter(Context context, int columns, List<?> items) {
        this.context = context;
        this.columns = columns;
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, because padding, gravity and layout params were set
        // when it was created; only text and colour change below.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int padding = DensityUtil.dp2px(context, 10);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Every item must be a VehicleChoseBean.DataBean even though the list is typed List<?>;
        // any other type throws ClassCastException here.
        view.setText(((VehicleChoseBean.DataBean) items.get(position)).getName());
        view.setTextColor(position == selectedPosition ? Color.parseColor("#3E90FF") : Color.parseColor("#333333"));
        return view;
    }
}
