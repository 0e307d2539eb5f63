/*
 * Renders one card per vehicle in a warehouse inventory check and lets the operator mark each car
 * normal or abnormal, choose whether it needs preparation, add a remark, or manage its photo.
 * onBindViewHolder draws a row from its DataBean through initItem, then wires the row's buttons to
 * handlers that change the same bean in dataList. Normal/abnormal choices, remarks and photo
 * removal stay local, while the preparation choice is posted to the server by submitCheckInfo and
 * kept only on success. Remark edits and taps on an empty photo go to the host through the
 * optional RemarkListener and ItemActionListener.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import unnamed.DialogHelper;
import unnamed.OkHttpClientManager;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.LookImgActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.EvenBusBean;
import www.youcku.com.youchebutler.bean.InventoryOperationBean;

/**
 * is_normal is a String ("0" normal, "1" abnormal, anything else undecided), and is_prepare is an
 * int (1 yes, 2 no, any other value not chosen); initItem and updateStateView map these to the
 * same layout visibility and radio drawables.
 */
public class InventoryOperationCheckAdapter extends RecyclerView.Adapter<InventoryOperationCheckAdapter.ViewHolder> {

    /**
     * Used for inflating rows, Glide loads, dialogs, toasts and starting LookImgActivity.
     */
    public final Context context;
    /**
     * Sent as the "id" form field with every preparation update.
     */
    public final String warehouseId;
    /**
     * Handlers index into this list by the position captured at bind time and change its beans in
     * place.
     */
    public List<InventoryOperationBean.DataBeanX.DataBean> dataList;

    public InventoryOperationCheckAdapter(Context context, List<InventoryOperationBean.DataBeanX.DataBean> dataList,
                                          String warehouseId) {
        this.context = context;
        this.warehouseId = warehouseId;
        this.dataList = dataList;
    }

    /**
     * Adds into the list object already held, which is the caller's own list when it came from the
     * constructor; nothing is notified, so the caller must refresh the adapter for new rows to
     * show.
     */
    public void appendData(List<InventoryOperationBean.DataBeanX.DataBean> newData) {
        dataList.addAll(newData);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards.
     */
    public void setDataList(List<InventoryOperationBean.DataBeanX.DataBean> dataList){
        this.dataList = dataList;
    }

    /**
     * 备注回调
     */
    public interface RemarkListener {
        /**
         * Called after the bean's remark and the row's text are updated, with the whole list so
         * the host can read every current remark.
         */
        void onRemarkChanged(String content, int position,
                             List<InventoryOperationBean.DataBeanX.DataBean> dataList);
    }

    public RemarkListener remarkListener;

    /**
     * 备注回调
     */
    public void setRemarkListener(RemarkListener remarkListener) {
        this.remarkListener = remarkListener;
    }

    /**
     * 点击回调
     */
    public interface ItemActionListener {
        /**
         * Called from onImageClick only when the car has no picture and a preparation choice has
         * been made.
         */
        void onItemAction(InventoryOperationCheckAdapter.ViewHolder holder,
                          List<InventoryOperationBean.DataBeanX.DataBean> dataList, int position);
    }

    public ItemActionListener actionListener;

    /**
     * 点击回调
     */
    public void setItemActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }


    @Override
    public int getItemCount() {
        // A null list shows an empty RecyclerView instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Listeners are set again on every bind, so a recycled holder always acts on the position it
     * was last bound to.
     */
    @Override
    public void onBindViewHolder(@NonNull InventoryOperationCheckAdapter.ViewHolder holder, int position) {
        // 初始化内容
        initItem(dataList.get(position), holder, position);
        // 初始化点击事件
        initItemClickListener(holder, position);
    }

    @NonNull
    @Override
    public InventoryOperationCheckAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView supplies its layout params when
        // it attaches the view.
        View itemView = View.inflate(context, R.layout.adapter_car_operation_check, null);
        return new InventoryOperationCheckAdapter.ViewHolder(itemView);
    }

    /**
     * Looks up every child view once per holder so binding and handlers only touch fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView statusText;
        public ProgressBar progressBar;
        public RadioGroup radioGroup;
        public RadioButton normalRadio;
        public RadioButton abnormalRadio;
        public RelativeLayout remarkLayout;
        public RelativeLayout pictureLayout;
        public RelativeLayout prepareLayout;
        public RadioButton prepareYesRadio;
        public RadioButton prepareNoRadio;
        public TextView remarkText;
        public TextView remarkCountText;
        public ImageView deletePicButton;
        public TextView plateNumberText;
        public TextView typeNameText;
        public TextView infoText;
        public TextView vinText;

        public ImageView surfaceImage;
        public FrameLayout frameLayout;
        public RelativeLayout infoLayout;
        public RelativeLayout extraLayout;
        public RelativeLayout cardLayout;
        public ImageView carImage;

        public ViewHolder(View itemView) {
            super(itemView);
            prepareLayout = itemView.findViewById(R.id.prepare_layout);
            remarkLayout = itemView.findViewById(R.id.remark_layout);
            pictureLayout = itemView.findViewById(R.id.picture_layout);
            prepareYesRadio = itemView.findViewById(R.id.prepare_yes_radio);
            prepareNoRadio = itemView.findViewById(R.id.prepare_no_radio);
            remarkText = itemView.findViewById(R.id.remark_text);
            remarkCountText = itemView.findViewById(R.id.remark_count_text);
            deletePicButton = itemView.findViewById(R.id.delete_pic_img);
            surfaceImage = itemView.findViewById(R.id.surface_image);
            plateNumberText = itemView.findViewById(R.id.plate_number_text);
            frameLayout = itemView.findViewById(R.id.framelayout);
            infoLayout = itemView.findViewById(R.id.info_layout);
            typeNameText = itemView.findViewById(R.id.type_name_text);
            infoText = itemView.findViewById(R.id.info_text);
            vinText = itemView.findViewById(R.id.vin_text);
            extraLayout = itemView.findViewById(R.id.extra_layout);
            radioGroup = itemView.findViewById(R.id.radio_group);
            cardLayout = itemView.findViewById(R.id.card_layout);
            carImage = itemView.findViewById(R.id.car_image);
            statusText = itemView.findViewById(R.id.status_text);
            progressBar = itemView.findViewById(R.id.progress_bar);
            normalRadio = itemView.findViewById(R.id.normal_radio);
            abnormalRadio = itemView.findViewById(R.id.abnormal_radio);
        }
    }

    /**
     * Fills text, state controls, the mileage and info line and both images from one bean; the
     * state part matches updateStateView case by case, and this path also loads the photo into
     * carImage.
     */
    private void initItem(InventoryOperationBean.DataBeanX.DataBean bean, ViewHolder holder, int index) {
        holder.typeNameText.setText(bean.getType_name());
        holder.vinText.setText(bean.getVin());
        holder.plateNumberText.setText(bean.getPlate_number());

        // 判断是否正常或异常
        if (StringUtils.isNotEmpty(bean.getIs_normal()) && "0".equals(bean.getIs_normal())) {
            // A normal car shows the preparation choice and the photo area and hides the remark.
            holder.prepareLayout.setVisibility(View.VISIBLE);
            holder.pictureLayout.setVisibility(View.VISIBLE);
            holder.remarkLayout.setVisibility(View.GONE);

            holder.abnormalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
            holder.normalRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
            // Exactly one preparation radio gets the selected drawable for 1 or 2; for any other
            // value both stay unselected.
            if (bean.getIs_prepare() == 1) {
                //准备就绪：是
                holder.prepareNoRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                holder.prepareYesRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
            } else if (bean.getIs_prepare() == 2) {
                //准备就绪：否
                holder.prepareNoRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
                holder.prepareYesRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
            } else {
                holder.prepareNoRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                holder.prepareYesRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
            }
            holder.pictureLayout.setVisibility(View.VISIBLE);
            // With a picture URL the delete button appears and the URL loads over a placeholder;
            // without one the default car drawable is shown and delete is hidden.
            if (StringUtils.isNotEmpty(bean.getPicture())) {
                holder.deletePicButton.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.icon_car_list);

                String url = bean.getPicture();
                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(url)
                        .into(holder.carImage);
            } else {
                holder.deletePicButton.setVisibility(View.GONE);

                RequestOptions options = new RequestOptions();

                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(R.drawable.car)
                        .into(holder.carImage);
            }

        } else if (StringUtils.isNotEmpty(bean.getIs_normal()) && "1".equals(bean.getIs_normal())) {
            // An abnormal car shows only the remark area, with its text and character count.
            holder.abnormalRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
            holder.normalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);

            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.prepareLayout.setVisibility(View.GONE);
            holder.pictureLayout.setVisibility(View.GONE);

            holder.remarkText.setText(bean.getRemark());
            // The count is the remark's Java length, so a three-character remark shows "3".
            holder.remarkCountText.setText(bean.getRemark().length() + "");
        } else {
            holder.abnormalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
            holder.normalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);

            holder.remarkLayout.setVisibility(View.GONE);
            holder.prepareLayout.setVisibility(View.GONE);
            holder.pictureLayout.setVisibility(View.GONE);
        }

        // Mileage arrives as a string of kilometres and is shown in units of ten thousand
        // kilometres, rounded half up to two decimals.
        String mile;
        try {
            // For example "123456" times 0.0001 gives 12.3456, which rounds to 12.35 and displays
            // as "12.35万公里"; a null or non-numeric value makes parseInt throw and the catch shows
            // "0万公里".
            float kilometre = BigDecimal.valueOf(
                    Integer.parseInt(bean.getKilometre()) * 0.0001)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            mile = kilometre + "万公里";
        } catch (Exception e) {
            mile = "0万公里";
        }

        // Builds "registration date | mileage | colour", leaving out the date or colour part (and
        // its separator) when that field is null or empty, so mileage is always present.
        StringBuilder info = new StringBuilder();
        if (bean.getLicense_reg_date() != null && !"".equals(bean.getLicense_reg_date())) {
            info.append(bean.getLicense_reg_date()).append(" | ");
        }
        info.append(mile);
        if (bean.getAppearance_color_offical() != null && !"".equals(bean.getAppearance_color_offical())) {
            info.append(" | ").append(bean.getAppearance_color_offical());
        }

        holder.infoText.setText(info.toString());

        //设置图片
        if (StringUtils.isNotEmpty(bean.getPic_surface_1())) {
            // The surface photo skips both Glide caches, so each bind fetches the current image
            // from the URL again.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_car_list)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            String url = bean.getPic_surface_1();
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(url)
                    .into(holder.surfaceImage);
        } else {
            RequestOptions options = new RequestOptions();

            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(R.drawable.icon_car_list)
                    .into(holder.surfaceImage);
        }
    }

    /**
     * Each lambda captures this bind's position and holder and hands the click to one private
     * handler.
     */
    public final void initItemClickListener(ViewHolder holder, int position) {
        // 删除图片
        holder.deletePicButton.setOnClickListener(v -> {
            clearPicture(position, v);
        });
        // 正常
        holder.normalRadio.setOnClickListener(v -> {
            selectNormal(position, holder, v);
        });
        // 准备状态 是
        holder.prepareYesRadio.setOnClickListener(v -> {
            selectPrepareYes(position, holder, v);
        });
        // 准备状态 否
        holder.prepareNoRadio.setOnClickListener(v -> {
            selectPrepareNo(position, holder, v);
        });
        // 异常
        holder.abnormalRadio.setOnClickListener(v -> {
            selectAbnormal(position, holder, v);
        });
        // 备注
        holder.remarkText.setOnClickListener(v -> {
            showRemarkDialog(position, holder, v);
        });
        // 拍照
        holder.carImage.setOnClickListener(v -> {
            onImageClick(position, holder, v);
        });
    }

    /**
     * 添加正常项
     */
    private void selectNormal(int position, ViewHolder holder, View view) {
        // Choosing normal clears any remark left from an earlier abnormal choice and keeps the
        // existing preparation value.
        InventoryOperationBean.DataBeanX.DataBean bean = dataList.get(position);
        bean.setIs_normal("0");
        // 首先清除历史异常项的备注
        bean.setRemark("");
        // The holder is updated first for immediate feedback, then the full refresh rebinds every
        // row through initItem.
        updateStateView(holder, bean);
        // 刷新列表
        notifyDataSetChanged();
    }

    /**
     * 准备就绪 选择 是
     */
    private void selectPrepareYes(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = dataList.get(position);
        // Tapping the already selected option sends no request.
        if (bean.getIs_prepare() == 1) {
            return;
        }
        // The bean holds the new value while submitCheckInfo builds the request, and keeps it only
        // after a 200 status, when the radios are redrawn.
        int previous = bean.getIs_prepare();
        // The new value must be in the bean when submitCheckInfo reads it; the old value is put
        // back right after the call returns.
        bean.setIs_prepare(1);
        submitCheckInfo(holder, bean);
        bean.setIs_prepare(previous);
    }

    /**
     * 准备就绪 选择 否
     */
    private void selectPrepareNo(int position, ViewHolder holder, View view) {
        // Mirrors selectPrepareYes with value 2.
        InventoryOperationBean.DataBeanX.DataBean bean = dataList.get(position);
        if (bean.getIs_prepare() == 2) {
            return;
        }
        int previous = bean.getIs_prepare();
        bean.setIs_prepare(2);
        submitCheckInfo(holder, bean);
        bean.setIs_prepare(previous);
    }

    /**
     * 添加异常项
     */
    private void selectAbnormal(int position, ViewHolder holder, View view) {
        // Only this holder's views are redrawn; no adapter refresh is requested here.
        InventoryOperationBean.DataBeanX.DataBean bean = dataList.get(position);
        bean.setIs_normal("1");
        updateStateView(holder, bean);
        // An abnormal car holds no photo, and its picture area is already hidden by
        // updateStateView.
        bean.setPicture("");
    }

    /**
     * 显示备注弹窗
     */
    private void showRemarkDialog(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = dataList.get(position);
        // The popup opens with the current remark, and the lambda receives the edited text to
        // store and show.
        DialogHelper.showEditPopup(context, null, position, bean.getRemark(), content -> {
            applyRemark(bean, holder, position, content);
        });
    }

    /**
     * 应用备注更改
     */
    private void applyRemark(InventoryOperationBean.DataBeanX.DataBean bean,
                             ViewHolder holder, int position, String content) {
        bean.setRemark(content);
        holder.remarkText.setText(content);
        // Empty or null text shows a count of "0" instead of reading its length.
        if (StringUtils.isNotEmpty(content)) {
            holder.remarkCountText.setText(content.length() + "");
        } else {
            holder.remarkCountText.setText("0");
        }
        // 回调
        if (remarkListener != null) {
            remarkListener.onRemarkChanged(content, position, dataList);
        }
    }

    /**
     * 图片点击事件
     */
    private void onImageClick(int position, ViewHolder holder, View view) {
        // A tap on the car image either views the existing photo or asks the host to take one.
        InventoryOperationBean.DataBeanX.DataBean bean = dataList.get(position);

        if (StringUtils.isNotEmpty(bean.getPicture())) {
            Intent intent = new Intent(context, LookImgActivity.class);
            // LookImgActivity receives the picture URL under "head" and a fixed title.
            intent.putExtra("head", bean.getPicture());
            intent.putExtra("title", "车辆图片");
            context.startActivity(intent);
        } else {
            // With no photo yet, a preparation choice must exist first; 0 shows a toast and
            // nothing else happens.
            if (bean.getIs_prepare() == 0) {
                ToastUtils.show(context, "请先选择是否需要整备");
                return;
            }
            // 回调
            if (actionListener != null) {
                actionListener.onItemAction(holder, dataList, position);
            }
        }
    }

    /**
     * 按照状态更新显示
     */
    public final void updateStateView(ViewHolder holder, InventoryOperationBean.DataBeanX.DataBean bean) {
        // Switching on a String needs is_normal to be non-null; unlike initItem, this touches only
        // visibility and radio drawables, never the images or remark text.
        switch (bean.getIs_normal()) {
            case "0":// 正常
                holder.prepareLayout.setVisibility(View.VISIBLE);
                holder.pictureLayout.setVisibility(View.VISIBLE);
                holder.remarkLayout.setVisibility(View.GONE);

                holder.abnormalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                holder.normalRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
                if (bean.getIs_prepare() == 1) {
                    holder.prepareNoRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                    holder.prepareYesRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
                } else if (bean.getIs_prepare() == 2) {
                    holder.prepareNoRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
                    holder.prepareYesRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                } else {
                    holder.prepareNoRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                    holder.prepareYesRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                }
                break;
            case "1":// 异常
                holder.abnormalRadio.setButtonDrawable(R.drawable.selector_icon_chaos);
                holder.normalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.prepareLayout.setVisibility(View.GONE);
                holder.pictureLayout.setVisibility(View.GONE);
                break;
            default:
                holder.abnormalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                holder.normalRadio.setButtonDrawable(R.drawable.selector_icon_chaos_wo);
                holder.remarkLayout.setVisibility(View.GONE);
                holder.prepareLayout.setVisibility(View.GONE);
                holder.pictureLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 清除头图图片
     */
    private void clearPicture(int position, View view) {
        // An empty string is treated as no picture, so the refresh hides the delete button and
        // loads the default car drawable.
        dataList.get(position).setPicture("");
        // Any subscriber to DeletePicEven on the default EventBus is told a photo was removed.
        notifyDataSetChanged();
        // 发送清除图片EventBus
        EventBus.getDefault().post(new EvenBusBean.DeletePicEven());
    }

    /**
     * 提交车辆功能，刷新对应item
     */
    public final void submitCheckInfo(ViewHolder holder, InventoryOperationBean.DataBeanX.DataBean dataBean) {

        // 显示等待加载的对话框
        DialogHelper.showLoadingDialog(context);

        // The form carries the user id, the warehouse id, the car id and the requested preparation
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("uid", YouCeKuApplication.uid);
        map.put("id", warehouseId);
        map.put("car_id", dataBean.getCar_id());
        map.put("is_prepare", dataBean.getIs_prepare() + "");
        // Captured now because the caller restores the bean's old value as soon as this method
        // returns, before the response arrives.
        final int isPrepare = dataBean.getIs_prepare();
        // The request runs asynchronously; on error only the loading dialog closes, so the bean
        // and the radios keep their previous choice.
        OkHttpClientManager.postForm("https://www.app.example/Youcarm1/WarehouseTwoAPI/update_check_car_info", map,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // 关闭加载等待的对话框
                        DialogHelper.dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(BaseBean result) {

                        // Only status 200 stores the requested value and redraws the radios; any
                        // other status shows the server's message, and a null result shows a
                        // generic failure toast.
                        if (result != null) {
                            if (result.getStatus() == 200) {
                                dataBean.setIs_prepare(isPrepare);
                                updateStateView(holder, dataBean);
                            } else {
                                ToastUtils.show(context, result.getMsg());
                            }
                        } else {
                            ToastUtils.show(context, "操作失败");
                        }
                        // 关闭加载等待的对话框
                        DialogHelper.dismissLoadingDialog();
                    }
                });
    }
}
