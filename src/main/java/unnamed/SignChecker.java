package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The genuineness check: the SHA-1 of the app's signing certificate must equal the value the
 * maker's library gives. Any failure to read either counts as a mismatch.
 */
public class SignChecker {
    public final Context context;
    public final String expectedSign;

    public SignChecker(Context context, String expectedSign) {
        this.context = context;
        this.expectedSign = expectedSign;
    }

    public boolean isValid() {
        if (expectedSign == null || expectedSign.isEmpty()) {
            return false;
        }
        String appSign = getAppSign();
        return appSign != null && appSign.equalsIgnoreCase(expectedSign);
    }

    /**
     * Upper-case hex SHA-1 of the first signature, or null when it can't be read.
     */
    @SuppressWarnings("deprecation")
    public String getAppSign() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
