/*
 * Descriptor registered for tag 0x13 that keeps its whole payload as raw bytes. decode copies
 * getSize() bytes from the buffer, and toString prints them as hex.
 */
package unnamed;

import java.nio.ByteBuffer;

@DescriptorTag(tags = 0x13)
public class ExtensionDescriptor extends BaseDescriptor {
    public byte[] bytes;

    @Override
    public void decode(ByteBuffer byteBuffer) {
        // A size of zero leaves bytes null, which toString prints as "null".
        if (getSize() > 0) {
            bytes = new byte[getSize()];
            byteBuffer.get(bytes);
        }
    }

    @Override
    @SuppressWarnings("StringBufferMayBeStringBuilder")
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ExtensionDescriptor");
        sb.append("{bytes=").append(bytes == null ? "null" : HexUtils.encodeHex(bytes));
        sb.append('}');
        return sb.toString();
    }


}
