package unnamed;

/**
 * View of the clue form. Each callback gets code 200 with the answer (a JSONObject, or the parsed
 * ProvinceAndCity), or another code with the server's msg.
 */
public interface ClueAddView extends BaseView {

    /** The saved clue. */
    void onPostFormResult(int code, Object data);

    /** A deleted picture. */
    void onPostFormHashMapResult(int code, Object data);

    void onProvinceAndCityResult(int code, Object data);

    /** The intentions and clue sources to choose from. */
    void onLoadResult(int code, Object data);

    /** An uploaded picture: data holds image_name and oss_url. */
    void onUploadImageResult(int code, Object data);
}
