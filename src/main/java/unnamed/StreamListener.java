/*
 * Callback contract for reset, header and data events on a numbered HTTP/2 stream. EMPTY returns
 * true from every callback and drains incoming data.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;
import java.io.IOException;
import java.util.List;

public interface StreamListener {

  // Accepts everything and discards incoming data.
  StreamListener EMPTY = new StreamListener() {
    @Override public void onReset(int streamId, ErrorCode errorCode) {
    }

    @Override public boolean onHeaders(int streamId, List<Header> responseHeaders) {
      return true;
    }

    @Override
    public boolean onHeadersEnd(int streamId, List<Header> responseHeaders, boolean last) {
      return true;
    }

    @Override
    public boolean onData(int streamId, BufferedSource source, int length, boolean last) throws IOException {
      // Skipping exactly length bytes discards the payload and leaves the source positioned after
      // it.
      source.skip(length);
      return true;
    }
  };

  void onReset(int streamId, ErrorCode errorCode);

  boolean onHeaders(int streamId, List<Header> responseHeaders);

  boolean onHeadersEnd(int streamId, List<Header> responseHeaders, boolean last);

  boolean onData(int streamId, BufferedSource source, int length, boolean last) throws IOException;
}
