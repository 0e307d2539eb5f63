package unnamed;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {
  public final long maxStaleSeconds;
  public OfflineCacheInterceptor(long maxStaleSeconds){this.maxStaleSeconds=maxStaleSeconds;}
  @Override public Response intercept(Chain chain) throws IOException {
    Request request=chain.request();
    if(!NetworkUtil.isNetworkAvailable()){
      // FORCE_CACHE makes OkHttp return a cached copy or a 504 instead of going to the network.
      request=request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
      Logger.debug("NoNetInterceptor", "无网络设置_common");
      return chain.proceed(request).newBuilder().header("Cache-Control","public, only-if-cached, max-stale="+maxStaleSeconds).removeHeader("Pragma").build();
    }
    return chain.proceed(request);
  }
}
