package unnamed;

import java.util.List;

/**
 * Per-stream callbacks keyed by streamId. EMPTY returns true from every boolean callback.
 */
public interface StreamListener {

  // Accepts everything and discards incoming data.
  StreamListener EMPTY = new StreamListener() {
    @Override public void onReset(int streamId, StreamErrorCode errorCode) {
    }

    @Override public boolean onHeaders(int streamId, List<StreamHeader> responseHeaders) {
      return true;
    }

    @Override
    public boolean onHeadersEnd(int streamId, List<StreamHeader> responseHeaders, boolean last) {
      return true;
    }

    @Override
    public boolean onData(int streamId, StreamSource source, int length, boolean last) {
      // Skips the bytes so the source is advanced past this call's length, even though the data is
      // thrown away.
      source.skip(length);
      return true;
    }
  };

  void onReset(int streamId, StreamErrorCode errorCode);

  boolean onHeaders(int streamId, List<StreamHeader> responseHeaders);

  boolean onHeadersEnd(int streamId, List<StreamHeader> responseHeaders, boolean last);

  /**
   * length is the byte count to take from source for this call.
   */
  boolean onData(int streamId, StreamSource source, int length, boolean last);
}
