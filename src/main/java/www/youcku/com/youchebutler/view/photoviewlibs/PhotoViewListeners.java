package www.youcku.com.youchebutler.view.photoviewlibs;
// SKEL
public class PhotoViewListeners {
}
