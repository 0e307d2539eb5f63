// Stand-in for the Tencent map SDK's string helper.
package com.tencent.mapsdk.internal;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
