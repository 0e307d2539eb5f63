/*
 * Gives typed, non-null access to the views of the customer_manage_linearlayout_view layout. Both
 * inflate overloads end in bind: the two-argument one inflates without attaching, adds the root to
 * the parent only on request, then hands the root to bind. bind looks up 28 child views by id in a
 * fixed order. Only when every one is found and the root is a LinearLayout does it pass them to
 * the constructor, which stores them in final fields. The first missing id stops the lookup and is
 * reported by name in a NullPointerException, so every id asked for here must exist in the layout.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * The customer management summary block: clue, organ and sales counts.
 */
public final class CustomerManageLinearlayoutViewBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first id that bind checks, so a layout without it fails before any other lookup runs.
   */
  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView rankingTimeText;

  @NonNull
  public final TextView salesPresentationTimeText;

  @NonNull
  public final TextView newClueText;

  @NonNull
  public final TextView waitFollowClueText;

  @NonNull
  public final TextView clueFollowNumText;

  @NonNull
  public final TextView newOrganText;

  @NonNull
  public final TextView waitFollowOrganText;

  @NonNull
  public final TextView organFollowNumText;

  @NonNull
  public final TextView dealOrganNumText;

  @NonNull
  public final TextView secondCarSaleText;

  @NonNull
  public final TextView secondCarSaleValueText;

  @NonNull
  public final TextView yckCarNumText;

  @NonNull
  public final TextView yckMoneyText;

  @NonNull
  public final TextView ycpCarNumText;

  @NonNull
  public final TextView ycpMoneyText;

  @NonNull
  public final TextView itemClueManagementTv;

  @NonNull
  public final TextView itemClueHighSeaTv;

  @NonNull
  public final TextView itemCustomManagementTv;

  @NonNull
  public final TextView itemCustomFollowUpTv;

  @NonNull
  public final TextView itemBusinessDiscussionsTv;

  /**
   * Declared as LinearLayout, unlike the TextView fields around it; if the layout gave this id to
   * another view type, the generic lookup in bind would throw ClassCastException at the assignment
   * instead of returning null.
   */
  @NonNull
  public final LinearLayout itemCrmItemWaitingClue;

  @NonNull
  public final LinearLayout itemCrmItemWaitingCustomer;

  @NonNull
  public final TextView itemReportSalesmanChooseTimeTv;

  @NonNull
  public final TextView itemBusinessRankingChooseTimeTv;

  @NonNull
  public final TextView itemSecondHandSecondSalesChooseTv;

  @NonNull
  public final TextView itemReportSalesTv;

  /**
   * The only ImageView here, and the last view bind checks.
   */
  @NonNull
  public final ImageView itemReportSalesIv;

  /**
   * Stores each argument without checking it; bind is the route that guarantees all 28 views
   * exist. Arguments are positional and most share the TextView type, so a swapped pair still
   * compiles but points fields at the wrong widgets.
   */
  public CustomerManageLinearlayoutViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permissionLayout, @NonNull TextView rankingTimeText,
      @NonNull TextView salesPresentationTimeText, @NonNull TextView newClueText,
      @NonNull TextView waitFollowClueText, @NonNull TextView clueFollowNumText,
      @NonNull TextView newOrganText, @NonNull TextView waitFollowOrganText,
      @NonNull TextView organFollowNumText, @NonNull TextView dealOrganNumText,
      @NonNull TextView secondCarSaleText, @NonNull TextView secondCarSaleValueText,
      @NonNull TextView yckCarNumText, @NonNull TextView yckMoneyText,
      @NonNull TextView ycpCarNumText, @NonNull TextView ycpMoneyText,
      @NonNull TextView itemClueManagementTv,
      @NonNull TextView itemClueHighSeaTv,
      @NonNull TextView itemCustomManagementTv,
      @NonNull TextView itemCustomFollowUpTv,
      @NonNull TextView itemBusinessDiscussionsTv,
      @NonNull LinearLayout itemCrmItemWaitingClue,
      @NonNull LinearLayout itemCrmItemWaitingCustomer,
      @NonNull TextView itemReportSalesmanChooseTimeTv,
      @NonNull TextView itemBusinessRankingChooseTimeTv,
      @NonNull TextView itemSecondHandSecondSalesChooseTv,
      @NonNull TextView itemReportSalesTv,
      @NonNull ImageView itemReportSalesIv) {
    // Fields are final and set only here, so a binding keeps pointing at the views it was built
    // with; a new root needs a new call to bind.
    this.rootView = rootView;
    this.permissionLayout = permissionLayout;
    this.rankingTimeText = rankingTimeText;
    this.salesPresentationTimeText = salesPresentationTimeText;
    this.newClueText = newClueText;
    this.waitFollowClueText = waitFollowClueText;
    this.clueFollowNumText = clueFollowNumText;
    this.newOrganText = newOrganText;
    this.waitFollowOrganText = waitFollowOrganText;
    this.organFollowNumText = organFollowNumText;
    this.dealOrganNumText = dealOrganNumText;
    this.secondCarSaleText = secondCarSaleText;
    this.secondCarSaleValueText = secondCarSaleValueText;
    this.yckCarNumText = yckCarNumText;
    this.yckMoneyText = yckMoneyText;
    this.ycpCarNumText = ycpCarNumText;
    this.ycpMoneyText = ycpMoneyText;
    this.itemClueManagementTv = itemClueManagementTv;
    this.itemClueHighSeaTv = itemClueHighSeaTv;
    this.itemCustomManagementTv = itemCustomManagementTv;
    this.itemCustomFollowUpTv = itemCustomFollowUpTv;
    this.itemBusinessDiscussionsTv = itemBusinessDiscussionsTv;
    this.itemCrmItemWaitingClue = itemCrmItemWaitingClue;
    this.itemCrmItemWaitingCustomer = itemCrmItemWaitingCustomer;
    this.itemReportSalesmanChooseTimeTv = itemReportSalesmanChooseTimeTv;
    this.itemBusinessRankingChooseTimeTv = itemBusinessRankingChooseTimeTv;
    this.itemSecondHandSecondSalesChooseTv = itemSecondHandSecondSalesChooseTv;
    this.itemReportSalesTv = itemReportSalesTv;
    this.itemReportSalesIv = itemReportSalesIv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast;
   * it is the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller is left to add it to a container.
   */
  @NonNull
  public static CustomerManageLinearlayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerManageLinearlayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: parent only supplies layout params for the root, and attaching
    // happens below. With true, LayoutInflater would return the parent, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.customer_manage_linearlayout_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the one-argument
    // overload always passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rootView against the layout's ids and builds the binding; it does not inflate, so it
   * also accepts a view inflated elsewhere, as long as it holds every id below.
   */
  @NonNull
  public static CustomerManageLinearlayoutViewBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw; only a full run of successes reaches the constructor.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      // Example: with both ranking_time_text and new_clue_text absent, the break comes at
      // ranking_time_text and only that name is reported.
      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.ranking_time_text;
      TextView rankingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rankingTimeText == null) {
        break missingId;
      }

      id = R.id.sales_presentation_time_text;
      TextView salesPresentationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (salesPresentationTimeText == null) {
        break missingId;
      }

      id = R.id.new_clue_text;
      TextView newClueText = ViewBindings.findChildViewById(rootView, id);
      if (newClueText == null) {
        break missingId;
      }

      id = R.id.wait_follow_clue_text;
      TextView waitFollowClueText = ViewBindings.findChildViewById(rootView, id);
      if (waitFollowClueText == null) {
        break missingId;
      }

      id = R.id.clue_follow_num_text;
      TextView clueFollowNumText = ViewBindings.findChildViewById(rootView, id);
      if (clueFollowNumText == null) {
        break missingId;
      }

      id = R.id.new_organ_text;
      TextView newOrganText = ViewBindings.findChildViewById(rootView, id);
      if (newOrganText == null) {
        break missingId;
      }

      id = R.id.wait_follow_organ_text;
      TextView waitFollowOrganText = ViewBindings.findChildViewById(rootView, id);
      if (waitFollowOrganText == null) {
        break missingId;
      }

      id = R.id.organ_follow_num_text;
      TextView organFollowNumText = ViewBindings.findChildViewById(rootView, id);
      if (organFollowNumText == null) {
        break missingId;
      }

      id = R.id.deal_organ_num_text;
      TextView dealOrganNumText = ViewBindings.findChildViewById(rootView, id);
      if (dealOrganNumText == null) {
        break missingId;
      }

      id = R.id.second_car_sale_text;
      TextView secondCarSaleText = ViewBindings.findChildViewById(rootView, id);
      if (secondCarSaleText == null) {
        break missingId;
      }

      id = R.id.second_car_sale_value_text;
      TextView secondCarSaleValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondCarSaleValueText == null) {
        break missingId;
      }

      id = R.id.yck_car_num_text;
      TextView yckCarNumText = ViewBindings.findChildViewById(rootView, id);
      if (yckCarNumText == null) {
        break missingId;
      }

      id = R.id.yck_money_text;
      TextView yckMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (yckMoneyText == null) {
        break missingId;
      }

      id = R.id.ycp_car_num_text;
      TextView ycpCarNumText = ViewBindings.findChildViewById(rootView, id);
      if (ycpCarNumText == null) {
        break missingId;
      }

      id = R.id.ycp_money_text;
      TextView ycpMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (ycpMoneyText == null) {
        break missingId;
      }

      id = R.id.item_clue_management_tv;
      TextView itemClueManagementTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClueManagementTv == null) {
        break missingId;
      }

      id = R.id.item_clue_high_sea_tv;
      TextView itemClueHighSeaTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClueHighSeaTv == null) {
        break missingId;
      }

      id = R.id.item_custom_management_tv;
      TextView itemCustomManagementTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomManagementTv == null) {
        break missingId;
      }

      id = R.id.item_custom_follow_up_tv;
      TextView itemCustomFollowUpTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomFollowUpTv == null) {
        break missingId;
      }

      id = R.id.item_business_discussions_tv;
      TextView itemBusinessDiscussionsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBusinessDiscussionsTv == null) {
        break missingId;
      }

      id = R.id.item_crm_item_waiting_clue;
      LinearLayout itemCrmItemWaitingClue = ViewBindings.findChildViewById(rootView, id);
      if (itemCrmItemWaitingClue == null) {
        break missingId;
      }

      id = R.id.item_crm_item_waiting_customer;
      LinearLayout itemCrmItemWaitingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemCrmItemWaitingCustomer == null) {
        break missingId;
      }

      id = R.id.item_report_salesman_choose_time_tv;
      TextView itemReportSalesmanChooseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportSalesmanChooseTimeTv == null) {
        break missingId;
      }

      id = R.id.item_business_ranking_choose_time_tv;
      TextView itemBusinessRankingChooseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBusinessRankingChooseTimeTv == null) {
        break missingId;
      }

      id = R.id.item_second_hand_second_sales_choose_tv;
      TextView itemSecondHandSecondSalesChooseTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondHandSecondSalesChooseTv == null) {
        break missingId;
      }

      id = R.id.item_report_sales_tv;
      TextView itemReportSalesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportSalesTv == null) {
        break missingId;
      }

      id = R.id.item_report_sales_iv;
      ImageView itemReportSalesIv = ViewBindings.findChildViewById(rootView, id);
      if (itemReportSalesIv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here even
      // after all 28 lookups succeeded.
      return new CustomerManageLinearlayoutViewBinding((LinearLayout) rootView, permissionLayout,
          rankingTimeText, salesPresentationTimeText, newClueText, waitFollowClueText,
          clueFollowNumText, newOrganText, waitFollowOrganText, organFollowNumText,
          dealOrganNumText, secondCarSaleText, secondCarSaleValueText, yckCarNumText, yckMoneyText,
          ycpCarNumText, ycpMoneyText, itemClueManagementTv, itemClueHighSeaTv,
          itemCustomManagementTv, itemCustomFollowUpTv, itemBusinessDiscussionsTv,
          itemCrmItemWaitingClue, itemCrmItemWaitingCustomer, itemReportSalesmanChooseTimeTv,
          itemBusinessRankingChooseTimeTv, itemSecondHandSecondSalesChooseTv, itemReportSalesTv,
          itemReportSalesIv);
    }
    // Converts the numeric id into its package:type/entry name, ending for example in
    // id/permission_layout, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces to the caller as this NullPointerException;
    // nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
