/*
 * Binds the expandable detection report. Each group is a ReportDetailGroup whose DetectionReport
 * drives a header row with position, counts, an icon and a checkbox image. Each child shows
 * numbered descriptions, one label per sub-entry and a nested photo grid. The constructor walks
 * all groups once and flattens every non-empty picture into parallel lists, plus per-group titles
 * and counts. Tapping any thumbnail hands those whole lists to CarImageActivity. A second list,
 * reportGroups, is indexed by group position and backs the old-report dialog for groups flagged as
 * differing.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.LayoutHelper;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ReportPicDialog;
import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageActivity;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.Pic;
import www.youcku.com.youchebutler.bean.ReportDetailGroup;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class ReportItemAdapter extends ExpandableRecyclerViewAdapter<ReportItemAdapter.GroupContentViewHolder, ReportItemAdapter.ChildContentViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public int viewType;
    /**
     * Looked up by the group position given to onBindGroupViewHolder, so its order must match the
     * expandable groups.
     */
    public List<ReportDetailGroup> reportGroups;

    /**
     * One entry per group that has at least one picture: how many pictures that group added. Kept
     * index-aligned with imageTitles.
     */
    public ArrayList<Integer> imageCounts;
    /**
     * One entry per non-empty picture, in report order, with the query from "?OSSAccessKeyId"
     * onward removed. imageDescs and carImages are index-aligned with it.
     */
    public ArrayList<String> imageUrls;
    public ArrayList<String> imageDescs;
    public ArrayList<String> imageTitles;
    public ArrayList<CarImage> carImages;
    /**
     * Read when each child is bound and passed to the grid adapter, so it must be set before
     * children bind to take effect.
     */
    public String reportKey;

    public ReportItemAdapter(List<? extends ExpandableGroup> groups, List<ReportDetailGroup> groupsDetail, int type,
                             Context mContext, LayoutHelper layoutHelper) {
        super(groups, type);
        this.context = mContext;
        this.viewType = type;
        this.layoutHelper = layoutHelper;
        this.reportGroups = groupsDetail;

        imageCounts = new ArrayList<>();
        imageUrls = new ArrayList<>();
        imageDescs = new ArrayList<>();
        imageTitles = new ArrayList<>();
        carImages = new ArrayList<>();

        // Precondition: every group is a ReportDetailGroup with a non-null DetectionReport; the
        // cast and getSon() rely on it.
        for (int i = 0; i < groups.size(); i++) {
            CarDetailBeanType5.DetectionReport reportSon = ((ReportDetailGroup) groups.get(i)).getDetectionReport();
            ArrayList<CarDetailBeanType5.DetestionReportSon> sonList = reportSon.getSon();
            // Size before this group's pictures. The difference after the loops is this group's
            // share of the flattened list.
            int starCount = imageUrls.size();
            if (sonList != null && sonList.size() > 0) {
                for (CarDetailBeanType5.DetestionReportSon son : sonList) {
                    ArrayList<CarDetailBeanType5.DetestionReportSonSon> sonSonList = son.getSon();
                    if (sonSonList != null && sonSonList.size() > 0) {
                        for (CarDetailBeanType5.DetestionReportSonSon sonS : sonSonList) {
                            ArrayList<Pic> picList = sonS.getPic();
                            if (picList != null && picList.size() > 0) {
                                for (Pic pic : picList) {
                                    if (!TextUtils.isEmpty(pic.getValue())) {
                                        String temp = pic.getValue();
                                        // If the marker is absent, split returns a single element
                                        // and the URL is kept whole. Otherwise only the part
                                        // before the marker is stored.
                                        String[] picTemp = temp.split("\\?OSSAccessKeyId");
                                        if (picTemp.length > 1) {
                                            temp = picTemp[0];
                                        }
                                        imageUrls.add(temp);
                                        // The description for each picture is its sub-entry's
                                        // position, so pictures from the same sub-entry share one
                                        // description.
                                        imageDescs.add(sonS.getPosition());
                                        // Takes the group position as title, the sub-entry
                                        // position as description, and the stripped URL for both
                                        // URL arguments.
                                        CarImage carImage = new CarImage(reportSon.getPosition(), sonS.getPosition(),
                                                temp, temp);
                                        carImages.add(carImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            int endCount = imageUrls.size();
            int count = endCount - starCount;
            // Groups without pictures get no title or count. Example: pictures 3, 0, 2 across
            // three groups give imageTitles [first, third] and imageCounts [3, 2], so these lists
            // do not follow group indices.
            if (count != 0) {
                imageTitles.add(reportSon.getPosition());
                imageCounts.add(count);
            }
        }
    }

    /**
     * Read only in onCreateGroupViewHolder, so it affects holders created after the call, not ones
     * already built.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_expand_report_group_new, parent, false);
        // As in the constructor, this.viewType is used instead of the argument.
        return new GroupContentViewHolder(view, this.viewType);
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_expand_report_child_new, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, final int groupPosition, ExpandableGroup group, int childIndex) {
        // Numbered text as in the other report adapter: only non-empty descriptions get a number,
        // counted from 1.
        final StringBuilder descBuilder = new StringBuilder();
        int i;
        // 获取子项详情描述
        if (group.getItems().get(childIndex) instanceof CarDetailBeanType5.DetestionReportSon) {
            ArrayList<CarDetailBeanType5.DetestionReportSonSon> sonList =
                    ((CarDetailBeanType5.DetestionReportSon) group.getItems().get(childIndex)).getSon();
            int systemPosition = 1;
            if (sonList != null) {
                for (i = 0; i < sonList.size(); i++) {
                    CarDetailBeanType5.DetestionReportSonSon sonBean = sonList.get(i);
                    if (!TextUtils.isEmpty(sonBean.getDesc())) {
                        descBuilder.append(systemPosition).append(" ");
                        systemPosition++;
                        descBuilder.append(sonBean.getDesc()).append("\n");
                    }
                }
            }
        } else {
            ArrayList<HttpResponse.DetestionReportSonSon> sonList =
                    ((HttpResponse.DetestionReportSon) group.getItems().get(childIndex)).son;
            int systemPosition = 1;
            if (sonList != null) {
                for (i = 0; i < sonList.size(); i++) {
                    HttpResponse.DetestionReportSonSon sonBean = sonList.get(i);
                    if (!TextUtils.isEmpty(sonBean.desc)) {
                        descBuilder.append(systemPosition).append(" ");
                        systemPosition++;
                        descBuilder.append(sonBean.desc).append("\n");
                    }
                }
            }
        }
        holder.descText.setText(descBuilder.toString());

        // From here on the child must be a CarDetailBeanType5.DetestionReportSon, or the cast
        // throws ClassCastException.
        CarDetailBeanType5.DetestionReportSon sonDetail =
                (CarDetailBeanType5.DetestionReportSon) group.getItems().get(childIndex);
        holder.positionText.setText(sonDetail.getPosition());
        final ArrayList<Pic> picList = new ArrayList<>();
        // 获取pic集合
        ArrayList<CarDetailBeanType5.DetestionReportSonSon> sonList = sonDetail.getSon();
        // There is one label per sub-entry, including sub-entries with no pictures. Only pictures
        // with a non-empty value reach the grid.
        if (sonList != null && sonList.size() > 0) {
            List<String> labels = new ArrayList<>();
            for (CarDetailBeanType5.DetestionReportSonSon sonBean : sonList) {
                labels.add(sonBean.getPosition());
                // 需要在这里判断sonSon中的pic是否为空
                ArrayList<Pic> sonPicList = sonBean.getPic();
                if (sonPicList != null) {
                    for (Pic pic : sonPicList) {
                        if (!TextUtils.isEmpty(pic.getValue())) {
                            picList.add(pic);
                        }
                    }
                }
            }
            holder.labelsView.setLabels(labels);
        }

        // The grid is rebuilt on every bind: a new layout manager, a new grid adapter and a new
        // DelegateAdapter for this child's pictures only.
        if (picList.size() > 0) {
            holder.picRecycler.setVisibility(View.VISIBLE);
            final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
            holder.picRecycler.setLayoutManager(layoutManager);
            // With nested scrolling off, the inner grid does not scroll by itself inside the outer
            // report list.
            holder.picRecycler.setNestedScrollingEnabled(false);
            holder.picRecycler.setHasFixedSize(true);
            // Caps pooled views of view type 0 at 10 for this inner list.
            holder.picRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);

            GridLayoutConfig config = new GridLayoutConfig(3);
            config.setMargin(13, 13, 13, 13);
            config.setVGap(6);
            config.setHGap(6);
            config.setAutoExpand(false);
            config.setSpanCount(4);
            // Anonymous subclass that loads each picture with Glide, using the superclass
            // requestOptions, and opens the image viewer when it is tapped.
            GridPicLayoutAdapter adapter = new GridPicLayoutAdapter(context, reportKey, config, picList) {
                @Override
                public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    Pic pic = picList.get(position);
                    if (pic != null) {
                        Glide.with(ReportItemAdapter.this.context).applyDefaultRequestOptions(requestOptions)
                                .load(pic.getValue()).into(holder.imageView);
                    }
                    // The position captured at bind selects the picture in picList when the click
                    // fires.
                    holder.itemView.setOnClickListener(view -> openImage(picList, position, view));
                }

                // The tapped picture is checked first. The extras then carry the lists flattened
                // from the whole report, not just this child's pictures. A missing value, or a
                // value that fails StringUtils.isUrl, shows a toast and starts nothing.
                private void openImage(ArrayList<Pic> list, int position, View v) {
                    Pic singlePic = list.get(position);
                    if (singlePic != null && !TextUtils.isEmpty(singlePic.getValue())) {
                        String url = singlePic.getValue();
                        Intent intent = new Intent(ReportItemAdapter.this.context, CarImageActivity.class);
                        intent.putExtra("type", "5");
                        intent.putExtra("url_list", imageUrls);
                        intent.putExtra("desc_list", imageDescs);
                        intent.putExtra("title_list", imageTitles);
                        intent.putExtra("count", imageCounts);
                        intent.putExtra("carImageList", carImages);
                        if (!StringUtils.isUrl(url)) {
                            ToastUtils.show(ReportItemAdapter.this.context, "\u56fe\u7247\u4e0d\u5b58\u5728");
                        } else {
                            String temp = url;
                            String[] picTemp = temp.split("\\?OSSAccessKeyId");
                            // split always returns at least one element, so this holds. Without
                            // the marker, temp stays the full URL, stripped the same way as the
                            // URLs stored in the constructor.
                            if (picTemp.length > 0) {
                                temp = picTemp[0];
                            }
                            intent.putExtra("positionTitle", temp);
                            ReportItemAdapter.this.context.startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(ReportItemAdapter.this.context, "\u6682\u65e0\u56fe\u7247");
                    }
                }
            };

            // vlayout needs the grid adapter wrapped in a DelegateAdapter built on the same
            // VirtualLayoutManager set on the RecyclerView.
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.add(adapter);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.setAdapters(adapters);
            holder.picRecycler.setAdapter(delegateAdapter);
        } else {
            holder.picRecycler.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, final int groupPosition, ExpandableGroup group) {
        final CarDetailBeanType5.DetectionReport detection = ((ReportDetailGroup) group).getDetectionReport();
        // The checkbox image mirrors the group's isChose flag at bind time.
        if (group.isChose()) {
            holder.stateImage.setImageResource(R.mipmap.ic_checkbox_true);
        } else {
            holder.stateImage.setImageResource(R.mipmap.ic_checkbox_false);
        }
        // Rebound on every bind so a recycled holder updates the group it now shows. Expanding
        // clears isChose and collapsing sets it.
        holder.setCallback(new GroupContentViewHolder.SelectListener() {
            @Override
            public void onUnchecked() {
                holder.stateImage.setImageResource(R.mipmap.ic_checkbox_false);
                group.setChose(false);
            }

            @Override
            public void onChecked() {
                holder.stateImage.setImageResource(R.mipmap.ic_checkbox_true);
                group.setChose(true);
            }
        });

        holder.extraIcon.setVisibility(View.VISIBLE);
        holder.positionText.setVisibility(View.VISIBLE);
        holder.positionText.setText(detection.getPosition());
        // Only is_diff equal to "1" marks the group. It gets red text, an attention icon, and a
        // tap that opens the old-report dialog for this position.
        if ("1".equals(((ReportDetailGroup) group).getDetectionReport().getIs_diff())) {
            holder.positionText.setTextColor(Color.parseColor("#FF4444"));
            holder.positionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_attention_icon, 0);
            holder.positionText.setOnClickListener(v -> showOldReport(groupPosition, v));
        } else {
            // Restores the colors captured in the holder constructor and drops the listener,
            // because a recycled holder may still carry the marked styling.
            holder.positionText.setTextColor(holder.positionTextColors);
            holder.positionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.positionText.setOnClickListener(null);
            holder.positionText.setClickable(false);
        }

        // Icon chosen by substring checks in this order, a later match overriding an earlier one.
        // When nothing matches, the image view keeps its previous image.
        if (detection.getPosition().contains("\u5916\u89c2")) {
            holder.extraIcon.setImageResource(R.mipmap.report_item_appearance_new);
        }
        if (detection.getPosition().contains("\u9aa8\u67b6")) {
            holder.extraIcon.setImageResource(R.mipmap.report_item_body_new);
        }
        if (detection.getPosition().contains("\u53d1\u52a8\u673a")) {
            holder.extraIcon.setImageResource(R.mipmap.report_item_engine_new);
        }
        if (detection.getPosition().contains("\u5185\u9970")) {
            holder.extraIcon.setImageResource(R.mipmap.report_item_interior_new);
        }
        if (detection.getPosition().contains("\u6027\u80fd")) {
            holder.extraIcon.setImageResource(R.mipmap.report_item_performance_new);
        }
        if (detection.getPosition().contains("\u65b0\u80fd\u6e90")) {
            holder.extraIcon.setImageResource(R.mipmap.report_item_newenergy);
        }

        holder.totalNumText.setVisibility(View.VISIBLE);
        holder.extraText.setVisibility(View.GONE);
        // An empty or "0" problem count shows only the total and hides the checkbox image and
        // problem text. Otherwise both counts and the checkbox are shown.
        if (TextUtils.isEmpty(detection.getProblem_num()) || "0".equals(detection.getProblem_num())) {
            holder.totalNumText.setText(detection.getTotal_num() + "\u9879");
            holder.totalNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_item_detection_right, 0);
            holder.stateImage.setVisibility(View.GONE);
            holder.extraText.setVisibility(View.GONE);
            holder.problemNumText.setVisibility(View.GONE);
        } else {
            holder.problemNumText.setVisibility(View.VISIBLE);
            holder.problemNumText.setText(detection.getProblem_num() + "\u5904");
            holder.problemNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.problem_new_report, 0);
            holder.stateImage.setVisibility(View.VISIBLE);

            holder.totalNumText.setText(detection.getTotal_num() + "\u9879");
            holder.totalNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_item_detection_right, 0);
        }
    }

    /**
     * groupPosition must be a valid index into reportGroups, or get throws. The dialog opens only
     * when this group has non-empty son_old_data, and it receives a one-element list holding just
     * that group. Both other paths show the same toast.
     */
    private void showOldReport(int groupPosition, View view) {
        if (reportGroups != null && reportGroups.get(groupPosition) != null
                && reportGroups.get(groupPosition).getDetectionReport().getSon_old_data() != null
                && reportGroups.get(groupPosition).getDetectionReport().getSon_old_data().size() > 0) {
            ReportDetailGroup detailGroup = reportGroups.get(groupPosition);
            List<ReportDetailGroup> list = new ArrayList<>();
            if (detailGroup != null) {
                list.add(detailGroup);
                new ReportPicDialog.Builder(context, list, 1).create().show();
            } else {
                ToastUtils.show(context, "\u539f\u68c0\u6d4b\u62a5\u544a\u4e2d\u6b64\u5904\u65e0\u5f02\u5e38");
            }
        } else {
            ToastUtils.show(context, "\u539f\u68c0\u6d4b\u62a5\u544a\u4e2d\u6b64\u5904\u65e0\u5f02\u5e38");
        }
    }

    /**
     * Holds the header views. Only positionText, totalNumText, problemNumText, extraText,
     * extraIcon and stateImage are touched by this adapter.
     */
    public static class GroupContentViewHolder extends GroupViewHolder {
        public TextView titleText;
        public TextView positionText;
        public TextView totalNumText;
        public TextView problemNumText;
        public TextView extraText;
        public ImageView extraIcon;
        public LinearLayout headerLayout;
        public LinearLayout iconLayout;
        public LinearLayout problemLayout;
        public TextView firstItemText, secondItemText, thirdItemText, fourthItemText;
        public ImageView arrowImage, stateImage;
        public ImageView firstIconImage, secondIconImage, thirdIconImage, fourthIconImage;
        public SelectListener callback;
        public ColorStateList positionTextColors;

        public GroupContentViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            headerLayout = itemView.findViewById(R.id.header_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            arrowImage = itemView.findViewById(R.id.arrow_image_view);
            positionText = itemView.findViewById(R.id.position_text_view);
            // Captured from the inflated layout before any bind recolors it, so unflagged groups
            // can get their default colors back.
            positionTextColors = positionText.getTextColors();
            stateImage = itemView.findViewById(R.id.report_item_state_img);
            totalNumText = itemView.findViewById(R.id.tv_total_number);
            problemNumText = itemView.findViewById(R.id.tv_problem_number);
            problemLayout = itemView.findViewById(R.id.item_value_layout);
            iconLayout = itemView.findViewById(R.id.item_water_icon_layout);
            firstItemText = itemView.findViewById(R.id.item_value_view_1);
            secondItemText = itemView.findViewById(R.id.item_value_view_2);
            thirdItemText = itemView.findViewById(R.id.item_value_view_3);
            fourthItemText = itemView.findViewById(R.id.item_value_view_4);
            firstIconImage = itemView.findViewById(R.id.low_water_icon_img);
            secondIconImage = itemView.findViewById(R.id.brake_light_icon_img);
            thirdIconImage = itemView.findViewById(R.id.alternator_icon_img);
            fourthIconImage = itemView.findViewById(R.id.battery_charge_icon_img);
            extraText = itemView.findViewById(R.id.item_extra_text_view);
            extraIcon = itemView.findViewById(R.id.extra_icon_img);
        }

        /**
         * As in the other report adapter, expand is reported as onUnchecked and collapse as
         * onChecked, both after the superclass runs.
         */
        @Override
        public void expand() {
            super.expand();
            if (callback != null) {
                callback.onUnchecked();
            }
        }

        @Override
        public void collapse() {
            super.collapse();
            if (callback != null) {
                callback.onChecked();
            }
        }

        public void setCallback(SelectListener callback) {
            this.callback = callback;
        }

        public interface SelectListener {
            void onUnchecked();

            void onChecked();
        }
    }

    /**
     * Child row views: title, numbered description, labels, and the grid that hosts the nested
     * picture adapter.
     */
    public static class ChildContentViewHolder extends ChildViewHolder {
        public TextView positionText, descText;
        public MaxRecyclerView picRecycler;
        public LabelsView labelsView;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.child_title_text_view);
            labelsView = itemView.findViewById(R.id.child_labels_view);
            descText = itemView.findViewById(R.id.position_desc_text_view);
            picRecycler = itemView.findViewById(R.id.child_pic_recycler);
        }
    }
}
