/*
 * Delivers a list of strings together with a RationaleHandler in one result call.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onResult(RationaleHandler rationaleHandler, List<String> list);
}
