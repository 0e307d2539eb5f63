package www.youcku.com.youchebutler.view.photoviewlibs;
// SKEL

public class PhotoView extends androidx.appcompat.widget.AppCompatImageView {public PhotoView(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
