package www.youcku.com.youchebutler.view;
// SKEL

public class RangeSeekBar extends android.view.View {public RangeSeekBar(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
