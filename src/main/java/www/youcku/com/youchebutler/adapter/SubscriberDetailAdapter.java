/*
 * Feeds grouped, collapsible detail sections to an ExpandableRecyclerViewAdapter placed in a
 * vlayout layout, with one header per group and one child row per ChildText. A header shows the
 * group title and an expand or collapse icon that follows the group's chose flag. The section
 * whose title contains 营业执照信息（法人信息） also shows the header text given to the constructor. A child
 * row shows either a text value or, when its item has a path, an image loaded with Glide that
 * opens LookImgActivity when tapped. Expand and collapse on a header holder update the bound
 * group's flag, so a later rebind draws the matching icon.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.LookImgActivity;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

public class SubscriberDetailAdapter extends ExpandableRecyclerViewAdapter<SubscriberDetailAdapter.GroupContentViewHolder,
        ChildViewHolder> {

    /**
     * Returned from onCreateLayoutHelper, so the vlayout host positions this adapter's items with
     * the helper passed in.
     */
    public final LayoutHelper layoutHelper;
    public final Activity activity;
    /**
     * The same list that is handed to the superclass constructor.
     */
    public List<? extends ExpandableGroup> groups;

    /**
     * Shown next to the legal-person section title and nowhere else.
     */
    public final String headerText;

    public SubscriberDetailAdapter(Activity context, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, String headerText) {
        super(groups, 0);
        this.activity = context;
        this.layoutHelper = layoutHelper;
        this.groups = groups;
        this.headerText = headerText;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int flatPosition, ExpandableGroup group, final int childIndex) {
        // Every group must be a GroupText, because the cast here throws for any other
        // ExpandableGroup subtype.
        ChildText item = ((GroupText) group).getItems().get(childIndex);
        if (holder instanceof ChildContentViewHolder) {
            ((ChildContentViewHolder) holder).bind(item, group, childIndex);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_business_subscriber_child_info, parent, false);
        return new ChildContentViewHolder(view);
    }


    @Override
    public void onBindGroupViewHolder(SubscriberDetailAdapter.GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bindGroup(group);
        // The icon follows the group's stored flag rather than the holder's state, because a
        // recycled holder may have been expanded for a different group.
        if (group.isChose()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subscriber_detail_expand_open, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subscriber_detail_expand_close, 0);
        }
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_business_subscriber_group_info, parent, false);
        return new GroupContentViewHolder(view);
    }

    public class GroupContentViewHolder extends GroupViewHolder {

        public final TextView titleView;

        public final TextView valueView;
        public ExpandableGroup group;

        public GroupContentViewHolder(View itemView) {
            super(itemView, 0);
            titleView = itemView.findViewById(R.id.tv_title);
            valueView = itemView.findViewById(R.id.tv_auth_type);
        }

        @Override
        public void collapse() {
            // The group is null until bindGroup runs, so expanding or collapsing before a bind
            // only changes the icon.
            if (group != null) {
                group.setChose(false);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subscriber_detail_expand_close, 0);
        }

        @Override
        public void expand() {
            if (group != null) {
                group.setChose(true);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subscriber_detail_expand_open, 0);
        }

        public void bindGroup(ExpandableGroup group) {
            // The title is matched by substring, so any title containing that text shows the
            // header value. All other titles hide the value view.
            if (StringUtils.isNotEmpty(group.getTitle()) && group.getTitle().contains("营业执照信息（法人信息）")) {
                titleView.setText(group.getTitle());
                valueView.setVisibility(View.VISIBLE);
                valueView.setText(headerText);
            } else {
                titleView.setText(group.getTitle());
                valueView.setVisibility(View.GONE);
            }
            // Kept so that expand and collapse can update this group's chose flag.
            this.group = group;
        }
    }

    public class ChildContentViewHolder extends ChildViewHolder {
        public TextView titleView;
        public TextView valueView;
        public ImageView imageView;
        public View divider;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_child_title);
            valueView = itemView.findViewById(R.id.tv_child_extra);
            imageView = itemView.findViewById(R.id.iv_image);
            divider = itemView.findViewById(R.id.view_divider);
        }

        public void bind(ChildText item, ExpandableGroup group, int childIndex) {

            // Index of the last child. For a group of 3 items it is 2, and only that row hides its
            // divider. INVISIBLE keeps the divider's space, so row heights stay equal.
            int childCount = group.getItems().size() - 1;
            if (childCount == childIndex) {
                // 最后一项，不显示分割线
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            String path = item.getPath();
            titleView.setText(item.getTitle());

            // A non-empty path puts the row in image mode. A null or empty path falls back to the
            // text value, aligned right or left according to isShowRight.
            if (path != null && !"".equals(path)) {
                valueView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                // Drops everything from ?OSSAccessKeyId onward, so a.jpg?OSSAccessKeyId=k becomes
                // a.jpg. A path that is only the marker splits into an empty array and stays
                // unchanged.
                String[] split = path.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    path = split[0];
                }
                RequestOptions options = new RequestOptions();
                // The signature adds this activity's toString to Glide's cache key, so images
                // cached for another activity instance are not reused.
                options.placeholder(R.drawable.ic_no_content).signature(new ObjectKey(activity.toString()));
                Glide.with(activity).applyDefaultRequestOptions(options)
                        .load(path).into(imageView);
                // Copied into a final local because path was reassigned and the lambda can only
                // capture effectively final variables.
                final String finalPath = path;
                imageView.setOnClickListener(v -> showImage(finalPath, v));
            } else {
                imageView.setVisibility(View.GONE);
                valueView.setVisibility(View.VISIBLE);
                valueView.setText(item.getValue());
                if (item.isShowRight()) {
                    valueView.setGravity(Gravity.END);
                } else {
                    valueView.setGravity(Gravity.START);
                }
            }
        }

        /**
         * Opens the full-size viewer with the stripped URL under "head" and a fixed title. The
         * tapped view is not used.
         */
        private void showImage(String imgUrl, View v) {
            Intent intent = new Intent(activity, LookImgActivity.class);
            intent.putExtra("head", imgUrl);
            intent.putExtra("title", "商家定位图");
            activity.startActivity(intent);
        }
    }
}
