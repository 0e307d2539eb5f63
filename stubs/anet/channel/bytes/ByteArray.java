// Stand-in for Alibaba's anet network library (not served): a byte buffer and how much of it holds data.
package anet.channel.bytes;

public class ByteArray {
    private final byte[] buffer;
    private int dataLength;

    public ByteArray(int capacity) {
        buffer = new byte[capacity];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }
}
