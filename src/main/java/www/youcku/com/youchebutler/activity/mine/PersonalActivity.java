/*
 * Shows the user's profile from intent extras and opens a popup with a QR code for a registration
 * link built from the user's phone number. The code can be saved to the gallery, shared, or
 * copied. Saving runs on a single background thread and reports back on the UI thread. The avatar
 * flow goes through onActivityResult: gallery (160) and camera (161) results feed cropImage, and
 * the crop result (162) is decoded from outputUri and passed to uploadAvatar. storageDirPath, set
 * in onCreate, and outputUri, set by cropImage, are the state these steps share.
 */
package www.youcku.com.youchebutler.activity.mine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundTask;
import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.ClipboardUtil;
import unnamed.DensityUtil;
import unnamed.PermissionDialogUtils;
import unnamed.PersonalPresenter;
import unnamed.PersonalView;
import unnamed.QrCodeUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WeChatShare;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.databinding.ActivityPersonalBinding;
import www.youcku.com.youchebutler.databinding.MineTopLayoutBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class PersonalActivity extends MVPBaseActivity<PersonalView, PersonalPresenter> implements PersonalView {
    public ActivityPersonalBinding binding;
    /**
     * File URI the crop activity writes to. It is set by cropImage and read when request 162
     * returns.
     */
    public Uri outputUri;
    public String storageDirPath;

    /**
     * One worker thread that never times out. Extra tasks wait in a priority queue, so they are
     * taken in that queue's order, which need not be the order they were submitted.
     */
    public final ExecutorService saveExecutor = new ThreadPoolExecutor(1, 1
            , 0, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    /**
     * Created lazily on the first share click, then reused by later shares.
     */
    public WeChatShare shareHelper;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View topView = binding.getRoot().getRootView().findViewById(R.id.top_bar);
        MineTopLayoutBinding topLayoutBinding = MineTopLayoutBinding.bind(topView);
        topLayoutBinding.subtitleText.setText("个人资料");

        Intent intent = getIntent();
        String shareImage = intent.getStringExtra("head");//专属名片头像
        String name = intent.getStringExtra("name");//姓名
        String role = intent.getStringExtra("role");//角色
        String phone = intent.getStringExtra("tel");  //电话
        String companyName = intent.getStringExtra("position_name");//公司名称
        if (StringUtils.isNotEmpty(shareImage)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.defaulttx);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            String imageUrl = shareImage;
            // Keeps only the part before "?OSSAccessKeyId", as on the transfer screen, so Glide
            // caches the avatar under the bare URL.
            String[] imageArray = imageUrl.split("\\?OSSAccessKeyId");
            if (imageArray.length > 0) {
                imageUrl = imageArray[0];
            }
            Glide.with(this)
                    .applyDefaultRequestOptions(options)
                    .load(imageUrl)
                    .into(binding.iconUserFaceImage);
        }
        binding.tvToolButtonLabel4.setText(role);
        binding.tvToolButtonLabel1.setText(companyName);
        binding.tvName.setText(name);
        binding.tvToolButtonLabel3.setText(phone);
        // The phone number fills two labels.
        binding.tvToolButtonLabel5.setText(phone);

        // Root of external storage; cropImage and uploadAvatar write their files here.
        storageDirPath = Environment.getExternalStorageDirectory().toString();

        binding.imageSet.setOnClickListener(this::onAvatarClick);
    }

    private void onAvatarClick(View v) {
        showQrCodePopup();
    }

    /**
     * Dismiss listener for the QR popup; it restores full opacity after showQrCodePopup dimmed the
     * window to 0.7.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Handles every button in the QR popup. The close button matches no case and only reaches the
     * dismiss at the end.
     */
    private void onQrMenuItemClick(final Bitmap qrBitmap, final String content, final PopupWindow window, View v) {
        switch (v.getId()) {
            case R.id.save_circle_of_friends_view:
                //保存到本地
                saveExecutor.execute(new BackgroundTask(1) {

                    private void onSaved() {
                        ToastUtils.show(PersonalActivity.this, "图片已保存");
                    }

                    @Override
                    public void run() {
                        String path;
                        // On Android 10 and later the file goes to the app's own Pictures
                        // directory; on older versions it goes to the external storage root. Both
                        // use the fixed name qr_code.png, so each save overwrites the previous
                        // one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File picDir = PersonalActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            path = picDir + File.separator + "qr_code.png";
                        } else {
                            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qr_code.png";
                        }
                        BitmapUtils.saveBitmap(qrBitmap, path);
                        try {
                            // A failed gallery insert is only logged; the file saved above stays
                            // on disk.
                            MediaStore.Images.Media.insertImage(getContentResolver(), path, "qr_code.png", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //more notify android gallery to refresh
                        PersonalActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));

                        // run executes on the executor thread, so the toast is posted back to the
                        // UI thread.
                        runOnUiThread(this::onSaved);
                    }
                });
                break;
            case R.id.faith_to_circle_of_friends_view:
                if (shareHelper == null) {
                    shareHelper = WeChatShare.getInstance(this);
                }
                // When the app isn't installed the click does nothing except close the popup.
                // Scene 0 posts to moments and scene 1 to a chat, as the comments mark.
                if (shareHelper.isWeChatInstalled()) {
                    //分享到朋友圈
                    shareHelper.shareBitmap(qrBitmap, 0);
                }
                break;
            case R.id.faith_to_friend_text_view:
                if (shareHelper == null) {
                    shareHelper = WeChatShare.getInstance(this);
                }
                if (shareHelper.isWeChatInstalled()) {
                    //分享到聊天
                    shareHelper.shareBitmap(qrBitmap, 1);
                }
                break;
            case R.id.copy_qr_code_view:
                //复制文本
                ClipboardUtil.copyText(this, content);
                ToastUtils.show(this, "内容已复制");
                break;
            default:
                break;
        }
        // Every click, the close button included, dismisses the popup, which triggers
        // resetWindowAlpha.
        window.dismiss();
    }

    public final void showQrCodePopup() {
        View view = binding.getRoot();
        //设置PopupWindow弹窗的布局
        View popupView = View.inflate(this, R.layout.item_popupwindow, null);
        //设置自定义的二维码
        ImageView qrImageView = popupView.findViewById(R.id.qr_code_image_view);
        //设置关闭按钮
        ImageView closeView = popupView.findViewById(R.id.close_popup_image_view);
        //保存到本地
        TextView saveView = popupView.findViewById(R.id.save_circle_of_friends_view);
        //分享到朋友圈
        TextView moments = popupView.findViewById(R.id.faith_to_circle_of_friends_view);
        //分享到聊天
        TextView faithToFriend = popupView.findViewById(R.id.faith_to_friend_text_view);

        TextView copyView = popupView.findViewById(R.id.copy_qr_code_view);
        //得到屏幕的宽度

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The popup is the screen width minus 90 dp, e.g. 1080 px − 270 px = 810 px at density 3.
        final int width = metrics.widthPixels - DensityUtil.dp2px(this, 90);

        //获取图片drawable，然后转换为Bitmap
        BitmapDrawable drawable = (BitmapDrawable) binding.iconUserFaceImage.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        String code = getIntent().getStringExtra("tel");
        // The phone-number extra becomes the code parameter of the registration link.
        String url = "https://www.car-dealer.example/Youcarm1/IndexAPI/register?code=" + code;
        //生成自定义二维码
        final Bitmap qrBitmap = QrCodeUtil.createQrCode(url, DensityUtil.dp2px(this, 200), bitmap);
        qrImageView.setImageBitmap(qrBitmap);

        final PopupWindow popupWindow = new PopupWindow(popupView,
                width, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow进出动画
        popupWindow.setAnimationStyle(R.style.pop_size);
        //设置点击PopupWindow外隐藏
        popupWindow.setOutsideTouchable(true);
        //设置背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window while the popup is shown; resetWindowAlpha undoes this on
        // dismiss.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow可获取焦点，点击外部才能退出
        popupWindow.setFocusable(true);

        //设置PopupWindow消失监听
        popupWindow.setOnDismissListener(this::resetWindowAlpha);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // One listener serves all five buttons; onQrMenuItemClick tells them apart by view id.
        View.OnClickListener listener = (v) -> onQrMenuItemClick(qrBitmap, url, popupWindow, v);
        closeView.setOnClickListener(listener);
        saveView.setOnClickListener(listener);
        moments.setOnClickListener(listener);
        faithToFriend.setOnClickListener(listener);
        copyView.setOnClickListener(listener);
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's path and returns a content
     * URI ending in its _ID. With no match, it inserts a new row when the file exists and returns
     * null otherwise. The cursor is read only for the first match.
     */
    public final Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Asks the system crop activity for a square 1:1 crop scaled to 480×480 JPEG. The output goes
     * to a new file under storageDirPath, named with the current milliseconds before
     * "bala_crop.jpg". The later return-data=false replaces the earlier true, so the image is read
     * back from outputUri and not from the returned intent.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪多少大小的图片
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("return-data", true);

        String cameraPath = System.currentTimeMillis() + "bala_crop.jpg";
        File outfile = new File(storageDirPath, cameraPath);
        String outputPath = outfile.getAbsolutePath();
        outputUri = Uri.parse("file://" + outputPath);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);

        startActivityForResult(intent, 162);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is RESULT_CANCELED; a cancelled pick, capture or crop skips all handling,
        // including the super call.
        if (resultCode == 0) {//没有返回数据，即取消截图
            return;
        }
        switch (requestCode) {
            case 160://相册选择图片
                // A gallery result must carry data; its URI goes straight to cropping.
                Uri aurl = data.getData();
                cropImage(aurl);
                break;
            case 161://接收拍照返回的数据
                if (BitmapUtil.isSdCardAvailable()) {
                    // The camera result is read from temp_head_image.jpg in external storage, and
                    // only after write permission is granted; without an SD card only a toast is
                    // shown.
                    PermissionDialogUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                        @Override
                        public void onGranted() {
                            File file = new File(Environment.getExternalStorageDirectory(), "temp_head_image.jpg");
                            cropImage(getImageContentUri(file));
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show(PersonalActivity.this, "您拒绝了存储权限，无法对图片进行裁剪");
                        }
                    });
                } else {
                    ToastUtils.show(this, "没有SDCard");
                }
                break;
            case 162:
                //获取bala_crop.jpg的路径，然后上传
                try {
                    // Reads the cropped file from outputUri; a missing file is only logged, and
                    // nothing is uploaded.
                    Bitmap photoBp = BitmapFactory.decodeStream(getContentResolver().openInputStream(outputUri));
                    uploadAvatar(data, photoBp);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when the crop result intent is null. Otherwise it compresses the bitmap and
     * shows it as the avatar, then writes it to storageDirPath/bala_crop.jpg, overwriting any
     * earlier file, and uploads it with the inherited userId and token. Any exception along the
     * way shows the "image missing" toast.
     */
    public final void uploadAvatar(Intent data, Bitmap photoBp) {
        if (data != null) {
            try {
                Bitmap compressBitmap = BitmapUtil.compressBitmap(photoBp);
                binding.iconUserFaceImage.setImageBitmap(compressBitmap);
                File file = BitmapUtil.createBitmapFile(storageDirPath, "bala_crop.jpg", compressBitmap);
                if (file != null) {
                    //上传头像
                    presenter.uploadFile("https://www.car-dealer.example/Youcarm1/UserAPI/head_upload", userId, token, file);
                }
            } catch (Exception e) {
                ToastUtils.show(this, "图片不存在");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUploadSuccess(Object result) {
        ToastUtils.show(this, result.toString());
        // Result code 112 marks a successful upload for the caller. The activity stays open, so
        // the result is delivered only when the user leaves.
        setResult(112, new Intent());//上传头像成功
    }

    @Override
    public void onUploadFailed(String message) {
        ToastUtils.show(this, message);
    }

}
