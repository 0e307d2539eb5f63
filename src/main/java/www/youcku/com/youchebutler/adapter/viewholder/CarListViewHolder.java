package www.youcku.com.youchebutler.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youchebutler.R;

/**
 * Row of a car in the new-car cart (layout item_rv_car_list): the car's picture and details in
 * itemContainer, and the delete button (titleText) that slides in beside it.
 */
public class CarListViewHolder extends RecyclerView.ViewHolder {
    public final View itemContainer;
    public final ImageView carImage;
    public final ImageView badgeImage;
    public final CheckBox selectCheckBox;
    public final TextView brandText;
    public final TextView modelText;
    public final TextView yearText;
    public final TextView locationText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView priceUnitText;
    public final TextView mileageText;
    public final TextView titleText;

    public CarListViewHolder(View itemView) {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_container);
        carImage = itemView.findViewById(R.id.car_image);
        badgeImage = itemView.findViewById(R.id.badge_image);
        selectCheckBox = itemView.findViewById(R.id.select_check_box);
        brandText = itemView.findViewById(R.id.brand_text);
        modelText = itemView.findViewById(R.id.model_text);
        yearText = itemView.findViewById(R.id.year_text);
        locationText = itemView.findViewById(R.id.location_text);
        statusText = itemView.findViewById(R.id.status_text);
        dateText = itemView.findViewById(R.id.date_text);
        priceText = itemView.findViewById(R.id.price_text);
        priceUnitText = itemView.findViewById(R.id.price_unit_text);
        mileageText = itemView.findViewById(R.id.mileage_text);
        titleText = itemView.findViewById(R.id.title_text);
    }
}
