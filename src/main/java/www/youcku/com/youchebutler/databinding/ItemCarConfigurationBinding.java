/*
 * Binds the item_car_configuration layout: a LinearLayout root, a divider, two value TextViews and
 * four nested config rows, each wrapped in its own ItemConfigChildBinding. inflate creates the
 * tree and delegates to bind, which looks up views in a fixed order and throws a
 * NullPointerException naming the first absent ID. The nested bindings are built as each row is
 * found, so the configChildN fields give typed access two levels deep.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
public final class ItemCarConfigurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemConfigChildBinding configChild1;

  @NonNull
  public final ItemConfigChildBinding configChild2;

  @NonNull
  public final ItemConfigChildBinding configChild3;

  @NonNull
  public final ItemConfigChildBinding configChild4;

  /**
   * This is the same object as rootView; bind fills it by casting the root rather than by looking
   * up an ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  public ItemCarConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View dividerView,
      @NonNull ItemConfigChildBinding configChild1, @NonNull ItemConfigChildBinding configChild2,
      @NonNull ItemConfigChildBinding configChild3, @NonNull ItemConfigChildBinding configChild4,
      @NonNull TextView valueText1, @NonNull TextView valueText2) {
    this.rootView = rootView;
    this.configChild1 = configChild1;
    this.configChild2 = configChild2;
    this.configChild3 = configChild3;
    this.configChild4 = configChild4;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while the
    // inflated root goes to bind. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_car_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarConfigurationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      // contentLayout never goes through the missing-ID path because no lookup is done for it. A
      // root that is not a LinearLayout throws ClassCastException here, before any child is
      // checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.configChild1;
      View configChild1 = ViewBindings.findChildViewById(rootView, id);
      if (configChild1 == null) {
        break missingId;
      }
      // If the row view is found but lacks one of its own children, ItemConfigChildBinding.bind
      // throws its own NullPointerException. That exception escapes this method instead of going
      // through the message below.
      ItemConfigChildBinding binding_configChild1 = ItemConfigChildBinding.bind(configChild1);

      id = R.id.configChild2;
      View configChild2 = ViewBindings.findChildViewById(rootView, id);
      if (configChild2 == null) {
        break missingId;
      }
      ItemConfigChildBinding binding_configChild2 = ItemConfigChildBinding.bind(configChild2);

      id = R.id.configChild3;
      View configChild3 = ViewBindings.findChildViewById(rootView, id);
      if (configChild3 == null) {
        break missingId;
      }
      ItemConfigChildBinding binding_configChild3 = ItemConfigChildBinding.bind(configChild3);

      id = R.id.configChild4;
      View configChild4 = ViewBindings.findChildViewById(rootView, id);
      if (configChild4 == null) {
        break missingId;
      }
      ItemConfigChildBinding binding_configChild4 = ItemConfigChildBinding.bind(configChild4);

      id = R.id.valueText1;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = R.id.valueText2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the field order, so the
      // content layout and divider come before the four child bindings.
      return new ItemCarConfigurationBinding((LinearLayout) rootView, contentLayout, dividerView,
          binding_configChild1, binding_configChild2, binding_configChild3, binding_configChild4,
          valueText1, valueText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
