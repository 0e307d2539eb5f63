/*
 * Shows a car's inspection photos in a CarImageCycleView under a row of group titles, where each
 * title covers a run of consecutive photos. groupCounts holds the number of photos in each group,
 * in title order, and turns a photo index into a title index and back. The indicator is not bound
 * to a pager, so every selection is pushed to it by hand through onPageSelected and onPageScrolled
 * with zero offset. At start the fragment opens on the photo whose stripped name matches the host
 * activity's "positionTitle" extra. Tapping a photo toggles the info bar, and the download button
 * passes the CarImage list to CarImageDownloadActivity.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.AppUtils;
import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.StatusBarUtil;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageDownloadActivity;
import www.youcku.com.youchebutler.bean.CarImage;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.view.CarImageCycleView;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class CarImgDetaiFragment extends MVPBaseFragment {
    public MagicIndicator indicator;
    public ArrayList<String> thumbnailUrls;
    public ArrayList<String> imageUrls;
    public List<String> titles;
    /**
     * Photos per title group, in the same order as titles; the sum is expected to cover imageUrls,
     * since both index mappings walk these counts.
     */
    public int[] groupCounts;
    public CarImageCycleView cycleView;
    public TextView downloadButton;
    public ArrayList<CarImage> carImages;
    public RelativeLayout infoLayout;

    /**
     * Data goes both into fields and into the argument bundle, so the fields can be rebuilt when
     * the system recreates the fragment from its arguments alone.
     */
    public static CarImgDetaiFragment newInstance(int[] groupCounts, ArrayList<CarImage> carImages, ArrayList<String> thumbnailUrls, ArrayList<String> imageUrls,
                                            List<String> titles) {
        CarImgDetaiFragment fragment = new CarImgDetaiFragment();
        fragment.groupCounts = groupCounts;
        fragment.carImages = carImages;
        fragment.thumbnailUrls = thumbnailUrls;
        fragment.imageUrls = imageUrls;
        fragment.titles = titles;
        Bundle args = new Bundle();
        args.putIntArray("groupCounts", groupCounts);
        args.putParcelableArrayList("carImages", carImages);
        args.putStringArrayList("thumbnailUrls", thumbnailUrls);
        args.putStringArrayList("imageUrls", imageUrls);
        // The bundle stores only ArrayList, so titles is copied into one; a null list stays null.
        args.putStringArrayList("titles", titles == null ? null : new ArrayList<>(titles));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A null imageUrls means the fields were not set through newInstance in this instance, so
        // they are restored from the arguments.
        if (imageUrls == null && args != null) {
            groupCounts = args.getIntArray("groupCounts");
            carImages = args.getParcelableArrayList("carImages");
            thumbnailUrls = args.getStringArrayList("thumbnailUrls");
            imageUrls = args.getStringArrayList("imageUrls");
            titles = args.getStringArrayList("titles");
        }
        View view = inflater.inflate(R.layout.fragment_car_img_deta2, container, false);
        StatusBarUtil.setStatusBarDarkIcons(getActivity(), false);

        cycleView = view.findViewById(R.id.cycle_view);
        indicator = view.findViewById(R.id.indicator);
        infoLayout = view.findViewById(R.id.rl_info);
        downloadButton = view.findViewById(R.id.tv_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CarImageDownloadActivity.class);
                intent.putParcelableArrayListExtra("carImageList", carImages);
                startActivity(intent);
            }
        });

        // The cycle view gets its data before initNavigator, whose selectTab call moves it to the
        // starting photo.
        initCycleView();

        initNavigator(imageUrls, titles, groupCounts);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void initNavigator(ArrayList<String> imageList, List<String> titles, int[] groupCounts) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One indicator entry per title; groupCounts is indexed by the same positions.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(getActivity(), 3));
                // MODE_MATCH_EDGE stretches the line to the title view's edges, and the dp7 x
                // offset insets it from both sides.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setXOffset(getResources().getDimension(R.dimen.dp7));
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));

                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Adds up the counts of all earlier groups to find the first photo of the
                    // tapped group; with groupCounts {3, 5, 2}, tapping title 2 gives 3 + 5 = 8.
                    int totalIndex = 0;
                    for (int i = 0; i < index; i++) {
                        totalIndex += groupCounts[i];
                    }
                    // The navigator is set again, then selection and a zero scroll offset are
                    // pushed by hand, since no pager drives this indicator.
                    indicator.setNavigator(commonNavigator);
                    cycleView.setCurrentItem(totalIndex);
                    indicator.onPageSelected(index);
                    indicator.onPageScrolled(index, 0, 0);
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

        });

        // The starting photo is found by name: each URL is cut at "?OSSAccessKeyId" and has
        // "detection5/" removed, so "detection5/abc.jpg?OSSAccessKeyId=x" becomes "abc.jpg" and is
        // compared with the extra.
        String positionTitle = getActivity().getIntent().getStringExtra("positionTitle");
        // Stays 0 when nothing matches or the extra is missing, so the first photo is shown.
        int position = 0;
        for (int i = 0; i < imageList.size(); i++) {
            String imageUrl = imageList.get(i);
            // Empty URLs are passed over, so they can never match.
            if (StringUtils.isNotEmpty(imageUrl)) {
                String[] imageSplit = imageUrl.split("\\?OSSAccessKeyId");
                if (imageSplit.length > 0) {
					imageUrl = imageSplit[0];
                }
                String imageName = imageUrl.replace("detection5/", "");
                if (imageName.equals(positionTitle)) {
                    position = i;
                    break;
                }
            }
        }

        selectTab(groupCounts, commonNavigator, position);
    }

    /**
     * Maps a photo index to its group by running totals: position 4 with {3, 5, 2} fails at 3,
     * then passes at 8, so the group is 1; a position past the total leaves the group at 0.
     */
    public final void selectTab(int[] groupCounts, CommonNavigator commonNavigator, int position) {
        int newCount = 0;
        int newIndex = 0;
        for (int k = 0; k < groupCounts.length; k++) {
            newCount += groupCounts[k];
            if (position < newCount) {
                newIndex = k;
                break;
            }
        }

        indicator.setNavigator(commonNavigator);
        cycleView.setCurrentItem(position);
        indicator.onPageSelected(newIndex);
        indicator.onPageScrolled(newIndex, 0, 0);
    }

    public final void initCycleView() {
        CarImageCycleView.CycleCallback cycleCallback = new CarImageCycleView.CycleCallback() {
            @Override
            public void bindPage(int index, View view) {
                // A tap on a photo toggles the info bar: it slides out and becomes invisible, or
                // becomes visible and slides in from the top.
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    infoLayout.setAnimation(AppUtils.createSlideUpAnimation(500));
                    infoLayout.setVisibility(View.INVISIBLE);
                } else {
                    infoLayout.setVisibility(View.VISIBLE);
                    infoLayout.setAnimation(AppUtils.slideInFromTop());
                }
            }

            @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
            @Override
            public void bindImage(String imageUrl, ImageView imageView) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.icon_default_detail);
                // Disk caching is off for these loads, so each full image is fetched again instead
                // of read from Glide's disk cache.
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                // The "no_pic" sentinel shows the default logo as a background; other URLs lose
                // their signed query before loading.
                if (!"no_pic".equals(imageUrl)) {
                    String[] imageSplit = imageUrl.split("\\?OSSAccessKeyId");
                    if (imageSplit.length > 0) {
                        imageUrl = imageSplit[0];
                    }
                    Glide.with(getActivity()).applyDefaultRequestOptions(options).load(imageUrl).into(imageView);
                } else {
                    imageView.setBackground(getActivity().getResources().getDrawable(R.mipmap.iv_logo_default_detail));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Nothing happens without titles or images, or for a negative position.
                if (titles == null || carImages == null || position < 0 || position > carImages.size()) {
                    return;
                }
                // The indicator moves to the first title equal to the shown image's own title, so
                // a swipe across a group border updates the highlighted tab; with no equal title
                // it stays where it was.
                for (int i = 0; i < titles.size(); i++) {
                    if (titles.get(i).equals(carImages.get(position).getTitle())) {
                        indicator.onPageSelected(i);
                        indicator.onPageScrolled(i, 0, 0);
                        break;
                    }
                }
            }
        };
        cycleView.setCycle_T(CarImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        // Thumbnails and full URLs go in as separate lists; the callback above handles loading,
        // taps and page changes.
        cycleView.setData(thumbnailUrls, imageUrls, cycleCallback);
    }
}
