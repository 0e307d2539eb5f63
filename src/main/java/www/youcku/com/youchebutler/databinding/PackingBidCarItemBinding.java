/*
 * Binds the packing_bid_car_item layout: a RelativeLayout root holding a RadiusImageView, an info
 * LinearLayout and three text views. The inflate method builds the view tree and passes its root
 * to bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * missing. The root is stored twice, as rootView and as layout, so both fields point to one view.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.RadiusImageView;

public final class PackingBidCarItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusImageView radiusImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Stores the views as given without checking them; only bind verifies that each one exists.
   */
  public PackingBidCarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusImageView radiusImage, @NonNull LinearLayout infoLayout,
      @NonNull RelativeLayout layout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.radiusImage = radiusImage;
    this.infoLayout = infoLayout;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackingBidCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root rather than
    // parent, while a non-null parent still supplies the layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.packing_bid_car_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackingBidCarItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.radiusImage;
      RadiusImageView radiusImage = ViewBindings.findChildViewById(rootView, id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // No lookup here: the inflated root itself is the layout, so this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new PackingBidCarItemBinding((RelativeLayout) rootView, radiusImage, infoLayout,
          layout, firstText, secondText, thirdText);
    }
    // Only breaks reach this point, so id names the lookup that failed; for example, if
    // second_text is absent, the message names it and third_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
