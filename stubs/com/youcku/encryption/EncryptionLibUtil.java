// Stand-in for the maker's encryption library (not available): its sign is a value no genuine signature ever matches, so the app's genuineness check always refuses.
package com.youcku.encryption;

public class EncryptionLibUtil {
    public static String getSign(long timeStamp) {
        return "not a genuine build";
    }
}
