package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

public interface HttpInterceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    /**
     * Gives the current request, timeouts in milliseconds and proceed to pass a request on.
     * connection may be null.
     */
    interface Chain {
        HttpRequest2 request();

        HttpResponse proceed(HttpRequest2 request) throws IOException;

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();

        @Nullable HttpConnection connection();
    }
}
