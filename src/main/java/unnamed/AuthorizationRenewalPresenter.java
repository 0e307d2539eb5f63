package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Renews an authorization contract. Its picture goes in the "pic_apply" field; each field named
 * in removedFlags is sent as "del", the mark for a picture the user took away.
 */
public class AuthorizationRenewalPresenter extends BasePresenter<AuthorizationRenewalView> {

    public void submitContract(String url, Map<String, Object> params, List<String> uploadFiles, List<String> removedFlags) {
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        List<OkHttpClientManager.Param> fields = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            fields.add(new OkHttpClientManager.Param(entry.getKey(), String.valueOf(entry.getValue())));
        }
        for (String flag : removedFlags) {
            fields.add(new OkHttpClientManager.Param(flag, "del"));
        }
        List<File> files = new ArrayList<>();
        for (String path : uploadFiles) {
            if (path != null && new File(path).isFile()) {
                files.add(new File(path));
            }
        }
        String[] keys = new String[files.size()];
        Arrays.fill(keys, "pic_apply");
        manager.enqueueRequest(new StatusCallback((status, data) -> {
            if (view != null) {
                view.onRenewalResult(status, data);
            }
        }), manager.buildMultipartRequest(url, files.toArray(new File[0]), keys, fields.toArray(new OkHttpClientManager.Param[0])));
    }
}
