/*
 * Lists the cars of one inventory task in a RecyclerView, followed by a single picture-grid row.
 * Each car row shows the car's details and thumbnail. It lets the user mark the car normal or
 * abnormal and prepared or unprepared, edit its remark, and open or pick a car picture. Choices
 * are written straight into the bean list and redrawn by updateButtonStates. That method also
 * reads the LitePal OffLineTable row for the current uid, taskId and car_id; such a row holds a
 * picture still waiting to upload. The grid row is built by bindPicList from the pictures list.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.GridLayoutConfig;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.LookImgActivity;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.bean.EvenBusBean;
import www.youcku.com.youchebutler.bean.InventoryOperationBean;
import www.youcku.com.youchebutler.bean.OffLineTable;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class InventoryOperationWaitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Car rows in display order. Click handlers index it by the position captured at bind time. It
     * may be null, in which case only the grid row is shown.
     */
    public List<InventoryOperationBean.DataBeanX.DataBean> beans;
    public RemarkListener remarkListener;
    public PrepareListener prepareListener;
    /**
     * Entries for the picture grid; its size when the grid row is bound fixes how many grid cells
     * are created.
     */
    public List<PicBean> pictures;
    public PicDeleteListener picDeleteListener;
    /**
     * Task id combined with YouCeKuApplication.uid and each car_id to look up a car's offline row.
     */
    public String taskId;
    public Context context;
    /**
     * Holds the car-row holder created most recently; each new one overwrites it.
     */
    public ViewHolder viewHolder;
    /**
     * Host list, handed to DialogHelper.showEditPopup when a remark is edited.
     */
    public RecyclerView recyclerView;

    public InventoryOperationWaitAdapter(Context context, RecyclerView recyclerView, List<InventoryOperationBean.DataBeanX.DataBean> beans, List<PicBean> pictures, String taskId) {
        this.context = context;
        this.pictures = pictures;
        this.recyclerView = recyclerView;
        this.beans = beans;
        this.taskId = taskId;
    }

    /**
     * Appends into the list already held, so a list shared with the caller grows as well. No
     * notify is sent, so the caller must refresh the view.
     */
    public void addBeans(List<InventoryOperationBean.DataBeanX.DataBean> beans) {
        this.beans.addAll(beans);
    }

    /**
     * Holder for the trailing row, whose nested MaxRecyclerView hosts the picture grid.
     */
    public static class PicHolder extends RecyclerView.ViewHolder {
        public MaxRecyclerView picRecycler;


        public PicHolder(View view) {
            super(view);
            picRecycler = view.findViewById(R.id.picRecycler);
        }
    }

    /**
     * Holder for one car row. Both radio pairs show their state only through button drawables
     * (shape_select or shape_cancel) set by updateButtonStates.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout prepareLayout;
        public RadioButton normalRadio;
        public RelativeLayout abnormalLayout;
        public RelativeLayout uploadLayout;
        public RadioButton preparedRadio;
        public RadioButton unpreparedRadio;
        public TextView remarkText;
        public TextView remarkCount;
        public ImageView pictureView;
        public TextView plateNumber;
        public FrameLayout frameContainer;
        public RelativeLayout picLayout;
        public TextView typeName;
        public TextView infoText;
        public TextView vin;
        public RelativeLayout actionLayout;
        public RadioGroup radioGroup;
        public RadioButton abnormalRadio;
        public ImageView carImage;
        public ProgressBar uploadProgress;
        public RelativeLayout extraLayout;
        public TextView overlayText;

        public ViewHolder(View inflate) {
            super(inflate);
            prepareLayout = inflate.findViewById(R.id.prepare_layout);
            normalRadio = inflate.findViewById(R.id.normal_radio);
            abnormalLayout = inflate.findViewById(R.id.abnormal_layout);
            uploadLayout = inflate.findViewById(R.id.upload_layout);
            preparedRadio = inflate.findViewById(R.id.prepared_radio);
            unpreparedRadio = inflate.findViewById(R.id.unprepared_radio);
            remarkText = inflate.findViewById(R.id.remark_text);
            remarkCount = inflate.findViewById(R.id.remark_count);
            pictureView = inflate.findViewById(R.id.picture_view);
            plateNumber = inflate.findViewById(R.id.plate_number);
            frameContainer = inflate.findViewById(R.id.frame_container);
            picLayout = inflate.findViewById(R.id.pic_layout);
            typeName = inflate.findViewById(R.id.type_name);
            infoText = inflate.findViewById(R.id.info_text);
            vin = inflate.findViewById(R.id.vin);
            actionLayout = inflate.findViewById(R.id.action_layout);
            radioGroup = inflate.findViewById(R.id.radio_group);
            abnormalRadio = inflate.findViewById(R.id.abnormal_radio);
            carImage = inflate.findViewById(R.id.car_image);
            overlayText = inflate.findViewById(R.id.tv_overlay);
            uploadProgress = inflate.findViewById(R.id.upload_progress);
            extraLayout = inflate.findViewById(R.id.extra_layout);
        }
    }

    /**
     * Receives the new text, the row position and the whole bean list after a remark is edited.
     */
    public interface RemarkListener {
        void onRemarkChanged(String text, int position, List<InventoryOperationBean.DataBeanX.DataBean> beans);
    }

    /**
     * Receives the bean list and the row position when an empty car picture is tapped after a
     * prepare state has been chosen.
     */
    public interface PrepareListener {
        void onItemSelected(List<InventoryOperationBean.DataBeanX.DataBean> beans, int position);
    }

    /**
     * Called from the grid with the position of a tapped slot that has no image.
     */
    public interface PicDeleteListener {
        void onPicDeleted(int position);
    }

    public void setRemarkListener(RemarkListener listener) {
        remarkListener = listener;
    }

    public void setPrepareListener(PrepareListener listener) {
        prepareListener = listener;
    }

    /**
     * Replaces the grid list reference without notifying; the grid picks it up the next time the
     * last row is bound.
     */
    public void setPictures(List<PicBean> beans) {
        this.pictures = beans;
    }

    public void setPicDeleteListener(PicDeleteListener listener) {
        this.picDeleteListener = listener;
    }

    /**
     * Redraws the status radios and the prepare, upload and abnormal sections from the bean and,
     * when one exists, the car's offline row. Selection is shown through setButtonDrawable, not
     * through the radios' checked state. A null is_normal counts as unset and goes to the default
     * branch.
     */
    public final void updateButtonStates(ViewHolder holder, InventoryOperationBean.DataBeanX.DataBean bean) {
        switch (bean.getIs_normal() == null ? "" : bean.getIs_normal()) {
            case "0":
                holder.prepareLayout.setVisibility(View.VISIBLE);
                holder.uploadLayout.setVisibility(View.VISIBLE);
                holder.abnormalLayout.setVisibility(View.GONE);
                holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                holder.normalRadio.setButtonDrawable(R.mipmap.shape_select);
                // An is_prepare of 1 selects prepared and 2 selects unprepared. Any other value,
                // such as 0, leaves both cleared.
                if (bean.getIs_prepare() == 1) {
                    holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                    holder.preparedRadio.setButtonDrawable(R.mipmap.shape_select);
                } else if (bean.getIs_prepare() == 2) {
                    holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_select);
                    holder.preparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                } else {
                    holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                    holder.preparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                }

                // When an offline row is found, its string fields override the bean's prepare
                // state; only the first row is used.
                List<OffLineTable> offlineList = LitePal.select("*").where("uid = ? and task_id = ? and car_id = ?", YouCeKuApplication.uid, taskId, bean.getCar_id()).find(OffLineTable.class);
                if (offlineList == null || offlineList.size() <= 0) {
                    //什么都不做
                } else {
                    OffLineTable offLineTable = offlineList.get(0);
                    if (offLineTable != null) {

                        // An offline is_normal of "0" or "1" both show the normal layout here. Any
                        // other value hides prepare and upload and clears both status radios.
                        if ("0".equals(offLineTable.getIs_normal()) || "1".equals(offLineTable.getIs_normal())) {
                            //只显示整备
                            holder.prepareLayout.setVisibility(View.VISIBLE);
                            holder.uploadLayout.setVisibility(View.VISIBLE);
                            holder.abnormalLayout.setVisibility(View.GONE);
                            holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            holder.normalRadio.setButtonDrawable(R.mipmap.shape_select);
                            if ("1".equals(offLineTable.getIs_prepare())) {
                                holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                                holder.preparedRadio.setButtonDrawable(R.mipmap.shape_select);
                            } else if ("2".equals(offLineTable.getIs_prepare())) {
                                holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_select);
                                holder.preparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            } else {
                                holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                                holder.preparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            }
                        } else {
                            //隐藏整备
                            holder.prepareLayout.setVisibility(View.GONE);
                            holder.uploadLayout.setVisibility(View.GONE);
                            holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            holder.normalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                        }
                    }
                }

                break;
            // No offline lookup is made in the abnormal case, so the bean alone decides.
            case "1": // 异常情况处理
                holder.prepareLayout.setVisibility(View.GONE);
                holder.uploadLayout.setVisibility(View.GONE);
                holder.abnormalLayout.setVisibility(View.VISIBLE);
                holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_select);
                holder.normalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                break;
            // No choice on the bean yet, so the offline row alone decides. Without one, every
            // section is hidden and both status radios are cleared.
            default:
                List<OffLineTable> offlineList2 = LitePal.select("*").where("uid = ? and task_id = ? and car_id = ?", YouCeKuApplication.uid, taskId, bean.getCar_id()).find(OffLineTable.class);
                if (offlineList2 == null || offlineList2.size() <= 0) {
                    holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                    holder.normalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                    holder.abnormalLayout.setVisibility(View.GONE);
                    holder.prepareLayout.setVisibility(View.GONE);
                    holder.uploadLayout.setVisibility(View.GONE);
                } else {
                    OffLineTable offLineTable = offlineList2.get(0);
                    if (offLineTable != null) {

                        if ("0".equals(offLineTable.getIs_normal()) || "1".equals(offLineTable.getIs_normal())) {
                            //只显示整备
                            holder.prepareLayout.setVisibility(View.VISIBLE);
                            holder.uploadLayout.setVisibility(View.VISIBLE);
                            holder.abnormalLayout.setVisibility(View.GONE);
                            holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            holder.normalRadio.setButtonDrawable(R.mipmap.shape_select);
                            if ("1".equals(offLineTable.getIs_prepare())) {
                                holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                                holder.preparedRadio.setButtonDrawable(R.mipmap.shape_select);
                            } else if ("2".equals(offLineTable.getIs_prepare())) {
                                holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_select);
                                holder.preparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            } else {
                                holder.unpreparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                                holder.preparedRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            }
                        } else {
                            //隐藏整备
                            holder.prepareLayout.setVisibility(View.GONE);
                            holder.uploadLayout.setVisibility(View.GONE);
                            holder.abnormalLayout.setVisibility(View.GONE);
                            holder.abnormalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                            holder.normalRadio.setButtonDrawable(R.mipmap.shape_cancel);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The trailing slot holds the picture grid; with a null bean list the count is 1 and only the
     * grid exists.
     */
    @Override
    public int getItemCount() {
        //需要加数据集長度加1
        return beans == null ? 1 : beans.size() + 1;
    }

    /**
     * With 3 beans, positions 0 to 2 are car rows (type 0) and position 3 is the grid (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        if (beans == null || beans.size() == position) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            InventoryOperationBean.DataBeanX.DataBean dataBean = beans.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Fallback shown when kilometre is missing or not an integer.
            String warehouse_time = "0万公里";
            viewHolder.typeName.setText(dataBean.getType_name());
            viewHolder.vin.setText(dataBean.getVin());
            viewHolder.plateNumber.setText(dataBean.getPlate_number());
            viewHolder.remarkText.setText(dataBean.getRemark());
            viewHolder.remarkCount.setText(StringUtils.isNotEmpty(dataBean.getRemark()) ? dataBean.getRemark().length() + "" : "0");
            try {
                // Kilometre is converted to units of ten thousand and rounded half-up to two
                // decimals. For example, "123456" gives 12.3456, then 12.35, shown as 12.35万公里. A
                // null or non-numeric value throws, and the fallback stays.
                warehouse_time = BigDecimal.valueOf(Integer.parseInt(dataBean.getKilometre()) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里";
            } catch (Exception e) {
            }

            // Builds "date | mileage | color", leaving out the date or color part when it is
            // empty; only the mileage part is always present.
            StringBuilder strb = new StringBuilder();
            if (dataBean.getLicense_reg_date() != null && !"".equals(dataBean.getLicense_reg_date())) {
                strb.append(dataBean.getLicense_reg_date()).append(" | ");
            }
            strb.append(warehouse_time);
            if (dataBean.getAppearance_color_offical() != null && !"".equals(dataBean.getAppearance_color_offical())) {
                strb.append(" | ").append(dataBean.getAppearance_color_offical());
            }

            viewHolder.infoText.setText(strb.toString());
            if (StringUtils.isNotEmpty(dataBean.getPic_surface_1())) {

                RequestOptions options2 = new RequestOptions();

                options2.placeholder(R.mipmap.maren);
                // Keeps only the part before the first ?OSSAccessKeyId, dropping that query from
                // the URL; if split yields no parts, the full string is used.
                String[] split1 = dataBean.getPic_surface_1().split("\\?OSSAccessKeyId");
                String img = "";
                if (split1.length > 0) {
                    img = split1[0];
                } else {
                    img = dataBean.getPic_surface_1();
                }
                Glide.with(context)
                        .
                                applyDefaultRequestOptions(options2)
                        .load(img).into(viewHolder.pictureView);

            } else {

                RequestOptions options3 = new RequestOptions();
                Glide.with(context).applyDefaultRequestOptions(options3)
                        .load(R.mipmap.maren)
                        .into(viewHolder.pictureView);
            }

            // Set before the offline check so the uploading branch below can replace three of
            // these click handlers.
            bindClickListeners(viewHolder, position);

            // Only the imageUrl column is loaded, so other fields of the returned row are not
            // filled.
            List<OffLineTable> offlineList = LitePal.select("imageUrl").where("uid = ? and task_id = ? and car_id = ?", YouCeKuApplication.uid, taskId, dataBean.getCar_id()).find(OffLineTable.class);
            if (offlineList == null || offlineList.size() == 0) {

                // No offline row: shows the server picture with the upload section if there is
                // one, otherwise the add_pic image with that section hidden.
                if (StringUtils.isNotEmpty(dataBean.getPicture())) {
                    viewHolder.uploadLayout.setVisibility(View.VISIBLE);
                    viewHolder.overlayText.setVisibility(View.GONE);
                    viewHolder.uploadProgress.setVisibility(View.GONE);
                    RequestOptions options4 = new RequestOptions();
                    options4.placeholder(R.mipmap.maren);
                    Glide.with(context)
                            .
                                    applyDefaultRequestOptions(options4)
                            .load(dataBean.getPicture()).into(viewHolder.carImage);
                } else {
                    viewHolder.uploadLayout.setVisibility(View.GONE);
                    viewHolder.overlayText.setVisibility(View.GONE);
                    viewHolder.uploadProgress.setVisibility(View.GONE);
                    Glide.with(context).load(R.mipmap.add_pic).into(viewHolder.carImage);
                }
            } else {
                // An offline row means a picture for this car is still waiting to upload. If its
                // imageUrl is empty, the button states are refreshed and binding ends here.
                if (StringUtils.isEmpty(offlineList.get(0).getImageUrl())) {
                    updateButtonStates(viewHolder, dataBean);
                    return;
                }
                // 离线图片上传中，禁止修改盘点状态
                viewHolder.abnormalRadio.setOnClickListener(this::showUploadingTip);
                viewHolder.preparedRadio.setOnClickListener(this::showUploadingTip);
                viewHolder.unpreparedRadio.setOnClickListener(this::showUploadingTip);
                // Shows the pending local image together with the overlay text and the progress
                // bar.
                viewHolder.uploadLayout.setVisibility(View.VISIBLE);
                viewHolder.overlayText.setVisibility(View.VISIBLE);
                viewHolder.uploadProgress.setVisibility(View.VISIBLE);
                RequestOptions options3 = new RequestOptions();
                options3.placeholder(R.mipmap.maren);
                Glide.with(context).applyDefaultRequestOptions(options3)
                        .load(offlineList.get(0).getImageUrl()).into(viewHolder.carImage);
            }

            //设置RadioGroup状态
            updateButtonStates(viewHolder, dataBean);
        } else if (holder instanceof PicHolder) {
            bindPicList((PicHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        // Type 0 inflates a car row; any other type inflates the grid row.
        if (viewType == 0) {
            inflate = View.inflate(context, R.layout.item_inventory_operation_wait, null);
            viewHolder = new ViewHolder(inflate);
            return viewHolder;
        } else {
            inflate = View.inflate(context, R.layout.item_car_detail_header_pic, null);
            return new PicHolder(inflate);
        }
    }

    /**
     * Click handler used while an offline upload is pending; it only shows a toast and changes no
     * data.
     */
    private void showUploadingTip(View view) {
        ToastUtils.show(context, "图片上传中，不允许修改");
    }

    // 绑定各控件的点击事件
    public final void bindClickListeners(ViewHolder holder, int position) {
        holder.normalRadio.setOnClickListener(v -> setInventoryNormal(position, holder, v));
        holder.preparedRadio.setOnClickListener(v -> setPrepared(position, holder, v));
        holder.unpreparedRadio.setOnClickListener(v -> setUnprepared(position, holder, v));
        holder.abnormalRadio.setOnClickListener(v -> setInventoryAbnormal(position, holder, v));
        holder.remarkText.setOnClickListener(v -> editRemark(position, holder, v));
        holder.carImage.setOnClickListener(v -> onPictureClick(position, v));
    }

    // 设置正常盘点
    private void setInventoryNormal(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = beans.get(position);
        bean.setInventory(1);  // 设置正常状态
        bean.setIs_normal("0");  // 设置正常状态
        updateButtonStates(holder, bean);  // 更新按钮状态
    }

    /**
     * Prepare state is drawn only in the normal branch of updateButtonStates, and an offline row's
     * prepare value takes precedence there.
     */
    private void setPrepared(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = beans.get(position);
        bean.setIs_prepare(1);
        updateButtonStates(holder, bean);
    }

    /**
     * Stores 2, the unprepared value read by updateButtonStates; handleImageClick only requires it
     * to be non-zero.
     */
    private void setUnprepared(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = beans.get(position);
        bean.setIs_prepare(2);
        updateButtonStates(holder, bean);
    }

    // 设置盘点异常
    private void setInventoryAbnormal(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = beans.get(position);
        bean.setInventory(2);  // 设置异常状态
        bean.setIs_normal("1");  // 设置异常状态
        updateButtonStates(holder, bean);  // 更新按钮状态
    }

    // 编辑备注
    private void editRemark(int position, ViewHolder holder, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = beans.get(position);
        DialogHelper.showEditPopup(context, recyclerView, position, bean.getRemark(), remark -> applyRemark(bean, holder, position, remark));
    }

    // 应用备注
    private void applyRemark(InventoryOperationBean.DataBeanX.DataBean bean, ViewHolder holder, int position, String remark) {
        bean.setRemark(remark);
        holder.remarkText.setText(remark);
        holder.remarkCount.setText(StringUtils.isNotEmpty(remark) ? remark.length() + "" : "0");
        if (remarkListener != null) {
            remarkListener.onRemarkChanged(remark, position, beans);
        }
    }

    // 处理图片点击
    private void onPictureClick(int position, View view) {
        InventoryOperationBean.DataBeanX.DataBean bean = beans.get(position);
        List<OffLineTable> offlinByBkList = LitePal.select("imageUrl").where("uid = ? and task_id = ? and car_id = ?",
                YouCeKuApplication.uid, taskId, bean.getCar_id()).find(OffLineTable.class);

        if (offlinByBkList == null || offlinByBkList.size() == 0) {
            handleImageClick(bean, position);
        } else {
            // 查看离线图片
            Intent intent = new Intent(context, LookImgActivity.class);
            intent.putExtra("head", offlinByBkList.get(0).getImageUrl());
            intent.putExtra("title", "车辆图片");
            context.startActivity(intent);
        }
    }

    // 处理图片点击逻辑
    private void handleImageClick(InventoryOperationBean.DataBeanX.DataBean bean, int position) {
        if (StringUtils.isNotEmpty(bean.getPicture())) {
            // 查看车辆图片
            Intent intent = new Intent(context, LookImgActivity.class);
            intent.putExtra("head", bean.getPicture());
            intent.putExtra("title", "车辆图片");
            context.startActivity(intent);
        } else {
            // 选择车辆图片
            if (bean.getIs_prepare() == 0) {
                ToastUtils.show(context, "请先选择是否需要整备");
                return;
            }
            if (prepareListener != null) {
                prepareListener.onItemSelected(beans, position);
            }
        }
    }

    /**
     * Replaces the list reference without notifying the adapter.
     */
    public void setBeans(List<InventoryOperationBean.DataBeanX.DataBean> beans) {
        this.beans = beans;
    }

    // 绑定车辆图片列表
    public final void bindPicList(PicHolder holder) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        holder.picRecycler.setLayoutManager(layoutManager);
        holder.picRecycler.setNestedScrollingEnabled(false);
        holder.picRecycler.setHasFixedSize(true);
        // Keeps up to ten recycled views of type 0 in the nested list's pool.
        holder.picRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutConfig helper = new GridLayoutConfig(3);
        helper.setMargin(DensityUtil.dp2px(context, 13), DensityUtil.dp2px(context, 13), DensityUtil.dp2px(context, DensityUtil.dp2px(context, 13)), 13);
        helper.setBgColor(-1);
        helper.setVGap(DensityUtil.dp2px(context, 6));
        helper.setHGap(DensityUtil.dp2px(context, 6));
        helper.setAutoExpand(false);
        helper.setSpanCount(3);

        // 自定义Adapter
        CarImgGridLayoutAdapter adapter = new CarImgGridLayoutAdapter(context, helper, pictures.size()) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Guards against the list having shrunk or been replaced since the count was
                // taken.
                if (pictures == null
                        || pictures.size() == 0
                        || pictures.size() <= position
                        || position < 0) {
                    return;
                }
                PicBean picBean = pictures.get(position);
                if (picBean == null) {
                    return;
                }
                // A non-empty src means the slot has an image; an empty one hides the image and
                // shows the slot name instead.
                String imgPath = picBean.getSrc();
                if (StringUtils.isNotEmpty(imgPath)) {
                    holder.ivImageTwo.setVisibility(View.VISIBLE);
                    holder.layoutImageContainer.setVisibility(View.VISIBLE);
                    holder.layoutImageContainer.setOnClickListener(view -> {
                        //点击
                    });

                    // A local Uri takes precedence over the network path.
                    Uri uri = picBean.getUri();
                    if (uri != null) {
                        //本地
                        Glide.with(InventoryOperationWaitAdapter.this.context)
                                .
                                        load(uri)
                                .into(holder.ivImageTwo);
                    } else {
                        //网络
                        String[] substr = imgPath.split("\\?OSSAccessKeyId");
                        String substrings = "";
                        if (substr.length > 1) {
                            imgPath = substr[0];
                            substrings = substr[1];
                        }
                        RequestOptions imgOptions = new RequestOptions();
                        imgOptions.signature(new ObjectKey
                                (substrings));

                        imgOptions.placeholder(R.mipmap.maren);

                        Glide.with(InventoryOperationWaitAdapter.this.context).applyDefaultRequestOptions(imgOptions).load(imgPath).into(holder.ivImageTwo);
                    }
                } else {
                    holder.ivImageTwo.setVisibility(View.GONE);
                    holder.tvTitle.setText(picBean.getName());
                    holder.layoutImageContainer.setVisibility(View.GONE);
                }
                holder.ivImageThree.setVisibility(View.GONE);
                // Copy for the lambda; for network images this is the path with its query removed.
                String path = imgPath;
                // Tapping a cell that has a path opens the image. An empty slot goes to
                // picDeleteListener with its position.
                holder.itemView.setOnClickListener(view -> {
                    onItemClick(path, position, view);
                });

                // Replaces the empty listener set above, so tapping the image container clears the
                // slot.
                holder.layoutImageContainer.setOnClickListener(view -> {
                    onDeleteClick(picBean, view);
                });
            }


            private void onItemClick(String path, int position, View view) {
                if (StringUtils.isNotEmpty(path)) {
                    Intent intent = new Intent(InventoryOperationWaitAdapter.this.context, LookImgActivity.class);
                    intent.putExtra("head", path);
                    intent.putExtra("title", "车辆图片");
                    InventoryOperationWaitAdapter.this.context.startActivity(intent);
                } else {
                    //添加

                    if (picDeleteListener != null) {
                        picDeleteListener.onPicDeleted(position);
                    }
                }
            }

            // Empties src and thumb so the slot redraws as empty, refreshes the grid and posts
            // DeletePicEven on the default EventBus.
            private void onDeleteClick(PicBean picBean, View view) {
                picBean.setSrc("");
                picBean.setThumb("");
                notifyDataSetChanged();
                EventBus.getDefault().post(new EvenBusBean.DeletePicEven());
            }
        };
        // The grid is the only delegate inside the DelegateAdapter.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        holder.picRecycler.setAdapter(delegateAdapter);
    }
}
