/*
 * Binds the highlights block layout, a RecyclerView and a text entry, to typed fields. inflate
 * creates the view tree and passes its root to bind. bind finds both children by ID and builds the
 * binding, or throws naming the first one it could not find.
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
 * The car highlights block: the list and the show-all entry.
 */
public final class CarLightspotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLightSpot;

  @NonNull
  public final TextView showAllView;

  public CarLightspotBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLightSpot,
      @NonNull TextView showAllView) {
    this.rootView = rootView;
    this.rvLightSpot = rvLightSpot;
    this.showAllView = showAllView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLightspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarLightspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root, and parent only lends layout
    // params. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.car_lightspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarLightspotBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.rv_light_spot;
      RecyclerView rvLightSpot = ViewBindings.findChildViewById(rootView, id);
      if (rvLightSpot == null) {
        break missingId;
      }

      id = R.id.show_all_view;
      TextView showAllView = ViewBindings.findChildViewById(rootView, id);
      if (showAllView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type passes the lookups and then fails here with a ClassCastException.
      return new CarLightspotBinding((LinearLayout) rootView, rvLightSpot, showAllView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
