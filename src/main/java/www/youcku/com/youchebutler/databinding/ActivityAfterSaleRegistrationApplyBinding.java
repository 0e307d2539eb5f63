/*
 * Gives typed access to the views of the layout activity_after_sale_registration_apply. Either
 * inflate entry point inflates that layout and hands the resulting root to bind. bind resolves
 * each required child by resource ID in a fixed order and passes them all, positionally, to the
 * constructor, which only stores the references. Lookup stops at the first ID that is absent, and
 * bind then throws with that ID's resource name, so a binding returned by bind has every field
 * non-null.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.DragScrollView;
import www.youcku.com.youchebutler.view.MyScrollView;
import www.youcku.com.youchebutler.view.StatusBarHeightView;

/**
 * Implements ViewBinding with a RelativeLayout root. Every field is final and assigned once in the
 * constructor, so an instance stays tied to the single view tree it was built from.
 */
public final class ActivityAfterSaleRegistrationApplyBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind casts the view it receives to RelativeLayout, so a layout
     * whose root is another type fails with ClassCastException before this is ever set.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Resolved from R.id.headerText, the first ID bind checks; if it is absent, the exception
     * names it and no other lookup runs.
     */
    @NonNull

    public final TextView headerText;

    /**
     * The five EditText fields are bound from differently named IDs: firstEdit from
     * edt_express_information, secondEdit from edt_remark, thirdEdit from et_receive_user,
     * fourthEdit from et_receiver_address and fifthEdit from et_tel. Search bind by ID rather than
     * by field name when changing the layout.
     */
    @NonNull

    public final EditText firstEdit;

    @NonNull

    public final EditText secondEdit;

    @NonNull

    public final EditText thirdEdit;

    @NonNull

    public final EditText fourthEdit;

    @NonNull

    public final EditText fifthEdit;

    /**
     * Bound from express_info_myScrollView and typed as MyScrollView. The element carrying this ID
     * must be that class or a subclass, otherwise the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull

    public final MyScrollView scrollView;

    /**
     * Bound from the layout-prefixed ID activity_after_sale_registration_apply_contentLayout, not
     * from an ID matching the field name.
     */
    @NonNull

    public final RelativeLayout contentLayout;

    /**
     * firstImage and secondImage are bound from IDs of the same names and are checked in that
     * order, right after contentLayout.
     */
    @NonNull

    public final ImageView firstImage;

    @NonNull

    public final ImageView secondImage;

    /**
     * Typed as plain View, so any view class carrying the ID satisfies the lookup; the ID comes
     * from androidx.media.R rather than the app's own R class.
     */
    @NonNull

    public final View dividerView;

    /**
     * Bound from R.id.linearContainer; it is the only LinearLayout field.
     */
    @NonNull

    public final LinearLayout linearContainer;

    /**
     * rowLayout1 through rowLayout11 are all RelativeLayout and are looked up in numeric order.
     * Four of them come from unrelated IDs: rowLayout2 from registration_address_rl, rowLayout3
     * from rl_apply_time, rowLayout7 from layoutB and rowLayout10 from relativeLayout1.
     */
    @NonNull

    public final RelativeLayout rowLayout1;

    @NonNull

    public final RelativeLayout rowLayout2;

    @NonNull

    public final RelativeLayout rowLayout3;

    @NonNull

    public final RelativeLayout rowLayout4;

    @NonNull

    public final RelativeLayout rowLayout5;

    @NonNull

    public final RelativeLayout rowLayout6;

    @NonNull

    public final RelativeLayout rowLayout7;

    @NonNull

    public final RelativeLayout rowLayout8;

    @NonNull

    public final RelativeLayout rowLayout9;

    @NonNull

    public final RelativeLayout rowLayout10;

    @NonNull

    public final RelativeLayout rowLayout11;

    /**
     * Bound from activity_after_sale_registration_apply_dragScrollView and typed as
     * DragScrollView; it is resolved only after all eleven row layouts were found.
     */
    @NonNull

    public final DragScrollView dragScrollView;

    /**
     * Bound from activity_after_sale_registration_apply_statusBarView. The layout must declare a
     * StatusBarHeightView, or a subclass of it, for this ID.
     */
    @NonNull

    public final StatusBarHeightView statusBarView;

    /**
     * The TextView fields textG through textR0 are mostly bound from IDs of the same name. The
     * exceptions are textS (tv_had_pay_money), textT (tv_identify), textG0, textH0, textK0 and
     * textN0 (activity_after_sale_registration_apply_textView5 to textView8), and textP0
     * (dealPrice).
     */
    @NonNull

    public final TextView textG;

    @NonNull

    public final TextView textH;

    @NonNull

    public final TextView textI;

    @NonNull

    public final TextView textJ;

    @NonNull

    public final TextView textK;

    @NonNull

    public final TextView textL;

    @NonNull

    public final TextView textM;

    @NonNull

    public final TextView textN;

    @NonNull

    public final TextView textO;

    @NonNull

    public final TextView textP;

    @NonNull

    public final TextView textQ;

    @NonNull

    public final TextView textR;

    @NonNull

    public final TextView textS;

    @NonNull

    public final TextView textT;

    @NonNull

    public final TextView textU;

    @NonNull

    public final TextView textV;

    @NonNull

    public final TextView textW;

    @NonNull

    public final TextView textX;

    @NonNull

    public final TextView textY;

    @NonNull

    public final TextView textZ;

    /**
     * textE0 directly follows textZ in the fields, the constructor and the bind call. When adding
     * a view, keep the parameter order and the argument order aligned: all TextView parameters
     * share one type, so a swap would still compile and silently bind the wrong view.
     */
    @NonNull

    public final TextView textE0;

    @NonNull

    public final TextView textF0;

    @NonNull

    public final TextView textG0;

    @NonNull

    public final TextView textH0;

    @NonNull

    public final TextView textI0;

    @NonNull

    public final TextView textJ0;

    @NonNull

    public final TextView textK0;

    @NonNull

    public final TextView textL0;

    @NonNull

    public final TextView textM0;

    @NonNull

    public final TextView textN0;

    @NonNull

    public final TextView textO0;

    @NonNull

    public final TextView textP0;

    @NonNull

    public final TextView textQ0;

    @NonNull

    public final TextView textR0;

    public ActivityAfterSaleRegistrationApplyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView headerText, @NonNull EditText firstEdit, @NonNull EditText secondEdit,
            @NonNull EditText thirdEdit, @NonNull EditText fourthEdit,
            @NonNull EditText fifthEdit, @NonNull MyScrollView scrollView,
            @NonNull RelativeLayout contentLayout, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull View dividerView,
            @NonNull LinearLayout linearContainer, @NonNull RelativeLayout rowLayout1,
            @NonNull RelativeLayout rowLayout2, @NonNull RelativeLayout rowLayout3,
            @NonNull RelativeLayout rowLayout4, @NonNull RelativeLayout rowLayout5,
            @NonNull RelativeLayout rowLayout6, @NonNull RelativeLayout rowLayout7,
            @NonNull RelativeLayout rowLayout8,
            @NonNull RelativeLayout rowLayout9, @NonNull RelativeLayout rowLayout10,
            @NonNull RelativeLayout rowLayout11,
            @NonNull DragScrollView dragScrollView, @NonNull StatusBarHeightView statusBarView,
            @NonNull TextView textG, @NonNull TextView textH, @NonNull TextView textI,
            @NonNull TextView textJ, @NonNull TextView textK, @NonNull TextView textL,
            @NonNull TextView textM, @NonNull TextView textN, @NonNull TextView textO,
            @NonNull TextView textP, @NonNull TextView textQ, @NonNull TextView textR,
            @NonNull TextView textS, @NonNull TextView textT, @NonNull TextView textU,
            @NonNull TextView textV, @NonNull TextView textW, @NonNull TextView textX,
            @NonNull TextView textY, @NonNull TextView textZ, @NonNull TextView textE0,
            @NonNull TextView textF0, @NonNull TextView textG0, @NonNull TextView textH0,
            @NonNull TextView textI0, @NonNull TextView textJ0, @NonNull TextView textK0,
            @NonNull TextView textL0, @NonNull TextView textM0, @NonNull TextView textN0,
            @NonNull TextView textO0, @NonNull TextView textP0, @NonNull TextView textQ0,
            @NonNull TextView textR0) {
        // Assignments follow parameter order one for one; no view is modified here.
        this.rootView = rootView;
        this.headerText = headerText;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.fifthEdit = fifthEdit;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.dividerView = dividerView;
        this.linearContainer = linearContainer;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.rowLayout10 = rowLayout10;
        this.rowLayout11 = rowLayout11;
        this.dragScrollView = dragScrollView;
        this.statusBarView = statusBarView;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.textL = textL;
        this.textM = textM;
        this.textN = textN;
        this.textO = textO;
        this.textP = textP;
        this.textQ = textQ;
        this.textR = textR;
        this.textS = textS;
        this.textT = textT;
        this.textU = textU;
        this.textV = textV;
        this.textW = textW;
        this.textX = textX;
        this.textY = textY;
        this.textZ = textZ;
        this.textE0 = textE0;
        this.textF0 = textF0;
        this.textG0 = textG0;
        this.textH0 = textH0;
        this.textI0 = textI0;
        this.textJ0 = textJ0;
        this.textK0 = textK0;
        this.textL0 = textL0;
        this.textM0 = textM0;
        this.textN0 = textN0;
        this.textO0 = textO0;
        this.textP0 = textP0;
        this.textQ0 = textQ0;
        this.textR0 = textR0;
    }

    /**
     * Returns the RelativeLayout stored at construction, which is the view inflate produced or the
     * view passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout parameters and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityAfterSaleRegistrationApplyBinding inflate(@NonNull
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static ActivityAfterSaleRegistrationApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout parameters,
        // and attaching is done separately so that root stays the inflated view rather than
        // becoming the parent that inflate would otherwise return.
        View root = inflater.inflate(R.layout.activity_after_sale_registration_apply, parent, false);
        // The view is added before bind runs, so if bind then throws, the root has already been
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root itself, never the parent, so its RelativeLayout cast
        // applies to the layout's own top-level element.
        return bind(root);
    }

    /**
     * Resolves each required child of rootView in a fixed order and builds the binding, or throws
     * NullPointerException naming the first ID not found. It also works on a tree inflated
     * elsewhere, as long as that tree has the same IDs and view types.
     */
    @NonNull
    public static ActivityAfterSaleRegistrationApplyBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed.
        int id;
        // Every failed lookup breaks out of this block to the exception code below; reaching the
        // return inside means all lookups succeeded. Example: if headerText and
        // edt_express_information exist but edt_remark does not, id is left at R.id.edt_remark and
        // the later checks never run.
        missingId: {
            // Each step assigns id before its lookup; without that assignment the error would
            // report the previous view's ID.
            id = R.id.headerText;
            // findChildViewById searches beneath rootView and returns null when no view there has
            // the ID. The result is cast to the declared local type.
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.edt_express_information;
            EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
            if (firstEdit == null) {
                break missingId;
            }

            id = R.id.edt_remark;
            EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
            if (secondEdit == null) {
                break missingId;
            }

            id = R.id.et_receive_user;
            EditText thirdEdit = ViewBindings.findChildViewById(rootView, id);
            if (thirdEdit == null) {
                break missingId;
            }

            id = R.id.et_receiver_address;
            EditText fourthEdit = ViewBindings.findChildViewById(rootView, id);
            if (fourthEdit == null) {
                break missingId;
            }

            id = R.id.et_tel;
            EditText fifthEdit = ViewBindings.findChildViewById(rootView, id);
            if (fifthEdit == null) {
                break missingId;
            }

            id = R.id.express_info_myScrollView;
            MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The only lookup that uses an ID from androidx.media.R instead of the app's R.
            id = androidx.media.R.id.line1;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.linearContainer;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.rowLayout1;
            RelativeLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) {
                break missingId;
            }

            id = R.id.registration_address_rl;
            RelativeLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) {
                break missingId;
            }

            id = R.id.rl_apply_time;
            RelativeLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) {
                break missingId;
            }

            id = R.id.rowLayout4;
            RelativeLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) {
                break missingId;
            }

            id = R.id.rowLayout5;
            RelativeLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout5 == null) {
                break missingId;
            }

            id = R.id.rowLayout6;
            RelativeLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout6 == null) {
                break missingId;
            }

            id = R.id.layoutB;
            RelativeLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout7 == null) {
                break missingId;
            }

            id = R.id.rowLayout8;
            RelativeLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout8 == null) {
                break missingId;
            }

            id = R.id.rowLayout9;
            RelativeLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout9 == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout10 == null) {
                break missingId;
            }

            id = R.id.rowLayout11;
            RelativeLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout11 == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_dragScrollView;
            DragScrollView dragScrollView = ViewBindings.findChildViewById(rootView, id);
            if (dragScrollView == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_statusBarView;
            StatusBarHeightView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.textG;
            TextView textG = ViewBindings.findChildViewById(rootView, id);
            if (textG == null) {
                break missingId;
            }

            id = R.id.textH;
            TextView textH = ViewBindings.findChildViewById(rootView, id);
            if (textH == null) {
                break missingId;
            }

            id = R.id.textI;
            TextView textI = ViewBindings.findChildViewById(rootView, id);
            if (textI == null) {
                break missingId;
            }

            id = R.id.textJ;
            TextView textJ = ViewBindings.findChildViewById(rootView, id);
            if (textJ == null) {
                break missingId;
            }

            id = R.id.textK;
            TextView textK = ViewBindings.findChildViewById(rootView, id);
            if (textK == null) {
                break missingId;
            }

            id = R.id.textL;
            TextView textL = ViewBindings.findChildViewById(rootView, id);
            if (textL == null) {
                break missingId;
            }

            id = R.id.textM;
            TextView textM = ViewBindings.findChildViewById(rootView, id);
            if (textM == null) {
                break missingId;
            }

            id = R.id.textN;
            TextView textN = ViewBindings.findChildViewById(rootView, id);
            if (textN == null) {
                break missingId;
            }

            id = R.id.textO;
            TextView textO = ViewBindings.findChildViewById(rootView, id);
            if (textO == null) {
                break missingId;
            }

            id = R.id.textP;
            TextView textP = ViewBindings.findChildViewById(rootView, id);
            if (textP == null) {
                break missingId;
            }

            id = R.id.textQ;
            TextView textQ = ViewBindings.findChildViewById(rootView, id);
            if (textQ == null) {
                break missingId;
            }

            id = R.id.textR;
            TextView textR = ViewBindings.findChildViewById(rootView, id);
            if (textR == null) {
                break missingId;
            }

            id = R.id.tv_had_pay_money;
            TextView textS = ViewBindings.findChildViewById(rootView, id);
            if (textS == null) {
                break missingId;
            }

            id = R.id.tv_identify;
            TextView textT = ViewBindings.findChildViewById(rootView, id);
            if (textT == null) {
                break missingId;
            }

            id = R.id.textU;
            TextView textU = ViewBindings.findChildViewById(rootView, id);
            if (textU == null) {
                break missingId;
            }

            id = R.id.textV;
            TextView textV = ViewBindings.findChildViewById(rootView, id);
            if (textV == null) {
                break missingId;
            }

            id = R.id.textW;
            TextView textW = ViewBindings.findChildViewById(rootView, id);
            if (textW == null) {
                break missingId;
            }

            id = R.id.textX;
            TextView textX = ViewBindings.findChildViewById(rootView, id);
            if (textX == null) {
                break missingId;
            }

            id = R.id.textY;
            TextView textY = ViewBindings.findChildViewById(rootView, id);
            if (textY == null) {
                break missingId;
            }

            id = R.id.textZ;
            TextView textZ = ViewBindings.findChildViewById(rootView, id);
            if (textZ == null) {
                break missingId;
            }

            id = R.id.textE0;
            TextView textE0 = ViewBindings.findChildViewById(rootView, id);
            if (textE0 == null) {
                break missingId;
            }

            id = R.id.textF0;
            TextView textF0 = ViewBindings.findChildViewById(rootView, id);
            if (textF0 == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_textView5;
            TextView textG0 = ViewBindings.findChildViewById(rootView, id);
            if (textG0 == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_textView6;
            TextView textH0 = ViewBindings.findChildViewById(rootView, id);
            if (textH0 == null) {
                break missingId;
            }

            id = R.id.textI0;
            TextView textI0 = ViewBindings.findChildViewById(rootView, id);
            if (textI0 == null) {
                break missingId;
            }

            id = R.id.textJ0;
            TextView textJ0 = ViewBindings.findChildViewById(rootView, id);
            if (textJ0 == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_textView7;
            TextView textK0 = ViewBindings.findChildViewById(rootView, id);
            if (textK0 == null) {
                break missingId;
            }

            id = R.id.textL0;
            TextView textL0 = ViewBindings.findChildViewById(rootView, id);
            if (textL0 == null) {
                break missingId;
            }

            id = R.id.textM0;
            TextView textM0 = ViewBindings.findChildViewById(rootView, id);
            if (textM0 == null) {
                break missingId;
            }

            id = R.id.activity_after_sale_registration_apply_textView8;
            TextView textN0 = ViewBindings.findChildViewById(rootView, id);
            if (textN0 == null) {
                break missingId;
            }

            id = R.id.textO0;
            TextView textO0 = ViewBindings.findChildViewById(rootView, id);
            if (textO0 == null) {
                break missingId;
            }

            id = R.id.dealPrice;
            TextView textP0 = ViewBindings.findChildViewById(rootView, id);
            if (textP0 == null) {
                break missingId;
            }

            id = R.id.textQ0;
            TextView textQ0 = ViewBindings.findChildViewById(rootView, id);
            if (textQ0 == null) {
                break missingId;
            }

            id = R.id.textR0;
            TextView textR0 = ViewBindings.findChildViewById(rootView, id);
            if (textR0 == null) {
                break missingId;
            }

            // Every local is non-null at this point. The argument order must match the
            // constructor's parameter order. rootView is cast to RelativeLayout here, so a layout
            // with a different root type throws ClassCastException.
            return new ActivityAfterSaleRegistrationApplyBinding((RelativeLayout) rootView, headerText,
                    firstEdit, secondEdit, thirdEdit, fourthEdit, fifthEdit, scrollView,
                    contentLayout, firstImage, secondImage, dividerView, linearContainer,
                    rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6,
                    rowLayout7, rowLayout8, rowLayout9, rowLayout10, rowLayout11, dragScrollView,
                    statusBarView, textG, textH, textI, textJ, textK, textL, textM, textN, textO,
                    textP, textQ, textR, textS, textT, textU, textV, textW, textX, textY, textZ,
                    textE0, textF0, textG0, textH0, textI0, textJ0, textK0, textL0, textM0, textN0,
                    textO0, textP0, textQ0, textR0);
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message,
        // and throws Resources.NotFoundException if these resources don't know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an exception instead of a null return, so callers never receive
        // a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
