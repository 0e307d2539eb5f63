/*
 * Shows an image passed in as a Uri, lets the user position it under a circular clip overlay, and
 * returns a cropped circular picture to the caller. onCreate decodes the bitmap into the PhotoView
 * and wires the back and save actions. Saving calls clipBitmap, which uses the overlay's circle
 * geometry to cut a rectangle from the PhotoView's rendered drawing cache and rounds it. The
 * result is then written to a JPEG whose absolute path goes back in the result intent.
 */
package www.youcku.com.youchebutler.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import unnamed.BitmapUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.application.YouCeKuApplication;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.ClipView;
import www.youcku.com.youchebutler.view.photoviewlibs.PhotoView;

/**
 * 头像裁剪界面
 */
public class ClipPictureActivity extends MVPBaseActivity {

    public PhotoView photoView;
    public TextView saveText;
    public ClipView clipView;
    public ImageView backImage;

    public final void initViews(View rootView) {
        photoView = rootView.findViewById(R.id.pv_photo);
        saveText = rootView.findViewById(R.id.tv_right);
        clipView = rootView.findViewById(R.id.clipView);
        backImage = rootView.findViewById(R.id.v_left_img);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        View rootView = this.getWindow().getDecorView();
        initViews(rootView);

        Intent intent = getIntent();
        // The caller must supply the image under the extra key uri; it is decoded once here.
        Uri uri = intent.getParcelableExtra("uri");

        backImage.setOnClickListener(this::onCancelClick);

        photoView.setImageBitmap(BitmapUtils.loadMediaBitmap(uri, YouCeKuApplication.getAppContext()));
        saveText.setOnClickListener(this::onSaveClick);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        Intent intent = new Intent();
        Bitmap bitmap = clipBitmap();
        if (bitmap != null) {
            // When cropping fails no result is set, so the caller gets the default cancelled
            // result after finish. The file name is fixed, so each save replaces the previous one.
            File file = new File(Environment.getExternalStorageDirectory(), "head.jpg");
            BitmapUtils.saveBitmapToFile(file, bitmap);
            intent.putExtra("path", file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            // Recycled once written, since only the file path leaves this screen.
            bitmap.recycle();
        }
        finish();
    }

    public final Bitmap clipBitmap() {
        // The crop origin is the corner of the circle's bounding box: a center of (540, 800) with
        // radius 300 starts the rectangle at (240, 500), spanning clipWidth by clipHeight pixels
        // of the PhotoView as currently drawn.
        try {
            // 计算截取区域
            int x = (int) (clipView.getCircleCenterPX() - clipView.getRadius());
            int y = (int) (clipView.getCircleCenterPY() - clipView.getRadius());

            photoView.setDrawingCacheEnabled(true);
            // 创建裁剪后的Bitmap
            Bitmap bitmap = Bitmap.createBitmap(
                    photoView.getDrawingCache(),
                    x,
                    y,
                    clipView.getClipWidth(),
                    clipView.getClipHeight()
            );
            photoView.setDrawingCacheEnabled(false);
            return BitmapUtils.toCircle(bitmap);
        } catch (Exception e) {
            ToastUtils.show(this, "头像保存失败");
            e.printStackTrace();
            return null;
        }
    }
}
