/*
 * Renders the header block of a new-car detail page as one vlayout DelegateAdapter item. The block
 * has an auto-playing carousel of the configuration's pictures, optionally led by a video page,
 * plus the model name, a standard and emission tag, the sale price, a struck-through guide price
 * and a rebate line. The LayoutHelper given to the constructor is handed back as-is to place the
 * block in the host layout. onBindViewHolder does nothing until configData is set. Its carousel
 * listener sends taps either to the video and picture player or to a full-screen picture list
 * through openImageList.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

import unnamed.AmountUtils;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.mine.CarVideoAndPicActivity;
import www.youcku.com.youchebutler.bean.NewCarDetailBean;
import www.youcku.com.youchebutler.view.VideoAndImageCycleView;

public class NewCarDetailCycleViewAdapter extends DelegateAdapter.Adapter<NewCarDetailCycleViewAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Public and reassignable, and left null by the second constructor. Binding skips all work
     * while it is null.
     */
    public NewCarDetailBean.ConfigDataBean configData;
    /**
     * Shared by every Glide load in this adapter so each carousel picture gets the same
     * placeholder.
     */
    public RequestOptions requestOptions = new RequestOptions();

    public NewCarDetailCycleViewAdapter(Context context, LayoutHelper layoutHelper, NewCarDetailBean.ConfigDataBean configData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.configData = configData;
        requestOptions.placeholder(R.mipmap.car_detail_default);
    }

    /**
     * Leaves configData null, so the caller must assign it before binding or the block stays
     * empty.
     */
    public NewCarDetailCycleViewAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        requestOptions.placeholder(R.mipmap.car_detail_default);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The block is always exactly one item, no matter what the data holds.
        return 1;
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {//主要ViewHolder

        public VideoAndImageCycleView cycleView;//轮播图
        public TextView nameText;//车系名字
        public TextView standardText;//车型标准
        public TextView salePriceText;//售价
        public TextView emissionText;//排量
        public TextView recommendPriceText;//厂商指导价
        public TextView rebateText;//返利信息
        public RelativeLayout rebateLayout;//返利信息的布局
        public TextView videoCoverImage;//视频标识


        public MainViewHolder(View itemView) {
            super(itemView);
            cycleView = itemView.findViewById(R.id.item_car_detail_cycle_view);//轮播图
            nameText = itemView.findViewById(R.id.item_car_detail_name);
            standardText = itemView.findViewById(R.id.item_car_detail_standard);
            salePriceText = itemView.findViewById(R.id.item_car_detail_sale_price);
            emissionText = itemView.findViewById(R.id.item_car_detail_emission);//排量
            recommendPriceText = itemView.findViewById(R.id.item_car_detail_recommend_price);
            rebateText = itemView.findViewById(R.id.item_car_detail_rebate_price);//返利信息
            rebateLayout = itemView.findViewById(R.id.item_car_detail_rebate_lay);//返利布局
            videoCoverImage = itemView.findViewById(R.id.cycle_view_video_cover_play);
        }

    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_car_detail_cycleview, parent, false);
        return new MainViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        // Without data the inflated views keep their layout defaults.
        if (configData == null) {
            return;
        }
        //轮播图设置
        LinearLayout.LayoutParams cycleViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 250.0F));
        // Fixes the carousel at full width and a height of 250dp converted to pixels for the
        // device.
        holder.cycleView.setLayoutParams(cycleViewLayoutParams);
        // When the configuration has a video, the carousel shows a play icon and loads the video's
        // thumbnail onto its first page.
        if (StringUtils.isNotEmpty(configData.getVideo())) {
            holder.cycleView.setShowPlayImg(true);
            //第一页展示视频缩略图
            AppUtils.loadImageCenterCrop(context, holder.cycleView.videoThumbImage, configData.getVideo());
        } else {
            holder.cycleView.setShowPlayImg(false);
        }
        // Copies pic_arr into a final list so the listener works on the same pictures it was bound
        // with.
        final ArrayList<String> imageList = new ArrayList<String>();
        imageList.addAll(configData.getPic_arr());
        VideoAndImageCycleView.CycleViewListener cycleViewListener = new VideoAndImageCycleView.CycleViewListener() {

            @Override
            public void onItemClick(int position, View imageView) {
                if (imageList == null || imageList.size() == 0) {
                    ToastUtils.show(context, "暂无图片");
                    return;
                }
                // Routes a tap. An empty video string means plain picture browsing. Otherwise a
                // tap on the video page opens the player with the video URL, item 0 and the full
                // picture list, and a tap on any other page opens the picture list at the tapped
                // picture.
                if ("".equals(configData.getVideo())) {//没有视频，是普通图片浏览
                    openImageList(imageList.get(position));
                } else {
                    if (imageView.getId() == holder.cycleView.videoPageView.getId()) {//点击的是视频页
                        Intent intent = new Intent(context, CarVideoAndPicActivity.class);
                        intent.putExtra("type", "");
                        intent.putExtra("url", configData.getVideo());
                        if (imageView.getId() == holder.cycleView.videoPageView.getId()) {
                            intent.putExtra("item", 0);
                        } else {
                            intent.putExtra("item", 1);
                        }
                        intent.putExtra("imageList", imageList);//启动播放界面，并且携带图片list
                        context.startActivity(intent);
                    } else {
                        openImageList(imageList.get(position));
                    }
                }
            }

            @Override
            public void displayImage(final String imageURL, ImageView imageView) {
                // An empty URL leaves the view unchanged. The value "no_pic" shows the empty-image
                // drawable instead of loading anything.
                if (StringUtils.isEmpty(imageURL)) return;
                if (!"no_pic".equals(imageURL)) {
                    String pic = imageURL;
                    // Drops everything from "?OSSAccessKeyId" onward, so "a.jpg?OSSAccessKeyId=k"
                    // loads as "a.jpg".
                    String[] split = pic.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        pic = split[0];
                    }
                    Glide.with(context).applyDefaultRequestOptions(requestOptions).load(pic).into(imageView);
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.img_empty_default));
                }
            }
        };
        holder.cycleView.setCycle_T(VideoAndImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        // Builds one title per picture ("0///", "1///" and so on) so the title list has the same
        // length as the URL list passed next.
        ArrayList<String> picTitles = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            picTitles.add(i + "///");
        }

        holder.cycleView.setImageResources(picTitles, imageList, cycleViewListener);
        // Auto-play starts after the resources are set, so it cycles through the pictures that
        // were just supplied.
        holder.cycleView.setAutoPlay(true);

        //指导价加删除线
        holder.recommendPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The tag joins the two values as "standard | emission", and a null value appears as the
        // text "null".
        String environmentalStandards = configData.getEnvironmental_standards();
        String emission = configData.getEmission();
        //设置标签
        holder.standardText.setText(environmentalStandards + " | " + emission);
        //设置车型名称
        holder.nameText.setText(configData.getType_name());
        //售价
        holder.salePriceText.setText(configData.getShow_sale_price() + "万");
        //厂商指导价
        String recommendPrice = configData.getRecommend_price();
        // An empty or "--" guide price is shown as it comes, without a unit. Any other value gets
        // 万 appended, for example "15.98" becomes "15.98万".
        if (StringUtils.isEmpty(recommendPrice) || "--".equals(recommendPrice)) {
            holder.recommendPriceText.setText(configData.getRecommend_price());
        } else {
            holder.recommendPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.recommendPriceText.setText(configData.getRecommend_price() + "万");
        }


        //返利信息
        String rebatePrice = configData.getRebate_price();
        // The rebate line is hidden when the value is empty, counts as empty for AmountUtils, or
        // is "--". Otherwise it reads as a franchisee rebate in 元, for example 2000 becomes
        // "（加盟商结算返利2000元）".
        if (StringUtils.isEmpty(rebatePrice) || AmountUtils.isEmpty(rebatePrice) || "--".equals(rebatePrice)) {
            holder.rebateText.setVisibility(View.GONE);
        } else {
            holder.rebateText.setVisibility(View.VISIBLE);
            holder.rebateText.setText("（加盟商结算返利" + configData.getRebate_price() + "元）");
        }

    }

    /**
     * 进入到大图浏览界面
     */
    public final void openImageList(String imageUrl) {
        // Needs both a non-empty URL and loaded configData. Otherwise it shows a "图片不存在" toast.
        if (StringUtils.isNotEmpty(imageUrl) && configData != null) {
            String pic = imageUrl;
            // Strips the signed query in the same way as the carousel, so the URL passed on
            // matches the picture as it is displayed.
            String[] split = pic.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                pic = split[0];
            }
            Intent intent = new Intent(context, CarImageListActivity.class);
            // The cast requires getPic_arr to return an ArrayList, or it throws
            // ClassCastException. The stripped URL goes under "positionTitle" next to the full
            // list.
            ArrayList<String> imageList = (ArrayList<String>) configData.getPic_arr();
            intent.putExtra("positionTitle", pic);
            intent.putExtra("image_list", imageList);
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, "图片不存在");
        }
    }
}
