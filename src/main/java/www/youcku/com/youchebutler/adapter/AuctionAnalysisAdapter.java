/*
 * Lists bidder and organisation rows for auction analysis, and shows a single placeholder row when
 * the list is null or empty. getItemCount and getItemViewType use the same null-or-empty test, so
 * the placeholder gets view type 1 and data rows get type 2; onCreateViewHolder picks the binding
 * from that type. The mode fixed at construction controls both the row text and where a tap leads.
 * Tapping the phone number shows a confirm dialog, then requests CALL_PHONE before dialing.
 * setItems and appendItems change the list and redraw every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.PermissionDialogUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.mine.MerchantActivity;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionPriceDetailActivity;
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youchebutler.bean.AuctionAnalysisBean;
import www.youcku.com.youchebutler.databinding.AuctionAnalysisItemBinding;
import www.youcku.com.youchebutler.databinding.EmptyViewBinding;

public class AuctionAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FragmentActivity activity;

    /**
     * Only the value 3 is singled out; any other value takes the same path as every other non-3
     * mode.
     */
    public int mode;

    public List<AuctionAnalysisBean> items;

    public AuctionAnalysisAdapter(FragmentActivity activity, int mode, List<AuctionAnalysisBean> items) {
        this.activity = activity;
        this.mode = mode;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, which matches the view type chosen in getItemViewType.
        // The placeholder's background, image and text are all set on each bind.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.binding.getRoot().setBackgroundColor(Color.parseColor("#F9F9F9"));
            emptyHolder.binding.emptyImage.setBackgroundResource(R.mipmap.empty_common);
            emptyHolder.binding.emptyText.setText("暂无数据");
            emptyHolder.binding.emptyText.setTextColor(Color.parseColor("#333333"));
        } else if (holder instanceof AuctionAnalysisViewHolder) {
            // The bean is captured by the click lambdas below, so a tap acts on the bean bound
            // here. Each rebind replaces those listeners.
            AuctionAnalysisBean bean = items.get(position);
            AuctionAnalysisViewHolder auctionHolder = (AuctionAnalysisViewHolder) holder;
            auctionHolder.binding.tvOrganName.setText(bean.getOrgan_name());
            auctionHolder.binding.tvRealname.setText(bean.getRealname());
            auctionHolder.binding.tvMobile.setText(bean.getMobile());
            // mode 3 shows the bid count instead of the last bid date
            if (mode == 3) {
                auctionHolder.binding.tvLastBidDays.setVisibility(View.INVISIBLE);
                auctionHolder.binding.tvBidLabel.setText("出价台数");
                auctionHolder.binding.tvBidValue.setText(bean.getCount() + "台");
            } else {
                auctionHolder.binding.tvBidLabel.setText("最近出价");
                auctionHolder.binding.tvBidValue.setText(bean.getLast_date());
                // TextUtils.isEmpty is true for both null and "", and either one hides the days
                // suffix. The else branch must reset VISIBLE because a recycled holder may have
                // been hidden by an earlier row.
                if (TextUtils.isEmpty(bean.getLast_day())) {
                    auctionHolder.binding.tvLastBidDays.setVisibility(View.INVISIBLE);
                } else {
                    auctionHolder.binding.tvLastBidDays.setVisibility(View.VISIBLE);
                    auctionHolder.binding.tvLastBidDays.setText("(距上次出价已" + bean.getLast_day() + "天)");
                }
            }

            holder.itemView.setOnClickListener(v -> openDetail(bean, v));

            ((AuctionAnalysisViewHolder) holder).binding.tvMobile.setOnClickListener(v -> callOrgan(bean, v));
        }

    }

    /**
     * In mode 3 this sends the bean's uid as the "member_id" extra to AuctionPriceDetailActivity.
     * Other modes send organ_id as "organ_id" to MerchantActivity.
     */
    private void openDetail(AuctionAnalysisBean bean, View v) {
        if (mode == 3) {
            Intent intent = new Intent(activity, AuctionPriceDetailActivity.class);
            intent.putExtra("member_id", bean.getUid());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MerchantActivity.class);
            intent.putExtra("organ_id", bean.getOrgan_id());
            activity.startActivity(intent);
        }
    }

    private void callOrgan(AuctionAnalysisBean bean, View v) {

        // The permission is requested only after confirm, so choosing cancel runs no code here and
        // never asks for CALL_PHONE.
        DialogHelper.showCenteredConfirmDialog(activity, "呼叫?", bean.getMobile(), "取消", "呼叫"
                , new DialogHelper.ChoiceListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        PermissionDialogUtils.requestPermission(activity, Manifest.permission.CALL_PHONE, new PermissionDialogUtils.Callback() {
                            @Override
                            public void onGranted() {
                                // Dials the same mobile string that is shown in the row and in the
                                // dialog.
                                Intent intent = AppUtils.createCallIntent(bean.getMobile());
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                // When permission is denied, a toast is shown and no call intent
                                // is started.
                                ToastUtils.show(activity, "您拒绝了拨号权限，无法拨打号码");
                            }
                        });
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null or empty list still counts as 1, which makes room for the placeholder row; 5
        // items give a count of 5.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position, so every row in one state shares a type: all placeholder (1) or all
        // data (2).
        return items == null || items.size() == 0 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        }
        AuctionAnalysisItemBinding binding = AuctionAnalysisItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AuctionAnalysisViewHolder(binding);
    }

    /**
     * Creates the list on first use when none is set. Otherwise it adds into the list object given
     * earlier, so the caller's own list grows too. A full redraw also moves the view from the
     * placeholder to data rows.
     */
    public void appendItems(List<AuctionAnalysisBean> more) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(more);

        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without copying it. Passing null or an empty list brings back the
     * single placeholder row.
     */
    public void setItems(List<AuctionAnalysisBean> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * A static class, so the holder keeps no reference to the adapter; it only wraps the binding.
     */
    public static class AuctionAnalysisViewHolder extends RecyclerView.ViewHolder {

        public AuctionAnalysisItemBinding binding;

        public AuctionAnalysisViewHolder(@NonNull AuctionAnalysisItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
