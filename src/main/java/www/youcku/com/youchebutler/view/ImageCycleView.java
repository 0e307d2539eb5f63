/*
 * Builds a ViewPager, a page-number indicator and one reusable video cover page in code, and
 * leaves image loading and taps to the CycleCallback. Setting the data or changing the video or
 * loop flag calls refresh(), which installs a new adapter and jumps to the start page. While
 * looping, the adapter reports LOOP_FACTOR times the real page count and folds every position back
 * with modulo, so the user can swipe either way for a long time. A main-thread Handler reposts
 * cycleTask every CYCLE_DELAY ms. Attaching to a window restarts that timer and detaching removes
 * it.
 */
package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of a car's pictures, optionally led by a video page showing the video's cover with a play
 * mark (playView, holding coverImage). Pages are bound and tapped through the CycleCallback: the
 * video page reports position 0 and itself as the view, each picture its index in the list.
 * Paging wraps around while looping (with three pages or more), and turns by itself while auto
 * cycling.
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds between automatic turns, and also the first wait after auto cycling is turned
     * on or the view is attached.
     */
    private static final long CYCLE_DELAY = 3000;
    /**
     * With 4 real pages the adapter reports 4000 positions and refresh starts at 4 * 500 = 2000,
     * which folds to page 0.
     */
    private static final int LOOP_FACTOR = 1000;

    public final FrameLayout playView;
    public final ImageView coverImage;
    protected final TextView videoText;
    private final ViewPager viewPager;
    private final TextView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // When auto cycling is off or there is a single page, the task does not post itself
            // again, so only setAutoCycle or a reattach starts it anew.
            if (autoCycle && getPageCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Without looping the index wraps by modulo: with 2 pages, item 1 gives next 2,
                // which becomes 0 and jumps back to the first page.
                viewPager.setCurrentItem(looping() ? next : next % getPageCount());
                handler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    /**
     * Kept as passed in; setData replaces null with an empty list, so getPageCount never sees
     * null.
     */
    private List<String> imageUrls = new ArrayList<>();
    private CycleCallback callback;
    private boolean showPlayImg;
    private boolean loop = true;
    private boolean autoCycle;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager is added first so that the indicator, added after it, draws on top of the
        // pages.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new TextView(context);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setBackgroundColor(Color.parseColor("#66000000"));
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        indicatorView.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        indicatorParams.setMargins(padding, padding, padding, padding);
        addView(indicatorView, indicatorParams);

        // Built once and handed out as page 0 each time; instantiateItem detaches it from any old
        // parent before adding it again.
        playView = new FrameLayout(context);
        playView.setId(View.generateViewId());
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        playView.addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        playView.addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoText = new TextView(context);
        videoText.setTextColor(Color.WHITE);
        playView.addView(videoText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        // Reports position 0, the same number the first picture reports, so callers tell the two
        // apart by the view passed.
        playView.setOnClickListener(v -> {
            if (callback != null) {
                callback.bindPage(0, v);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setShowPlayImg(boolean showPlayImg) {
        this.showPlayImg = showPlayImg;
        refresh();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        refresh();
    }

    /**
     * Turns the pages every three seconds while on.
     */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        // Any pending post is removed first, so repeated calls never leave two timers running.
        handler.removeCallbacks(cycleTask);
        if (autoCycle) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    public void setCycle_T(CycleViewType type) {
        if (type == CycleViewType.CYCLE_VIEW_THREE_SCALE) {
            viewPager.setPageTransformer(false, (page, position) -> {
                // The centre page (position 0) gives |0 - 1| / 2 + 0.5 = 1.0, a neighbour at ±1
                // gives 0.5, and one halfway at ±0.5 gives 0.75.
                float scale = Math.abs(Math.abs(position) - 1.0f) / 2.0f + 0.5f;
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        } else {
            viewPager.setPageTransformer(false, null);
        }
    }

    /**
     * Shows the pictures; the captions are one per picture and are not drawn.
     */
    public void setData(List<String> captions, List<String> imageUrls, CycleCallback callback) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        this.callback = callback;
        refresh();
    }

    private int getPageCount() {
        return imageUrls.size() + (showPlayImg ? 1 : 0);
    }

    /**
     * Wrapping needs three pages at least, so that the pages kept alive beside the current one are
     * never the same page twice.
     */
    private boolean looping() {
        return loop && getPageCount() > 2;
    }

    private void refresh() {
        // A new adapter, rather than a change notice, makes the pager drop all old pages and read
        // the new count.
        viewPager.setAdapter(new CyclePagerAdapter());
        // count * 500 folds to page 0 and leaves about 500 rounds of pages on either side.
        int start = looping() ? getPageCount() * (LOOP_FACTOR / 2) : 0;
        viewPager.setCurrentItem(start, false);
        updateIndicator(start);
    }

    private void updateIndicator(int position) {
        int count = getPageCount();
        indicatorView.setVisibility(count > 1 ? VISIBLE : GONE);
        if (count > 0) {
            // With 3 pages and position 1502, 1502 % 3 + 1 gives "3/3". A count of 0 hides the
            // indicator and skips the modulo, which would divide by zero.
            indicatorView.setText((position % count + 1) + "/" + count);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(cycleTask);
        if (autoCycle) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(cycleTask);
    }

    public interface CycleCallback {
        void bindPage(int position, View view);

        void bindImage(String imageURL, ImageView imageView);
    }

    public enum CycleViewType {
        CYCLE_VIEW_NORMAL,
        CYCLE_VIEW_THREE_SCALE
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getPageCount();
            return looping() ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the large looping position back to a real page; with no looping, position and
            // page are the same.
            int page = position % getPageCount();
            View view;
            if (showPlayImg && page == 0) {
                if (playView.getParent() != null) {
                    ((ViewGroup) playView.getParent()).removeView(playView);
                }
                view = playView;
            } else {
                // When the video page holds page 0, the pictures shift down by one: page 2 shows
                // imageUrls.get(1).
                final int index = showPlayImg ? page - 1 : page;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.bindPage(index, v);
                    }
                });
                if (callback != null) {
                    // Without a callback the picture page stays empty.
                    callback.bindImage(imageUrls.get(index), imageView);
                }
                view = imageView;
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // For the video page this detaches playView, so the next instantiateItem can add it
            // again.
            container.removeView((View) object);
        }
    }
}
