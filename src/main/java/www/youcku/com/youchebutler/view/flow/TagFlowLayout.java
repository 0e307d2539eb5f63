package www.youcku.com.youchebutler.view.flow;
// SKEL

public class TagFlowLayout extends FlowLayout {public TagFlowLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);} {
}
}
