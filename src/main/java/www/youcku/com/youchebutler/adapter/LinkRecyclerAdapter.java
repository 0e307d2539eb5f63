/*
 * Shows groups of rows in a vlayout list, where each group header can be expanded to show its
 * child rows. The superclass gets the groups and the expand mode, calls the create and bind hooks
 * here for header and child rows, and takes its placement from the layout helper passed in. A
 * header holder keeps the group it last bound and records expand or collapse by setting that
 * group's chose flag. onBindGroupViewHolder reads the same flag to pick the up or down arrow, so a
 * rebound header keeps its arrow. Child rows come from the group's ChildText items and can load
 * one or two images from URLs held in the item's value.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

public class LinkRecyclerAdapter extends ExpandableRecyclerViewAdapter<LinkRecyclerAdapter.GroupContentViewHolder, LinkRecyclerAdapter.ChildContentViewHolder> {

    public final Activity activity;
    public final LayoutHelper layoutHelper;
    /**
     * Kept here because the inner header holder passes it to its GroupViewHolder superclass; the
     * constructor also hands the same value to the adapter superclass.
     */
    public final int expandMode;

    public LinkRecyclerAdapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, int expandMode) {
        super(groups,expandMode);
        this.activity=activity;
        this.layoutHelper=layoutHelper;
        this.expandMode=expandMode;

    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated against the parent with attachToRoot false, so the row gets layout params from
        // the parent while RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_expandable_child,parent,false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // The cast needs every group given to this adapter to be a GroupText; childIndex is the
        // position inside that group's item list, not the flat list position.
        final ChildText item= ((GroupText) group).getItems().get(childIndex);
        holder.bind(item,group);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.item_expandable_group, parent,false);
        return new GroupContentViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind(group);
        // The arrow comes from the group's stored flag rather than from the holder, because a
        // recycled holder may still show the icon of the group it showed before.
        if(group.isChose()){
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
        }else{
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowbottom, 0);
        }
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public class GroupContentViewHolder extends GroupViewHolder {
        public TextView titleView;
        /**
         * Set only by bind, so it is null before the first bind; collapse and expand check for
         * that before writing the flag.
         */
        public ExpandableGroup group;

        public GroupContentViewHolder(View view) {
            super(view,expandMode);
            titleView=view.findViewById(R.id.titleView);
        }


        @Override
        public void collapse() {
            if(group!=null){
                group.setChose(false);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowbottom, 0);
        }

        @Override
        public void expand() {
            if(group!=null){
                group.setChose(true);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
        }

        public void bind(ExpandableGroup group) {
            this.group=group;
            titleView.setText(group.getTitle());
        }

    }

    public class ChildContentViewHolder extends ChildViewHolder {
        public TextView titleView;
        public TextView valueView;
        public TextView subtitleView;
        public ImageView leftIconView;
        public ImageView rightIconView;

        public ChildContentViewHolder(View view) {
            super(view);
            titleView=view.findViewById(R.id.titleView);
            valueView=view.findViewById(R.id.valueView);
            subtitleView=view.findViewById(R.id.subtitleView);
            leftIconView=view.findViewById(R.id.leftIconView);
            rightIconView=view.findViewById(R.id.rightIconView);
        }

        /**
         * Picks one of three layouts: both icons, only the right icon, or none. subtitleView first
         * gets the raw value, which the first two cases overwrite. Example: value "a.png#b.png"
         * with both flags set loads a.png into the left icon and b.png into the right icon.
         */
        public void bind(ChildText item,ExpandableGroup group) {
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getValue());
            if(item.isShowLeft()&&item.isShowRight()){
                //value值用#分隔两张图片地址，如：左图地址#右图地址
                String[] values=item.getValue().split("#");
                String cardIcon=values[0];
                String avatarIcon=values[1];
                valueView.setVisibility(View.VISIBLE);
                leftIconView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(cardIcon).into(leftIconView);
                subtitleView.setText("/ 后");
                rightIconView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(avatarIcon).into(rightIconView);

            }else{
                // Only the right flag is set, so the whole value is one image URL. The text is
                // cleared, and the value view and left icon are INVISIBLE, which keeps their space
                // in the row.
                if(item.isShowRight()){
                    valueView.setVisibility(View.INVISIBLE);
                    leftIconView.setVisibility(View.INVISIBLE);
                    rightIconView.setVisibility(View.VISIBLE);
                    subtitleView.setText("");
                    Glide.with(activity).load(item.getValue()).into(rightIconView);
                }else{
                    // Reached when neither flag is set or only the left one is. No image is
                    // loaded, and subtitleView keeps the raw value as text.
                    valueView.setVisibility(View.INVISIBLE);
                    leftIconView.setVisibility(View.INVISIBLE);
                    rightIconView.setVisibility(View.INVISIBLE);
                }

            }

        }
    }
}
