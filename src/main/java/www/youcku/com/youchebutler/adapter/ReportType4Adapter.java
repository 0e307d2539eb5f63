/*
 * Shows type-4 inspection results as an expandable list. Each group is a titled section with an
 * arrow, and each child is a title and value row whose left and right icons depend on whether the
 * item is abnormal and on which of its description and image path are present. Abnormal items with
 * an image path make the left icon tappable; a tap opens CarImageActivity for this carId with the
 * path cut off at its query marker. The group's chose flag is shared: expand and collapse write
 * it, and group binding reads it to pick the arrow.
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

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageActivity;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.DetectionType4;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;

public class ReportType4Adapter extends ExpandableRecyclerViewAdapter<ReportType4Adapter.GroupContentViewHolder,ReportType4Adapter.ChildContentViewHolder> {

    public final LayoutHelper layoutHelper;
    public final Activity activity;
    public List<DetectionType4> detections;
    /**
     * Sent to the image screen as the "car_id" extra.
     */
    public final String carId;

    public ReportType4Adapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, List<DetectionType4> detections, String carId) {
        // A span count of 0 is passed here and by every group holder.
        super(groups, 0);

        this.activity=activity;
        this.layoutHelper=layoutHelper;
        this.detections=detections;
        this.carId = carId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // Every group must be a GroupText, and childIndex indexes that group's own items.
        GroupText groupText = (GroupText) group;
        ChildText childText = groupText.getItems().get(childIndex);
        holder.bind(childText,group,childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {

        holder.bind(group);
        // The arrow is drawn from the flag so a reused row matches the group it now shows.
        if (group.isChose()){
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowup, 0);
        }else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrowbottom, 0);
        }
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater  inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_report_type4_child, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater  inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_report_group, parent, false);
        return new GroupContentViewHolder(view);
    }

    /**
     * Static because it uses only its own views and group.
     */
    public static class GroupContentViewHolder extends GroupViewHolder{

        public ExpandableGroup group;

        public final TextView titleView;
        public GroupContentViewHolder(View itemView) {
            super(itemView, 0);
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
            titleView.setText(group.getTitle());
            this.group=group;
        }
    }

    /**
     * An inner class, because opening the image screen needs the adapter's activity and carId.
     */
    public class ChildContentViewHolder extends ChildViewHolder{

        public TextView titleView;
        public TextView valueView;

        public ImageView leftIcon;
        public ImageView rightIcon;
        public View divider;

        public ChildContentViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.report_type4_child_titleView);
            valueView = itemView.findViewById(R.id.report_type4_child_valueView);
            leftIcon = itemView.findViewById(R.id.img_report4_chile);
            rightIcon = itemView.findViewById(R.id.img_report4_dot);
            divider = itemView.findViewById(R.id.report_type4_child_divider);
        }

        public void bind(ChildText text, ExpandableGroup group, int childIndex) {

            int state = text.getState();
            String value = text.getValue();
            // Only state 1 with a value other than "正常" counts as abnormal. State 1 with "正常", or
            // any other state, goes to the plain-icon branch.
            if (state == 1 && !"正常".equals(value)) {
                String detail = text.getDetail();
                String imgPath = text.getPath();
                // Null and "" count the same for both detail and path. The three flags and the
                // final else cover all four cases: detail "x" with path "" gives onlyDetail, and
                // both non-empty reaches the final else.
                boolean bothEmpty = (detail == null || "".equals(detail)) && (imgPath == null || "".equals(imgPath));
                boolean onlyPath = (detail == null || "".equals(detail)) && (imgPath != null && !"".equals(imgPath));
                boolean onlyDetail = (detail != null && !"".equals(detail)) && (imgPath == null || "".equals(imgPath));
                if (bothEmpty) { // 异常描述和示例伴详情图都为空
                    rightIcon.setVisibility(View.INVISIBLE);
                    leftIcon.setVisibility(View.INVISIBLE);
                    // The listener is cleared because this reused holder may last have shown a
                    // tappable icon.
                    leftIcon.setOnClickListener(null);
                } else if (onlyPath) { // 异常描述为空，示例伴详情图不为空
                    rightIcon.setVisibility(View.INVISIBLE);
                    leftIcon.setVisibility(View.VISIBLE);
                    leftIcon.setBackgroundResource(R.mipmap.ic_camera);
                    // In this branch the path is non-empty, so openCarImage can split it without a
                    // null check.
                    leftIcon.setOnClickListener(v -> {
                        openCarImage(text, v);
                    });

                } else if (onlyDetail) { // 示例伴详情图为空 异常描述不为空
                    rightIcon.setVisibility(View.INVISIBLE);
                    leftIcon.setVisibility(View.VISIBLE);
                    // The star badge marks a description with no image, and it gets no tap action.
                    leftIcon.setBackgroundResource(R.mipmap.badge_star_icon);
                    leftIcon.setOnClickListener(null);
                } else {
                    // With both present, the right dot is shown and the camera icon opens the
                    // image.
                    rightIcon.setVisibility(View.VISIBLE);
                    leftIcon.setVisibility(View.VISIBLE);
                    leftIcon.setBackgroundResource(R.mipmap.ic_camera);
                    leftIcon.setOnClickListener(v -> {
                        openCarImageDetail(text, v);
                    });
                }
            } else {
                // Plain items hide the right dot, show the plain icon and drop any earlier tap
                // handler.
                rightIcon.setVisibility(View.INVISIBLE);
                leftIcon.setBackgroundResource(R.mipmap.report_item_plain_icon);
                leftIcon.setOnClickListener(null);
            }
            // The divider is hidden under the last child: in a group of 3 items it is hidden at
            // childIndex 2 and shown at 0 and 1.
            if (group.getItems().size() - 1 == childIndex) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Title and value are set after the icons, whichever branch ran.
            titleView.setText(text.getTitle());
            valueView.setText(text.getValue());
        }

        private void openCarImageDetail(ChildText text, View v) {

            String path = text.getPath();
            // split takes a regex, so "?" is escaped. Everything from "?OSSAccessKeyId" on is
            // dropped, so "a.jpg?OSSAccessKeyId=k" becomes "a.jpg".
            String[] parts = path.split("\\?OSSAccessKeyId");
            // split drops trailing empty strings, so a path that is exactly the marker yields an
            // empty array and the guard falls back to the whole path.
            String newUrl = parts.length > 0 ? parts[0] : path;
            Intent intent = new Intent(activity, CarImageActivity.class);
            intent.putExtra("car_id", carId);
            // CarImageActivity receives type "4" and the shortened URL as positionTitle.
            intent.putExtra("type", "4");
            intent.putExtra("positionTitle", newUrl);
            activity.startActivity(intent);
        }

        private void openCarImage(ChildText text, View v) {

            String path = text.getPath();
            // Builds the same intent as openCarImageDetail: the path is cut at the marker, then
            // car_id, type "4" and positionTitle are sent.
            String[] parts = path.split("\\?OSSAccessKeyId");
            String newUrl = parts.length > 0 ? parts[0] : path;
            Intent intent = new Intent(activity, CarImageActivity.class);
            intent.putExtra("car_id", carId);
            intent.putExtra("type", "4");
            intent.putExtra("positionTitle", newUrl);
            activity.startActivity(intent);
        }
    }
}
