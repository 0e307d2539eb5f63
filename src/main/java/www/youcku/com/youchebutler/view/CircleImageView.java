package www.youcku.com.youchebutler.view;
// SKEL

public class CircleImageView extends androidx.appcompat.widget.AppCompatImageView {public CircleImageView(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
