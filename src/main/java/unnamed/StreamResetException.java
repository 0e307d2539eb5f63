/*
 * IOException raised when an HTTP/2 stream is reset; it carries the okhttp ErrorCode and includes
 * it in the message.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import java.io.IOException;

public final class StreamResetException extends IOException {
  /**
   * Reset reason, readable by callers deciding how to react.
   */
  public final ErrorCode errorCode;

  public StreamResetException(ErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
