/*
 * Binds the car information block layout to typed fields. The layout has a header, two
 * RecyclerViews and two show-more rows. bind looks up eight child views one after another by ID
 * and builds the binding only when all eight are present. The two inflate methods inflate the
 * layout and run that same bind on its root. This class does not fill the lists or attach
 * listeners; callers reach the views through the public final fields.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * The car information block: its lists and the show-more rows.
 */
public final class CarInformationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView tvCarId;

  /**
   * rvCarInfo and recyclerView are two separate lists with distinct IDs, and neither is configured
   * here.
   */
  @NonNull
  public final RecyclerView rvCarInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final LinearLayout moreDetailLayout;

  @NonNull
  public final TextView tvMoreDetail;

  public CarInformationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView tvCarId,
      @NonNull RecyclerView rvCarInfo, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout layoutMore, @NonNull TextView tvMore,
      @NonNull LinearLayout moreDetailLayout, @NonNull TextView tvMoreDetail) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.tvCarId = tvCarId;
    this.rvCarInfo = rvCarInfo;
    this.recyclerView = recyclerView;
    this.layoutMore = layoutMore;
    this.tvMore = tvMore;
    this.moreDetailLayout = moreDetailLayout;
    this.tvMoreDetail = tvMoreDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout root. When parent is given it only
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.car_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInformationLayoutBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the error code, with
    // id left at the failing ID. Example: if header_layout and tv_car_id are found but rv_car_info
    // is not, the block ends at the third check and id equals R.id.rv_car_info. The message names
    // that ID, and the five later views are never searched.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_id;
      TextView tvCarId = ViewBindings.findChildViewById(rootView, id);
      if (tvCarId == null) {
        break missingId;
      }

      id = R.id.rv_car_info;
      RecyclerView rvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvCarInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.more_detail_layout;
      LinearLayout moreDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_detail;
      TextView tvMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetail == null) {
        break missingId;
      }

      return new CarInformationLayoutBinding((LinearLayout) rootView, headerLayout, tvCarId,
          rvCarInfo, recyclerView, layoutMore, tvMore, moreDetailLayout, tvMoreDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
