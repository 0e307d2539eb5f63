/*
 * Binds app_top_white_layout: a RelativeLayout root with four TextView children, titleText,
 * titleView, tvTitle and tvRight. It shares the title_text and title_view ids with
 * AppTopLayoutBinding but has no title or status_bar_height view. So AppTopLayoutBinding.bind on
 * this layout would throw at its first lookup, and the two bindings cannot stand in for each
 * other.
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
 * The white top bar included by several screens: titles and a right-hand action.
 */
public final class AppTopWhiteLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  /**
   * tvTitle is a separate view from titleText and titleView, found by tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Found by tv_right; no click handler is set on it here.
   */
  @NonNull
  public final TextView tvRight;

  public AppTopWhiteLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView titleView, @NonNull TextView tvTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTopWhiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTopWhiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_top_white_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTopWhiteLayoutBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // id is set before each lookup; if tv_title is missing, the block breaks with id still equal
    // to tv_title.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AppTopWhiteLayoutBinding((RelativeLayout) rootView, titleText, titleView, tvTitle,
          tvRight);
    }
    // The stored id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
