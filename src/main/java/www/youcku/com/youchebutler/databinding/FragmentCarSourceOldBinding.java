/*
 * Binds the fragment_car_source_old layout: a city TextView, a searchBar LinearLayout, a
 * MagicIndicator and a ViewPager under a LinearLayout root. inflate creates the root and passes it
 * to bind. bind resolves the four ids in the order tv_city, search_bar, magic_indicator,
 * view_pager and throws a NullPointerException naming the first one absent. The binding only holds
 * the views; no code here connects the indicator to the pager.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import www.youcku.com.youchebutler.R;

/**
 * The used-car source tab: city, search entry, category tabs and pages.
 */
public final class FragmentCarSourceOldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * A third-party indicator view, found by the same generic lookup; a view of another type under
   * magic_indicator throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The androidx ViewPager type, not ViewPager2; the layout must declare this class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  public FragmentCarSourceOldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCity,
      @NonNull LinearLayout searchBar, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tvCity = tvCity;
    this.searchBar = searchBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarSourceOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarSourceOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_car_source_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarSourceOldBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Checked last, so it is named in the message only when the first three views exist.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCarSourceOldBinding((LinearLayout) rootView, tvCity, searchBar,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
