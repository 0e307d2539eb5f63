/*
 * Shared constants: an empty BasePendingResult array for reuse and a Status with code 8 reporting
 * a lost connection to Google Play services.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class GmsConstants
{
    public static final BasePendingResult<?>[] EMPTY_PENDING_RESULTS = new BasePendingResult[0];

    public static final Status                 CONNECTION_LOST_STATUS = new Status(8,
            "The connection to Google Play services was lost");
}
