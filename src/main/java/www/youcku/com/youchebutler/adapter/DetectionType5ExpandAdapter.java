/*
 * Shows detection groups as an expandable section of a vlayout DelegateAdapter. The base
 * ExpandableRecyclerViewAdapter maps each flat position to a group or child row and calls the
 * create and bind hooks here. Group rows show a title, an error-count badge and a right-side arrow
 * drawable. The arrow follows the group's isChose flag when a row is bound, and the holder's
 * expand and collapse change that flag and the arrow together, so a recycled row redraws in the
 * state last set. Every group given to this adapter must be a DetectionType5Group, because
 * bindGroup casts to it.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.DetectionType5Group;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

public class DetectionType5ExpandAdapter extends ExpandableRecyclerViewAdapter<DetectionType5ExpandAdapter.GroupContentViewHolder, ChildViewHolder> {

    /**
     * Only used to get the system LayoutInflater service in both create methods.
     */
    public final Activity activity;
    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how vlayout places this
     * section.
     */
    public final LayoutHelper layoutHelper;
    /**
     * The same list object that is handed to the base constructor, which builds its ExpandableList
     * from it.
     */
    public List<? extends ExpandableGroup> groups;

    /**
     * 构造函数
     */
    public DetectionType5ExpandAdapter(final Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper) {
        // The base constructor builds the ExpandableList and GroupManager from groups; the 0 is
        // passed through as its options argument.
        super(groups, 0);
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.groups = groups;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it, because RecyclerView attaches the row itself.
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.detectiontype5_expand_group_item, parent, false);
        return new GroupContentViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.detectiontype5_expand_child_item, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        // bindGroup runs first so that holder.group points at this group before the arrow is
        // chosen; later expand and collapse calls then write the flag of this same group.
        holder.bindGroup(group);
        // isChose is the flag that expand and collapse keep, and reapplying it on every bind stops
        // a recycled holder from showing the previous group's arrow. For example, a holder that
        // last showed ic_my_chat_right switches to ic_my_chat_lv when it is bound to a chosen
        // group.
        if (group.isChose()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_my_chat_lv, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_my_chat_right, 0);
        }
    }

    public static class GroupContentViewHolder extends GroupViewHolder {
        public final TextView errorCountView;
        public final TextView titleView;
        /**
         * Stays null until the first bindGroup, which is why collapse and expand check it before
         * writing the flag; they still switch the drawable.
         */
        public ExpandableGroup group;


        public GroupContentViewHolder(View itemView) {
            super(itemView, 0);

            titleView = itemView.findViewById(R.id.title);
            errorCountView = itemView.findViewById(R.id.error_count);
        }

        @Override
        public void collapse() {
            if (group != null) group.setChose(false);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_my_chat_right, 0);
        }

        @Override
        public void expand() {
            if (group != null) group.setChose(true);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_my_chat_lv, 0);
        }

        public void bindGroup(ExpandableGroup group) {
            titleView.setText(group.getTitle());
            // The cast throws ClassCastException if the adapter was given any other
            // ExpandableGroup subtype.
            String errorCount = ((DetectionType5Group) group).getErrorCount();
            // The badge is hidden when the count is empty or exactly the string "0". For example,
            // "3" shows a badge reading 3, while "00" still shows, because only the literal "0" is
            // excluded.
            if (StringUtils.isNotEmpty(errorCount) && !"0".equals(errorCount)) {
                errorCountView.setText(errorCount);
                errorCountView.setVisibility(View.VISIBLE);
            } else {
                errorCountView.setVisibility(View.GONE);
            }
            this.group = group;
        }
    }

    /**
     * Looks up the title, the error icon, five line views and five picture icons once, at
     * creation; findViewById returns null for any id that the inflated layout lacks.
     */
    public static class ChildContentViewHolder extends ChildViewHolder {
        public TextView titleView;
        public ImageView icon;
        public View line1;
        public View line2;
        public View line3;
        public View line4;
        public View line5;
        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;
        public ImageView icon5;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_text);
            icon = itemView.findViewById(R.id.error_icon);
            line1 = itemView.findViewById(R.id.line_1);
            line2 = itemView.findViewById(R.id.line_2);
            line3 = itemView.findViewById(R.id.line_3);
            line4 = itemView.findViewById(R.id.line_4);
            line5 = itemView.findViewById(R.id.line_5);
            icon1 = itemView.findViewById(R.id.picture_icon_1);
            icon2 = itemView.findViewById(R.id.picture_icon_2);
            icon3 = itemView.findViewById(R.id.picture_icon_3);
            icon4 = itemView.findViewById(R.id.picture_icon_4);
            icon5 = itemView.findViewById(R.id.picture_icon_5);
        }
    }

}
