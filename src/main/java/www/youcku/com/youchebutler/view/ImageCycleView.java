package www.youcku.com.youchebutler.view;
// SKEL

public class ImageCycleView extends android.widget.LinearLayout {public ImageCycleView(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
