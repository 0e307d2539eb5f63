/*
 * Supplies one bottom_imgs_item row per picture to a vlayout DelegateAdapter. Binding leaves the
 * inflated views as they are, so each row shows its layout defaults. setPics swaps the list and
 * refreshes every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.TakeCarContractBean;

/**
 * DelegateAdapter item set with one item per entry of pics. onCreateLayoutHelper() returns the layout helper given to
 * the constructor.
 */
public class NormalImgGridLayoutAdapter extends DelegateAdapter.Adapter<NormalImgGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * May be null, which gives zero items.
     */
    public List<TakeCarContractBean.DataBean.ContractBean.PicBean> pics;

    public NormalImgGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<TakeCarContractBean.DataBean.ContractBean.PicBean> pics) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.pics = pics;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.bottom_imgs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public RelativeLayout contentLayout;
        public RelativeLayout footerLayout;
        public ImageView iconImage;
        public ImageView arrowImage;
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_image);
            contentLayout = itemView.findViewById(R.id.content_layout);
            footerLayout = itemView.findViewById(R.id.footer_layout);
            iconImage = itemView.findViewById(R.id.icon_image);
            arrowImage = itemView.findViewById(R.id.arrow_image);
        }
    }

    /**
     * Accepts null, which empties the section.
     */
    public void setPics(List<TakeCarContractBean.DataBean.ContractBean.PicBean> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }
}
