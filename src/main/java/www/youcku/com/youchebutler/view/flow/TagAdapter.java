package www.youcku.com.youchebutler.view.flow;
// SKEL
public abstract class TagAdapter<T> {
}
