/*
 * Declares an interceptor contract: intercept gets a chain exposing the current request, connect,
 * read and write timeouts in milliseconds and a nullable connection, and returns a response.
 */
package unnamed;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;

import javax.annotation.Nullable;

public interface HttpInterceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();

        @Nullable Connection connection();
    }
}
