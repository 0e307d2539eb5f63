/*
 * A grid section of a vlayout DelegateAdapter that creates one grid_layout_item row per Pic, laid
 * out by the LayoutHelper the caller supplies. The Glide options with a failure drawable are
 * prepared once in the constructor and kept with the context and key.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.Pic;

public class GridPicLayoutAdapter extends DelegateAdapter.Adapter<GridPicLayoutAdapter.MainViewHolder> {

    /**
     * Held by reference, not copied; null counts as zero items.
     */
    public ArrayList<Pic> pics;
    public final LayoutHelper layoutHelper;
    public final Context context;
    public final String key;
    public RequestOptions requestOptions;

    /**
     * 构造函数
     */
    @SuppressLint("CheckResult")
    public GridPicLayoutAdapter(Context context, String key, LayoutHelper layoutHelper, ArrayList<Pic> pictures) {
        this.context = context;
        this.key = key;
        this.layoutHelper = layoutHelper;
        this.pics = pictures;
        requestOptions = new RequestOptions();
        // error() is called for its effect on requestOptions and its return value is not kept,
        // which is why the CheckResult lint check is suppressed on this constructor.
        requestOptions.error(R.drawable.ic_load_failed);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the section is empty instead of throwing.
        if (pics == null) return 0;
        return pics.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned as is, so vlayout places these items with the caller's helper, such as a grid
        // helper.
        return layoutHelper;
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MainViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_pic_image_view);
        }

    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View mainView = LayoutInflater.from(context).inflate(R.layout.grid_layout_item, parent, false);
        return new MainViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
    }

}
