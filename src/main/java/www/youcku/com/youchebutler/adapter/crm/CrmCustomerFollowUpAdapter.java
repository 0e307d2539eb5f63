/*
 * Shows a customer's follow-up records as a numbered timeline, or one empty-state row when the
 * list is null or empty. onBindViewHolder fills each record's follower, time, type, content and
 * optional next time and position, hides the connector line above the first row and below the
 * last, and hands any pictures to bindPictureGrid. That method fills the row's nested
 * MaxRecyclerView through a vlayout DelegateAdapter that holds an ImgGridLayoutAdapter subclass.
 * Tapping a picture collects the non-empty URLs, and startImageActivity then opens
 * CarImageListActivity on the tapped picture.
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
import www.youcku.com.youchebutler.adapter.ImgGridLayoutAdapter;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.CrmFollowUpRecordBean;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.databinding.CrmFollowUpItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

public class CrmCustomerFollowUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and appended to in place; a null or empty list switches the adapter to its
     * single empty row.
     */
    public List<CrmFollowUpRecordBean> followUpRecords;
    public final Context context;

    public CrmCustomerFollowUpAdapter(Context context, List<CrmFollowUpRecordBean> followUpRecords) {
        this.context = context;
        this.followUpRecords = followUpRecords;
    }

    @Override
    public int getItemCount() {
        // Zero records still give a count of 1 so the empty row is shown; 4 records give 4.
        return followUpRecords == null || followUpRecords.size() == 0 ? 1 : followUpRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the empty layout in onCreateViewHolder and type 2 the record layout, for
        // every position at once.
        return followUpRecords == null || followUpRecords.size() == 0 ? 1 : 2;
    }

    /**
     * Adds to the held list, not a copy. A full refresh is needed because the row that used to be
     * last must show its line2 again. The argument must not be null.
     */
    public void addFollowUpRecords(List<CrmFollowUpRecordBean> followUpRecords) {
        if (this.followUpRecords == null) {
            this.followUpRecords = new ArrayList<>();
        }
        this.followUpRecords.addAll(followUpRecords);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the grid on each call: a new VirtualLayoutManager, a new ImgGridLayoutAdapter
     * subclass sized to picList and a new DelegateAdapter replace whatever a reused row held
     * before. A null list returns early and leaves the grid as it was.
     */
    public final void bindPictureGrid(MaxRecyclerView recyclerView, final List<CrmFollowUpRecordBean.PicUrlBean> picList) {
        if (picList == null) return;
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the inner grid does not scroll separately inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Limits the recycled view pool for view type 0 to 10 holders.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(3);
        gridLayoutConfig.setHGap(9);
        gridLayoutConfig.setVGap(10);
        gridLayoutConfig.setAutoMeasure(false);
        ImgGridLayoutAdapter adapter = new ImgGridLayoutAdapter(context, gridLayoutConfig, picList.size()) {

            // Maps the tapped index onto a list that keeps only pictures with a URL, so the viewer
            // opens on the right image. For URLs [a, "", c] and a tap at 2, the list becomes [a,
            // c] and pos is 1. Nothing opens when the tapped picture has no URL.
            private void openImagePreview(CrmFollowUpRecordBean.PicUrlBean picBean, List<CrmFollowUpRecordBean.PicUrlBean> picBeanList, int position, View v) {
                if (StringUtils.isNotEmpty(picBean.getUrl())) {
                    ArrayList<CycleBean> list = new ArrayList<>();
                    int pos = 0;
                    for (int i = 0; i < picBeanList.size(); i++) {
                        CrmFollowUpRecordBean.PicUrlBean photoBean = picBeanList.get(i);
                        String url = photoBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // pos is read before the add, so it equals the index the tapped
                            // picture is about to get.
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
                // Super binds first. The checks below then return, leaving rows outside picList or
                // with a null bean as super bound them.
                super.onBindViewHolder(holder, position);
                if (picList.size() == 0 || picList.size() <= position || position < 0)
                    return;

                final CrmFollowUpRecordBean.PicUrlBean pictureBean = picList.get(position);
                if (null == pictureBean) return;
                // 设置图片
                String img = pictureBean.getUrl();
                if (StringUtils.isNotEmpty(img)) {
                    String dateTime = "";
                    // The text before the signed-query marker is what Glide loads, and the text
                    // after it becomes the cache signature. Two URLs with the same address but
                    // different query text are therefore cached under different keys.
                    final String[] split = img.split("\\?OSSAccessKeyId");
                    if (split.length > 1) {
                        img = split[0];
                        dateTime = split[1];
                    }
                    final RequestOptions options = new RequestOptions();
                    // When the URL has no marker, dateTime stays empty and the signature is the
                    // same for each such URL.
                    options.signature(new ObjectKey(dateTime));
                    options.placeholder(R.drawable.placeholder);
                    // The options are applied as the request manager's defaults before loading, so
                    // the placeholder shows until the trimmed URL's image arrives.
                    Glide.with(context).applyDefaultRequestOptions(options).load(img).into(holder.overlayImage);
                    // Only the overlay image stays visible; the title, content, car and status
                    // views of the grid item are hidden.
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
        // With a single child adapter, grid positions line up with the picList indices that the
        // click handler passes on.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Sends only the URL of each CycleBean as the "image_list" extra, with a fixed title and the
     * start index. A null or empty list sends an empty image list.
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

    public void setFollowUpRecords(List<CrmFollowUpRecordBean> followUpRecords) {
        // Replaces the reference; null shows the empty row again.
        this.followUpRecords = followUpRecords;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, which the view type fixed at creation, decides which branch binds.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).binding.emptyText.setText("暂无跟进记录");
        } else if (holder instanceof CrmCustomerFollowUpViewHolder) {
            // The first row hides line1 and the last row hides line2, so a single record
            // hides both. Each branch sets visibility because holders are reused.
            if (position == 0) {
                ((CrmCustomerFollowUpViewHolder) holder).binding.line1.setVisibility(View.GONE);
            } else {
                ((CrmCustomerFollowUpViewHolder) holder).binding.line1.setVisibility(View.VISIBLE);
            }

            if (position == followUpRecords.size() - 1) {
                ((CrmCustomerFollowUpViewHolder) holder).binding.line2.setVisibility(View.GONE);
            } else {
                ((CrmCustomerFollowUpViewHolder) holder).binding.line2.setVisibility(View.VISIBLE);
            }

            // The index is valid because record holders exist only when the count equals the list
            // size.
            CrmFollowUpRecordBean followUpBean = followUpRecords.get(position);

            CrmCustomerFollowUpViewHolder viewHolder = (CrmCustomerFollowUpViewHolder) holder;
            viewHolder.binding.textView3.setText("跟进人: " + followUpBean.getFollow_up());
            viewHolder.binding.textView11.setText("跟进日期:" + followUpBean.getFollow_time());
            viewHolder.binding.textView42.setText(followUpBean.getFollow_type());
            // An empty or null next time hides the field. The else branch makes it visible again
            // because a reused holder may arrive hidden.
            if (TextUtils.isEmpty(followUpBean.getNext_follow_time())) {
                viewHolder.binding.textView2.setVisibility(View.GONE);
            } else {
                viewHolder.binding.textView2.setVisibility(View.VISIBLE);
                viewHolder.binding.textView2.setText("下次跟进: " + followUpBean.getNext_follow_time());
            }

            // Same hide-or-show rule for the position text.
            if (TextUtils.isEmpty(followUpBean.getPosition())) {
                viewHolder.binding.textView40.setVisibility(View.GONE);
            } else {
                viewHolder.binding.textView40.setVisibility(View.VISIBLE);
                viewHolder.binding.textView40.setText("定位位置: " + followUpBean.getPosition());
            }
            viewHolder.binding.textView10.setText("跟进内容: " + followUpBean.getFollow_content());
            // The number is one-based: position 0 shows 1.
            viewHolder.binding.textView41.setText((position + 1) + "");

            List<CrmFollowUpRecordBean.PicUrlBean> picList = followUpBean.getPic();
            // Rows without pictures hide the grid, so a reused holder does not show an earlier
            // record's pictures.
            if (picList != null && picList.size() != 0) {
                viewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                bindPictureGrid(viewHolder.binding.recyclerView, picList);
            } else {
                viewHolder.binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the empty layout and anything else the record layout. Both are inflated
        // without attaching, because RecyclerView attaches the view itself.
        if (viewType == 1) {
            EmptyViewBinding emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(emptyBinding);
        }
        CrmFollowUpItemBinding itemBinding = CrmFollowUpItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CrmCustomerFollowUpViewHolder(itemBinding);
    }

    public static class CrmCustomerFollowUpViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stored so onBindViewHolder can reach the row's views without looking them up again.
         */
        public CrmFollowUpItemBinding binding;

        public CrmCustomerFollowUpViewHolder(CrmFollowUpItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
