/*
 * Binds the views of the fragment_crm_clue_detail_info layout into one object of final view
 * fields, so callers reach each view without their own id lookups. An instance comes from inflate,
 * which inflates the layout and passes its root to bind, or from calling bind directly on a root
 * that is already inflated. Bind looks up 53 child ids in a fixed order and stops at the first one
 * it cannot find, throwing with that id's resource name. Only when every lookup succeeds does it
 * call the constructor, so a binding returned by bind holds no null view. The layout's root must
 * be a LinearLayout, because bind casts it to that type.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Each field is final and set once by the constructor, so a binding always points at the same view
 * objects. To pick up a new view tree, for example after the fragment recreates its view, create a
 * new binding with bind or inflate.
 */
public final class FragmentCrmClueDetailInfoBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot returns. Bind passes the view it was given,
   * cast to LinearLayout, so a root of any other class fails at that cast before this field is
   * ever set.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and the ones below are views found under rootView by id. Each is guaranteed
   * non-null only for instances made by bind, because bind checks every lookup before it calls the
   * constructor.
   */
  @NonNull
  public final RelativeLayout clickAddressLayout;

  /**
   * These sixteen FrameLayout fields are filled from ids ending in _layout. Bind finds them in the
   * same order as they are declared here.
   */
  @NonNull
  public final FrameLayout clueLvLayout;

  @NonNull
  public final FrameLayout consumeIntentionLayout;

  @NonNull
  public final FrameLayout deviceLayout;

  @NonNull
  public final FrameLayout fdLayout;

  @NonNull
  public final FrameLayout fdWechatLayout;

  @NonNull
  public final FrameLayout firstFdLayout;

  @NonNull
  public final FrameLayout followUpIntervalLayout;

  @NonNull
  public final FrameLayout interestLayout;

  @NonNull
  public final FrameLayout layerLayout;

  @NonNull
  public final FrameLayout levelLayout;

  @NonNull
  public final FrameLayout methodLayout;

  @NonNull
  public final FrameLayout sexLayout;

  @NonNull
  public final FrameLayout sourceLayout;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final FrameLayout subStatusLayout;

  @NonNull
  public final FrameLayout vehicleLayout;

  /**
   * Typed as the LabelsView class from the com.donkingliang.labels library. The view in the layout
   * with the labels_view id must be of that class, or the assignment in bind fails.
   */
  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Typed as the project's own MaxRecyclerView. The view with the recycler_view id must be that
   * class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The fifteen tv-prefixed TextView fields follow, each filled from the id of the same name
   * written in snake case, for example tvLinkedManPhone from tv_linked_man_phone.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClueLv;

  @NonNull
  public final TextView tvConsumeIntention;

  @NonNull
  public final TextView tvFdOperator;

  @NonNull
  public final TextView tvFdTime;

  @NonNull
  public final TextView tvLayer;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLinkedMan;

  @NonNull
  public final TextView tvLinkedManPhone;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * The ids for this field and the two after it are written in camel case in the layout
   * (linearLayout, relativeLayout1), unlike the snake-case ids above. Bind looks them up by those
   * exact names.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * The fifteen fields from textView1 to textView15 come from ids with the same names. They are
   * looked up in numeric order after relativeLayout1.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  public FragmentCrmClueDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clickAddressLayout, @NonNull FrameLayout clueLvLayout,
      @NonNull FrameLayout consumeIntentionLayout, @NonNull FrameLayout deviceLayout,
      @NonNull FrameLayout fdLayout, @NonNull FrameLayout fdWechatLayout,
      @NonNull FrameLayout firstFdLayout, @NonNull FrameLayout followUpIntervalLayout,
      @NonNull FrameLayout interestLayout, @NonNull FrameLayout layerLayout,
      @NonNull FrameLayout levelLayout, @NonNull FrameLayout methodLayout,
      @NonNull FrameLayout sexLayout, @NonNull FrameLayout sourceLayout,
      @NonNull FrameLayout statusLayout, @NonNull FrameLayout subStatusLayout,
      @NonNull FrameLayout vehicleLayout, @NonNull LabelsView labelsView,
      @NonNull LinearLayout layout, @NonNull MaxRecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvClueLv, @NonNull TextView tvConsumeIntention,
      @NonNull TextView tvFdOperator, @NonNull TextView tvFdTime, @NonNull TextView tvLayer,
      @NonNull TextView tvLevel, @NonNull TextView tvLinkedMan,
      @NonNull TextView tvLinkedManPhone, @NonNull TextView tvMethod, @NonNull TextView tvRemark,
      @NonNull TextView tvSex, @NonNull TextView tvStatus, @NonNull TextView tvSubmitTime,
      @NonNull TextView tvVehicleName, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15) {
    // Each assignment copies a reference only, so the binding and the view tree share the same
    // view objects.
    this.rootView = rootView;
    this.clickAddressLayout = clickAddressLayout;
    this.clueLvLayout = clueLvLayout;
    this.consumeIntentionLayout = consumeIntentionLayout;
    this.deviceLayout = deviceLayout;
    this.fdLayout = fdLayout;
    this.fdWechatLayout = fdWechatLayout;
    this.firstFdLayout = firstFdLayout;
    this.followUpIntervalLayout = followUpIntervalLayout;
    this.interestLayout = interestLayout;
    this.layerLayout = layerLayout;
    this.levelLayout = levelLayout;
    this.methodLayout = methodLayout;
    this.sexLayout = sexLayout;
    this.sourceLayout = sourceLayout;
    this.statusLayout = statusLayout;
    this.subStatusLayout = subStatusLayout;
    this.vehicleLayout = vehicleLayout;
    this.labelsView = labelsView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvAddress = tvAddress;
    this.tvClueLv = tvClueLv;
    this.tvConsumeIntention = tvConsumeIntention;
    this.tvFdOperator = tvFdOperator;
    this.tvFdTime = tvFdTime;
    this.tvLayer = tvLayer;
    this.tvLevel = tvLevel;
    this.tvLinkedMan = tvLinkedMan;
    this.tvLinkedManPhone = tvLinkedManPhone;
    this.tvMethod = tvMethod;
    this.tvRemark = tvRemark;
    this.tvSex = tvSex;
    this.tvStatus = tvStatus;
    this.tvSubmitTime = tvSubmitTime;
    this.tvVehicleName = tvVehicleName;
    this.linearLayout = linearLayout;
    this.relativeLayout1 = relativeLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
  }

  /**
   * Returns the same LinearLayout object on every call. This is the view a fragment returns from
   * onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent, the layout_ attributes on the
   * layout's root element have no container to build LayoutParams from.
   */
  @NonNull
  public static FragmentCrmClueDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with a null parent and false, so only the inflation
    // and bind steps run.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced right after
   * inflation.
   */
  @NonNull
  public static FragmentCrmClueDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, so the inflater never attaches the view itself. The
    // parent is only used to build the root's LayoutParams, and attaching is left to the explicit
    // branch below.
    View root = inflater.inflate(R.layout.fragment_crm_clue_detail_info, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child after inflation. The result is the same as
      // letting the inflater attach it.
      parent.addView(root);
    }
    // Runs the lookups on the new root. A layout file that lacks any required id makes inflate
    // throw from bind rather than return.
    return bind(root);
  }

  /**
   * Accepts any view, but the view must be an inflated fragment_crm_clue_detail_info root. Another
   * layout fails at the first id it does not contain, and a root that is not a LinearLayout fails
   * at the final cast.
   */
  @NonNull
  public static FragmentCrmClueDetailInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after the block can read the id of the
    // lookup that failed.
    int id;
    // Every failed check breaks out of this block to the throw below, and only the return at the
    // block's end exits normally. Adding a view means adding a lookup and a check inside the block
    // and a matching constructor argument.
    missingId: {
      // Each step first stores the id in id, then looks it up, so after a break id still holds the
      // id of the view that is missing. For example, if click_address_layout is found but
      // clue_lv_layout is not, the error names clue_lv_layout.
      id = R.id.click_address_layout;
      // findChildViewById is generic, so the result takes the declared type of the local. If a
      // view with this id has a different class, the assignment throws ClassCastException instead
      // of the missing-view error.
      RelativeLayout clickAddressLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView. The check stops at the
      // first missing view and never reports a second one.
      if (clickAddressLayout == null) {
        break missingId;
      }

      id = R.id.clue_lv_layout;
      FrameLayout clueLvLayout = ViewBindings.findChildViewById(rootView, id);
      if (clueLvLayout == null) {
        break missingId;
      }

      id = R.id.consume_intention_layout;
      FrameLayout consumeIntentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumeIntentionLayout == null) {
        break missingId;
      }

      id = R.id.device_layout;
      FrameLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.fd_layout;
      FrameLayout fdLayout = ViewBindings.findChildViewById(rootView, id);
      if (fdLayout == null) {
        break missingId;
      }

      id = R.id.fd_wechat_layout;
      FrameLayout fdWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fdWechatLayout == null) {
        break missingId;
      }

      id = R.id.first_fd_layout;
      FrameLayout firstFdLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFdLayout == null) {
        break missingId;
      }

      id = R.id.follow_up_interval_layout;
      FrameLayout followUpIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (followUpIntervalLayout == null) {
        break missingId;
      }

      id = R.id.interest_layout;
      FrameLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.layer_layout;
      FrameLayout layerLayout = ViewBindings.findChildViewById(rootView, id);
      if (layerLayout == null) {
        break missingId;
      }

      id = R.id.level_layout;
      FrameLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.method_layout;
      FrameLayout methodLayout = ViewBindings.findChildViewById(rootView, id);
      if (methodLayout == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      FrameLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.source_layout;
      FrameLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.sub_status_layout;
      FrameLayout subStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (subStatusLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_layout;
      FrameLayout vehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLayout == null) {
        break missingId;
      }

      // The same pattern applies to this third-party view type. A layout that has labels_view on a
      // plain View passes the null check's lookup but throws ClassCastException at this
      // assignment.
      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The recycler_view id must resolve to a MaxRecyclerView. A standard RecyclerView with this
      // id would fail the assignment.
      id = R.id.recycler_view;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This looks up a child with the id root_layout, which is a different view from the rootView
      // argument. Both must be present.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_clue_lv;
      TextView tvClueLv = ViewBindings.findChildViewById(rootView, id);
      if (tvClueLv == null) {
        break missingId;
      }

      id = R.id.tv_consume_intention;
      TextView tvConsumeIntention = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeIntention == null) {
        break missingId;
      }

      id = R.id.tv_fd_operator;
      TextView tvFdOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvFdOperator == null) {
        break missingId;
      }

      id = R.id.tv_fd_time;
      TextView tvFdTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFdTime == null) {
        break missingId;
      }

      id = R.id.tv_layer;
      TextView tvLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvLayer == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_linked_man;
      TextView tvLinkedMan = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedMan == null) {
        break missingId;
      }

      id = R.id.tv_linked_man_phone;
      TextView tvLinkedManPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedManPhone == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Lookups from here on use the camel-case ids, so renaming them in the layout also renames
      // the R.id constants used here.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      // textView1 through textView15 are checked in order. If several are missing, the error names
      // the lowest-numbered one.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Reached only when all 53 lookups returned non-null. The cast of rootView to LinearLayout
      // is the last check and throws ClassCastException for any other root class.
      return new FragmentCrmClueDetailInfoBinding((LinearLayout) rootView, clickAddressLayout,
          clueLvLayout, consumeIntentionLayout, deviceLayout, fdLayout, fdWechatLayout,
          firstFdLayout, followUpIntervalLayout, interestLayout, layerLayout, levelLayout,
          methodLayout, sexLayout, sourceLayout, statusLayout, subStatusLayout, vehicleLayout,
          labelsView, layout, recyclerView, rootLayout, tvAddress, tvClueLv, tvConsumeIntention,
          tvFdOperator, tvFdTime, tvLayer, tvLevel, tvLinkedMan, tvLinkedManPhone, tvMethod,
          tvRemark, tvSex, tvStatus, tvSubmitTime, tvVehicleName, linearLayout, relativeLayout1,
          textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8,
          textView9, textView10, textView11, textView12, textView13, textView14, textView15);
    }
    // Turns the failing id into its full resource name in the package:type/entry form, for example
    // a name ending in id/tv_remark, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message names the first missing view. bind
    // therefore never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
