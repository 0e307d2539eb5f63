/*
 * Shows platform report sections as an expandable list whose layout is set by a caller-supplied
 * vlayout LayoutHelper. Each group row is a title with an up or down arrow, and each child row is
 * a tappable title. The group's chose flag is the state that group holders and the adapter share:
 * expand and collapse write it, and onBindGroupViewHolder reads it so a reused row redraws the
 * arrow that matches its group. Tapping a child starts ReportPlatformDetailActivity with that
 * child's title and value list, using the Activity the adapter holds.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.ReportPlatformDetailActivity;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.bean.ReportFrom;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

/**
 * The span count passed in goes both to the base adapter and to every group holder. The holder
 * classes are inner classes so they can read this field and the activity.
 */
public class ReportPlatformAdapter extends ExpandableRecyclerViewAdapter<ReportPlatformAdapter.GroupContentViewHolder,ReportPlatformAdapter.ChildContentViewHolder> {

    public final LayoutHelper layoutHelper;
    public final Activity activity;
    public final int spanCount;

    /**
     * Every group must be a GroupText, because child binding casts each group to that type.
     */
    public ReportPlatformAdapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, int spanCount) {
        super(groups,spanCount);
        this.activity=activity;
        this.layoutHelper=layoutHelper;
        this.spanCount=spanCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // Returns the helper given to the constructor, so the caller decides how this section is
        // laid out.
        return layoutHelper;
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex indexes the group's own item list, not the flat adapter position. A null
        // entry returns before bind is called.
        ChildText childText = ((GroupText) group).getItems().get(childIndex);
        if (childText==null){
            return;
        }
        holder.bind(childText,group);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {

        holder.bind(group);
        // The arrow is drawn from the stored flag rather than from the holder, because a reused
        // holder may last have shown another group: arrowup when expanded, arrowbottom when
        // collapsed.
        if (group.isChose()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowbottom, 0);
        }
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_expandable_child, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_expandable_group, parent, false);
        return new GroupContentViewHolder(view);
    }


    public class ChildContentViewHolder extends ChildViewHolder{

        public TextView titleView;
        public ImageView leftIcon;

        public TextView detailView;

        public ImageView rightIcon;
        public TextView hintView;

        public ChildContentViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.expandable_child_titleView);
            detailView = itemView.findViewById(R.id.tv_left_chile_name);
            hintView=itemView.findViewById(R.id.hintView);
            leftIcon = itemView.findViewById(R.id.img_left_chile_cirle);
            rightIcon = itemView.findViewById(R.id.img_right_chile_cirle);
        }

        public void bind(ChildText text, ExpandableGroup group) {

            titleView.setText(text.getTitle());
            // The hint is cleared on every bind because holders are reused across children.
            hintView.setText("");
            // The lambda captures this bind's text, so each rebind replaces the previous child's
            // tap handler.
            itemView.setOnClickListener(v -> openReportDetail(text, v));
        }

        private void openReportDetail(ChildText text, View v) {

            ArrayList<ReportFrom.DataBean> valueList = text.getValueList();
            // Children without a value list do nothing when tapped.
            if (valueList==null){
                return;
            }
            Intent intent = new Intent(activity, ReportPlatformDetailActivity.class);
            intent.putExtra("title",text.getTitle());
            // The detail screen gets the extras "title" and "valueList". The list goes in as
            // parcelables, so ReportFrom.DataBean has to stay Parcelable for this call to compile.
            intent.putParcelableArrayListExtra("valueList",valueList);
            activity.startActivity(intent);
        }
    }



    public class GroupContentViewHolder extends GroupViewHolder{

        public TextView titleView;
        /**
         * Set by bind and null until the first bind, which is why expand and collapse check it
         * before writing the flag.
         */
        public ExpandableGroup group;

        public GroupContentViewHolder(View itemView) {

            super(itemView,spanCount);

            titleView = itemView.findViewById(R.id.group_titleView);
        }

        @Override
        public void collapse() {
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
            // Storing the group lets a later expand or collapse write to this group's flag.
            this.group=group;
            titleView.setText(group.getTitle());
        }
    }
}
