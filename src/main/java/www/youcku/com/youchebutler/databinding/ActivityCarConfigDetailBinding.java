/*
 * Binds the activity_car_config_detail layout: inflate builds the view tree and bind finds each
 * required child by ID, returning a holder with one public final field per view. The title_layout
 * child is bound in turn through AppTopWhiteLayoutBinding, which checks that layout's own views. A
 * missing view aborts with a NullPointerException instead of giving a partly filled holder, and
 * the root is cast to LinearLayout, so the layout's root must be one.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;
import www.youcku.com.youchebutler.R;

/**
 * The car configuration screen: top bar, group indicator and the configuration list.
 */
public final class ActivityCarConfigDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding titleLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCarConfigDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopWhiteLayoutBinding titleLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarConfigDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarConfigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards; parent still supplies layout
    // params, but attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_car_config_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarConfigDetailBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Each failed lookup leaves id holding that lookup's ID and breaks out of this labelled block,
    // so the code after it sees which view was absent.
    missingId: {
      id = R.id.title_layout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding titleLayout = AppTopWhiteLayoutBinding.bind(titleLayoutView);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCarConfigDetailBinding((LinearLayout) rootView, titleLayout,
          magicIndicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
