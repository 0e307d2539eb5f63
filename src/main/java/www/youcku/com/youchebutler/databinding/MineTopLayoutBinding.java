/*
 * Holds typed references to a RelativeLayout header's image view and three text views, all found
 * by id under a given root. The static bind method looks up each required child in a fixed order.
 * It either builds the binding or throws, naming the first id it could not find. The root itself
 * also fills the layout field, so layout and rootView always refer to the same view.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

public final class MineTopLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView rightText;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * actually found.
   */
  public MineTopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout layout, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTopLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Layout is not looked up: the root doubles as layout, so this cast, like the one on the
      // return, throws ClassCastException for a non-RelativeLayout root.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new MineTopLayoutBinding((RelativeLayout) rootView, imageView, layout, titleText,
          subtitleText, rightText);
    }
    // Reached only through a break, so id is the lookup that failed; for example, a missing
    // subtitle_text is reported even when right_text is also absent, since right_text is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
