/*
 * Binds the allocation_top_info_layout layout: three TextView children whose ids share the
 * allocation_top_info_ prefix and whose fields drop it. inflate creates the tree and calls bind,
 * which finds the views in order and throws naming the first id missing.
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

/**
 * The allocation top information block: the add-car control, the payer name and the transfer
 * amount.
 */
public final class AllocationTopInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * firstText, secondText and divider come from allocation_top_info_first_text,
   * allocation_top_info_second_text and allocation_top_info_divider; divider is a TextView like
   * the other two.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView divider;

  public AllocationTopInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView divider) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllocationTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllocationTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.allocation_top_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllocationTopInfoLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found. If only
    // the divider is absent, both text lookups pass and the message names
    // allocation_top_info_divider.
    int id;
    missingId: {
      id = R.id.allocation_top_info_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.allocation_top_info_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.allocation_top_info_divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AllocationTopInfoLayoutBinding((LinearLayout) rootView, firstText, secondText,
          divider);
    }
    // getResourceName gives the id's name, so the message shows which of the three is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
