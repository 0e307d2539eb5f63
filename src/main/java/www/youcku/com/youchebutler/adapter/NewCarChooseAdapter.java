/*
 * Shows car entries for the user to pick from and sends the chosen entry back to the screen that
 * opened the picker. Each entry's config id decides its row type: entries without one appear as
 * brand or series rows with a name and image, and entries with one appear as model rows that also
 * show a starting price. Tapping any row returns the entry's ids, name and image through setResult
 * with code 100 and closes the activity, but only when the entry has an nc id. setData refills the
 * held list in place.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountUtils;
import unnamed.HtmlUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.NewContactBean;

public class NewCarChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created in the constructor and never reassigned, so it is never null. setData clears and
     * refills it instead of swapping the reference.
     */
    public final List<NewContactBean> contactList;
    /**
     * Needed as an Activity, not just a Context, because the pick is returned through setResult
     * and finish.
     */
    public final Activity activity;//用于页面跳转并回传选择结果

    /**
     * 构造函数
     */
    public NewCarChooseAdapter(Activity activity) {
        this.activity = activity;
        contactList = new ArrayList<>();
    }

    /**
     * 设置适配器数据，替换并刷新列表内容
     */
    public void setData(List<NewContactBean> newContactBeans) {
        //刷新适配器数据
        if (contactList.size() > 0) {
            contactList.clear();
        }
        // Copies the caller's elements into the held list, so later changes to the caller's list
        // do not reach the adapter.
        this.contactList.addAll(newContactBeans);
        notifyDataSetChanged();
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {//内容的ViewHolder
        public final TextView nameText;//车型
        public final ImageView imageView;//图片
        public final TextView priceText;//售价
        public final RelativeLayout contentLayout;//单项布局

        public MyRecycleHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_contact_brand_name);
            imageView = itemView.findViewById(R.id.item_contact_brand_image);
            priceText = itemView.findViewById(R.id.item_car_sale_price);
            contentLayout = itemView.findViewById(R.id.item_contact_item_content_layout);
        }
    }

    public static class BrandHolder extends RecyclerView.ViewHolder {//品牌和车系的ViewHolder

        public TextView nameText;
        public ImageView imageView;

        public BrandHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_contact_brand_name);
            imageView = itemView.findViewById(R.id.item_contact_brand_image);
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks entries with an empty config id (brand or series rows) and type 2 marks all
        // others (model rows). onCreateViewHolder chooses the layout from these same two values.
        if (StringUtils.isEmpty(contactList.get(position).getConfigId())) {
            //不存在
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Skips binding when the position falls outside the list, which leaves the recycled row
        // showing its old content.
        if (contactList != null && contactList.size() != 0 && contactList.size() > position) {
            final NewContactBean bean = contactList.get(position);
            if (bean != null) {
                // Chooses what to fill by the holder's class rather than by the view type. Brand
                // rows get only a name and an image.
                if (holder instanceof BrandHolder) {  //为品牌的ViewHolder渲染内容
                    ((BrandHolder) holder).nameText.setText(bean.getName());
                    //加载图片
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.item_car_default);
                    Glide.with(activity).applyDefaultRequestOptions(options).load(bean.getImgPath()).into(((BrandHolder) holder).imageView);
                } else if (holder instanceof MyRecycleHolder) {
                    ((MyRecycleHolder) holder).nameText.setText(bean.getName());//车型
                    String minPrice = bean.getMinPrice();
                    try {
                        // A usable starting price is rendered in HTML: for example "8.98" becomes
                        // a big bold 8.98 followed by a small "万起". A missing or empty amount, or
                        // an exception from the check, shows "-" instead.
                        if (StringUtils.isNotEmpty(minPrice) && (!AmountUtils.isEmpty(minPrice))) {
                            String price = "<font <b><big>" + minPrice + "</big></b><small>万起</small></font>";
                            ((MyRecycleHolder) holder).priceText.setText(HtmlUtil.fromHtml(price));
                        } else {
                            ((MyRecycleHolder) holder).priceText.setText("-");
                        }
                    } catch (Exception e) {
                        ((MyRecycleHolder) holder).priceText.setText("-");
                    }
                    //加载图片
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.item_car_default);
                    Glide.with(activity).applyDefaultRequestOptions(options).load(bean.getImgPath()).into(((MyRecycleHolder) holder).imageView);
                }
                // Attached to the whole row for both holder types, so any entry can be picked.
                holder.itemView.setOnClickListener(view -> onItemSelected(bean, view));
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the model layout.
        if (viewType == 1) {//多个品牌列表
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
            return new BrandHolder(itemView);
        } else {//子列表
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_sublist, parent, false);
            return new MyRecycleHolder(itemView);
        }
    }

    private void onItemSelected(NewContactBean bean, View view) {
        // An entry counts as selectable only when it has an nc id.
        if (StringUtils.isNotEmpty(bean.getNcId())) {
            Intent intent = new Intent();
            intent.putExtra("nc_id", bean.getNcId());
            intent.putExtra("config_id", bean.getConfigId());
            intent.putExtra("car_type_name", bean.getName());
            intent.putExtra("car_image", bean.getImgPath());
            // The caller must check for result code 100 to read the extras. finish then returns
            // control to that caller.
            activity.setResult(100, intent);
            activity.finish();
        } else {
            // Without an nc id a toast is shown and the picker stays open.
            ToastUtils.show(activity, "参数n_c_c_id获取失败");
        }
    }
}
