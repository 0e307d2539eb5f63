/*
 * Shows a car's pictures in an ImageCycleView and sends taps on them to the screens that open a
 * video or the full images. Three factories fill public fields directly, each for a different
 * caller: a cover with a car id, full detail data, or plain image lists. onCreateView finds the
 * cycle view and calls loadImages, which loads the cover if there is one and hands both URL lists
 * to the cycle view with a callback. The callback loads each picture with Glide after cutting off
 * any signed query, and turns a tap into an Activity launch, or a toast when there is nothing to
 * open.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarDetailImageActivity;
import www.youcku.com.youchebutler.activity.carsource.CarImageListActivity;
import www.youcku.com.youchebutler.activity.mine.CarVideoAndPicActivity;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.ImageCycleView;

public class CarDetaiImgFragment extends MVPBaseFragment {
	public String carId;
	public ArrayList<String> imageUrls;
	public ArrayList<String> detailUrls;
	public ImageCycleView cycleView;
	/**
	 * Page index set by the detail factories and sent as "pos" when opening
	 * CarDetailImageActivity; it differs from the tapped page index the callback receives.
	 */
	public int position;
	public String title;
	public String coverUrl;
	public String videoUrl;
	public String reDetectionId;

	public String detectionId;

	/**
	 * Both lists start empty, so tapping an image page here only shows the no-pictures toast,
	 * while the cover enables the play view.
	 */
	public static CarDetaiImgFragment newInstanceWithCover(String cover, String carId) {
		CarDetaiImgFragment fragment = new CarDetaiImgFragment();
		fragment.coverUrl = cover;
		fragment.carId = carId;
		fragment.detailUrls = new ArrayList<>();
		fragment.imageUrls = new ArrayList<>();
		return fragment;
	}

	/**
	 * The second parameter is stored in videoUrl, not coverUrl, so with this factory coverUrl
	 * stays null, no play view is shown and the URL only travels on as "vedio_url".
	 */
	public static CarDetaiImgFragment newInstanceWithDetail(int position, String coverUrl, String detailTitle, String detectionId, String reDetectionId,
															String carId, ArrayList<String> imageUrls, ArrayList<String> detailUrls) {
		CarDetaiImgFragment fragment = new CarDetaiImgFragment();
		fragment.imageUrls = imageUrls;
		fragment.position = position;
		fragment.videoUrl = coverUrl;
		fragment.detailUrls = detailUrls;
		fragment.title = detailTitle;
		fragment.detectionId = detectionId;
		fragment.reDetectionId = reDetectionId;
		fragment.carId = carId;
		return fragment;
	}

	public static CarDetaiImgFragment newInstanceWithImages(int position, String detailTitle, ArrayList<String> imageUrls, ArrayList<String> detailUrls) {
		CarDetaiImgFragment fragment = new CarDetaiImgFragment();
		fragment.imageUrls = imageUrls;
		fragment.position = position;
		fragment.detailUrls = detailUrls;
		fragment.title = detailTitle;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_car_img_deta, container, false);
		StatusBarUtil.setStatusBarDarkIcons(getActivity(), false);

		initViews(view);
		loadImages();

		return view;
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public final void initViews(View view) {
		cycleView = view.findViewById(R.id.cycle_view);
	}

	public void loadImages() {
		boolean initedPlayView = false;
		// The play view is shown only when a cover URL exists; initedPlayView carries that choice
		// to setShowPlayImg below.
		if (StringUtils.isNotEmpty(coverUrl)) {
			initedPlayView = true;
			AppUtils.loadImageCenterCrop(getActivity(), cycleView.coverImage, coverUrl);
		}

		ImageCycleView.CycleCallback cycleCallback = new ImageCycleView.CycleCallback() {
			@Override
			public void bindPage(int position, View view) {
				// Taps are told apart by view id: the play view goes to the video screen, any
				// other view is treated as an image page.
				if (view.getId() == cycleView.playView.getId()) {
					if (TextUtils.isEmpty(coverUrl)) {
						ToastUtils.show(getContext(), "视频不存在");
					} else {
						Intent intent = new Intent(getActivity(), CarVideoAndPicActivity.class);
						intent.putExtra("car_id", carId);
						intent.putExtra("type", "2");
						intent.putExtra("url", coverUrl);
						intent.putExtra("positionTitle", coverUrl);
						// The "item" extra is 0 for the first page and 1 for any other page.
						if (position == 0) {
							intent.putExtra("item", position);
						} else {
							intent.putExtra("item", 1);
						}
						startActivity(intent);
					}
				} else {
					// There is nothing to show when the list is null or empty, or when its only
					// entry is the "no_pic" sentinel.
					if (detailUrls == null || detailUrls.size() == 0
							|| (detailUrls.size() == 1 && "no_pic".equals(detailUrls.get(0)))) {
						ToastUtils.show(getActivity(), "暂无图片");
					} else {
						String imageUrl = detailUrls.get(position);
						if (!StringUtils.isNotEmpty(imageUrl)) {
							ToastUtils.show(getActivity(), "图片不存在");
						} else {
							// Drops everything from "?OSSAccessKeyId" on, so
							// "a.jpg?OSSAccessKeyId=x" becomes "a.jpg"; the length check matters
							// because a string that is only the delimiter splits to an empty
							// array.
							String[] imageSplit = imageUrl.split("\\?OSSAccessKeyId");
							if (imageSplit.length > 0) {
								imageUrl = imageSplit[0];
							}
							// Without a car id only the plain image list screen opens with the
							// full list; with one, the detail screen gets the stripped URL as
							// "positionTitle" plus the detection ids.
							if (TextUtils.isEmpty(carId)) {
								Intent intent = new Intent(getActivity(), CarImageListActivity.class);
								intent.putExtra("image_list", detailUrls);
								intent.putExtra("title", title);
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(), CarDetailImageActivity.class);
								intent.putExtra("positionTitle", imageUrl);
								intent.putExtra("title", title);
								intent.putExtra("car_id", carId);
								intent.putExtra("url_list", detailUrls);
								intent.putExtra("vedio_url", videoUrl);
								intent.putExtra("detection_id", detectionId);
								intent.putExtra("pos", CarDetaiImgFragment.this.position);
								intent.putExtra("re_detection_id", reDetectionId);
								startActivity(intent);
							}
						}
					}
				}
			}

			@SuppressLint({"UseCompatLoadingForDrawables", "CheckResult"})
			@Override
			public void bindImage(String url, ImageView imageView) {
				// Empty URLs are skipped entirely, leaving the ImageView untouched.
				if (StringUtils.isEmpty(url))
					return;
				RequestOptions options = new RequestOptions();
				options.placeholder(R.mipmap.icon_default_detail);

				// The "no_pic" sentinel gets the default logo as a background instead of a network
				// load; any other URL is stripped of its signed query before Glide loads it.
				if (!"no_pic".equals(url)) {
					String[] imageSplit = url.split("\\?OSSAccessKeyId");
					if (imageSplit.length > 0) {
						url = imageSplit[0];
					}
					Glide.with(getActivity()).applyDefaultRequestOptions(options).load(url).into(imageView);
				} else {
					imageView.setBackground(getResources().getDrawable(R.mipmap.iv_logo_default_detail));
				}
			}

		};
		// Looping is turned off and the play image follows the cover check; setData is called
		// last, after the callback is built.
		cycleView.setLoop(false);
		cycleView.setShowPlayImg(initedPlayView);
		cycleView.setCycle_T(ImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
		cycleView.setData(imageUrls, detailUrls, cycleCallback);
	}
}
