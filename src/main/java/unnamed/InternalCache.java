package unnamed;

import java.io.IOException;

/**
 * 缓存接口
 */
public interface InternalCache {

    void initialize();

    /**
     * @param request HTTP请求
     */
    Response getCachedResponse(HttpRequest2 request);

    CacheResponse putResponse(Response response);

    /**
     * Removing the cached entry for this request may throw IOException.
     */
    void removeRequest(HttpRequest2 request) throws IOException;

    /**
     * @param cached  原来的缓存响应
     * @param network 网络获得的新响应
     */
    void updateResponse(Response cached, Response network);

    void trackResponse(CacheRequest stats);

}
