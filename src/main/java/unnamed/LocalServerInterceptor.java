package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server named by the system property {@code youcku.server} (for
 * example {@code http://127.0.0.1:8080}): scheme, host and port are replaced, path and query
 * stay. With the property unset, URLs go out as written.
 */
public class LocalServerInterceptor implements Interceptor {
    public static final String PROPERTY = "youcku.server";

    public final HttpUrl server;

    public LocalServerInterceptor(HttpUrl server) {
        this.server = server;
    }

    /**
     * Adds the interceptor to the builder when the property holds a valid URL.
     */
    public static void install(OkHttpClient.Builder builder) {
        String value = System.getProperty(PROPERTY);
        HttpUrl server = value == null ? null : HttpUrl.parse(value.trim());
        if (server != null) {
            builder.addInterceptor(new LocalServerInterceptor(server));
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
