/*
 * Supplies the single header row of a vlayout DelegateAdapter section for a pre-sale car type. The
 * row shows a 250dp video-and-image carousel, the type name, the environmental and emission
 * standards, a guide price in 万 and a struck-through recommended price. URLs and the video arrive
 * through the constructor, and setData also supplies the car config and redraws the row. Taps in
 * the carousel open either the video-and-picture screen or the image list screen, and both read
 * imageUrls at the tapped position.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.mine.CarVideoAndPicActivity;
import www.youcku.com.youchebutler.bean.PreSaleCarTypeDetaiBean;
import www.youcku.com.youchebutler.view.VideoAndImageCycleView;
import www.youcku.com.youchebutler.view.flow.FlowLayout;

public class CarTypeCycleViewLayoutAdapter extends DelegateAdapter.Adapter<CarTypeCycleViewLayoutAdapter.MainViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * When null or empty, the carousel hides its play image; otherwise a thumbnail is loaded from
     * this URL.
     */
    public String videoUrl;
    public ArrayList<String> picUrls;
    /**
     * Passed to the carousel together with picUrls; taps also index this list and pass it on to
     * the next screen.
     */
    public ArrayList<String> imageUrls;
    /**
     * Stays null until setData supplies it. While it is null, the text views are not bound and
     * startImageList cannot read a title.
     */
    public PreSaleCarTypeDetaiBean.CarConfigDTO carConfig;

    public CarTypeCycleViewLayoutAdapter(Context context, LayoutHelper layoutHelper
            , ArrayList<String> picUrls, ArrayList<String> imageUrls, String video) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.picUrls = picUrls;
        this.imageUrls = imageUrls;
        this.videoUrl = video;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The carousel height is reset to 250dp on every bind, converted to pixels for the current
        // screen density.
        holder.videoImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 250.0F)));

        if (!StringUtils.isEmpty(videoUrl)) {
            holder.videoImageView.setShowPlayImg(true);
            RequestOptions options = new RequestOptions().error(R.mipmap.default_pic);
            // Glide draws the video URL as the thumbnail image and falls back to default_pic if
            // that fails.
            Glide.with(context).applyDefaultRequestOptions(options).load(videoUrl).into(holder.videoImageView.videoThumbImage);
            holder.videoImageView.videoLabel.setText("视频");
        } else {
            holder.videoImageView.setShowPlayImg(false);
        }

        if (null != carConfig) {
            holder.titleText.setText(carConfig.getType_name());     //车型名
            holder.environmentalText.setText(carConfig.getEnvironmental_standards() + " | " + carConfig.getEmission());  //环保标准|排放标准
            holder.recommendPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中间横线，设置抗锯齿
            String sales_guidance_price = carConfig.getAmount();
            String guide_price_text = "";
            try {
                // "158000.00" gives 15.8, which is formatted as "15.80". Null, "0.00" or
                // unparseable text leaves the string empty, so the price view shows nothing.
                if (sales_guidance_price != null && !"0.00".equals(sales_guidance_price)) {
                    double guide_price = Double.parseDouble(sales_guidance_price);
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    guide_price_text = decimalFormat.format(guide_price * 0.0001);
                    guide_price_text = "<font <b><big>" + guide_price_text + "</big></b><small>万</small></font>";
                }
            } catch (Exception e) {
            }

            //API 24 及以上使用带 flags 的 fromHtml
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both branches parse the same markup; the flag form is used on API 24 and above.
                holder.priceText.setText(Html.fromHtml(guide_price_text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.priceText.setText(Html.fromHtml(guide_price_text));
            }

            // The 万 suffix is appended even when the recommended price is null or empty.
            holder.recommendPriceText.setText(carConfig.getRecommend_price() + "万");
        }

        // The tag container is emptied on each bind.
        holder.tagFlowLayout.removeAllViews();

        VideoAndImageCycleView.ImageCycleViewListener imageCycleViewListener = new VideoAndImageCycleView.ImageCycleViewListener() {
            @Override
            public void onItemClick(final int position, View imageView) {
                // The tapped position indexes imageUrls even when the video item is tapped, so the
                // list needs an entry at that position.
                if (imageUrls.size() == 0) {
                    ToastUtils.show(context, "暂无图片");
                    return;
                } else {
                    final String imageUrl = imageUrls.get(position);
                    if (!StringUtils.isNotEmpty(imageUrl)) {
                        ToastUtils.show(context, "图片不存在");
                        return;
                    } else {
                        String verifyImageUrl = imageUrl;
                        // Drops everything from "?OSSAccessKeyId" onward, the same cut used when
                        // images are displayed.
                        String[] split = verifyImageUrl.split("\\?OSSAccessKeyId");
                        if (split.length > 0) verifyImageUrl = split[0];

                        // A tap is treated as a video tap by comparing view ids with the
                        // carousel's video item; every other tap opens the image list.
                        if (imageView.getId() == holder.videoImageView.videoItemView.getId()) {
                            Intent intent = new Intent(context, CarVideoAndPicActivity.class);
                            // The video screen gets an empty type, the video URL, the cut URL of
                            // the tapped image and the full image list.
                            intent.putExtra("type", "");
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("positionTitle", verifyImageUrl); //图片链接
                            intent.putExtra("imageList", imageUrls);
                            context.startActivity(intent);
                        } else {
                            startImageList(position);
                        }
                    }
                }
            }

            @Override
            public void displayImage(String url, ImageView imageView) {
                // Both an empty URL and the "no_pic" marker show the no-car background and skip
                // Glide.
                if (StringUtils.isEmpty(url)) {
                    imageView.setBackground(context.getResources().getDrawable(R.mipmap.image_no_car));
                } else if ("no_pic".equals(url)) {
                    imageView.setBackground(context.getResources().getDrawable(R.mipmap.image_no_car));
                } else {
                    String verifyImageUrl = url;
                    String[] split = verifyImageUrl.split("\\?OSSAccessKeyId");
                    if (split.length > 0) verifyImageUrl = split[0];

                    RequestOptions options = new RequestOptions().error(R.mipmap.default_pic);
                    Glide.with(context).applyDefaultRequestOptions(options).load(verifyImageUrl).into(imageView);
                }
            }
        };

        // Configures the carousel on each bind: normal cycle type, then both URL lists with the
        // listener above, then auto-cycling.
        holder.videoImageView.setCycle_T(VideoAndImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        holder.videoImageView.setImageData(picUrls, imageUrls, imageCycleViewListener);
        holder.videoImageView.setAutoCycle(true);
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params; attachToRoot is false because RecyclerView attaches
        // the view itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pre_sale_car_type_header, parent, false));
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public VideoAndImageCycleView videoImageView;
        public TextView titleText;
        public TextView environmentalText;
        public TextView priceText;
        public TextView recommendPriceText;
        public FlowLayout tagFlowLayout;

        public MainViewHolder(View itemView) {
            super(itemView);
            videoImageView = itemView.findViewById(R.id.videoImageView);
            titleText = itemView.findViewById(R.id.title);
            environmentalText = itemView.findViewById(R.id.environmentalText);
            priceText = itemView.findViewById(R.id.priceText);
            recommendPriceText = itemView.findViewById(R.id.recommendPriceText);
            tagFlowLayout = itemView.findViewById(R.id.tagFlowLayout);
        }
    }

    /**
     * Replaces all four inputs together and redraws the single row.
     */
    public void setData(String video_url, PreSaleCarTypeDetaiBean.CarConfigDTO carConfig, ArrayList<String> picUrls, ArrayList<String> imageUrls) {
        this.picUrls = picUrls;
        this.imageUrls = imageUrls;
        this.videoUrl = video_url;
        this.carConfig = carConfig;
        notifyDataSetChanged();
    }

    /**
     * Reads carConfig for the title, so it must run only after setData has supplied a config. The
     * full image list is sent along with the tapped position.
     */
    public final void startImageList(final int position) {
        Intent intent = new Intent(context, CarImageListActivity.class);
        intent.putExtra("image_list", imageUrls);
        intent.putExtra("title", carConfig.getType_name());
        intent.putExtra("position", position);

        context.startActivity(intent);
    }
}
