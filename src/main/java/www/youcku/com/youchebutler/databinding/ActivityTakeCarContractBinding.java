/*
 * Binds the views of the activity_take_car_contract layout to typed fields, so callers can reach
 * them without their own findViewById calls. The two inflate overloads build the view tree from
 * the layout resource and hand it to bind. bind looks up 37 required children one after another by
 * ID. Only when every lookup succeeds does it pass them, with the root, to the constructor, which
 * stores each reference in a final field. A built binding therefore holds all 38 views and never
 * swaps them. If any child is absent, bind stops at the first missing one and throws instead of
 * returning a partial binding.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.DragScrollView;
import www.youcku.com.youchebutler.view.MaxRecyclerView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * Implements ViewBinding so getRoot exposes the layout's top-level RelativeLayout. The other 37
 * public fields reference views found beneath that root by bind.
 */
public final class ActivityTakeCarContractBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind fills it by casting the view it was given, so the
     * layout's root element has to be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Found by R.id.et_car_prepare. The second and third EditText fields come from
     * et_car_prepare_describe and et_remark, in that order.
     */
    @NonNull
    public final EditText firstEditText;
    @NonNull
    public final EditText secondEditText;
    @NonNull
    public final EditText thirdEditText;
    /**
     * Found by R.id.img_car_tips.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * Found by R.id.order_info_title. bind takes it before the recycler views, unlike textView1 to
     * textView21, which come after the status bar view.
     */
    @NonNull
    public final TextView textView;
    /**
     * Found by R.id.recycle_order_detail, while secondRecyclerView comes from R.id.recycle_pic.
     * Both are the project's MaxRecyclerView type, and bind casts to that type.
     */
    @NonNull
    public final MaxRecyclerView firstRecyclerView;
    @NonNull
    public final MaxRecyclerView secondRecyclerView;
    /**
     * relativeLayout1 to relativeLayout4 come from rl_add_pic, rl_car_info_tips, rl_car_prepare
     * and rl_car_prepare_describe. relativeLayout5 and relativeLayout6 come from IDs of the same
     * names, and relativeLayout7 comes from R.id.layoutB.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final RelativeLayout relativeLayout7;
    /**
     * Found by R.id.dragScrollView and cast to the project's DragScrollView type.
     */
    @NonNull
    public final DragScrollView dragScrollView;
    /**
     * Found by R.id.activity_free_deposit_car_order_statusBarHeightView. bind requires that ID
     * inside this layout even though its prefix differs from the layout's name.
     */
    @NonNull
    public final StatusBarHeightView statusBarHeightView;
    /**
     * textView1 to textView4 come from activity_take_car_contract_textView1 to textView4.
     * textView5, textView6 and textView7 come from R.id.textView5 to R.id.textView7 directly.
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
    /**
     * textView8 to textView12 come, in order, from tv_had_pay, tv_had_pay_info,
     * tv_order_detail_name_title, tv_order_detail_type_info and tv_order_detail_type_title. For
     * these five the field number matches no number in the ID.
     */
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
    /**
     * textView13 comes from activity_take_car_contract_textView13, and textView14 to textView17
     * come from R.id.textView14 to R.id.textView17.
     */
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    /**
     * textView18 comes from activity_after_sale_registration_apply_textView5 and textView21 from
     * activity_after_sale_registration_apply_textView8. In between, textView19 and textView20 come
     * from R.id.textView19 and R.id.textView20.
     */
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;

    /**
     * Takes the root followed by the 37 children in exactly the order bind finds them. From the
     * second RelativeLayout and the second TextView on, parameter names run one ahead of the field
     * names: relativeLayout2 lands in relativeLayout1 and textView22 in textView21. Any other
     * caller must keep this positional order. Many parameters share a type, so a swap would still
     * compile but would point fields at the wrong views.
     */
    public ActivityTakeCarContractBinding(@NonNull RelativeLayout relativeLayout,
            @NonNull EditText editText,
            @NonNull EditText editText2, @NonNull EditText editText3, @NonNull ImageView imageView,
            @NonNull TextView textView,
            @NonNull MaxRecyclerView maxRecyclerView, @NonNull MaxRecyclerView maxRecyclerView2,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
            @NonNull RelativeLayout relativeLayout5,
            @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7,
            @NonNull RelativeLayout relativeLayout8,
            @NonNull DragScrollView dragScrollView, @NonNull StatusBarHeightView statusBarHeightView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull TextView textView9,
            @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
            @NonNull TextView textView13,
            @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
            @NonNull TextView textView17,
            @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
            @NonNull TextView textView21, @NonNull TextView textView22) {
        // The first RelativeLayout parameter is the root, not one of the numbered layouts.
        this.rootLayout = relativeLayout;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.thirdEditText = editText3;
        this.imageView = imageView;
        this.textView = textView;
        this.firstRecyclerView = maxRecyclerView;
        this.secondRecyclerView = maxRecyclerView2;
        // Offset by one: the parameter named relativeLayout2 holds the view found by rl_add_pic.
        this.relativeLayout1 = relativeLayout2;
        this.relativeLayout2 = relativeLayout3;
        this.relativeLayout3 = relativeLayout4;
        this.relativeLayout4 = relativeLayout5;
        this.relativeLayout5 = relativeLayout6;
        this.relativeLayout6 = relativeLayout7;
        this.relativeLayout7 = relativeLayout8;
        this.dragScrollView = dragScrollView;
        this.statusBarHeightView = statusBarHeightView;
        // Offset by one again: parameter textView2 holds the view found by
        // activity_take_car_contract_textView1. Each later TextView keeps the same offset, through
        // textView22 into textView21.
        this.textView1 = textView2;
        this.textView2 = textView3;
        this.textView3 = textView4;
        this.textView4 = textView5;
        this.textView5 = textView6;
        this.textView6 = textView7;
        this.textView7 = textView8;
        this.textView8 = textView9;
        this.textView9 = textView10;
        this.textView10 = textView11;
        this.textView11 = textView12;
        this.textView12 = textView13;
        this.textView13 = textView14;
        this.textView14 = textView15;
        this.textView15 = textView16;
        this.textView16 = textView17;
        this.textView17 = textView18;
        this.textView18 = textView19;
        this.textView19 = textView20;
        this.textView20 = textView21;
        this.textView21 = textView22;
    }

    /**
     * Returns the RelativeLayout passed as the first constructor argument, narrowing ViewBinding's
     * View return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent, so the new tree is detached and gets no layout parameters from a
     * container. The caller has to place getRoot() itself.
     */
    @NonNull
    public static ActivityTakeCarContractBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch below is
        // never taken on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, viewGroup must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static ActivityTakeCarContractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here lets the inflater still use viewGroup to build layout parameters
        // while returning the layout's own root. Passing true would make inflate return viewGroup
        // instead, which is not the view bind expects.
        View inflate = inflater.inflate(R.layout.activity_take_car_contract, viewGroup, false);
        if (attachToParent) {
            // Adds the root together with the layout parameters the inflater generated from
            // viewGroup.
            viewGroup.addView(inflate);
        }
        // Binding runs after attaching, so if a view is missing, the exception is thrown with the
        // root already inside viewGroup.
        return bind(inflate);
    }

    /**
     * Looks up each required child with ViewBindings.findChildViewById, which searches beneath
     * view rather than matching view itself, and nests one null check per child. The cast of view
     * to RelativeLayout happens only once all 37 are found. A root of another type therefore fails
     * with ClassCastException at the return, not earlier.
     */
    @NonNull
    public static ActivityTakeCarContractBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so when a null check fails, the throw
        // at the end reports exactly that ID.
        int i = R.id.et_car_prepare;
        // Each result is cast to its field's type. A view with the right ID but a different class
        // raises ClassCastException here, rather than the NullPointerException used for absent
        // views.
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_car_prepare);
        // Each if guards the rest of the chain: the first null skips every later lookup and falls
        // straight through to the throw.
        if (editText != null) {
            i = R.id.et_car_prepare_describe;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.et_car_prepare_describe);
            if (editText2 != null) {
                i = R.id.et_remark;
                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.et_remark);
                if (editText3 != null) {
                    i = R.id.img_car_tips;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_car_tips);
                    if (imageView != null) {
                        i = R.id.order_info_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.order_info_title);
                        if (textView != null) {
                            i = R.id.recycle_order_detail;
                            MaxRecyclerView maxRecyclerView = (MaxRecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_order_detail);
                            if (maxRecyclerView != null) {
                                i = R.id.recycle_pic;
                                MaxRecyclerView maxRecyclerView2 = (MaxRecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_pic);
                                if (maxRecyclerView2 != null) {
                                    i = R.id.rl_add_pic;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_add_pic);
                                    if (relativeLayout != null) {
                                        i = R.id.rl_car_info_tips;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_car_info_tips);
                                        if (relativeLayout2 != null) {
                                            i = R.id.rl_car_prepare;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_car_prepare);
                                            if (relativeLayout3 != null) {
                                                i = R.id.rl_car_prepare_describe;
                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_car_prepare_describe);
                                                if (relativeLayout4 != null) {
                                                    // The local relativeLayout5 is passed as the
                                                    // constructor's relativeLayout6 parameter and stored
                                                    // in field relativeLayout5. ID, local and field
                                                    // names agree here even though the parameter name
                                                    // does not.
                                                    i = R.id.relativeLayout5;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout5);
                                                    if (relativeLayout5 != null) {
                                                        i = R.id.relativeLayout6;
                                                        RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout6);
                                                        if (relativeLayout6 != null) {
                                                            // R.id.layoutB is the last RelativeLayout child, and
                                                            // its view ends up in field relativeLayout7.
                                                            i = R.id.layoutB;
                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutB);
                                                            if (relativeLayout7 != null) {
                                                                i = R.id.dragScrollView;
                                                                DragScrollView dragScrollView = (DragScrollView) ViewBindings.findChildViewById(view, R.id.dragScrollView);
                                                                if (dragScrollView != null) {
                                                                    i = R.id.activity_free_deposit_car_order_statusBarHeightView;
                                                                    StatusBarHeightView statusBarHeightView = (StatusBarHeightView) ViewBindings.findChildViewById(view, R.id.activity_free_deposit_car_order_statusBarHeightView);
                                                                    if (statusBarHeightView != null) {
                                                                        i = R.id.activity_take_car_contract_textView1;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_take_car_contract_textView1);
                                                                        if (textView2 != null) {
                                                                            i = R.id.activity_take_car_contract_textView2;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_take_car_contract_textView2);
                                                                            if (textView3 != null) {
                                                                                i = R.id.activity_take_car_contract_textView3;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_take_car_contract_textView3);
                                                                                if (textView4 != null) {
                                                                                    i = R.id.activity_take_car_contract_textView4;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_take_car_contract_textView4);
                                                                                    if (textView5 != null) {
                                                                                        // The local textView6 holds R.id.textView5 and ends
                                                                                        // in field textView5. From here on, local names are
                                                                                        // one ahead of both the plain-numbered IDs and the
                                                                                        // fields.
                                                                                        i = R.id.textView5;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.textView6;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView6);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.textView7;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.textView7);
                                                                                                if (textView8 != null) {
                                                                                                    // tv_had_pay starts a run of IDs without numbers,
                                                                                                    // and its view becomes field textView8.
                                                                                                    i = R.id.tv_had_pay;
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_had_pay);
                                                                                                    if (textView9 != null) {
                                                                                                        i = R.id.tv_had_pay_info;
                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_had_pay_info);
                                                                                                        if (textView10 != null) {
                                                                                                            i = R.id.tv_order_detail_name_title;
                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_detail_name_title);
                                                                                                            if (textView11 != null) {
                                                                                                                i = R.id.tv_order_detail_type_info;
                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_detail_type_info);
                                                                                                                if (textView12 != null) {
                                                                                                                    i = R.id.tv_order_detail_type_title;
                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_detail_type_title);
                                                                                                                    if (textView13 != null) {
                                                                                                                        i = R.id.activity_take_car_contract_textView13;
                                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_take_car_contract_textView13);
                                                                                                                        if (textView14 != null) {
                                                                                                                            i = R.id.textView14;
                                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.textView14);
                                                                                                                            if (textView15 != null) {
                                                                                                                                i = R.id.textView15;
                                                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.textView15);
                                                                                                                                if (textView16 != null) {
                                                                                                                                    i = R.id.textView16;
                                                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.textView16);
                                                                                                                                    if (textView17 != null) {
                                                                                                                                        i = R.id.textView17;
                                                                                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.textView17);
                                                                                                                                        if (textView18 != null) {
                                                                                                                                            // This ID's prefix differs from this layout's name,
                                                                                                                                            // but it still has to exist inside this layout or
                                                                                                                                            // bind throws.
                                                                                                                                            i = R.id.activity_after_sale_registration_apply_textView5;
                                                                                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_after_sale_registration_apply_textView5);
                                                                                                                                            if (textView19 != null) {
                                                                                                                                                i = R.id.textView19;
                                                                                                                                                TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.textView19);
                                                                                                                                                if (textView20 != null) {
                                                                                                                                                    i = R.id.textView20;
                                                                                                                                                    TextView textView21 = (TextView) ViewBindings.findChildViewById(view, R.id.textView20);
                                                                                                                                                    if (textView21 != null) {
                                                                                                                                                        // Last lookup, whose view becomes textView21.
                                                                                                                                                        i = R.id.activity_after_sale_registration_apply_textView8;
                                                                                                                                                        TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.activity_after_sale_registration_apply_textView8);
                                                                                                                                                        if (textView22 != null) {
                                                                                                                                                            // Reached only when all 37 lookups returned
                                                                                                                                                            // non-null. The arguments follow the constructor's
                                                                                                                                                            // positional order.
                                                                                                                                                            return new ActivityTakeCarContractBinding((RelativeLayout) view, editText, editText2, editText3, imageView, textView, maxRecyclerView, maxRecyclerView2, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, dragScrollView, statusBarHeightView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first failed lookup. getResourceName turns the integer ID into a
        // package:type/entry string, so a missing et_remark gives a message ending in
        // id/et_remark. getResourceName itself throws Resources.NotFoundException if the ID has no
        // name in view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
