/*
 * Declares cache hooks for HTTP exchanges: initialize, look up, store and remove responses per
 * request, merge a cached response with a newer network one, and record which strategy served a
 * request.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import java.io.IOException;

/**
 * 缓存接口
 */
public interface InternalCache {

    void initialize();

    /**
     * @param request HTTP请求
     */
    Response getCachedResponse(Request request);

    CacheRequest putResponse(Response response);

    void removeRequest(Request request) throws IOException;

    /**
     * @param cached  原来的缓存响应
     * @param network 网络获得的新响应
     */
    void updateResponse(Response cached, Response network);

    void trackResponse(CacheStrategy stats);

}
