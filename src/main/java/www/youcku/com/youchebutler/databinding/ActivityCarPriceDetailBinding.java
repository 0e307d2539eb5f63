/*
 * Binds the activity_car_price_detail layout to fifteen typed view fields. bind looks the views up
 * one by one in constructor order, and the first ID not found ends the search with a
 * NullPointerException, so a holder is never built with a null view. img_layout is an included
 * layout bound through CarImgItemLayoutBinding, whose own lookups can fail first with that
 * layout's ID. Unlike title_layout on the car configuration screen, title_layout here is a plain
 * RelativeLayout, not a nested binding.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;
import www.youcku.com.youchebutler.R;

/**
 * The car price detail screen: images, prices, countdown, details and the quote actions.
 */
public final class ActivityCarPriceDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CarImgItemLayoutBinding imgLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvRecommendPrice;

  @NonNull
  public final TextView tvQuotePrice;

  @NonNull
  public final TextView tvQuoteStatus;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvQuotation;

  @NonNull
  public final TextView tvQuote;

  /**
   * A plain RelativeLayout here; nothing is bound inside it, so its children need their own
   * lookups.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView ivShare;

  /**
   * Stores the views as given with no checks; only bind guarantees that none is null.
   */
  public ActivityCarPriceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull CarImgItemLayoutBinding imgLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeName, @NonNull TextView tvRecommendPrice,
      @NonNull TextView tvQuotePrice, @NonNull TextView tvQuoteStatus, @NonNull TextView tvDays,
      @NonNull CountdownView countdownView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvQuotation, @NonNull TextView tvQuote,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout titleBar,
      @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.imgLayout = imgLayout;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
    this.tvRecommendPrice = tvRecommendPrice;
    this.tvQuotePrice = tvQuotePrice;
    this.tvQuoteStatus = tvQuoteStatus;
    this.tvDays = tvDays;
    this.countdownView = countdownView;
    this.recyclerView = recyclerView;
    this.tvQuotation = tvQuotation;
    this.tvQuote = tvQuote;
    this.titleLayout = titleLayout;
    this.titleBar = titleBar;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the optional parent only provides layout params; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_car_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarPriceDetailBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.scroll_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and its generic result is cast to this variable's type, so a view of another class under
      // this ID throws ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.img_layout;
      // The included layout is found as a bare View and then handed to its own binding, which
      // checks the views inside it.
      View imgLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutView == null) {
        break missingId;
      }
      CarImgItemLayoutBinding imgLayout = CarImgItemLayoutBinding.bind(imgLayoutView);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_price;
      TextView tvRecommendPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendPrice == null) {
        break missingId;
      }

      id = R.id.tv_quote_price;
      TextView tvQuotePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotePrice == null) {
        break missingId;
      }

      id = R.id.tv_quote_status;
      TextView tvQuoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteStatus == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      // CountdownView comes from the cn.iwgang.countdownview library; the cast succeeds only if
      // the layout declares that class or a subclass under this ID.
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The recycler_view ID is shared with other layouts; the search is limited to this root, so
      // it finds only this screen's list.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_quotation;
      TextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root cast requires a RelativeLayout at
      // the top of the layout.
      return new ActivityCarPriceDetailBinding((RelativeLayout) rootView, scrollView, imgLayout,
          tvTitle, tvTypeName, tvRecommendPrice, tvQuotePrice, tvQuoteStatus, tvDays,
          countdownView, recyclerView, tvQuotation, tvQuote, titleLayout, titleBar, ivShare);
    }
    // Runs after any break: id holds the failed lookup's ID, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
