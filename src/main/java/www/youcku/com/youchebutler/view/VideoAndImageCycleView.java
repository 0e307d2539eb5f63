package www.youcku.com.youchebutler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The ImageCycleView of the new-car and auction screens, filled through a CycleViewListener. Its
 * video page goes by several names in the screens (videoPageView, videoItemView, videoView,
 * playImage), as does the video's cover (videoCoverImage, videoThumbImage).
 */
public class VideoAndImageCycleView extends ImageCycleView {
    public final View videoPageView;
    public final View videoItemView;
    public final View videoView;
    public final View playImage;
    public final ImageView videoCoverImage;
    public final ImageView videoThumbImage;
    public final TextView videoLabel;

    public VideoAndImageCycleView(Context context) {
        this(context, null);
    }

    public VideoAndImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPageView = playView;
        videoItemView = playView;
        videoView = playView;
        playImage = playView;
        videoCoverImage = coverImage;
        videoThumbImage = coverImage;
        videoLabel = videoText;
    }

    public void setImageResources(List<String> captions, List<String> imageUrls, final CycleViewListener listener) {
        setData(captions, imageUrls, new CycleCallback() {
            @Override
            public void bindPage(int position, View view) {
                listener.onItemClick(position, view);
            }

            @Override
            public void bindImage(String imageURL, ImageView imageView) {
                listener.displayImage(imageURL, imageView);
            }
        });
    }

    public void setImageData(List<String> captions, List<String> imageUrls, CycleViewListener listener) {
        setImageResources(captions, imageUrls, listener);
    }

    public void setData(List<String> imageUrls, CycleViewListener listener) {
        setImageResources(null, imageUrls, listener);
    }

    public void setAutoPlay(boolean autoPlay) {
        setAutoCycle(autoPlay);
    }

    public void setAutoScroll(boolean autoScroll) {
        setAutoCycle(autoScroll);
    }

    public void setCycle_T(CycleType type) {
        setCycle_T(type == CycleType.CYCLE_VIEW_THREE_SCALE ? CycleViewType.CYCLE_VIEW_THREE_SCALE
                : CycleViewType.CYCLE_VIEW_NORMAL);
    }

    public enum CycleType {
        CYCLE_VIEW_NORMAL,
        CYCLE_VIEW_THREE_SCALE
    }

    /**
     * Told of a tap on a page (the video page passes itself as the view) and asked to show each
     * picture.
     */
    public interface CycleViewListener {
        void onItemClick(int position, View view);

        void displayImage(String imageURL, ImageView imageView);
    }

    public interface ImageCycleViewListener extends CycleViewListener {
    }

    public interface OnCycleViewListener extends CycleViewListener {
    }
}
