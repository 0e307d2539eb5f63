/*
 * Shows a list of ContactBean rows, and tapping one hands the choice back to the calling screen
 * and closes it. replaceContacts fills the adapter's own list and triggers a full rebind.
 * onBindViewHolder colours the row at selectedPosition, shows either an image or a count, and
 * attaches the click handler. On tap the handler moves selectedPosition, packs the name, config
 * id, brand and index into an Intent, sets it as the result and finishes the Activity, so the
 * context passed in must be an Activity.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.ContactBean;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyRecycleHolder> {

    /**
     * Owned by the adapter and changed only through replaceContacts, which copies the caller's
     * elements in rather than keeping the caller's list.
     */
    public final List<ContactBean> contacts;
    public final Context context;
    /**
     * Index of the highlighted row; any value outside 0..size-1 highlights no row.
     */
    public int selectedPosition;
    /**
     * Used twice: as the result code given to setResult and as the "requestCode" extra.
     */
    public final int requestCode;

    public ContactAdapter(Context context, int selectedPosition, int requestCode) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.requestCode = requestCode;
        this.contacts = new ArrayList<>();
    }

    /**
     * 替换数据的方法
     *
     * @param contactBeans 数据集合
     */
    public void replaceContacts(List<ContactBean> contactBeans) {
        if (contacts.size() > 0) {
            contacts.clear();
        }
        // contactBeans must be non-null, because ArrayList.addAll throws on null.
        contacts.addAll(contactBeans);
        // A full refresh is used because the new list may differ in length and content.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(MyRecycleHolder holder, final int position) {
        // Returns before the click listener is set, so an out-of-range position gets no handler.
        if (null == contacts || contacts.size() == 0 || contacts.size() <= position) {
            return;
        }
        final ContactBean contactBean = contacts.get(position);
        if (contactBean != null) {
            if (position == selectedPosition) {
                holder.nameView.setTextColor(Color.parseColor("#FF8F00"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#1B1B1B"));
            }
            holder.nameView.setText(contactBean.getName());

            // A row with an image path gets the picture, size-16 text and no count; a row without
            // one gets size-14 text and "<count>辆".
            if (contactBean.getImgPath() != null) {
                holder.imageView.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.unclick);
                Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(contactBean.getImgPath())
                        .into(holder.imageView);
                // The dimension is read in pixels and passed through DensityUtil.px2sp, because
                // setTextSize(float) reads its argument as sp.
                holder.nameView.setTextSize(DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp16)));
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.nameView.setTextSize(DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp14)));
                holder.imageView.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(contactBean.getCount() + "辆");
            }
        }

        // position and contactBean are captured at bind time; notifyDataSetChanged rebinds every
        // row so both the old and new selection recolour before the screen closes.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            // The caller reads the results by key: carTypeSelect holds the tapped index, and
            // carType, config_id and brand come from the bean.
            Intent intent = new Intent();
            intent.putExtra("carTypeSelect", selectedPosition);
            intent.putExtra("carType", contactBean.getName());
            intent.putExtra("config_id", contactBean.getConfigId());
            intent.putExtra("brand",contactBean.getBrand());
            intent.putExtra("requestCode", requestCode);
            ((Activity) context).setResult(requestCode, intent);
            ((Activity) context).finish();
        });
    }

    /**
     * 创建item
     *
     * @param parent   parent
     * @param viewType 类型
     */
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_contacts, parent, false);
        return new MyRecycleHolder(itemView);
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView imageView;
        public final TextView countView;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            imageView = itemView.findViewById(R.id.iv_select_item);
            countView = itemView.findViewById(R.id.item_contacts_count_tv);
        }
    }
}
