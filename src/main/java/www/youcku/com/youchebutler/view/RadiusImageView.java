package www.youcku.com.youchebutler.view;
// SKEL

public class RadiusImageView extends androidx.appcompat.widget.AppCompatImageView {public RadiusImageView(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
