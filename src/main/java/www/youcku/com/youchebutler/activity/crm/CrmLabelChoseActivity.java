/*
 * Lets the user pick customer labels, grouped by the server, and returns the choice to the caller.
 * onCreate requests the groups. onLabelDataResult parses them into labelData, pre-selects ids
 * passed in "before_chose" and builds the list with showLabelGroups; the grid cells there flip the
 * isSelect flags stored on the labelData items. The confirm button reads those same flags and
 * requires a choice in every group. It then returns result code 100 with a comma-joined id string
 * under "data" and the label names under "list".
 */
package www.youcku.com.youchebutler.activity.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CrmLabelChosePresenter;
import unnamed.Logger;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import unnamed.CrmLabelChoseView;
import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.LinearLayoutConfig;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.ScreenGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.VLinearLayoutAdapter;
import www.youcku.com.youchebutler.bean.CrmClueAddLabelBean;
import www.youcku.com.youchebutler.databinding.ActivityCrmLabelChoseBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

/**
 * 客户标签选择页面
 */
public class CrmLabelChoseActivity extends MVPBaseActivity<CrmLabelChoseView, CrmLabelChosePresenter> implements CrmLabelChoseView {

    //布局文件
    public ActivityCrmLabelChoseBinding mBinding;
    //数据实体
    public CrmClueAddLabelBean labelData;
    /**
     * True until the first group title is bound. That bind hides its divider and clears the flag,
     * so every later bind shows a divider.
     */
    public boolean firstItem = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载布局文件
        mBinding = ActivityCrmLabelChoseBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        mBinding.mineTopLayout.titleText.setText("客户标签");
        mBinding.mineTopLayout.rightText.setVisibility(View.VISIBLE);
        mBinding.mineTopLayout.rightText.setText("确认");

        //请求Label数据
        String url = "https://crm.example/api/CrmClueAPI/get_label_data?uid=" + userId;
        presenter.getLabelData(url);

        // Confirm can be tapped before the reply arrives, but onConfirm rejects it while labelData
        // is still null.
        mBinding.mineTopLayout.rightText.setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        if (labelData == null) {
            ToastUtils.show(this, "标签数据获取失败");
            return;
        }
        Logger.debug("ddddddddddddd", new Gson().toJson(labelData) + "<<<<<");

        //判断是否每组选择都有值 没有值提示
        for (int i = 0; i < labelData.getData().size(); i++) {
            String g_name = labelData.getData().get(i).getName();
            List<CrmClueAddLabelBean.DataBean.LabelDataBean> labelDataBeanList = labelData.getData().get(i).getLabel_data();
            for (int j = 0; j < labelDataBeanList.size(); j++) {
                if (labelDataBeanList.get(j).isSelect()) {
                    break;
                }
                if (j == labelDataBeanList.size() - 1) {
                    ToastUtils.show(this, "请先选择" + g_name);
                    return;
                }
            }
        }

        // The second pass collects each selected id followed by a comma, and the label names in
        // the same order.
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < labelData.getData().size(); i++) {
            String g_name = labelData.getData().get(i).getName();
            List<CrmClueAddLabelBean.DataBean.LabelDataBean> labelDataBeanList = labelData.getData().get(i).getLabel_data();
            for (int j = 0; j < labelDataBeanList.size(); j++) {
                CrmClueAddLabelBean.DataBean.LabelDataBean labelDataBean = labelDataBeanList.get(j);
                if (labelDataBean.isSelect()) {
                    stringBuffer.append(labelDataBean.getId() + ",");
                    stringArrayList.add(labelDataBean.getLabel_name());
                }
            }
        }
        String toLabel = "";
        // This drops the last comma: ids 3 and 7 give "3,7," and then "3,7". With nothing selected
        // the string stays empty.
        if (stringBuffer.toString().endsWith(",")) {
            toLabel = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("data", toLabel);
        intent.putExtra("list", stringArrayList);
        // The caller receives result code 100 with the id string under data and the name list
        // under list.
        setResult(100, intent);


        Logger.debug("dddddddddddddddd", toLabel + ">>>>>" + stringArrayList.toString());
        finish();
    }

    /**
     * 展示标签
     */
    public final void showLabelGroups(List<CrmClueAddLabelBean.DataBean> labelGroups) {
        // Each group contributes two consecutive adapters, a one-row title and a three-column grid
        // of its labels. DelegateAdapter stacks them in that order.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        for (int i = 0; i < labelGroups.size(); i++) {
            BaseLayoutHelper lh = new LinearLayoutConfig();
            lh.setItemCount(1);
            // i changes on each pass, so an effectively final copy is captured by the anonymous
            // adapters below.
            int finalI = i;
            VLinearLayoutAdapter linearLayoutAdapter = new VLinearLayoutAdapter(this, lh, 1, null) {
                @Override
                public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    String type = labelGroups.get(finalI).getType();
                    // Type "1" is labelled single choice. Any other value, including empty or
                    // null, is labelled multiple choice.
                    String yun = "(多选)";
                    if (StringUtils.isNotEmpty(type)) {
                        if ("1".equals(type)) {
                            yun = "(单选)";
                        }
                    }
                    holder.titleText.setText(labelGroups.get(finalI).getName() + yun);
                    holder.iconView.setVisibility(View.GONE);

                    if (firstItem) {
                        firstItem = false;
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }

                    VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) holder.leftLayout.getLayoutParams();
                    holder.leftLayout.setLayoutParams(layoutParams);
                }
            };

            int colCount = 3;
            GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(colCount);
            gridLayoutConfig.setItemCount(2);
            gridLayoutConfig.setPadding(40, 16, 40, 20);
            gridLayoutConfig.setBgColor(Color.WHITE);
            gridLayoutConfig.setVGap(20);
            gridLayoutConfig.setHGap(25);
            gridLayoutConfig.setAutoExpand(false);
            gridLayoutConfig.setSpanCount(3);
            gridLayoutConfig.setMargin(0, 0, 0, 20);

            List<CrmClueAddLabelBean.DataBean.LabelDataBean> labelDataBean = labelGroups.get(finalI).getLabel_data();
            String type = labelGroups.get(finalI).getType();
            // The grid holds one cell per label of this group, and its cells read and change the
            // same bean objects that onConfirm later checks.
            ScreenGridLayoutAdapter gridLayoutAdapter = new ScreenGridLayoutAdapter(this, gridLayoutConfig, labelDataBean.size()) {

                private void onItemClick(String t, CrmClueAddLabelBean.DataBean.LabelDataBean labelItem, List<CrmClueAddLabelBean.DataBean.LabelDataBean> list, View v) {
                    // For type "1", tapping an already selected label does nothing; otherwise the
                    // tapped label becomes the only selected one in the group. Every other type,
                    // including an empty one, toggles the tapped label.
                    if (StringUtils.isNotEmpty(t)) {
                        if ("1".equals(t)) {
                            if (labelItem.isSelect()) return;
                            //单选
                            for (int k = 0; k < list.size(); k++) {
                                list.get(k).setSelect(labelItem.equals(list.get(k)));
                            }
                        } else {
                            if (labelItem.isSelect()) {// 反选
                                labelItem.setSelect(false);
                            } else {// 选择
                                labelItem.setSelect(true);
                            }
                        }
                    } else {
                        if (labelItem.isSelect()) {// 反选
                            labelItem.setSelect(false);
                        } else {// 选择
                            labelItem.setSelect(true);
                        }
                    }
                    // Only this group's grid adapter is redrawn. That is enough because a tap
                    // never changes another group.
                    notifyDataSetChanged();
                }

                @Override
                public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    CrmClueAddLabelBean.DataBean.LabelDataBean labelItem = labelDataBean.get(position);
                    holder.titleView.setText(labelItem.getLabel_name());

                    // Selected labels get the shape_tag_bg background with orange text, and
                    // unselected ones get shape_tag_bg_no with grey text.
                    if (labelItem.isSelect()) {
                        holder.containerView.setBackgroundResource(R.drawable.shape_tag_bg);
                        holder.titleView.setTextColor(Color.parseColor("#F0961C"));
                    } else {
                        holder.containerView.setBackgroundResource(R.drawable.shape_tag_bg_no);
                        holder.titleView.setTextColor(Color.parseColor("#999999"));
                    }

                    // The click captures this group's type and label list, so the single or
                    // multiple choice rule applies within this group only.
                    holder.containerView.setOnClickListener(v -> onItemClick(type, labelItem, labelDataBean, v));
                }
            };

            adapters.add(linearLayoutAdapter);
            adapters.add(gridLayoutAdapter);
        }
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mBinding.recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void onLabelDataResult(int code, Object returnObj) {
        // A non-200 code shows the text of returnObj and leaves labelData null, so confirm keeps
        // reporting that no data was loaded.
        if (code != 200) {
            ToastUtils.show(this, returnObj.toString());
            return;
        }
        try {
            //成功后取得的jsonObject对象
            JSONObject jo = (JSONObject) returnObj;
            //得到labelData
            Gson gson = new Gson();
            String s = new JsonParser().parse(jo.toString()).toString();
            labelData = gson.fromJson(s, CrmClueAddLabelBean.class);

            //回显数据处理
            String data = getIntent().getStringExtra("before_chose");
            // before_chose holds comma-separated label ids, so "5,9" becomes ["5","9"]. Every
            // label whose id is in that list is then selected and every other label is cleared.
            // When the extra is absent or empty, the selection flags from the server are kept.
            if (StringUtils.isNotEmpty(data)) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                if (data.contains(",")) {
                    String[] split = data.split(",");
                    for (int i = 0; i < split.length; i++) {
                        stringArrayList.add(split[i]);
                    }
                } else {
                    stringArrayList.add(data);
                }

                for (int i = 0; i < labelData.getData().size(); i++) {
                    List<CrmClueAddLabelBean.DataBean.LabelDataBean> labelDataBeanList = labelData.getData().get(i).getLabel_data();
                    for (int j = 0; j < labelDataBeanList.size(); j++) {
                        CrmClueAddLabelBean.DataBean.LabelDataBean labelDataBean = labelDataBeanList.get(j);
                        if (stringArrayList.contains(labelDataBean.getId())) {
                            labelDataBean.setSelect(true);
                        } else {
                            labelDataBean.setSelect(false);
                        }
                    }
                }
            }

            // The list is built only after pre-selection, so the first binds already show the
            // restored state.
            showLabelGroups(labelData.getData());
        } catch (Exception e) {
            // Any parse or cast failure, such as a reply that is not a JSONObject or a null group
            // list, ends here with a toast and no list shown.
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }
    }

}
