/*
 * Shows a list of titled check boxes, each mirroring the check flag of its ImageCheckBean. A click
 * copies the box's new state into the item and rebinds that row, so the item list stays the source
 * of the box state and icon. The context and items fields are assigned from outside, and context
 * must be set before rows are created.
 */
package www.youcku.com.youchebutler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ImageCheckBean;

public class CarPicCheckItemAdapter extends RecyclerView.Adapter<CarPicCheckItemAdapter.ViewHolder> {

    public Context context;
    public List<ImageCheckBean> items;

    // The item takes the box's new state, and the row is bound again to swap the box image.
    private void onItemClick(int pos,ViewHolder holder, View v){
        items.get(pos).setCheck(holder.checkBox.isChecked());
        notifyItemChanged(pos);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_pic_check,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list or a position outside it leaves the row unbound rather than throwing.
        if (items != null && position >= 0 && position < items.size()) {
            ImageCheckBean review = items.get(position);
            holder.titleText.setText(review.getTitle());
            if (review.isCheck()){
                holder.checkBox.setChecked(true);
                holder.checkBox.setButtonDrawable(R.mipmap.checked);
            }else{
                holder.checkBox.setChecked(false);
                holder.checkBox.setButtonDrawable(R.mipmap.uncheck);
            }
            // The listener captures the position at bind time. The rebind that onItemClick
            // triggers attaches a fresh one.
            holder.checkBox.setOnClickListener(v -> onItemClick(position,holder,v));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items == null){
            return 0;
        }else{
            return items.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public CheckBox checkBox;
        public LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            checkBox = itemView.findViewById(R.id.checkBox);
            itemLayout = itemView.findViewById(R.id.itemLayout);

        }
    }



}
