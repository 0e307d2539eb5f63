/*
 * Wraps the set-password layout. The two inflate methods build its view tree and pass it to bind,
 * which finds a confirm Button, a SecurityEditText password field and an ImageView among the
 * root's descendants. bind then returns an instance that holds them together with the LinearLayout
 * root. If any lookup comes back empty, binding stops with a NullPointerException naming that
 * view's resource entry, so an instance built through bind always has every field non-null.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gs.keyboard.SecurityEditText;

import www.youcku.com.youchebutler.R;

/**
 * {@link ActivitySetPasswordBinding} 的视图绑定类。
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
  * 此 {@link ActivitySetPasswordBinding} 实例的根视图。
  */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final SecurityEditText passwordInput;

  @NonNull
  public final ImageView iconImage;

  public ActivitySetPasswordBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button confirmButton,
      @NonNull SecurityEditText passwordInput,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.passwordInput = passwordInput;
    this.iconImage = iconImage;
  }

  /**
  * 返回此绑定的根视图。
  */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
  * 使用给定的 {@link LayoutInflater} 为 {@link ActivitySetPasswordBinding} 创建新实例。
  */
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
  * 使用给定的 {@link LayoutInflater} 为 {@link ActivitySetPasswordBinding} 创建新实例，并可选地
  * 将其作为子项添加到 {@code parent}。
  */
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, and false makes inflate
    // return the layout root itself rather than parent. If attachToParent is true but parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
  * 将视图绑定到 {@link ActivitySetPasswordBinding}。
  * <p>
  * 此方法要求所有视图都存在于 {@code rootView} 中，并且 ID 编号适当。
  * 如果视图缺失，则抛出包含缺失视图的 ID 的 NullPointerException。
  *
  * @param rootView 具有子视图（要绑定的视图）的根视图
  * @return 新的绑定视图
  */
  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // 依次查找各子视图，任一缺失时跳出并报告其 ID
    int id = R.id.confirm_button;
    // id is reassigned before each lookup, so when the block is left it holds the first missing
    // view's ID and later views are never searched. For example, if password_input is absent, the
    // message ends with its resource name, in the form package:id/password_input.
    missingId: {
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      SecurityEditText passwordInput = (SecurityEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ActivitySetPasswordBinding((LinearLayout) rootView, confirmButton,
        passwordInput, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
