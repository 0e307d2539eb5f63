// Stand-in for Alibaba's anet network library (not served): its error log, written to Android's log.
package anet.channel.util;

import android.util.Log;

public class ALog {
    public static void e(String tag, String msg, String seq, Throwable tr, Object... kvs) {
        Log.e(tag, "[seq:" + seq + "] " + msg, tr);
    }
}
