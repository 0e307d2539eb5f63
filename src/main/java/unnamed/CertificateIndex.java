/*
 * OkHttp TrustRootIndex over a fixed set of certificates grouped by subject name. The constructor
 * builds the map once. findByIssuerAndSignature looks up the child certificate's issuer name and
 * returns the first candidate whose public key verifies the child's signature. equals and hashCode
 * depend only on that map.
 */
package unnamed;

import okhttp3.internal.tls.TrustRootIndex;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements TrustRootIndex {
    /**
     * Insertion-ordered map from subject name to every certificate with that subject. Duplicate
     * certificates collapse in the set.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesBySubject;

    public CertificateIndex(X509Certificate... certificateArr) {
        this.certificatesBySubject = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : certificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.certificatesBySubject.get(subjectX500Principal);
            if (set == null) {
                // Each new subject starts with a set of capacity one, which grows if another
                // certificate shares that subject.
                set = new LinkedHashSet<>(1);
                this.certificatesBySubject.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        Set<X509Certificate> set = this.certificatesBySubject.get(x509Certificate.getIssuerX500Principal());
        // An issuer name not in the index yields null without any signature checks.
        if (set == null) {
            return null;
        }
        for (X509Certificate x509Certificate2 : set) {
            PublicKey publicKey = x509Certificate2.getPublicKey();
            try {
                // verify throws when the signature does not match this candidate's key. The
                // exception is swallowed and the next candidate is tried in insertion order. null
                // is returned if none verify.
                x509Certificate.verify(publicKey);
                return x509Certificate2;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two indexes are equal when their subject-to-certificate maps are equal, whatever
        // instances they are.
        return (obj instanceof CertificateIndex) && ((CertificateIndex) obj).certificatesBySubject.equals(this.certificatesBySubject);
    }

    @Override
    public int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
