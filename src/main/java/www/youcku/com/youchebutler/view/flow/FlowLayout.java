package www.youcku.com.youchebutler.view.flow;
// SKEL

public class FlowLayout extends android.view.ViewGroup {public FlowLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);} protected void onLayout(boolean b,int l,int t,int r,int bb){} {
}
}
