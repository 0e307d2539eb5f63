/*
 * Lists follow-up entries across customers, or one empty-state row when there are none. Each row
 * shows the organization's contact and phone, the follow time and content, an optional next follow
 * time and a picture grid. Tapping a row opens CrmCustomerDetailActivity for the entry's organ_id.
 * Tapping a picture goes through openImagePreview and startImageActivity to open
 * CarImageListActivity at that picture. bindPictureGrid builds a fresh vlayout grid in the row's
 * nested MaxRecyclerView on each bind, and addFollowList appends to the held list and redraws
 * everything.
 */
package www.youcku.com.youchebutler.adapter.crm;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.GridLayoutConfig;
import unnamed.StringUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.crm.CrmCustomerDetailActivity;
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.bean.FollowListBean;
import www.youcku.com.youchebutler.databinding.CrmFollowUpListItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class CrmCustomerFollowUpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so addFollowList grows the caller's own list; a null or empty list means
     * one empty row.
     */
    public List<FollowListBean> followList;
    public final Context context;

    public CrmCustomerFollowUpListAdapter(Context context, List<FollowListBean> followList) {
        this.context = context;
        this.followList = followList;
    }

    @Override
    public int getItemCount() {
        // 0 entries give 1 row for the empty state; 5 entries give 5 rows.
        return followList == null || followList.size() == 0 ? 1 : followList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, because the list shows either entries or only the empty
        // row.
        return followList == null || followList.size() == 0 ? 1 : 2;
    }

    public void addFollowList(List<FollowListBean> followList) {
        if (this.followList == null) {
            this.followList = new ArrayList<>();
        }
        // A null argument throws from addAll. The full refresh is needed because the first append
        // swaps the empty row for entries.
        this.followList.addAll(followList);
        notifyDataSetChanged();
    }

    /**
     * Creates a new layout manager, grid adapter and DelegateAdapter on every call, replacing what
     * a recycled row held. A null list returns before anything changes.
     */
    public final void bindPictureGrid(MaxRecyclerView recyclerView, final List<FollowListBean.PicUrlBean> picList) {
        if (picList == null) return;
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Limits recycled holders for view type 0 to 10.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(3);
        gridLayoutConfig.setHGap(9);
        gridLayoutConfig.setVGap(10);
        gridLayoutConfig.setAutoMeasure(false);
        ImgGridLayoutAdapter adapter = new ImgGridLayoutAdapter(context, gridLayoutConfig, picList.size()) {

            // Builds the viewer list from pictures with a URL only. For URLs [a, b, "", d] and a
            // tap at 3, the list is [a, b, d] and pos becomes 2.
            private void openImagePreview(FollowListBean.PicUrlBean picBean, List<FollowListBean.PicUrlBean> picBeanList, int position, View v) {
                if (StringUtils.isNotEmpty(picBean.getUrl())) {
                    ArrayList<CycleBean> list = new ArrayList<>();
                    int pos = 0;
                    for (int i = 0; i < picBeanList.size(); i++) {
                        FollowListBean.PicUrlBean photoBean = picBeanList.get(i);
                        String url = photoBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Read before the add, so pos is the tapped picture's index in the
                            // filtered list.
                            if (i == position) pos = list.size();
                            list.add(new CycleBean(url, photoBean.getImage_name(), "", ""));
                        }
                    }
                    startImageActivity(pos, list);
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void onBindViewHolder(final MainViewHolder holder, final int position) {
                // Super runs first, so out-of-range positions and null beans keep only super's
                // binding.
                super.onBindViewHolder(holder, position);
                if (picList.size() == 0 || picList.size() <= position || position < 0)
                    return;

                final FollowListBean.PicUrlBean pictureBean = picList.get(position);
                if (null == pictureBean) return;
                // 设置图片
                String img = pictureBean.getUrl();
                if (StringUtils.isNotEmpty(img)) {
                    String dateTime = "";
                    // Loads the part before the query marker and keeps the rest for ObjectKey, so
                    // "x.jpg?OSSAccessKeyId=k" gives "x.jpg" and "=k". Without the marker, the
                    // whole URL loads and dateTime stays empty.
                    final String[] split = img.split("\\?OSSAccessKeyId");
                    if (split.length > 1) {
                        img = split[0];
                        dateTime = split[1];
                    }
                    final RequestOptions options = new RequestOptions();
                    // An empty dateTime gives the same key for each URL without the marker;
                    // otherwise the trailing text separates cache entries that share a trimmed
                    // address.
                    options.signature(new ObjectKey(dateTime));
                    options.placeholder(R.drawable.placeholder);
                    Glide.with(context).applyDefaultRequestOptions(options).load(img).into(holder.overlayImage);
                    // Leaves only the overlay image showing and hides the other views of the
                    // shared grid item.
                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    // 设置点击事件
                    holder.itemView.setOnClickListener(v -> openImagePreview(pictureBean, picList, position, v));
                }
            }
        };
        // 为recyclerView设置自定义Adapter
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);
        // One child adapter, so the grid's positions equal the picList indices used by the click
        // handler.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Copies each CycleBean's URL into the "image_list" extra, with the title and start index. A
     * null or empty list still starts the viewer, with an empty list.
     */
    public final void startImageActivity(int current, ArrayList<CycleBean> photoData) {
        ArrayList<String> imageList = new ArrayList<>();
        if (photoData != null && photoData.size() != 0) {
            for (int i = 0; i < photoData.size(); i++) {
                imageList.add(photoData.get(i).getUrl());
            }
        }

        final Intent intent = new Intent(context, CarImageListActivity.class);
        intent.putExtra("image_list", imageList);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", current);
        context.startActivity(intent);
    }

    public void setFollowList(List<FollowListBean> followList) {
        // Swaps the reference; passing null returns to the empty row.
        this.followList = followList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.emptyText.setText("暂无记录");
        } else if (holder instanceof CrmCustomerViewHolder) {
            // In range, because entry holders are only created when the count equals followList's
            // size.
            FollowListBean followListBean = followList.get(position);
            CrmCustomerViewHolder viewHolder = (CrmCustomerViewHolder) holder;
            viewHolder.binding.textView13.setText(followListBean.getOrgan_contact());
            viewHolder.binding.textView5.setText(followListBean.getOrgan_tel());
            viewHolder.binding.textView9a.setText(followListBean.getFollow_time());
            viewHolder.binding.textView11.setText(followListBean.getFollow_content());

            // An empty, null or literal "0" next follow time hides both the value and its
            // companion view. The else branch shows both again because holders are reused.
            if (TextUtils.isEmpty(followListBean.getNext_follow_time()) || "0".equals(followListBean.getNext_follow_time())) {
                viewHolder.binding.textView7.setVisibility(View.GONE);
                viewHolder.binding.textView6.setVisibility(View.GONE);
            } else {
                viewHolder.binding.textView7.setVisibility(View.VISIBLE);
                viewHolder.binding.textView6.setVisibility(View.VISIBLE);
                viewHolder.binding.textView7.setText(followListBean.getNext_follow_time());
            }

            List<FollowListBean.PicUrlBean> picList = followListBean.getPic();
            // A row without pictures hides the grid, so a recycled holder does not show another
            // entry's pictures.
            if (picList != null && picList.size() != 0) {
                viewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                bindPictureGrid(viewHolder.binding.recyclerView, picList);
            } else {
                viewHolder.binding.recyclerView.setVisibility(View.GONE);
            }

            // The listener is set again on each bind, so a reused row opens the entry it currently
            // shows.
            holder.itemView.setOnClickListener(v -> openCustomerDetail(followListBean, v));
        }
    }

    private void openCustomerDetail(FollowListBean followListBean, View v) {
        // Only the entry's organ_id is passed to the detail screen.
        final Intent intent = new Intent(context, CrmCustomerDetailActivity.class);
        intent.putExtra("organ_id", followListBean.getOrgan_id());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the empty layout and any other type the entry layout; RecyclerView
        // attaches the view, so attach is false.
        if (viewType == 1) {
            EmptyViewBinding emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(emptyBinding);
        }
        CrmFollowUpListItemBinding itemBinding = CrmFollowUpListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CrmCustomerViewHolder(itemBinding);
    }

    public static class CrmCustomerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reach the row's views directly.
         */
        public CrmFollowUpListItemBinding binding;

        public CrmCustomerViewHolder(CrmFollowUpListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
