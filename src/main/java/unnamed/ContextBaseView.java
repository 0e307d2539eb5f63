/*
 * Only passes its Context on to the UnifiedNetworkDelegate constructor.
 */
package unnamed;

import android.content.Context;

public class ContextBaseView extends UnifiedNetworkDelegate {

    public ContextBaseView(Context context) {
        super(context);
    }
}
