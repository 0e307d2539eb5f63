package unnamed;

/**
 * Scanning: the car found by its plate, and the result of uploading a VIN picture (200 with the
 * reply, else a code and a message).
 */
public interface ChoseCarView extends BaseView {
    void onCarInfoLoaded(Object data);

    void onCarInfoFailed(String message);

    void onUploadResult(int status, Object data);
}
