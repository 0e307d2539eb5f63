/*
 * Lets the user tick car photos in a grid and save the ticked ones to the device. The image list
 * arrives in the launching intent. Each CarImage's own check flag holds the selection: the grid
 * adapter toggles it, and the download button reads it back. Saving first asks for storage
 * permission, then hands parallel lists of source URLs and target paths to ImageDownloader and
 * reports the outcome in a toast.
 */
package www.youcku.com.youchebutler.activity.carsource;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.DownloadCallback;
import unnamed.GridLayoutConfig;
import unnamed.ImageDownloader;
import unnamed.PermissionDialogUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarImgDownloadAdapter;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.databinding.ActivityCarImageDownloadBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;

public class CarImageDownloadActivity extends MVPBaseActivity {

    public ActivityCarImageDownloadBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarImageDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        GridLayoutConfig gridLayoutConfig = new GridLayoutConfig(4);
        gridLayoutConfig.setSpanCount(5);
        gridLayoutConfig.setAutoFit(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(virtualLayoutManager);
        List<CarImage> images = getIntent().getParcelableArrayListExtra("carImageList");
        // The grid has one cell per image in the intent's list, with the count fixed at creation;
        // the list must be non-null for size() to succeed.
        CarImgDownloadAdapter carImgDownloadAdapter = new CarImgDownloadAdapter(this, gridLayoutConfig, images.size()) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CarImage image = images.get(position);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.car_path_bg);
                // The grid shows the thumbnail URL, while the full-size src is what gets
                // downloaded.
                Glide.with(CarImageDownloadActivity.this).applyDefaultRequestOptions(options).load(image.getThumb()).into(holder.secondImage);
                // The tick icon reflects the image's own flag, so the selection survives cells
                // being recycled and rebound.
                if (image.isCheck()) {
                    holder.firstImage.setImageResource(R.drawable.car_merge_wheat_selsted);
                } else {
                    holder.firstImage.setImageResource(R.drawable.car_merge_wheat_no_selsted);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipping the flag on the CarImage and rebinding just this cell redraws
                        // its tick icon.
                        image.setCheck(!image.isCheck());
                        notifyItemChanged(position);
                    }
                });
            }
        };
        // VirtualLayoutManager is driven through a DelegateAdapter, and the grid adapter is its
        // only section.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(carImgDownloadAdapter);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is collected until storage permission is granted; a denial only shows a
                // toast.
                PermissionDialogUtils.requestPermission(CarImageDownloadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionDialogUtils.Callback() {
                    @Override
                    public void onGranted() {
                        List<String> urls = new ArrayList<>();
                        ArrayList<String> saveFiles = new ArrayList<>();
                        // Builds urls and saveFiles in step, so entry n of one pairs with entry n
                        // of the other. File names use the image's index in the full list, not
                        // among the ticked ones: ticking images 0 and 3 saves 0.jpg and 3.jpg.
                        for (int i = 0; i < images.size(); i++) {
                            CarImage image = images.get(i);
                            if (image.isCheck()) {
                                urls.add(image.getSrc());
                                // From Android Q on, files go to the app's own Pictures directory;
                                // earlier versions write to the root of shared external storage.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//兼容Android Q
                                    saveFiles.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + i + ".jpg");
                                } else {
                                    saveFiles.add(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + i + ".jpg");
                                }
                            }
                        }
                        // An empty selection stops here, before the waiting dialog is shown.
                        if (urls.size() == 0) {
                            ToastUtils.show(CarImageDownloadActivity.this,"请选择图片");
                            return;
                        }
                        DialogHelper.showWaitingDialog(CarImageDownloadActivity.this, "正在下载图片资源");
                        ImageDownloader.download(urls, saveFiles, new DownloadCallback() {
                            @Override
                            public void onFailure() {
                                // Both outcomes close the waiting dialog before showing their
                                // toast.
                                DialogHelper.dismissWaitingDialog();
                                ToastUtils.show(CarImageDownloadActivity.this, "图片保存失败");
                            }

                            @Override
                            public void onSuccess() {
                                DialogHelper.dismissWaitingDialog();
                                ToastUtils.show(CarImageDownloadActivity.this, "批量下载完成，请前往相册查看");
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(CarImageDownloadActivity.this, "您拒绝了存储权限，无法存储图片");
                    }
                });
            }
        });
    }
}
