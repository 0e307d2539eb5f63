/*
 * Shows a carousel of images and .mp4 videos from CycleBean items, with a title bar that names the
 * current item and shows "[n/total]". setData builds a CyclePagerAdapter whose count is forty
 * times the item count. Every pager position is reduced modulo the item count to pick its URL,
 * title and indicator. Page views the adapter removes are cached and reused. The CycleItemListener
 * loads each URL into a PhotoView or VideoView and is told of taps, deletes and page changes, and
 * tapping a page toggles the title bar and locks swiping while the bar is hidden.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.bean.CycleBean;
import www.youcku.com.youchebutler.view.photoviewlibs.PhotoView;
import www.youcku.com.youchebutler.view.photoviewlibs.PhotoViewListeners;

/**
 * <p> 类描述：无限循环ViewPager </p>
 */
public class CycleView extends LinearLayout {
    public Context context;
    /**
     * A CustomViewPager, so swiping can be switched off for a single item and while the title bar
     * is hidden.
     */
    public CustomViewPager viewPager = null;
    public TextView titleText;
    public TextView pageIndicator;
    public ImageView deleteButton;
    public final ImageView placeholderView = null;
    public CyclePagerAdapter adapter;
    /** 当前循环播放的位置 范围：0-length-1*/
    public int currentIndex = 0;

    /**
     * Number of real items. onPageSelected reduces pager positions modulo this value.
     */
    public int pageCount = 1;
    /**
     * Set by the adapter constructor. loadImage, onItemTap and onPageSelected are called on it
     * without a null check.
     */
    public CycleItemListener itemListener;
    /** 图片的名称 */
    public ArrayList<String> picNames;
    public boolean showDelete;

    public RelativeLayout titleBar;
    /**
     * Used only as a flag: when it is non-null, newly inflated pages make their PhotoView fill the
     * frame. It is set by setCycle_T, which must run before pages are built to affect them.
     */
    public RelativeLayout.LayoutParams itemLayoutParams;

    public CycleView(Context context) {
        super(context);
        init(context);
    }

    public CycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_cycle_view, this);
        viewPager = rootView.findViewById(R.id.vp);
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        titleText = rootView.findViewById(R.id.titleText);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        deleteButton = rootView.findViewById(R.id.deleteButton);
        titleBar = rootView.findViewById(R.id.titleBar);
    }

    /**
     * Names are appended to picNames, which is created once and kept across calls, while urls is
     * built fresh on each call. With no items, one placeholder entry is shown. For example, three
     * beans give pageCount 3, the indicator "[1/3]" and an adapter count of 120.
     */
    public void setData(ArrayList<CycleBean> cycleData, CycleItemListener listener) {
        if (cycleData == null) {
            return;
        }

        if (picNames == null) {
            picNames = new ArrayList<>();
        }

        final ArrayList<String> urls = new ArrayList<>();
        for (CycleBean bean : cycleData) {
            picNames.add(bean.getPicName());
            urls.add(bean.getUrl());
        }

        // This is checked before any placeholder is added, so only a single real item locks
        // swiping here.
        if (picNames.size() == 1) {
            viewPager.setCanScroll(false);
        }

        if (urls.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            picNames.add("暂无图片");
            urls.add("no_pic");
            setVisibility(View.VISIBLE);
        }

        pageCount = urls.size();
        titleText.setText(picNames.get(0));
        titleText.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        if (pageCount > 0) {
            pageIndicator.setText("[1/" + pageCount + "]");
        }
        adapter = new CyclePagerAdapter(context, urls, picNames, listener);

        viewPager.setAdapter(adapter);
    }

    public void setCurrentItem(int newCurrentItem) {
        if (viewPager == null) {
            return;
        }

        // Setting ViewPager's private mFirstLayout makes the next setCurrentItem place the page
        // directly, without smooth-scrolling from the current one. Any reflection failure is
        // printed and the jump is skipped.
        try {
            // 通过反射将mFirstLayout置为true
            Field mFirst = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirst.setAccessible(true);
            mFirst.set(viewPager, true);
            adapter.notifyDataSetChanged();
            if (picNames == null) {
                return;
            }

            // Clamps to the last real item, so with 3 names a request for 5 goes to 2.
            if (picNames.size() <= newCurrentItem) {
                newCurrentItem = picNames.size() - 1;
            }
            viewPager.setCurrentItem(newCurrentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NORMAL only sets the page layout flag. THREE_SCALE sets the flag and also adds a scaling
     * page transformer.
     */
    public void setCycle_T(CycleType cycleType) {
        switch (cycleType) {
            case CYCLE_VIEW_NORMAL:
                itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                break;
            case CYCLE_VIEW_THREE_SCALE:
                itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                    private static final float MIN_SCALE = 0.5f;

                    @Override
                    public void transformPage(View page, float position) {
                        // Scale is 1 at position 0, 0.75 at ±0.5 and 0.5 at ±1, so neighbouring
                        // pages shrink to half size as they move out of the centre.
                        float scale = Math.abs(Math.abs(position) - 1) / 2 + MIN_SCALE;
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                    }
                });
                break;
            default:
                break;
        }
    }

    public class CyclePagerAdapter extends PagerAdapter {
        public ArrayList<String> urls = new ArrayList<String>();
        public ArrayList<String> titles = new ArrayList<String>();
        public final Context context;
        /**
         * Views removed by destroyItem, reused in first-in first-out order by instantiateItem.
         */
        public final ArrayList<View> reuseViews = new ArrayList<View>();
 
        public CyclePagerAdapter(Context context, ArrayList<String> urls, ArrayList<String> picNames, CycleItemListener listener) {
            this.context = context;
            this.urls = urls;
            this.titles = picNames;
            itemListener = listener;
        }
 
        @Override
        public int getCount() {
            // The count is finite and the pager starts at position 0. Every position maps back to
            // a real item through % urls.size().
            return urls.size() * 40; //count设为40，以实现左右无限滑动，伪无限效果
        }
 
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
 
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the view through viewPager, which is the container this adapter is attached
            // to.
            viewPager.removeView(view);
            reuseViews.add(view);
        }
 
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // For example, with 3 urls, position 7 maps to url index 1.
            final String url = urls.get(position % urls.size());
            View item;
            VideoView videoView;
            PhotoView photoView;
            // Fresh views are inflated only when the cache is empty. A reused view keeps the
            // layout params it already had.
            if (reuseViews.isEmpty()) {
                item = View.inflate(context, R.layout.view_item_viewpager, null);
                videoView = item.findViewById(R.id.videoView);
                photoView = item.findViewById(R.id.photoView);
                if (itemLayoutParams != null) {
                    photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            } else {
                item = reuseViews.remove(0);
                photoView = item.findViewById(R.id.photoView);
                videoView = item.findViewById(R.id.videoView);
            }

            // Listeners are set again on each instantiate because a reused view still holds the
            // listener for its earlier position.
            photoView.setOnPhotoTapListener(new PhotoViewListeners.PhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                    // Reports the real item index, not the pager position.
                    itemListener.onItemTap(position % urls.size(), view);

                    // Hiding the bar also locks swiping. Showing it unlocks swiping only when
                    // there is more than one name.
                    if (titleText.getVisibility() == VISIBLE) {
                        titleText.setVisibility(INVISIBLE);
                        titleBar.setAnimation(AppUtils.createSlideUpAnimation(500));
                        titleBar.setVisibility(INVISIBLE);
                        viewPager.setCanScroll(false);
                    } else {
                        titleText.setVisibility(VISIBLE);
                        titleBar.setVisibility(VISIBLE);
                        if (picNames != null && picNames.size() != 1) {
                            viewPager.setCanScroll(true);
                        }
                        titleBar.setAnimation(AppUtils.slideInFromTop());
                    }
                }
            });

            // deleteButton belongs to the whole view, so each new page replaces this listener. It
            // reports currentIndex as set by onPageSelected, not this page's position.
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onDeleteClick(currentIndex);
                    }
                }
            });

            // 以url作为标签，可通过它获取到对应的项
            item.setTag(url);
            container.addView(item);

            // The URL text decides the view type: a URL containing ".mp4" goes to the VideoView
            // and any other URL to the PhotoView. The listener loads into whichever view is shown.
            if (url.contains(".mp4")) {
                videoView.setVisibility(VISIBLE);
                photoView.setVisibility(INVISIBLE);
                itemListener.loadImage(url, videoView);
            } else {
                videoView.setVisibility(GONE);
                photoView.setVisibility(VISIBLE);
                itemListener.loadImage(url, photoView);
            }
            return item;
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (showDelete) {
            deleteButton.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(INVISIBLE);
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // For example, with pageCount 3, position 7 gives index 1 and the indicator "[2/3]".
            position = position % pageCount;
            currentIndex = position;
            itemListener.onPageSelected(currentIndex);
            titleText.setText(picNames.get(position));
            pageIndicator.setText("[" + (position + 1) + "/" + pageCount + "]");
        }
    }

    public enum CycleType {
        CYCLE_VIEW_NORMAL,
        CYCLE_VIEW_THREE_SCALE,
    }

    public interface CycleItemListener {
        /** 加载图片 */
        void loadImage(String url, View view);
        /** 点击Item */
        void onItemTap(int position, View view);
        /** 点击删除 */
        void onDeleteClick(int currentIndex);
        /** 滑动监听 */
        void onPageSelected(int currentIndex);
    }
}
