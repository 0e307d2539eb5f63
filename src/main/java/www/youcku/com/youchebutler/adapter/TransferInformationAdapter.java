/*
 * Shows transfer-information groups as selectable header rows in an expandable vlayout list. Each
 * group row's check icon mirrors the group's chosen flag. onBindGroupViewHolder draws the icon
 * from that flag, and the holder's expand and collapse overrides write the flag back and redraw
 * the icon, so the flag and the icon stay in step across recycling. Group titles get a trailing
 * marker icon when the group is a TransferInfoGroupText with isMust set. Child rows hold a
 * MaxRecyclerView that this adapter inflates but does not fill.
 */
package www.youcku.com.youchebutler.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.TransferInfoGroupText;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class TransferInformationAdapter extends ExpandableRecyclerViewAdapter<TransferInformationAdapter.GroupContentViewHolder, TransferInformationAdapter.ChildContentViewHolder> {

    /**
     * Given by the caller and returned unchanged from onCreateLayoutHelper.
     */
    public final LayoutHelper layoutHelper;
    public final Activity activity;
    /**
     * Also passed to the superclass and to every GroupViewHolder, so one value serves the adapter
     * and its headers.
     */
    public final int spanCount;

    public TransferInformationAdapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, int spanCount) {
        super(groups, spanCount);
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.spanCount = spanCount;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        // Uses the Activity's inflater service rather than LayoutInflater.from; parent plus
        // attachToRoot false still resolves the row's layout params.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.transfer_group_item_layout, parent, false);
        return new GroupContentViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {

        // The icon is reset from the group's flag on every bind, because a recycled holder may
        // still show the icon of another group.
        if (group.isChose()) {
            holder.checkIcon.setImageResource(R.mipmap.predominant_button_chose);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.single_selection_button_bg);
        }

        // Must run before expand or collapse can update this group; until then those calls only
        // change the icon.
        holder.bindGroup(group);
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.transfer_child_item_layout, parent, false);
        return new ChildContentViewHolder(view);
    }

    /**
     * Child rows are bound with nothing, so childRecyclerView keeps whatever it had at inflation.
     */
    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

    }

    //--------------------------------------------------------------------------------------------------------------------------
    //------------------------------------父类ViewHolder--------------------------------------------------------------------------

    public class GroupContentViewHolder extends GroupViewHolder {

        public TextView titleView;
        public ImageView checkIcon;
        public ExpandableGroup group;

        public GroupContentViewHolder(View view) {
            // Passes the adapter's spanCount to GroupViewHolder.
            super(view, TransferInformationAdapter.this.spanCount);
            titleView = view.findViewById(R.id.title_view);
            checkIcon = view.findViewById(R.id.check_icon);
        }

        /**
         * Marks the bound group as chosen and shows the selected icon, matching what
         * onBindGroupViewHolder draws for a chosen group.
         */
        @Override
        public void expand() {

            if (group != null) {
                group.setChose(true);
            }
            checkIcon.setImageResource(R.mipmap.predominant_button_chose);
        }

        @Override
        public void collapse() {

            if (group != null) {
                group.setChose(false);
            }
            checkIcon.setImageResource(R.mipmap.single_selection_button_bg);
        }

        /**
         * Keeps the group so later expand and collapse calls can change its chosen flag.
         */
        public void bindGroup(ExpandableGroup group) {

            this.group = group;

            titleView.setText(group.getTitle());
            // The group is cast to TransferInfoGroupText, so any other ExpandableGroup type here
            // throws ClassCastException. When isMust is false all compound drawables are cleared,
            // so a recycled title loses the marker.
            if (!((TransferInfoGroupText) group).isMust) {
                titleView.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = AppCompatResources.getDrawable(activity, R.mipmap.needs);
                // Places the needs drawable at the end (right) of the title with its own size as
                // bounds.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    public static class ChildContentViewHolder extends ChildViewHolder {

        public MaxRecyclerView childRecyclerView;

        public ChildContentViewHolder(View view) {
            super(view);
            childRecyclerView = view.findViewById(R.id.child_recycler_view);
        }
    }

}
