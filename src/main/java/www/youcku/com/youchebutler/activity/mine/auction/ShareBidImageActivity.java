/*
 * Builds a bidding poster screen that users can save to the gallery or share to WeChat. onCreate
 * picks one of three layouts from the "type" extra (a special-session car list, a single-car
 * detail, or a "baling" car list with prices hidden), then starts drawing a QR code for
 * "share_url" in the background and wires the save and share buttons. The QR image is written to
 * qrCodeFile off the main thread, then decoded and shown in posterImage on the UI thread. Save and
 * share both capture contentScroll as one bitmap. Saving first passes a storage permission check
 * whose request code 200 is handled in onRequestPermissionsResult.
 */
package www.youcku.com.youchebutler.activity.mine.auction;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.BackgroundExecutor;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WeChatShare;
import unnamed.BitmapUtils;
import unnamed.QrCodeUtil;
import unnamed.PermissionDialogUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.SpecialBiddingShareAdapter;
import www.youcku.com.youchebutler.bean.AuctionInfoBean;
import www.youcku.com.youchebutler.bean.BidCarBean;
import www.youcku.com.youchebutler.bean.SpecialBidListBean;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

//竞价海报
public class ShareBidImageActivity extends MVPBaseActivity  {
    /**
     * Root of the poster content; saving and sharing capture this whole view as one bitmap,
     * including the part scrolled off screen.
     */
    public ScrollView contentScroll;//最底层的滑动控件
    /**
     * Target view for the QR code; its layout width and height also set the pixel size the QR code
     * is drawn at.
     */
    public ImageView posterImage;//最下面用于显示二维码的区域

    /**
     * Timestamped JPEG under the app files dir, set in onCreate before the QR task starts; the
     * task writes it and showPoster reads it back.
     */
    public File qrCodeFile;//二维码文件

    /**
     * Obtained once in onCreate; onShareClick uses it for both friend and moments sharing.
     */
    public WeChatShare shareHelper;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareHelper = WeChatShare.getInstance(this);
        // Private app storage, so writing here needs no storage permission; mkdir is enough
        // because getFilesDir already exists.
        File qrCodeDir = new File(getFilesDir(), "qr_code");//二维码存放的文件夹
        if (!qrCodeDir.exists()) {
            qrCodeDir.mkdir();//创建文件夹
        }
        // A millisecond timestamp name gives each opening of the screen its own QR file, so no run
        // overwrites an earlier run's file.
        String codeFileName = System.currentTimeMillis() + ".jpg";//文件名
        qrCodeFile = new File(qrCodeDir, codeFileName);//创建二维码文件File

        if ("special".equals(getIntent().getStringExtra("type"))) {//专场分享
            setContentView(R.layout.activity_bid_svip_image);
            TextView startingPrice = findViewById(R.id.tv_starting_price);//起拍价
            RecyclerView recyclerView = findViewById(R.id.recycler_list_view_car);//车辆列表
            SpecialBidListBean specialBidListBean = getIntent().getParcelableExtra("car_info");//参与竞价专场数据，包括主场、专场信息、车辆列表
            if (specialBidListBean == null) {
                ToastUtils.show(getContext(), "专场车辆数据获取失败");
                // Returning here also skips QR generation and button wiring below, so the screen
                // stays without save or share handlers.
                return;
            }
            List<BidCarBean> carList = specialBidListBean.getData();
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new SpecialBiddingShareAdapter(this, carList));
        } else if (StringUtils.isNotEmpty(getIntent().getStringExtra("type")) && "car_detail".equals(getIntent().getStringExtra("type"))) {
            setContentView(R.layout.activity_car_detail_share_image);//竞价单车海报
            bindCarDetail();//设置数据
        } else if ("baling".equals(getIntent().getStringExtra("type"))) {
            setContentView(R.layout.activity_bid_svip_image);
            TextView startingPrice = findViewById(R.id.tv_starting_price);
            RecyclerView recyclerView = findViewById(R.id.recycler_list_view_car);
            ArrayList<BidCarBean> carList = getIntent().getParcelableArrayListExtra("car_list");
            if (carList == null) {
                ToastUtils.show(getContext(), "车辆数据获取失败");
                return;
            }
            // The list poster has no single starting price, so the header price row is hidden.
            startingPrice.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            SpecialBiddingShareAdapter adapter = new SpecialBiddingShareAdapter(this, carList);
            adapter.setHidePrice(true);
            recyclerView.setAdapter(adapter);
        }

        // Runs in the background; the poster image appears only later, when drawing succeeds.
        generateQrImage(getIntent().getStringExtra("share_url"));//生成二维码

        contentScroll = findViewById(R.id.content_scroll);
        TextView startTime = findViewById(R.id.tv_start_time);
        TextView saveImg = findViewById(R.id.tv_save);
        posterImage = findViewById(R.id.image_poster);
        TextView tvCenter = findViewById(R.id.tv_fragment_title);
        TextView shareWx = findViewById(R.id.tv_share_wx);
        TextView shareMoments = findViewById(R.id.tv_share_moments);

        tvCenter.setText("分享海报");
        // A missing start_time extra is concatenated as the text "null" before " 开始".
        startTime.setText(getIntent().getStringExtra("start_time") + " 开始");
        saveImg.setOnClickListener(this::onSaveClick);//点击保存到相册
        shareMoments.setOnClickListener(this::onShareClick);//分享到朋友圈
        shareWx.setOnClickListener(this::onShareClick);//分享给微信好友
    }

    /**
     * 生成二维码图片
     * @param content 扫码后跳转的网页链接
     */
    public void generateQrImage(String content) {
        BackgroundExecutor.getInstance().execute(new BackgroundTask(1) {
            @Override
            public void run() {
                //二维码中间的logo图片
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_round);
                // drawQrImage both renders the code, with the app icon as centre logo, and writes
                // it to qrCodeFile, returning whether that worked; on false nothing is shown and
                // the area stays empty.
                boolean drawSucceed = QrCodeUtil.drawQrImage(content, posterImage.getLayoutParams().width, posterImage.getLayoutParams().height, logoBitmap, qrCodeFile);
                if (drawSucceed) {//生成成功
                    // View updates must run on the main thread, so display is posted back instead
                    // of done here.
                    runOnUiThread(this::showPoster);
                }
            }

            //显示二维码图片
            private void showPoster() {
                Bitmap qrCode = BitmapFactory.decodeFile(qrCodeFile.getAbsolutePath());//从文件解码二维码
                posterImage.setImageBitmap(qrCode);//把二维码图片添加到底部区域
            }
        });
    }

    /**
     * 查询数据传递过来的竞价单车数据,填充窗口
     * kilometre 公里数
     * type_name 车型
     * license_reg_date 首次上牌
     * usage_name 使用性质
     * plate_number 车牌号
     * location 上架地点
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public final void bindCarDetail() {
        AuctionInfoBean carInfoBean = getIntent().getParcelableExtra("car_info");//传递数据
        if (carInfoBean == null) {
            ToastUtils.show(this, "数据异常");
            return;
        }
        String firstImageUrl = getIntent().getStringExtra("img_path");//头部汽车图片URL
        ImageView carImage = findViewById(R.id.image_car);//找到图片区域
        TextView typeName = findViewById(R.id.tv_type_name);//车型
        TextView startingPrice = findViewById(R.id.tv_starting_price);//起拍价
        TextView firstRegDate = findViewById(R.id.tv_first_reg_date);//首次上牌
        TextView mileage = findViewById(R.id.tv_mileage);//公里数
        TextView usage = findViewById(R.id.tv_usage);//使用性质
        TextView location = findViewById(R.id.tv_location);//上架地点
        TextView plateNumber = findViewById(R.id.tv_plate_number);//车牌号
        LinearLayout startingLayout = findViewById(R.id.layout_starting_price);//底部起拍价区域
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.placeholder(R.drawable.icon_default_car);
        if (StringUtils.isNotEmpty(firstImageUrl)) {
            // The regex escapes "?" so the split is literal; for example
            // "a.jpg?OSSAccessKeyId=k&Signature=s" becomes "a.jpg", dropping the signed query
            // before Glide loads it.
            String[] fixedUrl = firstImageUrl.split("\\?OSSAccessKeyId");//去掉签名参数
            // Falls back to the full URL when the split returns no elements.
            String carImagePath = fixedUrl.length > 0 ? fixedUrl[0] : firstImageUrl;
            Glide.with(this).applyDefaultRequestOptions(imageOptions).load(carImagePath).into(carImage);//显示汽车图片
        }
        // Types "1" and "3" show the starting price and "2" hides it; any other value leaves the
        // price row as the layout defines it.
        switch (carInfoBean.getType()) {
            case "1":
            case "3":
                startingLayout.setVisibility(View.VISIBLE);//起拍价显示
                String starting_price = "";
                try {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // The price is in yuan and shown in 万 (ten thousand) with two decimals:
                    // "125000" becomes 12.50 in bold orange, followed by a small 万. If parsing
                    // fails, starting_price stays empty and the price text is blank.
                    starting_price = "<font color='#F86B0D'" + ">" + "<b><big>" + df.format(Double.parseDouble(carInfoBean.getStarting_price()) * 0.0001) + "</big></b>" + "</font>" + " " + "<font color='#F86B0D'>" + " <small>万</small>" + "</font>";
                } catch (Exception ignored) {
                }

                // API 24 added the flags overload of Html.fromHtml; older devices need the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    startingPrice.setText(Html.fromHtml(starting_price, Html.FROM_HTML_MODE_LEGACY));//起拍价
                } else {
                    startingPrice.setText(Html.fromHtml(starting_price));
                }

                break;
            case "2":
                startingLayout.setVisibility(View.GONE);//起拍价隐藏
                break;
        }
        String mile = "0";
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            // BigDecimal scales kilometres to 万 km without binary rounding: "36500" gives 3.65. A
            // missing or non-numeric extra throws, is caught, and leaves mile at "0", shown as
            // "0万公里".
            mile = df.format(new BigDecimal(getIntent().getStringExtra("kilometre")).multiply(new BigDecimal("0.0001")).doubleValue());
        } catch (Exception ignored) {
        }
        mileage.setText(mile + "万公里");
        typeName.setText(getIntent().getStringExtra("type_name"));//车型
        firstRegDate.setText(getIntent().getStringExtra("license_reg_date"));//首次上牌
        usage.setText(getIntent().getStringExtra("usage_name"));//使用性质
        String plateNum = getIntent().getStringExtra("plate_number");//车牌号
        // Only the first two characters of the plate are shown, e.g. "京A12345" becomes "京A"; a
        // null or one-character value is shown unchanged.
        plateNumber.setText(plateNum == null || plateNum.length() <= 1 ? plateNum : plateNum.substring(0, 2));//车牌号
        location.setText(carInfoBean.getLocation());//上架地点
    }

    /**
     * 保存图片到相册
     */
    public final void saveBitmapToGallery() {
        // Captured on the calling (UI) thread before the background task starts, because drawing
        // views off the main thread is not allowed; the task only encodes and stores the bitmap.
        Bitmap contentBitmap = BitmapUtils.captureScrollView(contentScroll);//把内容生成Bitmap
        BackgroundExecutor.getInstance().execute(new BackgroundTask(1) {
            @Override
            public void run() {
                String toastMessage = "图片保存失败！";
                try {
                    // Written to private app storage first; the copy that appears in the gallery
                    // comes from insertImage below.
                    File appDir = new File(getFilesDir(), "yhc");
                    if (!appDir.exists()) {//文件不存在创建文件
                        appDir.mkdir();//创建文件夹
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";//保存文件名字
                    File file = new File(appDir, fileName);//创建图片文件File
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // Quality 100 keeps the JPEG at maximum quality; write errors are only
                        // printed and the steps below still run.
                        contentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//图片生成
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 其次把文件插入到系统图库
                    try {
                        // insertImage copies the file into the system image store under fileName;
                        // it throws FileNotFoundException if the file was never written.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                file.getAbsolutePath(), fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.getAbsolutePath())));    //广播扫描图片文件加入系统缓存
                    toastMessage = "图片保存成功！";
                } catch (Exception e) {//保存失败
                }
                // The lambda needs an effectively final variable, and toastMessage is reassigned
                // above.
                String finalToastMessage = toastMessage;
                runOnUiThread(() -> {//Toast提示保存结果
                    showToast(finalToastMessage);
                });
            }

            private void showToast(String content) {
                ToastUtils.show(ShareBidImageActivity.this, content);
            }
        });
    }


    /**
     * 检查存储权限后保存到本地相册
     */
    public void checkStoragePermission() {
        // LOLLIPOP_MR1 is API 22; from API 23 storage access needs a runtime permission, while
        // older versions grant it at install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The save runs at once only when the helper returns true; the request code 200
            // matches the case handled in onRequestPermissionsResult.
            if (PermissionDialogUtils.requestMissingPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200)) {
                saveBitmapToGallery();
            }
        } else {
            saveBitmapToGallery();
        }
    }

    //保存图片点击事件
    private void onSaveClick(View view) {
        checkStoragePermission();
    }

    //分享图片点击事件
    private void onShareClick(View view) {
        // Both share buttons use this handler, so the poster is captured fresh on every tap.
        Bitmap shareBitmap = BitmapUtils.captureScrollView(contentScroll);//把内容生成Bitmap
        // The WeChat friend button sends target 0; any other caller, here only the moments button,
        // sends target 1.
        if (view.getId() == R.id.tv_share_wx) {
            shareHelper.shareBitmap(shareBitmap, 0);//分享到微信
        } else {
            shareHelper.shareBitmap(shareBitmap, 1);
        }
    }

    //申请写入手机存储权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Only one permission is requested with code 200, so only the first result is
                // checked; an empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//授予权限保存图片
                    saveBitmapToGallery();
                } else {
                    ToastUtils.show(this, "没有权限");
                }
                break;
        }
    }
}
