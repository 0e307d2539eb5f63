package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the running app is signed with the genuine certificate, named by its SHA-1 digest in
 * hex (case ignored).
 */
public class SignChecker {
    public final Context context;
    public final String sign;

    public SignChecker(Context context, String sign) {
        this.context = context;
        this.sign = sign;
    }

    /** False when the app has no signature, or its first signature's digest is not sign. */
    public boolean isValid() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0 || sign == null) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(sign);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
