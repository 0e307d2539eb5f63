package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The scan screen's sound: the volume keys act on the notification stream, and the tone player
 * held for it is released by close.
 */
public class BeepManager {
    public ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            // No audio output can be had; the scan works without sound.
            toneGenerator = null;
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
