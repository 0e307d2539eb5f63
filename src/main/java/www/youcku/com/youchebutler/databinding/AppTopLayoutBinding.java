/*
 * Binds the app_top_layout bar: a RelativeLayout root holding four TextView children. Besides its
 * own inflate, it is bound from ActivityCrmBusinessBinding and ActivityCrmClueDetailBinding. Those
 * find the included root by mine_top_layout and pass it to bind, so an id missing here also makes
 * their bind calls throw.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * The top bar included by the CRM screens; callers set one of its titles.
 */
public final class AppTopLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * title, titleText and titleView are three separate TextView children, found by title,
   * title_text and title_view.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  /**
   * A TextView found by status_bar_height; nothing here sets its size or text.
   */
  @NonNull
  public final TextView statusBarHeight;

  public AppTopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull TextView titleText, @NonNull TextView titleView, @NonNull TextView statusBarHeight) {
    this.rootView = rootView;
    this.title = title;
    this.titleText = titleText;
    this.titleView = titleView;
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.app_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTopLayoutBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Lookups run in field order, so with title_text and status_bar_height both absent, the
    // message names title_text.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.status_bar_height;
      TextView statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      // bind also receives views found inside other layouts, so the view carrying mine_top_layout
      // there must be a RelativeLayout, or this cast throws.
      return new AppTopLayoutBinding((RelativeLayout) rootView, title, titleText, titleView,
          statusBarHeight);
    }
    // The stored id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
