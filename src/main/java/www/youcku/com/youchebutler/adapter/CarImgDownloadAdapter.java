/*
 * Shows imageCount rows of the item_car_detail_warn_img layout, each holding two image views.
 * onBindViewHolder sets nothing, so every row appears exactly as the layout defines it. The row
 * count comes from the constructor argument and is read back by getItemCount.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youchebutler.R;

public class CarImgDownloadAdapter extends DelegateAdapter.Adapter<CarImgDownloadAdapter.MainViewHolder>{

    public final LayoutHelper layoutHelper;
    public final Context context;
    /**
     * Row count returned by getItemCount. The constructor sets it from imgCount, and a value of 0
     * shows no rows.
     */
    public int imageCount;

    public CarImgDownloadAdapter(Context context, LayoutHelper layoutHelper, int imgCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.imageCount = imgCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return imageCount;
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_detail_warn_img,parent,false));
    }

    /**
     * Holds the two image views of one row, looked up once when the row is inflated.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder{
        public ImageView firstImage,secondImage;

        public MainViewHolder(View itemView) {
            super(itemView);
            firstImage = itemView.findViewById(R.id.first_img);
            secondImage = itemView.findViewById(R.id.second_img);
        }
    }
}
