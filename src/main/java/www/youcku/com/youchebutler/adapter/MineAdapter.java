/*
 * Fills a grid of menu entries from a list owned by the adapter, which setItems refills before
 * redrawing every cell. Each cell shows an icon resource, a label and a badge with the unread
 * count. Only the entry whose icon is the pulse icon also gets a looping scale animation on an
 * overlay view. A tap is passed to the listener given by setListener, along with the bound
 * position and item.
 */
package www.youcku.com.youchebutler.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import www.youcku.com.youchebutler.R;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountUtils;
import unnamed.OnItemClickListener;

import www.youcku.com.youchebutler.bean.MineGridItem;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MineViewHolder> {

    /**
     * Never reassigned. setItems copies the caller's elements into it, so later changes to the
     * caller's list show up only after another setItems.
     */
    public final List<MineGridItem> items;
    public Context context;
    public OnItemClickListener listener;

    public MineAdapter(Context context) {
        this.context=context;
        items=new ArrayList<>();
    }

    @NonNull
    @Override
    public MineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_grid,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineViewHolder holder, final int position) {
        final MineGridItem item=items.get(position);
        // The pulse entry is recognised by its icon resource id, so giving that entry a different
        // icon also turns its animation off.
        if(item.getIconId()==R.mipmap.mine_pulse_icon){
            holder.animationView.setVisibility(View.VISIBLE);
            // Twelve keyframes over 5000 ms give 11 steps of about 455 ms each. The view grows
            // from 0.7 to 1.2 in the first step and settles to 1 in the second, about 910 ms in
            // all. It then stays at full size for the rest of the cycle before repeating.
            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f,1.2f, 1f,1f ,1f,1f ,1f,1f ,1f,1f ,1f,1f);
            PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("scaleY", 0.7f,1.2f, 1f,1f ,1f,1f ,1f,1f ,1f,1f ,1f,1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holder.animationView, pvh1, pvh2);
            animator.setRepeatCount(ObjectAnimator.INFINITE);//连续执行的次数。
            animator.setDuration(5000).start();
        }else{
            holder.animationView.setVisibility(View.GONE);
        }
        holder.iconView.setImageResource(item.getIconId());
        holder.textView.setText(item.getItem());
        // Concatenating the count with an empty string gives the text that both decides visibility
        // through AmountUtils.isEmpty and fills the badge. INVISIBLE rather than GONE keeps the
        // badge's space, so the cell layout does not shift.
        if(!AmountUtils.isEmpty(item.getUnReadMsg()+"")){
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(item.getUnReadMsg()+"");
        }else{
            holder.badgeView.setVisibility(View.INVISIBLE);
        }
        // The lambda captures the position and item from this bind call, and the listener is
        // checked when the tap happens, so setListener may be called after binding.
        holder.itemView.setOnClickListener(v->{
            if(listener!=null){
                listener.onItemClick(v,position,item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MineGridItem> items){
        // Clears first and then copies, so the adapter never holds a mix of old and new entries.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public static class MineViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public TextView textView;
        public TextView badgeView;
        public FrameLayout animationView;
        public MineViewHolder(@NonNull View view) {
            super(view);
            iconView=view.findViewById(R.id.icon);
            textView=view.findViewById(R.id.text);
            badgeView=view.findViewById(www.youcku.com.youchebutler.R.id.badge);
            animationView=view.findViewById(www.youcku.com.youchebutler.R.id.animationView);
        }
    }
}
