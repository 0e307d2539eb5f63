/*
 * Binds the activity_car_image_download layout, giving typed access to its list and download
 * button. inflate creates the views and hands the root to bind, which looks up recycler_view and
 * then download_button; the first one not found stops the lookups and is reported by resource name
 * in a NullPointerException.
 */
package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import www.youcku.com.youchebutler.R;

/**
 * The car image download screen: the image grid and the download button.
 */
public final class ActivityCarImageDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView downloadButton;

  public ActivityCarImageDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView downloadButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarImageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarImageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps the parent's layout params while letting this method decide whether
    // to add the root.
    View root = inflater.inflate(R.layout.activity_car_image_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarImageDownloadBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Lookups run in field order, so with both views missing only recycler_view is reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.download_button;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCarImageDownloadBinding((LinearLayout) rootView, recyclerView,
          downloadButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
