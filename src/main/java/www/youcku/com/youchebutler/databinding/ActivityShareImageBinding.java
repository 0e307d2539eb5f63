/*
 * Wraps the share-image layout. Its RelativeLayout root holds thirteen required children: a status
 * bar view, two images, a label list, five layout containers, a ScrollView and three TextViews.
 * Both inflate methods build the tree and call bind, which looks up each child by ID in a fixed
 * order and casts it to its field type. A missing child ends binding with a NullPointerException
 * naming its resource entry, so an instance built through bind has every field non-null.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.CircleImageView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * {@link ActivityShareImageBinding} 的视图绑定类。
 */
public final class ActivityShareImageBinding implements ViewBinding {
  /**
  * 此 {@link ActivityShareImageBinding} 实例的根视图。
  */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * CircleImageView is a project view class; bind casts the avatar_image lookup to it, so that ID
   * must sit on this class or a subclass.
   */
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * LabelsView comes from the imported com.donkingliang.labels package; the labels_view lookup is
   * cast to it.
   */
  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  /**
   * The children follow the root by position. Adjacent same-type parameters (two LinearLayouts,
   * three RelativeLayouts, three TextViews) still compile when swapped, so this list and bind's
   * final call must keep the same order.
   */
  public ActivityShareImageBinding(
      @NonNull RelativeLayout rootView,
      @NonNull StatusBarHeightView statusBar,
      @NonNull ImageView backgroundImage,
      @NonNull CircleImageView avatarImage,
      @NonNull LabelsView labelsView,
      @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout bodyLayout,
      @NonNull RelativeLayout bottomLayout,
      @NonNull ScrollView scrollView,
      @NonNull TextView titleText,
      @NonNull TextView contentText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.labelsView = labelsView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.hintText = hintText;
  }

  /**
  * 返回此绑定的根视图。
  */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
  * 使用给定的 {@link LayoutInflater} 为 {@link ActivityShareImageBinding} 创建新实例。
  */
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
  * 使用给定的 {@link LayoutInflater} 为 {@link ActivityShareImageBinding} 创建新实例，并可选地
  * 将其作为子项添加到 {@code parent}。
  */
  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, while false keeps the layout root as the
    // returned view that bind receives. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
  * 将视图绑定到 {@link ActivityShareImageBinding}。
  * <p>
  * 此方法要求 rootView 中存在所有视图，并且 ID 正确分配。
  * 如果有任何视图缺失，将抛出 NullPointerException，其中包含缺失视图的 ID。
  *
  * @param rootView 带子项的根视图（要绑定的视图）
  * @return 新的绑定视图
  */
  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时跳出并报告其 ID
    int id = R.id.status_bar;
    // id is updated before each lookup, so a break leaves it naming the first missing child. For
    // example, if labels_view is absent, the first three lookups succeed, id holds
    // R.id.labels_view, and the nine lookups after it are skipped.
    missingId: {
      StatusBarHeightView statusBar = (StatusBarHeightView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.labels_view;
      LabelsView labelsView = (LabelsView) ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      RelativeLayout bodyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; casting rootView to RelativeLayout throws
      // ClassCastException if the layout's top element is another type.
      return new ActivityShareImageBinding((RelativeLayout) rootView, statusBar, backgroundImage,
          avatarImage, labelsView, contentLayout, footerLayout, headerLayout, bodyLayout,
          bottomLayout, scrollView, titleText, contentText, hintText);
    }
    // Reached only through break. getResourceName renders the ID as package:type/entry, and throws
    // Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
