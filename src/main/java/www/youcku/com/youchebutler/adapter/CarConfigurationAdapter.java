/*
 * Shows car configuration groups as one vlayout section that holds a horizontally scrolling row of
 * cards. The outer adapter always reports a single item; on its first bind it builds a
 * GroupAdapter over the same groups list and attaches it, so updateGroups refills that shared list
 * in place instead of swapping it. Each card shows a group title and up to four of its ChildText
 * entries, each with a shortened value and, where flagged, front and rear selection icons. Clicks
 * on the row's text and on any card both reach the one OnItemClickListener set on the outer
 * adapter, always with a null third argument.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.LinearLayoutConfig;
import unnamed.OnItemClickListener;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.GroupText;
import www.youcku.com.youchebutler.databinding.ItemCarConfigOutBinding;
import www.youcku.com.youchebutler.databinding.ItemCarConfigurationBinding;
import www.youcku.com.youchebutler.databinding.ItemConfigChildBinding;

public class CarConfigurationAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<CarConfigurationAdapter.GroupHolder> {
    /**
     * Shared by reference with GroupAdapter once that exists, so reassigning this field would
     * leave the inner adapter reading the old list; updateGroups changes its contents instead.
     */
    public ArrayList<GroupText> groups;
    public final Context context;
    public OnItemClickListener listener;
    /**
     * Null until the first bind creates it; every later bind reuses it.
     */
    public GroupAdapter groupAdapter;

    public CarConfigurationAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCarConfigOutBinding binding;
        binding = ItemCarConfigOutBinding.inflate(LayoutInflater.from(context),parent,false);
        return new GroupHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        // A fresh horizontal layout manager is set on every bind, while the adapter and the
        // decoration below are attached only once.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The position passed on is always 0, because getItemCount returns 1.
        holder.binding.textView.setOnClickListener(v -> onItemClick(position, v));
        // Guarding on the field also keeps the decoration from being added again on a rebind,
        // where each extra copy would add another -20dp to the overlap.
        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(groups);
            // The inner listener is this adapter's method rather than the current listener, so a
            // listener set later through setListener still receives card clicks.
            groupAdapter.setListener(this::onInnerItemClick);
            holder.recyclerView.setAdapter(groupAdapter);
            // Every item after the first overlaps its predecessor by 20dp
            holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) != 0) {
                        outRect.left = -DensityUtil.dp2px(context, 20);
                    }
                }
            });
        }
    }

    public ArrayList<GroupText> getGroups() {
        return groups;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutConfig();
    }

    @Override
    public int getItemCount() {
        // The whole group list lives in this one item; the cards themselves are counted by
        // GroupAdapter.
        return 1;
    }

    private void onItemClick(int pos, View v) {
        if (listener != null) {
            listener.onItemClick(v, pos, null);
        }
    }

    /**
     * Forwards the card's position within the horizontal list; the third argument from
     * GroupAdapter is dropped and null is passed on.
     */
    private void onInnerItemClick(View v, int pos, Object obj) {
        if (listener != null) {
            listener.onItemClick(v, pos, null);
        }
    }


    public static class GroupHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public ItemCarConfigOutBinding binding;

        public GroupHolder(@NonNull ItemCarConfigOutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            recyclerView = itemView.findViewById(R.id.config_data);
        }
    }


    public static class GroupAdapter extends RecyclerView.Adapter<ChildHolder> {
        public ArrayList<GroupText> groups;
        public OnItemClickListener listener;
        public Context context;

        public GroupAdapter(ArrayList<GroupText> groups) {
            this.groups = groups;
        }

        @NonNull
        @Override
        public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Kept for the Glide calls in bindChildText, so binding relies on a view holder having
            // been created first.
            context = parent.getContext();
            ItemCarConfigurationBinding binding = ItemCarConfigurationBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new ChildHolder(binding);
        }

        /**
         * Sets one slot's selection icons from its flags and may replace textView2, which
         * onBindViewHolder filled with the value just before: with both flags it becomes "/ 后",
         * with only the right flag it is cleared, and with neither it keeps the value text.
         */
        public final void bindChildText(ChildText item, ItemConfigChildBinding binding){
            // Any 'Y' anywhere in a part counts as selected, so "YES" does too; everything else
            // gets the other drawable.
            if (item.isShowLeft() && item.isShowRight()){
                // Value holds the front and rear flags separated by '#'
                String[] items = item.getValue().split("#");
                // A missing rear part counts as not selected. For example,
                // "Y#N" shows the front as selected and the rear as not.
                String imgNameLeft = items[0];
                // String.split drops trailing empty parts, so "Y#" yields only ["Y"], and this
                // length check prevents an index error on the rear part.
                String imgNameRight = items.length > 1 ? items[1] : "";
                binding.textView3.setVisibility(View.VISIBLE);
                binding.imageView1.setVisibility(View.VISIBLE);
                if (imgNameLeft.contains("Y")){
                    Glide.with(context).load(R.drawable.ic_selecte).into(binding.imageView1);
                }else {
                    Glide.with(context).load(R.drawable.ic_slelected).into(binding.imageView1);
                }
                binding.textView2.setText("/ 后");
                binding.imageView2.setVisibility(View.VISIBLE);
                if (imgNameRight.contains("Y")){
                    Glide.with(context).load(R.drawable.ic_selecte).into(binding.imageView2);
                }else {
                    Glide.with(context).load(R.drawable.ic_slelected).into(binding.imageView2);
                }
            }else if (item.isShowRight()){
                binding.textView3.setVisibility(View.INVISIBLE);
                binding.imageView1.setVisibility(View.INVISIBLE);
                binding.imageView2.setVisibility(View.VISIBLE);
                binding.textView2.setText("");
                // With only the right flag, the whole value is tested without splitting on '#'.
                if (item.getValue().contains("Y")){
                    Glide.with(context).load(R.drawable.ic_selecte).into(binding.imageView2);
                }else {
                    Glide.with(context).load(R.drawable.ic_slelected).into(binding.imageView2);
                }
            }else {
                binding.textView3.setVisibility(View.INVISIBLE);
                binding.imageView1.setVisibility(View.INVISIBLE);
                binding.imageView2.setVisibility(View.INVISIBLE);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
            // The click reports the position captured at this bind.
            holder.binding.getRoot().setOnClickListener(v -> onItemClick(position, v));
            holder.binding.valueText2.setText(groups.get(position).getTitle());
            // Only the first four items have a slot; longer values are cut to 7 characters
            for (ItemConfigChildBinding child : new ItemConfigChildBinding[]{holder.binding.configChild1, holder.binding.configChild2, holder.binding.configChild3, holder.binding.configChild4}) {
                // Clearing all four slots first matters because holders are recycled: a group with
                // two items would otherwise keep the third and fourth slots from whatever group
                // was bound before.
                child.textView1.setText("");
                child.textView2.setText("");
                child.textView3.setVisibility(View.INVISIBLE);
                child.imageView1.setVisibility(View.INVISIBLE);
                child.imageView2.setVisibility(View.INVISIBLE);
            }
            // Items fill the slots in the order 2, 4, 3, 1: item 0 goes to configChild2, item 1 to
            // configChild4, item 2 to configChild3 and item 3 to configChild1, while indexes from
            // 4 on fall into the default case.
            for (int i = 0; i < groups.get(position).getItems().size(); i++){
                switch (i){
                    case 0:
                        holder.binding.configChild2.textView1.setText(groups.get(position).getItems().get(i).getTitle());
                        // A 10-character value such as "ABCDEFGHIJ" shows as "ABCDEFG...", while a
                        // value of exactly 7 characters is shown whole.
                        if (groups.get(position).getItems().get(i).getValue().length() > 7){
                            holder.binding.configChild2.textView2.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        }else {
                            holder.binding.configChild2.textView2.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChildText(groups.get(position).getItems().get(i), holder.binding.configChild2);
                        break;
                    case 1:
                        holder.binding.configChild4.textView1.setText(groups.get(position).getItems().get(i).getTitle());
                        if (groups.get(position).getItems().get(i).getValue().length() > 7){
                            holder.binding.configChild4.textView2.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        }else {
                            holder.binding.configChild4.textView2.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChildText(groups.get(position).getItems().get(i), holder.binding.configChild4);
                        break;
                    case 2:
                        holder.binding.configChild3.textView1.setText(groups.get(position).getItems().get(i).getTitle());
                        if (groups.get(position).getItems().get(i).getValue().length() > 7){
                            holder.binding.configChild3.textView2.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        }else {
                            holder.binding.configChild3.textView2.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChildText(groups.get(position).getItems().get(i), holder.binding.configChild3);
                        break;
                    case 3:
                        holder.binding.configChild1.textView1.setText(groups.get(position).getItems().get(i).getTitle());
                        if (groups.get(position).getItems().get(i).getValue().length() > 7){
                            holder.binding.configChild1.textView2.setText(groups.get(position).getItems().get(i).getValue().substring(0, 7) + "...");
                        }else {
                            holder.binding.configChild1.textView2.setText(groups.get(position).getItems().get(i).getValue());
                        }
                        bindChildText(groups.get(position).getItems().get(i), holder.binding.configChild1);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 instead of failing when the adapter was built with a null list.
            return groups == null ? 0 : groups.size();
        }

        private void onItemClick(int pos, View v) {
            if (listener != null) {
                listener.onItemClick(v, pos, null);
            }
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }


    public static class ChildHolder extends RecyclerView.ViewHolder {
        public ItemCarConfigurationBinding binding;

        public ChildHolder(@NonNull ItemCarConfigurationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Copies the given entries into the existing list so that GroupAdapter, which holds the same
     * list, sees them; only this outer adapter is notified.
     */
    public void updateGroups(ArrayList<GroupText> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Read when a click happens, by both the row text and the forwarded card clicks, so it can be
     * set before or after binding.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
