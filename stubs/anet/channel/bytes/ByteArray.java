// Stand-in for Alibaba's anet network library (not served): a reusable byte buffer.
package anet.channel.bytes;

public class ByteArray {
    private final byte[] buffer;

    public ByteArray(int capacity) {
        buffer = new byte[capacity];
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
