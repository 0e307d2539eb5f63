package unnamed;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;

/**
 * 字节数据源。
 */

public interface RawByteSource extends Closeable {
  /**
   * 从该源读取字节并将其写入 {@code sink}，返回读取的字节数。
   */
  long read(Buffer sink, long byteCount);

  /** Returns the timeout for this source. */
  Timeout timeout();

  /**
   * 关闭此数据源并释放其资源。
   */
  @Override void close();

}
