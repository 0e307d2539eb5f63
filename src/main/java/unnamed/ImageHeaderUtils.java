/*
 * Asks a list of Glide header parsers, in order, for an image's orientation or type. It returns
 * the first answer that is not unknown, or unknown when the input is null or no parser recognises
 * it. The stream variants mark the stream and rewind it after every parser, so each parser reads
 * from the same start.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderUtils {
    private static final int MARK_LIMIT = 5 * 1024 * 1024;

    public static int getOrientation(List<ImageHeaderParser> parsers,
                              @Nullable InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        // Wrapping adds mark and reset support, which the per-parser rewind below depends on.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes; a parser that reads further than
        // that may leave reset unable to return to the mark.
        is.mark(MARK_LIMIT);
        for (ImageHeaderParser parser : parsers) {
            int result;
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Reset runs in finally so the stream is rewound even when a parser throws, though
                // the exception still propagates.
                is.reset();
            }

            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }
        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }


    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
                                                    @Nullable InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(MARK_LIMIT);
        for (ImageHeaderParser parser : parsers) {
            ImageHeaderParser.ImageType result;
            try {
                result = parser.getType(is);
            } finally {
                is.reset();
            }

            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers,
                                                              @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Each parser gets the same buffer object, and this method does not reposition it between
        // parsers.
        for (ImageHeaderParser parser : parsers) {
            ImageHeaderParser.ImageType result = parser.getType(buffer);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
