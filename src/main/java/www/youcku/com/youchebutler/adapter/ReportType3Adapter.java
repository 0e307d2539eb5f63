/*
 * Shows type-3 report sections as an expandable list. Each group row has a title and an up or down
 * arrow, and each child row shows a title and a value with no tap action. The arrow follows the
 * group's chose flag: expand and collapse write it, and onBindGroupViewHolder reads it back when a
 * row is rebound. The layout helper comes from the caller, and the span count is always 0, both
 * for the base adapter and for every group holder.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.ReportType3ChildText;
import www.youcku.com.youchebutler.bean.ReportType3GroupText;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

public class ReportType3Adapter extends ExpandableRecyclerViewAdapter<ReportType3Adapter.GroupContentViewHolder, ReportType3Adapter.ChildContentViewHolder> {

    public final Activity activity;

    public final LayoutHelper layoutHelper;

    /**
     * Groups must be ReportType3GroupText and their items ReportType3ChildText, because child
     * binding casts both.
     */
    public ReportType3Adapter(Activity mContext, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper) {
        super(groups, 0);
        // Used only to get the inflater service. No screen is started from this adapter.
        this.activity = mContext;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller controls placement.
        return layoutHelper;
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // The items come typed as List<?>, so each element is cast. An entry of another type
        // throws ClassCastException here.
        List<?> items = ((ReportType3GroupText) group).getItems();
        holder.bind((ReportType3ChildText) items.get(childIndex), group);

    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {

        holder.bind(group);
        // The arrow comes from the group's stored flag, not from the holder, so a reused holder
        // shows the state of the group it now displays.
        if (group.isChose()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowbottom, 0);
        }
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Child rows use the type-3 layout, and group rows share item_report_group with the type-4
        // adapter.
        View view = inflater.inflate(R.layout.item_report_type3_child, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_report_group, parent, false);
        return new GroupContentViewHolder(view);
    }

    /**
     * Static because binding needs nothing from the enclosing adapter.
     */
    public static class ChildContentViewHolder extends ChildViewHolder{

        public TextView titleView;
        public TextView valueView;
        public LinearLayout container;
        public View divider;

        public ChildContentViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.report_type3_child_titleView);
            valueView = itemView.findViewById(R.id.valueView);
            divider = itemView.findViewById(R.id.report_type3_child_divider);
            container = itemView.findViewById(R.id.container);
        }

        /**
         * Sets only the title and the value text from the child bean.
         */
        public void bind(ReportType3ChildText text, ExpandableGroup group) {
            titleView.setText(text.getTitle());
            valueView.setText(text.getValue());
        }
    }

    public static class GroupContentViewHolder extends GroupViewHolder{

        public TextView titleView;
        /**
         * Null until the first bind, so expand and collapse guard the write to the flag.
         */
        public ExpandableGroup group;


        public GroupContentViewHolder(View itemView) {

            super(itemView, 0);

            titleView = itemView.findViewById(R.id.group_titleView);
        }

        @Override
        public void collapse() {
            // Clears the flag before swapping the arrow, so a later rebind of this group also
            // draws arrowbottom.
            if (group!=null){
                group.setChose(false);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowbottom, 0);
        }

        @Override
        public void expand() {

            if (group!=null){
                group.setChose(true);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
        }

        public void bind(ExpandableGroup group) {
            // Keeps the group so that expand and collapse update this group's flag.
            titleView.setText(group.getTitle());
            this.group=group;
        }
    }
}
