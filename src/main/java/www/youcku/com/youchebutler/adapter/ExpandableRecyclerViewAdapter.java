/*
 * Base class for expandable lists inside a vlayout DelegateAdapter, turning a list of groups into
 * flat RecyclerView rows. An ExpandableList built from the groups supplies the row count and maps
 * each flat position to a position whose type drives both the view-type lookup and binding: 2 is a
 * group and 1 is a child. Group holders get this adapter as their click listener. A click goes to
 * an optional outside listener and is then toggled through GroupManager. This adapter is also
 * passed to GroupManager, and its range-inserted and range-removed callbacks become RecyclerView
 * notifications. Subclasses supply the four create and bind hooks.
 */
package www.youcku.com.youchebutler.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.GroupChangeListener;
import unnamed.GroupManager;
import unnamed.OnGroupClickListener;

import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.ExpandableList;
import www.youcku.com.youchebutler.bean.ExpandableListPosition;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends DelegateAdapter.Adapter
        implements GroupChangeListener, OnGroupClickListener {

    /**
     * Created with this adapter as its GroupChangeListener, so range changes can come back through
     * onItemRangeInserted and onItemRangeRemoved.
     */
    public final GroupManager groupManager;
    public ExpandableList expandableList;
    /**
     * Optional; when it is null, clicks still toggle the group.
     */
    public OnGroupClickListener groupClickListener;

    /**
     * 构造函数
     */
    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups, int options) {
        super();
        expandableList = new ExpandableList(groups);
        // Must come after the ExpandableList assignment, because GroupManager is built on that
        // list.
        groupManager = new GroupManager(expandableList, this);
    }

    @Override
    public int getItemCount() {
        // Counts what ExpandableList reports as visible rows, not the number of groups.
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        // The position type doubles as the RecyclerView view type, so onCreateViewHolder receives
        // 2 or 1.
        return listPosition.type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int flatPosition) {
        // 2: group item, 1: child item
        if (flatPosition == 2) {
            // Although named flatPosition, this argument holds the view type from getItemViewType.
            // Group holders are wired to this adapter so that their clicks reach onGroupClick.
            GVH gvh = onCreateGroupViewHolder(parent, flatPosition);
            gvh.setOnGroupClickListener(this);
            return gvh;
        } else if (flatPosition == 1) {
            return onCreateChildViewHolder(parent, flatPosition);
        } else {
            // Any type other than 2 or 1 is rejected, so ExpandableList must report only those two
            // types.
            throw new IllegalArgumentException("viewType is not valid");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind resolves the flat position again, so holders keep no position mapping of their
        // own.
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(listPosition);
        int type = listPosition.type;
        // 1: child item, 2: group item
        if (type == 1) {
            // A type 1 row is bound as a child, getting both the flat position and the child's
            // index within its group; any type other than 1 or 2 binds nothing.
            onBindChildViewHolder((CVH) holder, position, group, listPosition.childPos);
        } else if (type == 2) {
            // A type 2 row is bound as a group; its holder was created by onCreateGroupViewHolder
            // for view type 2, so the cast matches.
            onBindGroupViewHolder((GVH) holder, position, group);
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public ExpandableList getExpandableList() {
        return expandableList;
    }

    public boolean isGroupExpanded(int position) {
        return groupManager.toggleGroup(position);
    }

    public boolean toggleGroup(int position) {
        return groupManager.toggleGroup(position);
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        // The outside listener is told first and its return value is ignored; the result returned
        // is the one from GroupManager's toggle.
        if (groupClickListener != null)
            groupClickListener.onGroupClick(flatPos);

        return groupManager.toggleGroup(flatPos);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Zero-length ranges are dropped instead of being sent as empty notifications; the same
        // rule applies to removals below.
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * 子类实现：创建ChildViewHolder实例
     *
     * @param parent    父View
     * @return 返回一个新的ChildViewHolder实例
     */
    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    /**
     * 子类实现：创建GroupViewHolder实例
     *
     * @param parent    父View
     */
    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    /**
     * 子类实现：绑定ChildViewHolder
     */
    public abstract void onBindChildViewHolder(CVH holder, int flatPosition,
                                               ExpandableGroup group, int childIndex);

    /**
     * 子类实现：绑定GroupViewHolder
     */
    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

}
