package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that lets the cache keep each response for maxAgeSeconds, whatever
 * caching headers the server sent.
 */
public class NetworkCacheInterceptor implements Interceptor {
    public final long maxAgeSeconds;

    public NetworkCacheInterceptor(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "public, max-age=" + maxAgeSeconds)
                .removeHeader("Pragma")
                .build();
    }
}
