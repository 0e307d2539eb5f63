/*
 * Shows a full-screen carousel of images and videos passed in through the intent, starting at the
 * page given by pos. Each carousel item is drawn in loadImage: paths containing .mp4 play in a
 * VideoView, and others load into an ImageView through Glide. When deletion is enabled, confirming
 * a delete sends the item's picture fields and franchiser_id to the presenter. A 200 result closes
 * the screen with result code 130 and the deleted index.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.ToastUtils;
import unnamed.UploadSubscriberView;
import unnamed.UploadSubscriberPresenter;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.view.CycleView;

public class VideoPlayActivity extends MVPBaseActivity<UploadSubscriberView, UploadSubscriberPresenter> implements UploadSubscriberView {

    public CycleView cycleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_video_play);
        View root = this.getWindow().getDecorView();
        bindViews(root);


        ArrayList<CycleBean> list = getIntent().getParcelableArrayListExtra("cycle_list");
        // The delete control is shown when the extra is absent.
        boolean isShowDelete = getIntent().getBooleanExtra("isShowDelete", true);
        cycleView.setShowDelete(isShowDelete);
        String franchiser_id = getIntent().getStringExtra("franchiser_id");
        // Both extras are required; if either is missing, the carousel is never filled.
        // franchiser_id is read from the intent again when deleting.
        if (list == null || franchiser_id == null) {
            ToastUtils.showLong(this, "缺少必要参数");
            return;
        }
        showCycleList(list);
    }

    public final void bindViews(View root) {
        cycleView = root.findViewById(R.id.cycle);
    }

    //=========轮播图
    public final void showCycleList(ArrayList<CycleBean> cycleList) {
        CycleView.CycleItemListener listener = new CycleView.CycleItemListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onItemTap(int position, View view) {


            }

            @Override
            public void onDeleteClick(int position) {
                // Nothing is sent until the user confirms in this dialog; cancelling does nothing.
                DialogHelper.showCenteredConfirmDialog(VideoPlayActivity.this, "提示", "确定删除",
                        "取消", "确定", new DialogHelper.ChoiceListener() {
                            @Override
                            public void onConfirm() {
                                // position is the page index reported by CycleView and indexes the
                                // same list that was passed to setData.
                                CycleBean cycleBean = cycleList.get(position);
                                if (cycleBean == null) {
                                    return;
                                }
                                String pic = cycleBean.getPic();
                                String picField = cycleBean.getPicField();
                                // Both the file name and its field name go into the delete
                                // request, so the request is not sent unless both are present.
                                if (pic == null || picField == null) {
                                    ToastUtils.showLong(VideoPlayActivity.this, "请求失败，无法删除图片");
                                    return;
                                }
                                DialogHelper.showLoadingDialog(VideoPlayActivity.this);
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", userId);
                                map.put("pic_name", pic);
                                map.put("pic_field", picField);
                                map.put("franchiser_id", getIntent().getStringExtra("franchiser_id"));
                                presenter.deletePic("https://api.example/app/WarehouseAPI/franchisee_pic_del",
                                        map, (result, response) -> deleteResult(position, result, response));
                            }

                            // On 200, the activity returns 130 with the deleted index in pos and
                            // closes. On any other result it stays open after showing the response
                            // text.
                            private void deleteResult(int position, int result, String response) {
                                DialogHelper.dismissLoadingDialog();
                                ToastUtils.showLong(VideoPlayActivity.this, response);
                                if (result == 200) {
                                    Intent intent = new Intent();
                                    intent.putExtra("pos", position);
                                    setResult(130, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }

            @SuppressLint("CheckResult")
            @Override
            public void loadImage(String path, View view) {
                // Any path containing .mp4 is played in place. The view is cast to VideoView, so
                // that item's view must be one, and playback starts as soon as it is bound.
                if (path.contains(".mp4")) {
                    view.setVisibility(View.VISIBLE);
                    MediaController mediaController = new MediaController(VideoPlayActivity.this);
                    ((VideoView) view).setMediaController(mediaController);
                    if (path.contains("http")) {
                        ((VideoView) view).setVideoPath(path);
                    } else {
                        ((VideoView) view).setVideoPath(path);
                    }
                    ((VideoView) view).requestFocus();
                    ((VideoView) view).start();
                } else {
                    // no_pic marks an item without an image; it gets the large default drawable as
                    // its background instead of a Glide load.
                    if (!"no_pic".equals(path)) {
                        // Everything from ?OSSAccessKeyId onward is dropped, so
                        // a/b.jpg?OSSAccessKeyId=x loads as a/b.jpg.
                        String[] parts = path.split("\\?OSSAccessKeyId");
                        if (parts.length > 0)
                            path = parts[0];
                        RequestOptions imageOptions = new RequestOptions();
                        // Disk and memory caching are both disabled, so every display fetches the
                        // image again.
                        imageOptions.placeholder(R.mipmap.icon_defaut_big).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                        Glide.with(VideoPlayActivity.this)
                                .applyDefaultRequestOptions(imageOptions)
                                .load(path)
                                .into((ImageView) view);
                    } else {
                        view.setBackground(ContextCompat.getDrawable(VideoPlayActivity.this, R.mipmap.default_cycle_big));
                    }
                }

            }
        };
        cycleView.setCycle_T(CycleView.CycleType.CYCLE_VIEW_NORMAL);
        cycleView.setData(cycleList, listener);
        // pos selects the starting page and defaults to the first item.
        cycleView.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }


    @Override
    public Object getSystemService(@NonNull String name) {
        // On API 23 and below, the audio service is taken from the application context, so the
        // audio manager it returns holds that context instead of this activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    @Override
    public void onPicUploaded(int requestTag, String url) {

    }

    @Override
    public void onSubmitResult(int requestTag, Object data) {

    }

    @Override
    public void onBusinessLinksLoaded(int requestTag, Object data) {

    }
}
