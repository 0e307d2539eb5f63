/*
 * Shows a report's detection groups as an expandable list inside a vlayout-managed RecyclerView.
 * Each group yields a header holder and, when the group is open, one child holder per item.
 * Binding turns the flat adapter position back into a group index and an item index through the
 * inherited expandableList, then calls the group or child bind hook. Header holders turn the
 * inherited expand and collapse calls into callbacks on a listener the caller sets. Any visible
 * change on opening or closing therefore depends on that listener.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.donkingliang.labels.LabelsView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.ExpandableListPosition;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

/**
 * The detection groups of a new-format report, one header per group and a row per item when the
 * group is open. The caller fills the rows; the holders only find the views. offset is the number
 * of rows ahead of this list in the shared RecyclerView.
 */
public class ReportDetailAdapter extends ExpandableRecyclerViewAdapter<ReportDetailAdapter.GroupContentViewHolder, ReportDetailAdapter.ChildContentViewHolder> {
    /**
     * Used to inflate both row layouts.
     */
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Number of rows ahead of this list. It goes to the superclass and to each header holder;
     * child holders never receive it.
     */
    public final int offset;

    /** type is taken for the callers' sake; every report it serves is bound the same way. */
    public ReportDetailAdapter(Context context, List<? extends ExpandableGroup> groups, int offset,
                               LayoutHelper layoutHelper, int type) {
        // The groups and the offset go to the superclass, and onBindViewHolder reads the
        // expandableList it inherits from there.
        super(groups, offset);
        this.context = context;
        this.offset = offset;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Every call returns the helper the caller built, so this section is laid out by that one
        // instance.
        return layoutHelper;
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_detail_group, parent, false);
        // Each header holder gets the same offset the adapter was built with.
        return new GroupContentViewHolder(view, offset);
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_expand_report_child_new, parent, false);
        return new ChildContentViewHolder(view);
    }

    /**
     * Binds with the group's index rather than the flat position, so that callers can index lists
     * built from the same groups whichever groups are open.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps the flat position to a group and, for a child row, to the item within that group.
        // The lookup and ordering belong to the inherited expandableList.
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
        // Only CHILD positions go to the child hook, with both indexes; every other type is bound
        // as a group header.
        if (listPosition.type == ExpandableListPosition.CHILD) {
            onBindChildViewHolder((ChildContentViewHolder) holder, listPosition.groupPos, group, listPosition.childPos);
        } else {
            onBindGroupViewHolder((GroupContentViewHolder) holder, listPosition.groupPos, group);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int groupIndex, ExpandableGroup group, int childIndex) {
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int groupIndex, ExpandableGroup group) {
    }

    /**
     * A group header. Opening the group reports checked and closing it unchecked.
     */
    public static class GroupContentViewHolder extends GroupViewHolder {
        /**
         * Views of the header layout, found once per holder. The numbered action texts and icons
         * form four parallel slots.
         */
        public final ImageView expandIcon;
        public final TextView statusText;
        public final TextView problemCountText;
        public final TextView totalText;
        public final TextView totalCountText;
        public final LinearLayout problemLayout;
        public final TextView titleText;
        public final ImageView diagramView;
        public final LinearLayout part1Layout;
        public final LinearLayout part2Layout;
        public final TextView action1Text, action2Text, action3Text, action4Text;
        public final ImageView icon1, icon2, icon3, icon4;
        /**
         * Null until setOnCheckChangedListener runs; until then expand and collapse have no effect
         * at all.
         */
        public OnCheckChangedListener listener;

        public GroupContentViewHolder(View itemView, int offset) {
            super(itemView, offset);
            expandIcon = itemView.findViewById(R.id.report_group_expand);
            statusText = itemView.findViewById(R.id.report_group_status);
            problemCountText = itemView.findViewById(R.id.report_group_problem_count);
            totalText = itemView.findViewById(R.id.report_group_total);
            totalCountText = itemView.findViewById(R.id.report_group_total_count);
            problemLayout = itemView.findViewById(R.id.report_group_problem_layout);
            titleText = itemView.findViewById(R.id.report_group_title);
            diagramView = itemView.findViewById(R.id.report_group_diagram);
            part1Layout = itemView.findViewById(R.id.report_group_part1);
            part2Layout = itemView.findViewById(R.id.report_group_part2);
            action1Text = itemView.findViewById(R.id.report_group_action1);
            action2Text = itemView.findViewById(R.id.report_group_action2);
            action3Text = itemView.findViewById(R.id.report_group_action3);
            action4Text = itemView.findViewById(R.id.report_group_action4);
            icon1 = itemView.findViewById(R.id.report_group_icon1);
            icon2 = itemView.findViewById(R.id.report_group_icon2);
            icon3 = itemView.findViewById(R.id.report_group_icon3);
            icon4 = itemView.findViewById(R.id.report_group_icon4);
        }

        public void setOnCheckChangedListener(OnCheckChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void expand() {
            if (listener != null) {
                listener.onChecked();
            }
        }

        @Override
        public void collapse() {
            if (listener != null) {
                listener.onUnchecked();
            }
        }

        public interface OnCheckChangedListener {
            void onUnchecked();

            void onChecked();
        }
    }

    public static class ChildContentViewHolder extends ChildViewHolder {
        /**
         * Views of one item row: its title, its labels and a nested picture list.
         */
        public final TextView positionText;
        public final LabelsView labelView;
        public final RecyclerView picRecyclerView;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.child_title_text_view);
            labelView = itemView.findViewById(R.id.child_labels_view);
            picRecyclerView = itemView.findViewById(R.id.child_pic_recycler);
        }
    }
}
