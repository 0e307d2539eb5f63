package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The back camera for the scan screen: preview on a surface, single preview frames and autofocus
 * results sent to handlers as messages, the torch, and the scan box cut from a frame.
 * previewWidth and previewHeight are the size of that box in camera pixels.
 */
public final class CameraManager {
    /** Time between two autofocus rounds. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500;

    public static int previewWidth;
    public static int previewHeight;
    private static CameraManager instance;

    public final Context context;
    public Camera camera;
    public Point cameraResolution;
    public boolean previewing;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /** Opens the camera onto the surface; IOException when it cannot be had. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException(e);
            }
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    /** The preview size in the camera's own (landscape) orientation. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message what: obj the NV21 data, arg1 x arg2 its size. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || handler == null) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Point size = cameraResolution;
            handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
        });
    }

    /** Focuses once and, when done, sends message what to the handler after a pause. */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.autoFocus((success, cam) -> handler.sendMessageDelayed(handler.obtainMessage(what, success), AUTO_FOCUS_INTERVAL_MS));
        } catch (RuntimeException e) {
            // Cameras without autofocus refuse; the preview keeps running unfocused.
        }
    }

    public void enableTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void disableTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * The scan box (previewWidth x previewHeight, centred) cut from an NV21 frame of width x
     * height, as a bitmap; null when the data cannot be decoded.
     */
    public Frame buildFrame(byte[] data, int width, int height) {
        int boxWidth = previewWidth > 0 ? Math.min(previewWidth, width) : width;
        int boxHeight = previewHeight > 0 ? Math.min(previewHeight, height) : height;
        int left = (width - boxWidth) / 2;
        int top = (height - boxHeight) / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        if (!image.compressToJpeg(new Rect(left, top, left + boxWidth, top + boxHeight), 90, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return bitmap == null ? null : new Frame(bitmap);
    }
}
