/*
 * Opens thumbnail streams for media Uris by pairing a Uri with a loader and a MediaStore thumbnail
 * query for images or videos. The factories build the query, create combines it with values from
 * nr0 into a gu2, and c opens the stream and hands it to the callback. The opened stream is kept
 * in a field so that b can close it later.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an {@link InputStream} for the thumbnail of a local media Uri.
 */
public class ThumbnailStreamFetcher implements vc0<InputStream> {

  public final Uri uri;
  public final gu2 clippingIfNeedLoader;
  /**
   * Null until c runs; b closes it.
   */
  public InputStream stream;

  /**
   * Returns a fetcher for the thumbnail of an image Uri.
   */
  public static ThumbnailStreamFetcher forImage(Context context, Uri uri) {
    return create(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
  }

  /**
   * Returns a fetcher for the thumbnail of a video Uri.
   */
  public static ThumbnailStreamFetcher forVideo(Context context, Uri uri) {
    return create(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
  }

  public static ThumbnailStreamFetcher create(Context context, Uri uri, eu2 query) {
    i9 arrayPool = nr0.c(context).e();
    gu2 clippingIfNeedLoader = new gu2(nr0.c(context).j().g(), query, arrayPool, context.getContentResolver());
    return new ThumbnailStreamFetcher(uri, clippingIfNeedLoader);
  }

  public ThumbnailStreamFetcher(Uri uri, gu2 clippingIfNeedLoader) {
    this.uri = uri;
    this.clippingIfNeedLoader = clippingIfNeedLoader;
  }

  @Override
  public void c(a52 priority, vc0.a<? super InputStream> callback) {
    try {
      // Only FileNotFoundException goes to callback.d. Any other exception leaves this method.
      stream = openStream();
      callback.f(stream);
    } catch (FileNotFoundException e) {
      callback.d(e);
    }
  }

  @Override
  public void b() {
    // Close failures are swallowed, and calling b before c does nothing.
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // Do nothing, we can't cancel this.
  }

  @NonNull
  @Override
  public Class<InputStream> a() {
    return InputStream.class;
  }

  @NonNull
  @Override
  public dd0 e() {
    return dd0.LOCAL;
  }

  public final InputStream openStream() throws FileNotFoundException {
    InputStream inputStream = clippingIfNeedLoader.b(uri);
    // The second lookup runs only when a stream came back. Any result other than -1 wraps the
    // stream in ok0 with that value; otherwise the stream, possibly null, is returned as is.
    int orientation = -1;
    if (inputStream != null) {
      orientation = clippingIfNeedLoader.a(uri);
    }
    return orientation != -1 ? new ok0(inputStream, orientation) : inputStream;
  }

  public static class ImageThumbnailQuery implements eu2 {
    public static final String[] projection =
        new String[]{MediaStore.Images.Thumbnails.DATA};

    public final ContentResolver resolver;

    public ImageThumbnailQuery(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public Cursor a(Uri uri) {
      // The Uri's last segment is taken as the image id, so .../media/42 yields 42. It is bound
      // through the ? placeholder and limited to MINI_KIND rows.
      String find = uri.getLastPathSegment();
      String selectionStatement = "kind = "
          + MediaStore.Images.Thumbnails.MINI_KIND + " AND "
          + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";
      return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
          projection, selectionStatement, new String[]{find}, null);
    }
  }

  public static class VideoThumbnailQuery implements eu2 {
    public static final String[] projection =
        new String[]{MediaStore.Video.Thumbnails.DATA};

    public final ContentResolver resolver;

    public VideoThumbnailQuery(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public Cursor a(Uri uri) {
      // Same lookup as the image query, against video thumbnails keyed by VIDEO_ID.
      String find = uri.getLastPathSegment();
      String selectionStatement = "kind = "
          + MediaStore.Video.Thumbnails.MINI_KIND + " AND "
          + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
      return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
          projection, selectionStatement, new String[]{find}, null);
    }
  }
}
