/*
 * Parses the PEM text into X.509 certificates and puts them in an empty in-memory key store. It
 * then builds a TLS socket factory whose trust manager accepts only chains leading to those
 * certificates, and installs it on the builder. An exception before that last step is logged and
 * leaves the builder's trust as it was.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Makes a client trust only the certificates in the given PEM text. Text that holds no
 * certificate leaves the platform's trust in place.
 */
public class SslHelper {

    public static void setCertificate(OkHttpClient.Builder builder, String certificates) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            Collection<? extends Certificate> certs = factory.generateCertificates(
                    new ByteArrayInputStream(certificates.getBytes(StandardCharsets.US_ASCII)));
            // Returning here keeps the builder's default trust instead of installing a trust
            // manager that would accept nothing.
            if (certs.isEmpty()) {
                return;
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty store; without it setCertificateEntry throws.
            keyStore.load(null, null);
            int index = 0;
            for (Certificate cert : certs) {
                // The aliases cert0, cert1 and so on need only be unique within this store.
                keyStore.setCertificateEntry("cert" + index++, cert);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The first trust manager is taken as the X509TrustManager, and the same one goes to
            // both the SSL context and the builder.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // OkHttp's two-argument sslSocketFactory takes the trust manager that the context was
            // built with.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            Logger.error("SslHelper", "setCertificate: " + e.getMessage());
        }
    }
}
