/*
 * Gathers the fifteen child views of the activity_crm_clue_add layout into final fields, checking
 * that every one exists before the binding is built. inflate creates the tree and passes it to
 * bind. bind looks each id up in a fixed order and stops at the first one not found. So if a
 * layout edit drops or renames one of these ids, bind fails at once with that id's name rather
 * than later at first use.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * The add-clue form: text inputs, pickers, labels and the picture grid.
 */
public final class ActivityCrmClueAddBinding implements ViewBinding {
  /**
   * Root of the form; getRoot returns it, and bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six inputs editText1 to editText6 come from ids edit_text1 to edit_text6, looked up in
   * that order; each is non-null once bind returns.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  /**
   * Each text view field keeps the number of its id, for example textView6 is found by text_view6
   * and textView7 by text_view7.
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
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * LabelsView from the com.donkingliang.labels library; bind only locates it and sets no labels.
   */
  @NonNull
  public final LabelsView labels;

  /**
   * A MaxRecyclerView found under recycler_view; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  /**
   * Stores the views as given without checking them; only bind guarantees that every argument was
   * actually found.
   */
  public ActivityCrmClueAddBinding(@NonNull LinearLayout rootView, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull EditText editText5, @NonNull EditText editText6, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull RelativeLayout relativeLayout, @NonNull LabelsView labels,
      @NonNull MaxRecyclerView recyclerView) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.relativeLayout = relativeLayout;
    this.labels = labels;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrmClueAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrmClueAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root take layout parameters from the
    // parent; addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crm_clue_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrmClueAddBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // The lookups run top to bottom and stop at the first null. If edit_text3 and labels are both
    // absent, id is left at edit_text3 and only that name is reported.
    missingId: {
      id = R.id.edit_text1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edit_text2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edit_text3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.edit_text4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.edit_text5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.edit_text6;
      EditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so a view of another type under
      // relative_layout throws ClassCastException at this assignment.
      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.labels;
      LabelsView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MaxRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast requires the layout's outer
      // view to be a LinearLayout.
      return new ActivityCrmClueAddBinding((LinearLayout) rootView, editText1, editText2,
          editText3, editText4, editText5, editText6, textView1, textView2, textView3, textView4,
          textView6, textView7, relativeLayout, labels, recyclerView);
    }
    // Converts the stored number into its resource name, such as one ending in id/edit_text3, so
    // the message points at the layout id to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
