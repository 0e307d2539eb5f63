/*
 * Shows the result of an inventory check as one row per DataBean, followed by one extra last row
 * that holds a nested photo grid built from picList. getItemViewType returns 0 for bean rows and 1
 * for the position equal to beans.size(), or for every position when beans is null.
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder branches on the holder
 * class. A bean row chooses its layout by is_normal, builds a summary of registration date,
 * mileage and colour, and loads its pictures with Glide. The photo row builds a new grid adapter
 * on each bind, and taps in either row open LookImgActivity with the image url.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.GridLayoutConfig;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.LookImgActivity;
import www.youcku.com.youchebutler.bean.InventoryCheckingDetailBean;
import www.youcku.com.youchebutler.bean.PicBean;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class InventoryCheckingDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    //数据
    public List<InventoryCheckingDetailBean.DataBeanX.DataBean> beans ;
    /**
     * Read at bind time, so its size when the photo row binds fixes the nested grid's cell count.
     */
    public final List<PicBean> picList;

    public InventoryCheckingDetailAdapter(Context context, List<InventoryCheckingDetailBean.DataBeanX.DataBean> beans, List<PicBean> picList) {
        this.context = context;
        this.beans = beans;
        this.picList = picList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 means a bean row and any other type means the photo row; both layouts are
        // inflated with a null root, so their own layout_ params from the XML are not applied.
        if(viewType == 0){
            View view = View.inflate(context, R.layout.top_inventory_checking_detail, null);
            return new ViewHolder(view);
        }else {
            View view = View.inflate(context, R.layout.top_inventory_checking_detail_pic, null);

            return new PicHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType guarantees that only positions below beans.size() get a ViewHolder, so
        // beans.get(position) stays in range here.
        if (holder instanceof ViewHolder) {
            InventoryCheckingDetailBean.DataBeanX.DataBean bean = beans.get(position);
            ViewHolder holder1 = (ViewHolder) holder;
            //类型名称
            holder1.typeNameText.setText(bean.getType_name());
            //Vin
            holder1.vinText.setText(bean.getVin());
            //车牌号
            holder1.plateText.setText(bean.getPlate_number());
            //仓库
            holder1.warehouseText.setText(bean.getIs_warehouse());

            //0-正常车辆  1-异常车辆
            if(StringUtils.isNotEmpty(bean.getIs_normal()) && "0".equals(bean.getIs_normal())){
                // Normal car, is_normal "0": the vehicle info, the 在库车辆 status and the detail
                // layout are shown, and the abnormal layout is hidden.
                holder1.vehicleLayout.setVisibility(View.VISIBLE);
                holder1.prepareText.setText(bean.getIs_prepare_str());

                //展示-在库车辆
                holder1.statusText.setVisibility(View.VISIBLE);
                holder1.statusText.setText("在库车辆");
                //设置在库车辆的背景色
                holder1.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.inventory_car_bg));
                //异常车辆详情描述的布局.不可见
                holder1.abnormalLayout.setVisibility(View.GONE);

                //正常车辆描述可见
                holder1.detailLayout.setVisibility(View.VISIBLE);
                // The cover image skips both disk and memory cache, so every bind fetches it again
                // and the placeholder shows meanwhile.
                if (StringUtils.isNotEmpty(bean.getPicture())) {
                    RequestOptions options = new RequestOptions();
                    //占位图，不使用缓存
                    options.placeholder(R.drawable.car_default_icon).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    String car_picture = bean.getPicture();
                    Glide.with(context)
                            .applyDefaultRequestOptions(options)
                            .load(car_picture).into(holder1.coverImage);
                } else {
                    // Clearing first cancels any load still pending from the holder's earlier row,
                    // so an old picture cannot land here after the nocar background is set.
                    Glide.with(context).clear(holder1.coverImage);
                    holder1.coverImage.setImageDrawable(null);
                    holder1.coverImage.setBackground(ContextCompat.getDrawable(context, R.drawable.nocar_image));
                }
            }else if(StringUtils.isNotEmpty(bean.getIs_normal()) && "1".equals(bean.getIs_normal())){
                // Abnormal car, is_normal "1": vehicle info and detail layout are hidden, the
                // status reads 异常车辆, and the abnormal layout shows the remark.
                holder1.vehicleLayout.setVisibility(View.GONE);
                holder1.statusText.setVisibility(View.VISIBLE);
                holder1.statusText.setText("异常车辆");
                holder1.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.inventory_abnormal_car_bg));

                //异常车辆详情描述的布局.可见
                holder1.abnormalLayout.setVisibility(View.VISIBLE);
                //正常车辆描述不可见
                holder1.detailLayout.setVisibility(View.GONE);
                //异常车辆-备注
                holder1.remarkText.setText(bean.getRemark());
            }else {
                // Any other is_normal value, including null or empty: vehicle info shown, status
                // text and abnormal layout hidden.
                holder1.vehicleLayout.setVisibility(View.VISIBLE);
                //隐藏车辆状态
                holder1.statusText.setVisibility(View.GONE);
                //异常车辆详情描述的布局.不可见
                holder1.abnormalLayout.setVisibility(View.GONE);
            }



            String kilometre = bean.getKilometre();//公里数
            // Default text shown whenever kilometre is null or not a plain integer, since
            // Integer.parseInt throws and the catch keeps this value.
            String mileage_str ="0万公里";
            try {
                int mileage_int = Integer.parseInt(kilometre);//将kilometre转换为int类型
                // Kilometres are scaled to units of ten thousand and rounded half-up to two
                // places, then shown as a float. For example, "123456" gives 12.3456, then 12.35
                // and "12.35万公里", while "50000" gives 5.00, which prints as "5.0万公里".
                BigDecimal bigDecimal = BigDecimal.valueOf(mileage_int*0.0001);//换算为万公里
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);//四舍五入，保留两位小数。
                float mileage_float = bigDecimal.floatValue();//转换为float，以便显示
                mileage_str = mileage_float+"万公里";
            }catch (Exception ex){
                //无法解析时保留默认值
            }
            // Summary reads "date | mileage | colour"; date and colour are each left out with
            // their separator when null or empty, and mileage is always present.
            StringBuilder builder = new StringBuilder();
            //展示-上牌时间
            String time = bean.getLicense_reg_date();//获取时间
            if(time != null && !"".equals(time)){
                builder.append(time);
                builder.append(" | ");
            }
            builder.append(mileage_str);

            //展示-外观颜色
            String color = bean.getAppearance_color_offical();
            //不为空
            if(color != null && !"".equals(color)){
                builder.append(" | ");
                builder.append(color);
            }

            //描述车辆详情
            holder1.summaryText.setText(builder.toString());

            // Unlike the cover image, this load keeps Glide's default caching and only sets a
            // placeholder.
            if (StringUtils.isNotEmpty(bean.getPic_surface_1())) {

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.car_default_icon);

                String first_image = bean.getPic_surface_1();
                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(first_image).into(holder1.firstImage);
            } else {
                // With no surface picture, the placeholder drawable itself is loaded, which
                // replaces the image a recycled holder may still show.
                RequestOptions options = new RequestOptions();
                Glide.with(context)
                        .applyDefaultRequestOptions(options).
                        load(R.drawable.car_default_icon).into(holder1.firstImage);
            }

            //整体点击事件
            holder1.detailLayout.setOnClickListener(view -> openPicture(bean, view));

        } else if (holder instanceof PicHolder) {       //车详情跟进盘车记录描述的图片
            // The photo row has no bean of its own; it binds from picList alone.
            bindPicList((PicHolder) holder);
        }
    }

    /**
     * Uses the bean captured when the row was bound; an empty picture url shows a toast instead of
     * opening the viewer.
     */
    private void openPicture(InventoryCheckingDetailBean.DataBeanX.DataBean bean, View view) {
        if (StringUtils.isNotEmpty(bean.getPicture())) {
            Intent intent = new Intent(context, LookImgActivity.class);
            intent.putExtra("head", bean.getPicture());
            intent.putExtra("title", "车辆图片");
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, "图片路径获取失败");
        }
    }

    /**
     * 车详情要跟进盘车记录描述的图片
     */
    public final void bindPicList(PicHolder holder) {
        // A null list leaves the nested list with no layout manager and no adapter.
        if (picList == null) {
            return;
        }
        // A new layout manager, grid config and DelegateAdapter are created on every bind,
        // replacing those set last time on this holder.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        holder.picRecycler.setLayoutManager(layoutManager);
        //设置是否禁用嵌套滚动
        holder.picRecycler.setNestedScrollingEnabled(false);
        holder.picRecycler.setHasFixedSize(true);
        // Keeps up to 10 recycled views of view type 0 in the nested list's pool.
        holder.picRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutConfig gridLayoutHelper = new GridLayoutConfig(3);
        gridLayoutHelper.setMargin(DensityUtil.dp2px(context, 13), DensityUtil.dp2px(context, 13),
                DensityUtil.dp2px(context, DensityUtil.dp2px(context, 13)), 13);

        gridLayoutHelper.setBgColor(-1);
        // Vertical and horizontal gaps of 6dp are converted to pixels for the current screen
        // density.
        gridLayoutHelper.setVGap(DensityUtil.dp2px(context, 6));
        gridLayoutHelper.setHGap(DensityUtil.dp2px(context, 6));


        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setSpanCount(3);

        // The cell count is taken from picList.size() now; the anonymous subclass adds its own
        // binding on top of the base adapter's.
        CarImgGridLayoutAdapter picAdapter = new CarImgGridLayoutAdapter(context, gridLayoutHelper, picList.size()) {

            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions outside the list, since the count was fixed when this
                // adapter was built.
                if (picList.size() == 0 || picList.size() <= position || position < 0) {
                    return;
                }
                PicBean picBean = picList.get(position);
                if (picBean == null) {
                    return;
                }
                String url = picBean.getSrc();
                if (StringUtils.isNotEmpty(url)) {
                    holder.ivImageTwo.setVisibility(View.VISIBLE);
                    // A local uri, when present, is loaded directly and takes priority over the
                    // remote url.
                    Uri uri = picBean.getUri();
                    if (uri != null) {
                        Glide.with(context).load(uri).into(holder.ivImageTwo);
                    } else {
                        //签名和地址分离
                        String oss = "";
                        // Only the part before "?OSSAccessKeyId" is loaded, and the rest goes into
                        // the ObjectKey signature. Example: "a.jpg?OSSAccessKeyId=k" loads "a.jpg" with key
                        // "=k". Without the marker, the full url is loaded.
                        String[] urls = url.split("\\?OSSAccessKeyId");
                        if (urls.length > 1) {
                            url = urls[0];
                            oss = urls[1];
                        }
                        ObjectKey glideHeaders;
                        // The signature becomes part of Glide's cache key, so the same image path
                        // with a different query part is fetched again rather than reused.
                        glideHeaders = new ObjectKey(oss);
                        RequestOptions options = new RequestOptions();
                        options.signature(glideHeaders);
                        options.placeholder(R.drawable.car_default_icon);
                        Glide.with(context).applyDefaultRequestOptions(options).load(url).into(holder.ivImageTwo);
                    }
                } else {
                    // With no src, the image is hidden and the picture's name is shown as the
                    // title instead.
                    holder.ivImageTwo.setVisibility(View.GONE);
                    holder.tvTitle.setText(picBean.getName());
                }
                holder.ivImageThree.setVisibility(View.GONE);
                // Copied because the lambda needs an effectively final variable; it holds the
                // stripped url when the split took place.
                String clickUrl = url;
                holder.itemView.setOnClickListener(view -> openPicture(clickUrl, view));

            }

            /**
             * 打开图片详情
             */
            private void openPicture(String url, View view) {
                // An empty url makes the tap do nothing, unlike the row-level openPicture, which
                // shows a toast.
                if (StringUtils.isNotEmpty(url)) {
                    Intent intent = new Intent(context, LookImgActivity.class);
                    intent.putExtra("head", url);
                    intent.putExtra("title", "车辆图片");
                    context.startActivity(intent);
                }
            }
        };

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(picAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        holder.picRecycler.setAdapter(delegateAdapter);
    }

    @Override
    public int getItemCount() {
        // Always one more than the bean count, for the trailing photo row: three beans give 4
        // rows.
        return beans == null ? 1 : beans.size() + 1;
    }

    //设置数据
    public void setBeans(List<InventoryCheckingDetailBean.DataBeanX.DataBean> beans) {
        // Only swaps the reference; rows change after the caller notifies the adapter.
        this.beans = beans;
    }


    //追加数据
    public void addBeans(List<InventoryCheckingDetailBean.DataBeanX.DataBean> beans) {
        // Appends into the list object currently held, which may be the caller's own list; it must
        // be non-null and modifiable.
        this.beans.addAll(beans);
    }

    @Override
    public int getItemViewType(int position) {
        // With three beans, positions 0 to 2 give type 0 and position 3 gives type 1; with null
        // beans, every position gives type 1.
        return beans == null || beans.size() == position ? 1 : 0;
    }

    public static class PicHolder extends RecyclerView.ViewHolder {
        /**
         * Nested list that bindPicList fills with the photo grid.
         */
        public MaxRecyclerView picRecycler;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            picRecycler = itemView.findViewById(R.id.pic_recycler);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //仓库
        public TextView warehouseText;
        //正常车辆-车辆信息布局
        public RelativeLayout vehicleLayout;
        public TextView prepareText;
        //异常车辆-记录描述布局
        public RelativeLayout abnormalLayout;

        public ImageView firstImage;
        //车牌号
        public TextView plateText;
        //车辆状态
        public TextView statusText;

        public FrameLayout imageFrame;
        public RelativeLayout infoLayout;
        //类型名称
        public TextView typeNameText;
        //车辆概要
        public TextView summaryText;
        //车架号
        public TextView vinText;

        //异常车辆-备注
        public TextView remarkText;
        //车辆图片
        public ImageView coverImage;

        //正常车辆描述布局
        public RelativeLayout detailLayout;

        /**
         * Views are looked up once per holder and reused across binds of both normal and abnormal
         * rows.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            warehouseText = itemView.findViewById(R.id.warehouse_text);
            vehicleLayout = itemView.findViewById(R.id.vehicle_layout);
            prepareText = itemView.findViewById(R.id.prepare_text);
            abnormalLayout = itemView.findViewById(R.id.abnormal_layout);
            firstImage = itemView.findViewById(R.id.first_image);
            plateText = itemView.findViewById(R.id.plate_text);

            statusText = itemView.findViewById(R.id.status_text);
            imageFrame = itemView.findViewById(R.id.image_frame);
            infoLayout = itemView.findViewById(R.id.info_layout);
            typeNameText = itemView.findViewById(R.id.type_name_text);
            summaryText = itemView.findViewById(R.id.summary_text);
            vinText = itemView.findViewById(R.id.vin_text);
            remarkText = itemView.findViewById(R.id.remark_text);
            coverImage = itemView.findViewById(R.id.cover_image);
            detailLayout = itemView.findViewById(R.id.detail_layout);

        }
    }
}
