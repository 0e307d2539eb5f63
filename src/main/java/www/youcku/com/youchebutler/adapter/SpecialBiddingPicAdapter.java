/*
 * Fills a grid of car pictures for a session card, one image per URL in the list passed to the
 * constructor. Each bind asks ImageLoaderManager to load that position's URL into the row's image
 * view, with a default car icon as the fallback image. The list is never replaced after
 * construction.
 */
package www.youcku.com.youchebutler.adapter;

import unnamed.ImageLoaderManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import www.youcku.com.youchebutler.R;

public class SpecialBiddingPicAdapter extends RecyclerView.Adapter<SpecialBiddingPicAdapter.PicViewHolder> {

    //上下文
    public final Context context;
    //图片列表
    public final List<String> pics;

    public SpecialBiddingPicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        // Called only for positions below getItemCount, which is 0 for a null list, so a null list
        // never reaches this get.
        String url = pics.get(position);
        ImageLoaderManager.getInstance().display(context, holder.imageView, url, R.mipmap.car_default_icon);
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_gv_special_bidding_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        //图片显示控件
        public final ImageView imageView;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);

        }
    }
}
