package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The image pager of the inspection report pictures: a CarImageCycleView with a back button over
 * the pictures, names for its page overlay (indicatorLayout) and page count (indicatorText), and a
 * second way to fill it, setImageResources, whose listener hears of taps on a picture.
 */
public class CarReportImageCycleView extends CarImageCycleView {
    public final TextView backButton;
    public final View indicatorLayout;
    public final TextView indicatorText;
    private int photoBackgroundColor = Color.TRANSPARENT;

    public CarReportImageCycleView(Context context) {
        this(context, null);
    }

    public CarReportImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorLayout = overlayLayout;
        indicatorText = pageCountView;
        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setTextColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        backButton.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        ((ViewGroup) viewPager.getParent()).addView(backButton, params);
    }

    /**
     * Background colour put behind each picture as it is bound.
     */
    public void setPhotoViewBackGround(int color) {
        photoBackgroundColor = color;
    }

    public void setCycle_T(CycleType type) {
        setCycle_T(type == CycleType.CYCLE_VIEW_THREE_SCALE ? CycleViewType.CYCLE_VIEW_THREE_SCALE
                : CycleViewType.CYCLE_VIEW_NORMAL);
    }

    /**
     * Fills the pager with the pictures, captioned by the descriptions.
     */
    public void setImageResources(ArrayList<String> descriptions, ArrayList<String> imageUrls,
                                  final ImageCycleViewListener listener) {
        setData(descriptions, imageUrls, new CycleCallback() {
            @Override
            public void bindImage(String imageURL, ImageView imageView) {
                imageView.setBackgroundColor(photoBackgroundColor);
                listener.loadImage(imageURL, imageView);
            }

            @Override
            public void bindPage(int position, View view) {
                listener.onImageClick(position, view);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    public enum CycleType {
        CYCLE_VIEW_NORMAL,
        CYCLE_VIEW_THREE_SCALE
    }

    public interface ImageCycleViewListener {
        void loadImage(String imageUrl, ImageView imageView);

        void onImageClick(int position, View view);

        void onPageSelected(int position);
    }
}
