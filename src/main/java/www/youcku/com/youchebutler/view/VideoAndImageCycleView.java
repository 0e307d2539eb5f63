package www.youcku.com.youchebutler.view;
// SKEL

public class VideoAndImageCycleView extends android.widget.LinearLayout {public VideoAndImageCycleView(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
