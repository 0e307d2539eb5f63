/*
 * Image pager widget: setData passes a list of image addresses and a list of title strings to a
 * PhotoPagerAdapter, and a CycleCallback loads each image into a PhotoView. The adapter reports 40
 * times as many pages as there are images, and every position is reduced modulo the image count,
 * so swiping appears to loop. Each page change updates the title text and an "index/total" counter
 * and notifies the callback. Tapping an image toggles the title and overlay and locks or unlocks
 * swiping. A long press asks for storage permission and then offers a save dialog, which passes
 * the address on to SaveImageClickListener. The watermark flag and record URL set here are read
 * later by the save flow.
 */
package www.youcku.com.youchebutler.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.PermissionDialogUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.view.photoviewlibs.PhotoView;

public class CarImageCycleView extends LinearLayout {

    /**
     * Shows the message text of each Message as a toast; it is passed to ImageSaveUtils by the
     * save tasks. It is bound to the looper of the thread that constructs the view.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtils.show(getContext(), msg.obj.toString());
        }
    };




    public Context context;

    //轮播控件的布局
    public CustomViewPager viewPager = null;

    //原始页面数据
    public ArrayList<String> imageUrls;
    /**
     * Only checked for null in instantiateItem; setCycle_T is what sets it.
     */
    public RelativeLayout.LayoutParams itemLayoutParams;

    //当前轮播页
    public int currentPosition = 0;

    //记录要展示的图片数量
    public int imageCount = 1;

    public PhotoPagerAdapter adapter;

    //记录标题的textview
    public TextView titleView;

    //标题页码的 Index/Total
    public TextView pageCountView;

    public final ImageView placeholderImage = null;

    public RelativeLayout overlayLayout;


    /**
     * Set by the PhotoPagerAdapter constructor, not by setData directly; onPageSelected calls it
     * without a null check.
     */
    public CycleCallback listener;
    /**
     * Read by SaveImageClickListener and both save tasks to choose the record-request path and to
     * pass to ImageSaveUtils.
     */
    public boolean needWatermark;
    public String recordUrl;


    public CarImageCycleView(Context context) {
        super(context);
        initViews(context);
    }

    public CarImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    /**
     * The dialog has a single entry, so any tap on it goes to SaveImageClickListener with this
     * url.
     */
    public final void showSaveDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(new String[]{"保存图片"}, new SaveImageClickListener(this, url));
        builder.show();
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    public final void initViews(Context context) {
        this.context = context;
        // Inflates into this view itself, so the findViewById calls below find children of this
        // widget.
        LayoutInflater.from(context).inflate(R.layout.car_image_cycle_view, this);
        viewPager = findViewById(R.id.view_pager);
        // Keeps one page on each side of the current one attached; pages further away go through
        // destroyItem into the reuse pool.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        titleView = findViewById(R.id.tv_page_title);
        pageCountView = findViewById(R.id.tv_page_count);
        overlayLayout = findViewById(R.id.overlay_layout);

    }

    /**
     * 刷新数据,初始化页面View
     *
     * @param imgUrls    页面数据
     * @param imgTitles  图片数据
     * @param listener    实现轮播图展示协议
     */
    public void setData(ArrayList<String> imgUrls, ArrayList<String> imgTitles, CycleCallback listener) {
        imageUrls = imgUrls;
        // When imgTitles is empty or null, a placeholder entry is appended to each list so exactly
        // one page exists. The append goes into the caller's own imgUrls list.
        if (imgTitles != null && imgTitles.size() > 0) {
            setVisibility(VISIBLE);
        }
        else {
            imageUrls.add("暂无图片");
            if (imgTitles == null) {
                imgTitles = new ArrayList<>();
            }
            imgTitles.add("no_pic");
            setVisibility(VISIBLE);
        }
        // Page count comes from imgTitles, because that list becomes the adapter's pageUrls below.
        imageCount = imgTitles.size();

        // The title text comes from imgUrls, so that list must have an entry at index 0.
        titleView.setText(imgUrls.get(0));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        if (imageCount > 0) {
            // With 5 pages the counter starts at "1/5".
            pageCountView.setText("1/" + imageCount);
        }
        // Argument order: imgTitles becomes the adapter's pageUrls (images to load) and imgUrls
        // becomes its titles.
        adapter = new PhotoPagerAdapter(context, imgTitles, imgUrls, listener);
        viewPager.setAdapter(adapter);

    }

    /**
     * 跳转到指定轮播页
     *
     * @param index 轮播页index
     */
    public void setCurrentItem(final int index) {
        if (viewPager != null) {
            try {
                Class cl = ViewPager.class;
                // While ViewPager's private mFirstLayout is true, setCurrentItem records the
                // target item and positions it on the next layout instead of scrolling there.
                Field field = cl.getDeclaredField("mFirstLayout");
                field.setAccessible(true);
                field.set(viewPager, true);
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    //标题页码切换监听
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Maps the looped position back to an image: position 7 with 5 images gives 2, so the
            // counter shows "3/5" and the title is entry 2.
            index = index % imageCount;
            currentPosition = index;
            listener.onPageSelected(currentPosition);
            titleView.setText(imageUrls.get(index));
            new StringBuilder().append("onPageSelected: ").append(index).append("---").append(imageCount);
            pageCountView.setText((index + 1) + "/" + imageCount);
        }
    }


    public class PhotoPagerAdapter extends PagerAdapter {

        public final Context context;

        public ArrayList<String> pageUrls = new ArrayList<>();
        /**
         * Pool of page views taken out of the pager by destroyItem and reused by instantiateItem.
         */
        public final ArrayList<View> recycledViews;
        public ArrayList<String> titles = new ArrayList<>();

        public PhotoPagerAdapter(Context context, ArrayList<String> pageUrls, ArrayList<String> titles, CycleCallback listener) {
            this.context = context;
            this.pageUrls = pageUrls;
            this.titles = titles;
            // Writes the outer view's listener, so the callback passed to setData is the one used
            // by onPageSelected and every page.
            CarImageCycleView.this.listener = listener;
            recycledViews = new ArrayList<>();
        }



        @Override
        public int getCount() {
            // 40 copies of the list for looping: 3 images give 120 pages. An empty list gives 0
            // pages.
            return pageUrls.size() * 40;
        }



        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View currentView = (View) object;
            // The page leaves the pager and goes into the pool instead of being thrown away.
            viewPager.removeView(currentView);
            recycledViews.add(currentView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Position 8 with 3 images loads entry 2.
            final String imageUrl = pageUrls.get(position % pageUrls.size());
            View itemView;
            final PhotoView photoView;
            if (recycledViews.isEmpty()) {
                itemView = View.inflate(context, R.layout.car_image_cycle_view_item, null);
                photoView = itemView.findViewById(R.id.iv_pager);
                // Any cycle type sets itemLayoutParams; the photo view then gets MATCH_PARENT
                // FrameLayout params, not the stored RelativeLayout params.
                if (itemLayoutParams != null) {
                    photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
            else {
                // Reuses the oldest pooled view; the tap and long-press listeners are set again
                // below so they carry this page's position and address.
                itemView = recycledViews.remove(0);
                photoView = itemView.findViewById(R.id.iv_pager);
            }

            photoView.setOnPhotoTapListener((view, x, y) -> onPhotoTap(position, view, x, y));

            photoView.setOnLongClickListener(v -> {
                requestSavePermission(imageUrl, v);
                // Returning false leaves the long press unconsumed.
                return false;
            });

            // The tag holds the image address of the page this view now shows.
            itemView.setTag(imageUrl);
            container.addView(itemView);
            listener.bindImage(imageUrl, photoView);
            return itemView;
        }

        /**
         * 单击图片切换详细信息页面的显示隐藏。
         */
        private void onPhotoTap(int position, View view, float x, float y){

            // The callback gets the wrapped image index, not the raw pager position.
            listener.bindPage(position % pageUrls.size(), view);

            // The title's visibility is the toggle state: when it is shown, tapping hides the
            // title and overlay and stops swiping; otherwise tapping shows both and allows swiping
            // again.
            if (titleView.getVisibility() == View.VISIBLE) {
                titleView.setVisibility(View.INVISIBLE);
                overlayLayout.setAnimation(AppUtils.slideOutToBottom());
                overlayLayout.setVisibility(View.INVISIBLE);
                viewPager.setCanScroll(false);
            }
            else {
                titleView.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
                viewPager.setCanScroll(true);
                overlayLayout.setAnimation(AppUtils.slideInFromBottom());

            }

        }


        private boolean requestSavePermission(String url, View View) {
            // The context is cast to FragmentActivity, so this widget must sit in one for the long
            // press to work. Granted shows the save dialog; denied shows a toast.
            PermissionDialogUtils.requestPermission((FragmentActivity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new PermissionDialogUtils.Callback() {
                        @Override
                        public void onGranted() {
                            showSaveDialog(url);
                        }

                        @Override
                        public void onDenied(){
                            ToastUtils.show(getContext(), "您拒绝了存储权限，无法存储图片");
                        }
                    });
            return false;
        }
    }



    /**
     * bindImage loads an address into a page's image view, bindPage is called on tap with the
     * wrapped index, and onPageSelected receives the wrapped index after each page change.
     */
    public interface CycleCallback {

        void bindImage(String imageURL, ImageView imageView);

        void bindPage(int position, View view);


        void onPageSelected(int position);
    }


    public enum CycleViewType {
        CYCLE_VIEW_NORMAL,
        CYCLE_VIEW_THREE_SCALE
    }

    /**
     * Uses viewPager, so the view must already be initialized; both types set itemLayoutParams,
     * and only THREE_SCALE adds a page transformer.
     */
    public void setCycle_T(CycleViewType pt) {
        switch (pt) {
            case CYCLE_VIEW_NORMAL:
                itemLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                break;

            case CYCLE_VIEW_THREE_SCALE:
                itemLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {

                        // Scale = |(|p| - 1)|/2 + 0.5: the centered page (p = 0) gets 1.0, a
                        // half-visible page (p = 0.5) gets 0.75, and an adjacent page (p = 1) gets
                        // 0.5.
                        position = Math.abs(Math.abs(position) - 1.0F);
                        float scale = position / 2.0F + 0.5F;
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                    }
                });
                break;

            default:
                break;
        }
    }


    /**
     * Read when a save is started, not when pages are built.
     */
    public void setNeedAddWatermark(boolean need) {
        needWatermark = need;
    }

    /**
     * When watermarking is on and this is non-empty, saving first requests this URL through
     * ImageListResponseCallback.
     */
    public void setsaveRecordUrl(String url) {
        recordUrl = url;
    }
}
