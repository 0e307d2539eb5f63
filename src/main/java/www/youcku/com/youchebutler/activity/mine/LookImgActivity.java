/*
 * Shows one image in a full-size PhotoView, reading the image location from the "head" extra and
 * the title from the "title" extra. With no title, it uses the default-picture placeholder and a
 * fixed avatar-viewing title; otherwise it loads with no placeholder.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.photoviewlibs.PhotoView;

public class LookImgActivity  extends MVPBaseActivity {
    public TextView titleView;
    public PhotoView photoView;
    public final void initViews(View v) {
        titleView = v.findViewById(R.id.ytv_top_bar_title);
        photoView = v.findViewById(R.id.iv_head_img);
    }
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_look_img);
        initViews(getWindow().getDecorView());
        // 获取传递的参数image url
        String url = getIntent().getStringExtra("head");
        String title = getIntent().getStringExtra("title");

        // Forces the image view to fill its parent in both directions.
        photoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null or empty title selects the avatar mode. LegalInfoActivity always passes a title,
        // so it takes the other branch.
        if (title == null || "".equals(title)) {
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.default_pic);
            Glide.with(this).applyDefaultRequestOptions(imageOptions).load(url).into(photoView);
            title = "查看头像";
        }else {
            Glide.with(this).load(url).into(photoView);
        }

        titleView.setText(title);
    }
}
