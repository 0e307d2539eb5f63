/*
 * Shows contract attachments as thumbnail cells and opens them on tap, in one of two modes chosen
 * at construction. In mode 1 each URL is an image: the cell loads the URL, or a car placeholder
 * when it is empty, and a tap opens CarImageListActivity over all URLs at the tapped index. In
 * mode 2 each URL is a contract document: every cell shows a fixed PDF icon and a tap opens
 * ContractActivity with that URL. Under any other mode a cell's image is left as inflated and a
 * tap opens nothing.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.mine.ContractActivity;
import www.youcku.com.youchebutler.bean.CycleBean;

public class ContractItemPicAdapter extends RecyclerView.Adapter<ContractItemPicAdapter.ContractItemPicViewHolder> {
    public final Context context;
    public List<String> picUrls;
    /**
     * 1 for images, 2 for contract documents; any other value loads and opens nothing.
     */
    public final int mode;

    /**
     * 构造函数
     *
     * @param context context
     * @param urls    urls
     * @param mode    模式
     */
    public ContractItemPicAdapter(Context context, LayoutHelper layoutHelper, List<String> urls, int mode) {
        // Delegates with full-width layout params 300 pixels high.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), urls, mode);
    }

    public ContractItemPicAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, List<String> urls, int mode) {
        this.context = context;
        this.picUrls = urls;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return picUrls == null ? 0 : picUrls.size();
    }

    @Override
    public void onBindViewHolder(ContractItemPicViewHolder holder, int position) {
        // Nothing is bound when the list is null or empty.
        if (picUrls == null || picUrls.size() == 0) {
            return;
        }

        String url = picUrls.get(position);
        if (mode == 1) {
            // A null or empty URL shows the car placeholder instead of attempting a load.
            if (StringUtils.isNotEmpty(url)) {
                Glide.with(context)
                        .load(url)
                        .into(holder.imageView);
            } else {
                Glide.with(context)
                        .load(R.mipmap.car_placeholder)
                        .into(holder.imageView);
            }
        } else if (mode == 2) {
            Glide.with(context)
                    .load(R.mipmap.car_contract_pdf_img)
                    .into(holder.imageView);
        }
        // The position captured here is the index passed on to the viewer or the document screen.
        holder.itemView.setOnClickListener(v->onPicClick(position,v));
    }

    private void onPicClick(int position, View v) {
        // Every URL, including empty ones, becomes a CycleBean with a blank field and name, so
        // indexes in the viewer line up with the grid.
        ArrayList<CycleBean> data = new ArrayList<>();
        if (null != picUrls && picUrls.size() != 0) {
            for (int i = 0; i < picUrls.size(); i++) {
                CycleBean picInfoBean = new CycleBean();
                picInfoBean.setUrl(picUrls.get(i));
                picInfoBean.setPicField("");
                picInfoBean.setPicName("");
                data.add(picInfoBean);
            }
        }

        if (mode == 1) {
            // openPicPreview checks the URL at the tapped index and stops with a toast if it is
            // empty.
            openPicPreview(data, position, picUrls.get(position));
        } else if (mode == 2) {
            Intent contractIntent = new Intent(this.context, ContractActivity.class);
            contractIntent.putExtra("car_contract_url", picUrls.get(position));
            this.context.startActivity(contractIntent);

        }
    }

    @NonNull
    @Override
    public ContractItemPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_detail_pic_item_layout, parent, false);
        return new ContractItemPicViewHolder(view);
    }

    public final void openPicPreview(ArrayList<CycleBean> picInfoBeans, int position, String url) {
        // For example, tapping a cell whose URL is empty shows "图片不存在" and the viewer does not
        // open.
        if (!StringUtils.isNotEmpty(url)) {
            ToastUtils.show(context, "图片不存在");
            return;
        }

        String[] split = url.split("\\?OSSAccessKeyId");
        if (split.length > 0) {
            String t = split[0];
        }

        // The viewer receives plain URL strings in grid order and starts at position; for example,
        // a tap on the third cell passes 2.
        ArrayList<String> list = new ArrayList<>();
        if (picInfoBeans != null && picInfoBeans.size() != 0) {
            for (int i = 0; i < picInfoBeans.size(); i++) {
                list.add(picInfoBeans.get(i).getUrl());
            }
        }

        Intent intent = new Intent(context, CarImageListActivity.class);
        intent.putExtra("image_list", list);
        intent.putExtra("title", "合同图片");
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static class ContractItemPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ContractItemPicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.car_detail_pic_item_iv);
        }
    }
}
