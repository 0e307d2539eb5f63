/*
 * Lets Glide reread the same ByteBuffer: each rewind moves its position back to 0 before the
 * buffer is handed out again. The Factory registers this rewinder for ByteBuffer data.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 给ByteBuffer中定位到0(ByteBuffer.position(0))的初始状态
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Nothing is released, because the rewinder does not own the buffer.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        // The same instance is returned, not a copy, so reads by the caller move this buffer's
        // position until the next rewind.
        return this.buffer;
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        public Factory() {
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer buffer) {
            return new ByteBufferRewinder(buffer);
        }
    }
}
