/*
 * Binds the ten child views of the item_report_summary layout to final fields beneath a
 * LinearLayout root. inflate produces the root without attaching it, adding it to a parent only
 * when asked, and calls bind. bind looks up each id in a fixed order: re_detection_layout,
 * re_detection_text, detection_time_text and detection_level_text, then the description, summary
 * and remark views, each label before its original. The first id not found stops the lookup and is
 * thrown by name in a NullPointerException, so bind never returns a partial binding. Only bind
 * checks presence; the public constructor takes its arguments as given.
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
 * The inspection report summary: check time, level, re-inspection and the description,
     summary and remark pairs (a label and its original-result view).
 */
public final class ItemReportSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only LinearLayout among the children; a different view type under re_detection_layout
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout reDetectionLayout;

  @NonNull
  public final TextView reDetectionText;

  @NonNull
  public final TextView detectionTimeText;

  @NonNull
  public final TextView detectionLevelText;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionOriginal;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView summaryOriginal;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView remarkOriginal;

  /**
   * Takes nine TextViews in a row after the layout; since they share a type, the compiler cannot
   * catch a swapped pair such as a label and its original, which would show text in the wrong
   * place.
   */
  public ItemReportSummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout reDetectionLayout,
      @NonNull TextView reDetectionText, @NonNull TextView detectionTimeText, @NonNull TextView detectionLevelText, @NonNull TextView descriptionLabel,
      @NonNull TextView descriptionOriginal, @NonNull TextView summaryLabel, @NonNull TextView summaryOriginal, @NonNull TextView remarkLabel,
      @NonNull TextView remarkOriginal) {
    this.rootView = rootView;
    this.reDetectionLayout = reDetectionLayout;
    this.reDetectionText = reDetectionText;
    this.detectionTimeText = detectionTimeText;
    this.detectionLevelText = detectionLevelText;
    this.descriptionLabel = descriptionLabel;
    this.descriptionOriginal = descriptionOriginal;
    this.summaryLabel = summaryLabel;
    this.summaryOriginal = summaryOriginal;
    this.remarkLabel = remarkLabel;
    this.remarkOriginal = remarkOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachToRoot false keeps the inflated root as the view
    // handed to bind.
    View root = inflater.inflate(R.layout.item_report_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSummaryBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    missingId: {
      // Checked first, before re_detection_text; with both absent the message names
      // re_detection_layout.
      id = R.id.re_detection_layout;
      LinearLayout reDetectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (reDetectionLayout == null) {
        break missingId;
      }

      id = R.id.re_detection_text;
      TextView reDetectionText = ViewBindings.findChildViewById(rootView, id);
      if (reDetectionText == null) {
        break missingId;
      }

      id = R.id.detection_time_text;
      TextView detectionTimeText = ViewBindings.findChildViewById(rootView, id);
      if (detectionTimeText == null) {
        break missingId;
      }

      id = R.id.detection_level_text;
      TextView detectionLevelText = ViewBindings.findChildViewById(rootView, id);
      if (detectionLevelText == null) {
        break missingId;
      }

      // Each pair is checked label first: with description_label present but description_original
      // absent, the message names description_original and no later view is checked.
      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_original;
      TextView descriptionOriginal = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOriginal == null) {
        break missingId;
      }

      id = R.id.summary_label;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = R.id.summary_original;
      TextView summaryOriginal = ViewBindings.findChildViewById(rootView, id);
      if (summaryOriginal == null) {
        break missingId;
      }

      id = R.id.remark_label;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remark_original;
      TextView remarkOriginal = ViewBindings.findChildViewById(rootView, id);
      if (remarkOriginal == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemReportSummaryBinding((LinearLayout) rootView, reDetectionLayout, reDetectionText, detectionTimeText, detectionLevelText, descriptionLabel, descriptionOriginal, summaryLabel, summaryOriginal, remarkLabel, remarkOriginal);
    }
    // Converts the int id to its package:type/entry name, for example ending in
    // id/summary_original, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
