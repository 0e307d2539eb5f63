/*
 * Descriptor for tag 5 that keeps its payload as raw bytes; parse copies size bytes, and equality,
 * hashing and toString use that content.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Descriptor(tags = {5})
public class DecoderSpecificInfo extends BaseDescriptor {
    public byte[] bytes;

    @Override
    public void parse(ByteBuffer bb) {
        // A size of 0 leaves bytes null. If fewer than size bytes remain, bb.get throws
        // BufferUnderflowException.
        if (size > 0) {
            bytes = new byte[size];
            bb.get(bytes);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final DecoderSpecificInfo other = (DecoderSpecificInfo) o;
        if (!Arrays.equals(bytes, other.bytes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return bytes != null ? Arrays.hashCode(bytes) : 0;
    }

    @Override
    public String toString() {
        return "DecoderSpecificInfo" + "{bytes=" + (bytes == null ? "null" : HexUtils.toHex(bytes)) + '}';
    }
}
