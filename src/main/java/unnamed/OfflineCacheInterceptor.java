package unnamed;

import java.io.IOException;

public class OfflineCacheInterceptor implements r01 {
  public final long maxStaleSeconds;
  public OfflineCacheInterceptor(long maxStaleSeconds){this.maxStaleSeconds=maxStaleSeconds;}
  @Override public ic2 intercept(r01.a chain) throws IOException {
    wa2 request=chain.a();
    if(!NetworkUtil.isNetworkAvailable()){
      request=request.h().c(am.o).b();
      Logger2.debug("NoNetInterceptor", "无网络设置_common");
      // This Cache-Control value is only set when offline; maxStaleSeconds is appended as given,
      // so 3600 yields max-stale=3600.
      return chain.b(request).o().i("Cache-Control","public, only-if-cached, max-stale="+maxStaleSeconds).p("Pragma").c();
    }
    // With a network, the request goes through unchanged.
    return chain.b(request);
  }
}
