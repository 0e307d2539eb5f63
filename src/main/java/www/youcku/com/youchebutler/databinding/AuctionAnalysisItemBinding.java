/*
 * Binds the auction_analysis_item row: a LinearLayout root and six TextView fields, tvRealname,
 * tvOrganName, tvMobile, tvBidLabel, tvBidValue and tvLastBidDays, each found by the same name in
 * snake case. inflate builds the tree and calls bind. bind either returns a binding with all six
 * set or throws, naming the first id missing.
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
 * A bidder row of the auction analysis.
 */
public final class AuctionAnalysisItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All six fields are non-null once bind returns; no text is set on them here.
   */
  @NonNull
  public final TextView tvRealname;

  @NonNull
  public final TextView tvOrganName;

  @NonNull
  public final TextView tvMobile;

  /**
   * tvBidLabel and tvBidValue are two separate views found by tv_bid_label and tv_bid_value; the
   * binding does not link them.
   */
  @NonNull
  public final TextView tvBidLabel;

  @NonNull
  public final TextView tvBidValue;

  @NonNull
  public final TextView tvLastBidDays;

  public AuctionAnalysisItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRealname,
      @NonNull TextView tvOrganName, @NonNull TextView tvMobile, @NonNull TextView tvBidLabel,
      @NonNull TextView tvBidValue, @NonNull TextView tvLastBidDays) {
    this.rootView = rootView;
    this.tvRealname = tvRealname;
    this.tvOrganName = tvOrganName;
    this.tvMobile = tvMobile;
    this.tvBidLabel = tvBidLabel;
    this.tvBidValue = tvBidValue;
    this.tvLastBidDays = tvLastBidDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionAnalysisItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the row's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionAnalysisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.auction_analysis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionAnalysisItemBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Lookups stop at the first null: if tv_mobile and tv_last_bid_days are both absent, id stays
    // at tv_mobile and only that is reported.
    missingId: {
      id = R.id.tv_realname;
      TextView tvRealname = ViewBindings.findChildViewById(rootView, id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_organ_name;
      TextView tvOrganName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganName == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_bid_label;
      TextView tvBidLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBidLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_value;
      TextView tvBidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBidValue == null) {
        break missingId;
      }

      id = R.id.tv_last_bid_days;
      TextView tvLastBidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBidDays == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the row root to be a
      // LinearLayout.
      return new AuctionAnalysisItemBinding((LinearLayout) rootView, tvRealname, tvOrganName,
          tvMobile, tvBidLabel, tvBidValue, tvLastBidDays);
    }
    // getResourceName gives the id's name, so the message names the missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
