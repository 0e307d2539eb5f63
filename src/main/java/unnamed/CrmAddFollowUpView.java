package unnamed;

import www.youcku.com.youchebutler.bean.BaseBean;
import www.youcku.com.youchebutler.bean.CrmWriteFollowHistorySelectionBean;

/**
 * View of writing a customer follow-up. The picture callbacks get code 200 with the answer's
 * JSONObject, or another code with the server's msg.
 */
public interface CrmAddFollowUpView extends BaseView {

    /** The follow types to choose from, and whether a picture is required. */
    void onSelectionLoaded(CrmWriteFollowHistorySelectionBean selection);

    /** The saved follow-up; 404 for a transport failure. */
    void onSubmitResult(BaseBean result);

    void onDelImageResult(int code, Object data);

    /** An uploaded picture: data holds image_name and oss_url. */
    void onUploadImageResult(int code, Object data);
}
