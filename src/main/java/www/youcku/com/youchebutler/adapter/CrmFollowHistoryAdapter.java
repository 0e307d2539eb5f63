/*
 * A RecyclerView adapter that shows a customer's follow-up history as numbered entries, with a
 * single empty-state row when there is no data. Each entry shows time, type, person, optional
 * next-follow time and position, content, and a nested picture grid. bindImageGrid gives each
 * entry's inner list its own vlayout manager and grid adapter. That adapter loads each picture
 * through Glide, using the URL's query part as the cache signature. Tapping a picture collects the
 * entry's non-empty URLs and opens the image viewer at the tapped picture through openImageList.
 * The held list is final and is changed in place by setData and appendData.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmFollowHistoryBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;
import www.youcku.com.youchebutler.databinding.ItemCrmFollowHistoryBinding;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class CrmFollowHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This is the caller's list object and is never swapped; setData and appendData mutate it, so
     * the caller sees the same contents.
     */
    public final List<CrmFollowHistoryBean.DataBean> dataList;

    public CrmFollowHistoryAdapter(Context context, List<CrmFollowHistoryBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // One placeholder row stands in for a null or empty list; for example, 0 entries gives a
        // count of 1, and 3 entries gives 3.
        return null == dataList || dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the empty row and type 2 a history entry, matching the branch in
        // onCreateViewHolder; every position gets the same type.
        return null == dataList || dataList.size() == 0 ? 1 : 2;
    }

    /**
     * The new beans go onto the end of the held list and the whole list is redrawn, so existing
     * numbering stays and the new entries continue it.
     */
    public void appendData(List<CrmFollowHistoryBean.DataBean> newDataList) {
        this.dataList.addAll(newDataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.binding.emptyText.setText("暂无数据");
            emptyViewHolder.binding.emptyText.setTextColor(Color.parseColor("#333333"));
            emptyViewHolder.binding.emptyImage.setBackgroundResource(R.mipmap.empty_common);
        } else {

            CrmFollowHistoryBean.DataBean bean = dataList.get(position);
            FollowHistoryViewHolder viewHolder = (FollowHistoryViewHolder) holder;
            viewHolder.binding.textView3.setText(bean.getFollow_time());
            viewHolder.binding.textView4.setText(bean.getFollow_type_name());
            viewHolder.binding.textView2.setText(bean.getRealname());

            // Dividers form a connecting line between entries. The first entry hides its second
            // divider, the last hides its third, and middle entries show both. With a single
            // entry, position 0 wins, so only the second divider is hidden.
            if (0 == position) {
                viewHolder.binding.secondDivider.setVisibility(View.GONE);
            } else {
                if (dataList.size() - 1 == position) {
                    viewHolder.binding.thirdDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.binding.secondDivider.setVisibility(View.VISIBLE);
                    viewHolder.binding.thirdDivider.setVisibility(View.VISIBLE);
                }
            }

            // The next-follow label and value are hidden together when there is no next-follow
            // time, so neither appears half-empty.
            if (StringUtils.isEmpty(bean.getNext_follow_time())) {
                viewHolder.binding.textView9.setVisibility(View.GONE);
                viewHolder.binding.textView8.setVisibility(View.GONE);
            } else {
                viewHolder.binding.textView9.setVisibility(View.VISIBLE);
                viewHolder.binding.textView8.setVisibility(View.VISIBLE);
                viewHolder.binding.textView8.setText(bean.getNext_follow_time());
            }

            // The position pair is toggled together; here textView6 carries the value while
            // textView7 is only shown or hidden with it.
            if (StringUtils.isEmpty(bean.getFollow_position())) {
                viewHolder.binding.textView6.setVisibility(View.GONE);
                viewHolder.binding.textView7.setVisibility(View.GONE);
            } else {
                viewHolder.binding.textView6.setVisibility(View.VISIBLE);
                viewHolder.binding.textView7.setVisibility(View.VISIBLE);
                viewHolder.binding.textView6.setText(bean.getFollow_position());
            }

            viewHolder.binding.textView1.setText(bean.getFollow_content());

            // This is a 1-based sequence number; position 0 shows 1, and position 4 shows 5.
            viewHolder.binding.textView10.setText(String.valueOf(position + 1));


            // A grid is built only when the entry has at least one picture; otherwise the nested
            // list is hidden and keeps whatever adapter it had.
            List<CrmFollowHistoryBean.DataBean.PicUrlBean> picUrlBeanList = bean.getPic_url();
            if (null == picUrlBeanList || picUrlBeanList.size() == 0) {
                viewHolder.binding.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                bindImageGrid(viewHolder.binding.recyclerView, picUrlBeanList);
            }

        }

    }


    /**
     * A fresh layout manager, grid adapter and DelegateAdapter are built on every call, so
     * rebinding a recycled row fully replaces the previous entry's pictures.
     */
    public final void bindImageGrid(MaxRecyclerView recyclerView, List<CrmFollowHistoryBean.DataBean.PicUrlBean> picUrlBeanList) {
        if (null == picUrlBeanList) {
            return;
        }
        VirtualLayoutManager vlMainLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(vlMainLayoutManager);

        // Nested scrolling is turned off so the inner grid does not scroll separately from the
        // outer list, and up to 10 recycled views of type 0 are kept for reuse.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutConfig layoutConfig = new GridLayoutConfig(3);
        layoutConfig.setVGap(9);
        layoutConfig.setHGap(10);
        layoutConfig.setAutoExpand(false);

        // The item count given here is the picture count, and the subclass below fills each grid
        // cell from picUrlBeanList by position.
        ImgGridLayoutAdapter vendorImgRecyclerAdapter = new ImgGridLayoutAdapter(context, layoutConfig, picUrlBeanList.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Positions outside the picture list are skipped, so any extra cell the grid
                // adapter reports stays as its superclass bound it.
                if (picUrlBeanList.size() == 0 || picUrlBeanList.size() <= position || position < 0) {
                    return;
                }

                CrmFollowHistoryBean.DataBean.PicUrlBean picUrlBean = picUrlBeanList.get(position);
                if (null == picUrlBean) {
                    return;
                }
                String url = picUrlBean.getUrl();

                if (StringUtils.isNotEmpty(url)) {
                    // Strip the OSS signature from the URL and use it as the cache key
                    String[] urlArray = url.split("\\?OSSAccessKeyId");
                    // With no signature marker the URL is loaded as is and the signature is the
                    // empty string. For example, "a.jpg?OSSAccessKeyId=K" loads "a.jpg" with
                    // signature "=K".
                    String queryString = "";
                    if (urlArray.length > 1) {
                        url = urlArray[0];
                        queryString = urlArray[1];
                    }

                    RequestOptions defaultOptions = new RequestOptions();
                    // The same base path with a different query string gets a different cache
                    // entry.
                    defaultOptions.signature(new ObjectKey(queryString));
                    defaultOptions.error(R.drawable.placeholder);
                    Glide.with(CrmFollowHistoryAdapter.this.context).applyDefaultRequestOptions(defaultOptions).load(url).into(holder.overlayImage);

                    // A grid cell can show several layers; a picture cell shows only the overlay
                    // image and hides the title, content, car image and status image.
                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.carImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(v -> {
                        openImageListAt(picUrlBean, picUrlBeanList, position, v);
                    });
                }
            }

            // Entries with an empty URL are dropped from the viewer list, so the start index is
            // recomputed within the filtered list.
            private void openImageListAt(CrmFollowHistoryBean.DataBean.PicUrlBean picUrlBean, List<CrmFollowHistoryBean.DataBean.PicUrlBean> list, int position, View v) {

                if (StringUtils.isNotEmpty(picUrlBean.getUrl())) {
                    List<CycleBean> cycleList = new ArrayList<>();
                    int current = 0;
                    for (int i = 0; i < list.size(); i++) {
                        CrmFollowHistoryBean.DataBean.PicUrlBean newPicUrlBean = list.get(i);
                        String bubbleUrl = newPicUrlBean.getUrl();
                        if (!TextUtils.isEmpty(bubbleUrl)) {
                            // current takes the filtered index of the tapped picture. For example,
                            // URLs [A, "", C] with C tapped at position 2 give a list [A, C] and
                            // current 1.
                            if (i == position) {
                                current = cycleList.size();
                            }
                            cycleList.add(new CycleBean(bubbleUrl, newPicUrlBean.getImage_name(), "", ""));
                        }
                    }
                    openImageList(current, (ArrayList<CycleBean>) cycleList);
                }

            }
        };

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(vendorImgRecyclerAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(vlMainLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

    }

    /**
     * The image viewer receives the plain URL strings, a fixed title and the start index; a null
     * or empty list still opens it with an empty URL list.
     */
    public final void openImageList(int current, ArrayList<CycleBean> list) {
        ArrayList<String> urlList = new ArrayList<>();
        if (null != list && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                urlList.add(list.get(i).getUrl());
            }
        }

        Intent intent = new Intent(context, CarImageListActivity.class);
        intent.putExtra("image_list", urlList);
        intent.putExtra("title", "查看图片");
        intent.putExtra("position", current);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (1 == viewType) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new EmptyViewHolder(binding);
        } else {
            ItemCrmFollowHistoryBinding binding = ItemCrmFollowHistoryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new FollowHistoryViewHolder(binding);
        }

    }

    /**
     * The same list object is cleared and refilled rather than replaced, because the field is
     * final.
     */
    public void setData(List<CrmFollowHistoryBean.DataBean> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    public static class FollowHistoryViewHolder extends RecyclerView.ViewHolder {
        public ItemCrmFollowHistoryBinding binding;

        public FollowHistoryViewHolder(@NonNull ItemCrmFollowHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
