/*
 * Gives typed access to the views of the activity_mine_tip layout: a RelativeLayout root, a line
 * view, two buttons and a text view. Both inflate overloads end in bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up each child by id in a fixed order and builds
 * the binding only when all four exist; otherwise it throws, naming the first absent id.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import www.youcku.com.youchebutler.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMineTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View line1;

  /**
   * Filled from the view whose id is activity_login_tip_button, so this field name and its id
   * differ.
   */
  @NonNull
  public final Button negativeButton;

  /**
   * Filled from the view whose id is textView.
   */
  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final Button positiveButton;

  public ActivityMineTipBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull Button negativeButton, @NonNull TextView tipTextView,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.line1 = line1;
    this.negativeButton = negativeButton;
    this.tipTextView = tipTextView;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params and the layout's own
    // root comes back for bind. Attaching happens afterward by hand, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_mine_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTipBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.activity_login_tip_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ActivityMineTipBinding((RelativeLayout) rootView, line1, negativeButton, tipTextView,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
