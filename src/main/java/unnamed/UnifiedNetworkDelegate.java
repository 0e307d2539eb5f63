/*
 * Sends requests through an interceptor chain. F and k both wrap a ParcelableRequest in a
 * RequestConfig that carries retryTimes and hand it to createCall. F pairs the call with a
 * RequestHandleImpl whose ResponseListener collects the results, while k passes the caller's
 * callback straight through. sendSync, which m delegates to, calls F and then copies the handle's
 * body, status code, headers and statistics into a NetworkResponse, turning errors into negative
 * codes instead of exceptions. The constructor runs NetworkInitializer.init before any call can be
 * made.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;

import java.io.ByteArrayOutputStream;

/**
 * 网络delegate
 */
public abstract class UnifiedNetworkDelegate extends anetwork.channel.aidl.e.a {

    /**
     * Read when each RequestConfig is built, so a change affects only later requests.
     */
    public int retryTimes = 1;

    public UnifiedNetworkDelegate(Context context) {
        NetworkInitializer.init(context);
    }

    @Override
    public RequestHandle F(ParcelableRequest request) throws RemoteException {
        try {
            // F passes true as the last RequestConfig argument, and k passes false.
            RequestConfig config = new RequestConfig(request, retryTimes, true);
            RequestHandleImpl call = new RequestHandleImpl(config);
            NetworkCall networkCall = createCall(config,
                    new ResponseListener(call, null, null));
            // The listener needs the handle before the call exists, so the call is attached to the
            // handle only after createCall returns.
            call.setNetworkCall(networkCall);
            return call;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed",
                    request.r, e);
            // Any failure is rethrown as a RemoteException that keeps only the message.
            throw new RemoteException(e.getMessage());
        }
    }

    public final NetworkCall createCall(RequestConfig config, anetwork.channel.aidl.d callback) {
        InterceptorChain chain = new InterceptorChain(config,
                new RequestInterceptor(callback, config));
        NetworkCallImpl call = new NetworkCallImpl(chain.start());
        return call;
    }

    public final NetworkResponse sendSync(ParcelableRequest request) {
        NetworkResponse netStat = new NetworkResponse();
        try {
            RequestHandleImpl handle = (RequestHandleImpl) F(request);
            anetwork.channel.aidl.c_2 inputStream = handle.getInputStream();
            if (inputStream != null) {
                ByteArrayOutputStream outstr = new ByteArrayOutputStream(
                        inputStream.length() > 0 ? inputStream.length() : 1024);
                int read;
                ByteArray array = anet.channel.bytes.a.a_2.a.a(2048);
                while ((read = inputStream.read(array.getBuffer())) != -1) {
                    outstr.write(array.getBuffer(), 0, read);
                }
                netStat.c(outstr.toByteArray());
            }
            int code = handle.getStatusCode();
            // With a negative status code, null is passed to c even if a body was read, and the
            // headers are skipped.
            if (code < 0) {
                netStat.c(null);
            } else {
                netStat.d(handle.getHeaders());
            }
            netStat.g(code);
            netStat.f(handle.getStatistics());
        } catch (RemoteException e) {
            // A RemoteException yields -103 and any other exception yields -201. A non-empty
            // message is joined to the current description with "|", so description "x" and
            // message "y" become "x|y".
            netStat.g(-103);
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                String desc = netStat.a();
                netStat.e(StringUtils.concatString(desc, "|", msg));
            }
        } catch (Exception e) {
            netStat.g(-201);
        }
        return netStat;
    }

    @Override
    public NetworkCall k(ParcelableRequest request, anetwork.channel.aidl.d callback) throws RemoteException {
        try {
            RequestConfig config = new RequestConfig(request, retryTimes, false);
            return createCall(config, callback);
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed",
                    request.r, e);
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public NetworkResponse m(ParcelableRequest request) {
        return sendSync(request);
    }
}
