/*
 * Binds the activity_create_pre_sale_order layout, a form of sixteen views: a nested title bar,
 * seven text rows, minus and add buttons around a count input, two amount fields, a remark input
 * with its counter, and a submit button. bind looks each view up in constructor order and stops at
 * the first one missing with a NullPointerException. layout_title is bound through
 * AppTopWhiteLayoutBinding, so a view missing inside the title layout fails there first. The root
 * must be a LinearLayout for the final cast.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * The new pre-sale order form: car, merchant, city, colour, count, amounts and remark.
 */
public final class ActivityCreatePreSaleOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvSaleType;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvColor;

  /**
   * btnMinus, etCount and btnAdd are separate fields and nothing here links them; the binding only
   * supplies the views.
   */
  @NonNull
  public final Button btnMinus;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextView tvAdvanceAmount;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * etRemark and tvRemarkCount are both required; the binding does not tie the counter to the
   * remark's length.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final Button btnSubmit;

  /**
   * Sixteen views plus the root, all stored without checks; call bind rather than this constructor
   * to get the null checks.
   */
  public ActivityCreatePreSaleOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopWhiteLayoutBinding layoutTitle, @NonNull TextView tvCarType,
      @NonNull TextView tvSaleType, @NonNull TextView tvPayType, @NonNull TextView tvBusiness,
      @NonNull TextView tvBalance, @NonNull TextView tvCity, @NonNull TextView tvColor,
      @NonNull Button btnMinus, @NonNull EditText etCount, @NonNull Button btnAdd,
      @NonNull TextView tvAdvanceAmount, @NonNull TextView tvTotalAmount,
      @NonNull EditText etRemark, @NonNull TextView tvRemarkCount, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvCarType = tvCarType;
    this.tvSaleType = tvSaleType;
    this.tvPayType = tvPayType;
    this.tvBusiness = tvBusiness;
    this.tvBalance = tvBalance;
    this.tvCity = tvCity;
    this.tvColor = tvColor;
    this.btnMinus = btnMinus;
    this.etCount = etCount;
    this.btnAdd = btnAdd;
    this.tvAdvanceAmount = tvAdvanceAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.etRemark = etRemark;
    this.tvRemarkCount = tvRemarkCount;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePreSaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePreSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added below only when asked; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.activity_create_pre_sale_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePreSaleOrderBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Found as a bare View because the title is an included layout; AppTopWhiteLayoutBinding
      // then checks its inner views.
      View layoutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleView == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding layoutTitle = AppTopWhiteLayoutBinding.bind(layoutTitleView);

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_sale_type;
      TextView tvSaleType = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      // Typed Button; the generic lookup casts to the variable's type, so a plain TextView under
      // btn_minus fails with ClassCastException.
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tv_advance_amount;
      TextView tvAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Arguments follow the constructor order; many share the TextView type, so a swapped pair
      // compiles and binds the wrong views.
      return new ActivityCreatePreSaleOrderBinding((LinearLayout) rootView, layoutTitle, tvCarType,
          tvSaleType, tvPayType, tvBusiness, tvBalance, tvCity, tvColor, btnMinus, etCount, btnAdd,
          tvAdvanceAmount, tvTotalAmount, etRemark, tvRemarkCount, btnSubmit);
    }
    // Reached only through a break; getResourceName turns the failed lookup's numeric id into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
