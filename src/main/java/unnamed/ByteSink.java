/*
 * A chainable byte sink that combines Okio's Sink with NIO's WritableByteChannel. Each write
 * method returns the sink so calls can be chained, and emit or emitCompleteSegments pushes
 * buffered bytes onward.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    Buffer emit();

    ByteSink emitCompleteSegments();

    ByteSink writeInt(int value);

    ByteSink writeByteString(ByteString byteString);

    ByteSink write(byte[] source);

    ByteSink write(byte[] source, int offset, int byteCount);

    ByteSink writeShort(int value);

    ByteSink writeByte(int value);

    ByteSink writeUtf8(String string);

    ByteSink writeDecimalLong(long value);

    ByteSink writeHexadecimalLong(long value);

    @Override
    void flush();

    /**
     * Returns a long count of the bytes consumed from the source.
     */
    long writeAll(RawByteSource source);
}
