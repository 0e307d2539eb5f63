/*
 * Binds an expandable list of report sections, inflating group and child rows from layout
 * resources and handing the virtual layout the LayoutHelper given to the constructor. A child row
 * gets a numbered, multi-line text built from its item's nested entries. Three item shapes are
 * recognised: two DetestionReportSon variants and ReportBean. Any other item gives empty text.
 * Group rows are created here, but the shown binding gives them no data. Their holder only
 * forwards expand and collapse to an optional SelectListener.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bin.david.form.core.SmartTable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CarDetailBeanType5;
import www.youcku.com.youchebutler.bean.CarInfoBean;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.HttpResponse;
import www.youcku.com.youchebutler.bean.ReportBean;
import www.youcku.com.youchebutler.utils.ChildViewHolder;
import www.youcku.com.youchebutler.utils.GroupViewHolder;
import www.youcku.com.youchebutler.view.CarReportImageCycleView;

/**
 * Expandable report adapter whose onCreateLayoutHelper returns exactly the object passed to the
 * constructor as layoutHelper.
 */
public class ReportExpandSixthAdapter extends ExpandableRecyclerViewAdapter<ReportExpandSixthAdapter.GroupContentViewHolder, ReportExpandSixthAdapter.ChildContentViewHolder> {
    /**
     * Context used for every inflation in the two create methods.
     */
    public Context context;
    public LayoutHelper layoutHelper;
    /**
     * Copy of the constructor's type, kept apart from the superclass so it can be handed to each
     * group holder.
     */
    public int viewType;

    public ReportExpandSixthAdapter(Context mContext, List<? extends ExpandableGroup> groups, int type, LayoutHelper layoutHelper) {
        super(groups, type);
        context = mContext;
        viewType = type;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged to the superclass count.
        return super.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_expand_report_group, parent, false);
        // Passes the stored this.viewType, not the viewType argument, so every group holder gets
        // the constructor's type whatever RecyclerView asks for.
        return new GroupContentViewHolder(view, this.viewType);
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_expand_report_child, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, final int flatPosition, ExpandableGroup group, int childIndex) {
        // Collects the child text. If no branch matches, or no entry has text, it stays empty, and
        // that empty string is still set below.
        final StringBuffer descBuffer = new StringBuffer();
        int i;
        // 获取子项详情描述
        if (group.getItems().get(childIndex) instanceof CarDetailBeanType5.DetestionReportSon) {
            ArrayList<CarDetailBeanType5.DetestionReportSonSon> sonList =
                    ((CarDetailBeanType5.DetestionReportSon) group.getItems().get(childIndex)).getSon();
            // The counter advances only for entries whose text is non-empty, so skipped entries
            // leave no gaps. For descs "A", "", "B" the result is "1 A\n2 B\n".
            int systemPosition = 1;
            if (sonList != null) {
                for (i = 0; i < sonList.size(); i++) {
                    CarDetailBeanType5.DetestionReportSonSon sonBean = sonList.get(i);
                    if (!TextUtils.isEmpty(sonBean.getDesc())) {
                        descBuffer.append(systemPosition).append(" ");
                        systemPosition++;
                        descBuffer.append(sonBean.getDesc()).append("\n");
                    }
                }
            }
        } else if (group.getItems().get(childIndex) instanceof HttpResponse.DetestionReportSon) {
            ArrayList<HttpResponse.DetestionReportSonSon> sonList =
                    ((HttpResponse.DetestionReportSon) group.getItems().get(childIndex)).son;
            int systemPosition = 1;
            if (sonList != null) {
                for (i = 0; i < sonList.size(); i++) {
                    HttpResponse.DetestionReportSonSon sonBean = sonList.get(i);
                    if (!TextUtils.isEmpty(sonBean.desc)) {
                        descBuffer.append(systemPosition).append(" ");
                        systemPosition++;
                        descBuffer.append(sonBean.desc).append("\n");
                    }
                }
            }
        } else if (group.getItems().get(childIndex) instanceof ReportBean) {
            List<ReportBean.SonBeanX> sonList = ((ReportBean) group.getItems().get(childIndex)).son;
            int systemPosition = 1;
            if (sonList != null) {
                for (i = 0; i < sonList.size(); i++) {
                    ReportBean.SonBeanX sonBean = sonList.get(i);
                    if (!TextUtils.isEmpty(sonBean.position)) {
                        descBuffer.append(systemPosition).append(" ");
                        systemPosition++;
                        descBuffer.append(sonBean.position).append("\n");
                    }
                }
            }
        }
        // Always sets the text, even when empty, so a recycled holder never shows a previous
        // child's lines.
        holder.descText.setText(descBuffer.toString());
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, final int flatPosition, ExpandableGroup group) {
    }

    /**
     * Holds references to the group layout's views. Within this adapter only the callback field is
     * acted on.
     */
    public static class GroupContentViewHolder extends GroupViewHolder {
        public TextView titleText, positionText, totalNumText, problemNumText, extraText;
        public LinearLayout headerLayout, iconLayout, problemLayout;
        public TextView firstItemText, secondItemText, thirdItemText, fourthItemText;
        public ImageView arrowImage, stateImage;
        public ImageView firstIconImage, secondIconImage, thirdIconImage, fourthIconImage;
        public SelectListener callback;

        public GroupContentViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            headerLayout = itemView.findViewById(R.id.header_layout);
            titleText = itemView.findViewById(R.id.title_text_view);
            arrowImage = itemView.findViewById(R.id.arrow_image_view);
            positionText = itemView.findViewById(R.id.position_text_view);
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
        }

        /**
         * Runs the superclass expand first, then reports it to the listener as onUnchecked.
         * Expanding maps to "unchecked" and collapsing to "checked".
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
            // Mirror of expand: after the superclass collapse, the listener receives onChecked.
            super.collapse();
            if (callback != null) {
                callback.onChecked();
            }
        }

        /**
         * Replaces any earlier listener. Passing null makes expand and collapse notify no one.
         */
        public void setCallback(SelectListener callback) {
            this.callback = callback;
        }

        public interface SelectListener {
            void onUnchecked();

            void onChecked();
        }
    }

    /**
     * Looks up the image carousel, indicator, paint table and text views of the child layout.
     * descText is the view with id title_text_view.
     */
    public class ChildContentViewHolder extends ChildViewHolder {
        public TextView descText;
        public CarReportImageCycleView cycleView;
        public MagicIndicator indicator;
        public SmartTable<CarInfoBean.PicBean> table;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            cycleView = itemView.findViewById(R.id.report_detail_image_cycle_view);
            indicator = itemView.findViewById(R.id.report_detail_indicator);
            table = (SmartTable<CarInfoBean.PicBean>) itemView.findViewById(R.id.report_paint_table);
            descText = itemView.findViewById(R.id.title_text_view);
        }
    }
}
