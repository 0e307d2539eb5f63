// Stand-in for the video compression engine: "compresses" by copying the video unchanged into the destination folder.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {
    private static VideoCompressor instance;

    public static synchronized VideoCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCompressor();
        }
        return instance;
    }

    /** Returns the path of the output file in destinationDir; width, height and bitrate are not applied. */
    public String compress(String videoPath, String destinationDir, int width, int height, int bitrate) throws IOException {
        File source = new File(videoPath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return target.getPath();
    }
}
