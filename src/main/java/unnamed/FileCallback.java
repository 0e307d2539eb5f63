/*
 * Callbacks for a file operation: success with the file, an I/O error, and finish.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileCallback {
    void onSuccess(File file);
    void onError(IOException ex);

    void onFinish();
}
