/*
 * Keeps an unrecognised descriptor's payload as a raw byte view and prints it with tag and
 * sizeOfInstance.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends BaseDescriptor {
    public static Logger e = Logger.getLogger(UnknownDescriptor.class.getName());
    public ByteBuffer data;

    @Override
    public void e(ByteBuffer bb) {
        // slice shares content with bb and starts at its current position, leaving bb's own
        // position unchanged.
        data = (ByteBuffer) bb.slice().limit(c());
    }

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }
}
