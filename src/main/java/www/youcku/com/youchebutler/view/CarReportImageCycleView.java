package www.youcku.com.youchebutler.view;
// SKEL

public class CarReportImageCycleView extends android.widget.LinearLayout {public CarReportImageCycleView(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
