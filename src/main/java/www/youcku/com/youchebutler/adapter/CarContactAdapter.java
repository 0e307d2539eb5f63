/*
 * Lists car brands and car series in one RecyclerView and chooses a row layout for each entry.
 * getItemViewType marks an entry with a non-empty config id as 200 and any other entry as 100;
 * onCreateViewHolder inflates the brand layout for 100 and the series layout for everything else,
 * and onBindViewHolder fills whichever holder it receives. Series rows also show a vehicle count
 * and a minimum price whose suffix depends on mode. The list passed to the constructor is used
 * directly, so clearContacts empties the caller's list as well.
 */
package www.youcku.com.youchebutler.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.HtmlUtil;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.NewContactBean;

public class CarContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NewContactBean> contacts;
    public final Context context;
    /**
     * When this is 1 the price ends with '万' alone; any other value makes it end with '万起'.
     */
    public final int mode;

    public CarContactAdapter(Context context, List<NewContactBean> contacts, int mode) {
        this.context = context;
        this.contacts = contacts;
        this.mode = mode;
    }



    /**
     * Does nothing when the adapter was built with a null list.
     */
    public void clearContacts(){
        if (contacts != null){
            contacts.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0: contacts.size();
    }


    // Entries with a config id are series, the others brands
    @Override
    public int getItemViewType(int position) {
        NewContactBean newContactBean = contacts.get(position);
        String brandCode = newContactBean.getConfigId();
        if (brandCode != null && !"".equals(brandCode)){
            return 200;
        }else {
            return 100;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These checks return early and leave the holder showing whatever it was last bound to.
        if (contacts == null || contacts.size() == 0){
            return;
        }
        if (contacts.size() <= position){
            return;
        }
        NewContactBean newContactBean = contacts.get(position);
        if (newContactBean == null){
            return;
        }
        if (holder instanceof BrandHolder){
            BrandHolder brandHolder = (BrandHolder) holder;
            brandHolder.name.setText(newContactBean.getName());
            // The no_car drawable is shown as a placeholder while the brand image loads.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.no_car);
            Glide.with(context).applyDefaultRequestOptions(options).load(newContactBean.getImgPath()).into(brandHolder.image);
        }else if (holder instanceof SeriesHolder){
            SeriesHolder seriesHolder = (SeriesHolder) holder;
            seriesHolder.name.setText(newContactBean.getName());
            // INVISIBLE rather than GONE keeps the space for the count in the layout.
            if (newContactBean.getCount()==0){
                seriesHolder.count.setVisibility(View.INVISIBLE);
            }else {
                seriesHolder.count.setText(newContactBean.getCount() + "辆");
                seriesHolder.count.setVisibility(View.VISIBLE);
            }
            String price = newContactBean.getMinPrice();
            try {
                // Null, empty, "0.00" and "-" all show as a bare "-"; for example, "12.50" with
                // mode 1 is marked up as a big bold 12.50 followed by a small 万.
                if (price == null || "".equals(price) || "0.00".equals(price) || "-".equals(price)) {
                    ((SeriesHolder) holder).price.setText("-");
                } else {
                    if (mode == 1) {
                        ((SeriesHolder) holder).price.setText(HtmlUtil.fromHtml("<font <b><big>" + price + "</big></b><small>万</small></font>"));
                    } else {
                        ((SeriesHolder) holder).price.setText(HtmlUtil.fromHtml("<font <b><big>" + price + "</big></b><small>万起</small></font>"));
                    }
                }
            } catch (Exception e) {
                // Any exception while building the price text falls back to the same "-".
                seriesHolder.price.setText("-");
            }
            // The same no_car placeholder is shown while the series image loads.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.no_car);
            Glide.with(context).applyDefaultRequestOptions(options).load(newContactBean.getImgPath()).into(seriesHolder.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than 100 builds a series row, which covers the 200 that getItemViewType
        // returns.
        if (viewType == 100){

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_car_a, parent, false);
            return new BrandHolder(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_bs, parent, false);
            return new SeriesHolder(view);
        }
    }

    public static class BrandHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public ImageView image;
        public BrandHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_car_a_txt);
            image = view.findViewById(R.id.item_car_a_imag);
        }
    }

    public static class SeriesHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public ImageView image;
        public TextView count;
        public TextView price;

        public SeriesHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_car_bs_title);
            image = view.findViewById(R.id.item_car_bs_imag);
            count = view.findViewById(R.id.item_car_bs_count);
            price = view.findViewById(R.id.item_car_bs_price);
        }
    }

}
