/*
 * Shows one image full screen in a zoomable PhotoView, loading it with Glide from the "path"
 * extra, and closes the screen on any tap on the photo.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.photoviewlibs.PhotoView;

public class LookTransferActivity extends MVPBaseActivity {

    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_transfer);

        View decorView = getWindow().getDecorView();
        initViews(decorView);

        // Stretches the photo view to fill its FrameLayout parent in both directions, so zooming
        // has the whole screen to use.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(layoutParams);
        // The tap position is ignored; a tap anywhere on the photo ends the screen through
        // onPhotoTap.
        photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));

        // A missing extra gives a null route, which is handed to Glide unchanged.
        String route = getIntent().getStringExtra("path");
        Glide.with(this).load(route).into(photoView);
    }

    private void onPhotoTap(View view, float x, float y) {
        finish();
    }

    public final void initViews(View decorView) {
        photoView = decorView.findViewById(R.id.photoView);
    }
}
