/*
 * Declares a buffered byte reader that combines RawByteSource with ReadableByteChannel. It offers
 * reads of fixed-size values in both byte orders, decimal and hexadecimal numbers, strings and
 * ByteStrings. It also offers lookahead through request, require and exhausted, and access to the
 * underlying Buffer and to an InputStream view.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A buffered source of bytes that can also be read as a channel.
 */
public interface ByteSource extends RawByteSource, ReadableByteChannel {

    byte[] readByteArray(long byteCount) throws EOFException;

    short readShortLe() throws EOFException;

    boolean rangeEquals(long offset, ByteString bytes);

    /**
     * Declared to throw EOFException, unlike request, which reports on the same byte count through
     * its boolean result.
     */
    void require(long byteCount) throws EOFException;

    long indexOfByte(byte b);

    long readHexadecimalUnsignedLong() throws EOFException;

    InputStream inputStream();

    boolean request(long byteCount);

    ByteString readByteString(long byteCount) throws EOFException;

    Buffer buffer();

    byte[] readAllBytes();

    boolean exhausted();

    byte readByte() throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    long readDecimalLong() throws EOFException;

    void skip(long byteCount);

    String readUtf8(long byteCount);

    String readString(Charset charset);

    String readUtf8Line();

    int readIntLe() throws EOFException;

}
