/*
 * Binds the activity_web_view layout, whose root must be a LinearLayout, to typed fields holding a
 * ProgressWebView and a StatusBarHeightView. inflate inflates the layout without attaching,
 * optionally adds it to parent, and passes the root to bind. bind finds both views by ID and
 * throws a NullPointerException naming the first one missing.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.ProgressWebView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Comes from the view with ID web_view_status_bar; the field name does not match that ID.
   */
  @NonNull
  public final StatusBarHeightView statusBarHeight;

  public ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView webView,
      @NonNull StatusBarHeightView statusBarHeight) {
    this.rootView = rootView;
    this.webView = webView;
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. parent, when
    // given, only supplies LayoutParams here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_status_bar;
      StatusBarHeightView statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((LinearLayout) rootView, webView, statusBarHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
