package unnamed;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

/**
 * Selects the first matching {@link ConnectionSpec} from a list.
 * <p>
 * 从一个列表中选择第一个符合要求的连接参数
 * <p>
 * Use this to choose a set of protocols on a failed attempt.
 * <p>
 * 用于在尝试失败时选择一组匹配的协议
 */
public final class ConnectionSpecSelector {
    //所有连接参数的配置列表
    public final List<ConnectionSpec> connectionSpecs;
    //下一次开始查找的配置索引
    public int nextModeIndex = 0;
    //是否为失败后的回退尝试
    public boolean isFallback;
    //是否还有其他可尝试的连接配置
    public boolean isFallbackPossible;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Configures the supplied {@link SSLSocket} using an appropriate {@link ConnectionSpec}.
     * Returns the chosen {@link ConnectionSpec}.
     *
     * @throws UnknownServiceException if no compatible connection spec is available.
     */
    public ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws UnknownServiceException {
        //for循环使用连接信息中第一个合规的连接模式，并更新可使用的下一响应的索引
        ConnectionSpec tlsConfiguration = null;
        // The search resumes after the spec that matched last time, so each retry moves down the
        // list. For example, with three specs where index 1 matches, nextModeIndex becomes 2.
        int index = nextModeIndex;
        for (int i = index, size = connectionSpecs.size(); i < size; i++) {
            //遍历看哪个ConnectionSpec配置可用，返回此套接字的连接spec配置
            if (connectionSpecs.get(i).isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpecs.get(i);
                nextModeIndex = i + 1;
                break;
            }
        }

        // No spec from the current index onward fits this socket. The message lists all specs and
        // the socket's enabled protocols.
        if (tlsConfiguration == null) {
            throw new UnknownServiceException(
                    "Unable to find acceptable protocols."
                            + " isFallback=" + isFallback
                            + ", modes=" + connectionSpecs
                            + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // This is computed after nextModeIndex has advanced, so it tells whether a later spec
        // could still be tried.
        isFallbackPossible = hasCompatibleSpecFrom(sslSocket);
        Internal.instance.apply(tlsConfiguration, sslSocket, isFallback);

        return tlsConfiguration;
    }

    /**
     * 记录一次连接失败，返回true表示可以换用下一组连接配置重试。
     */
    public boolean retryAfterFailure(IOException e) {
        // This is set before any check. The next configureSecureSocket call therefore passes
        // isFallback=true even when this returns false.
        isFallback = true;

        //没有其他可用的连接配置时不重试
        if (!isFallbackPossible) {
            return false;
        }

        // Protocol errors, interruptions, certificate failures and unverified peers never lead to
        // a retry.
        if (e instanceof ProtocolException) {
            return false;
        }

        if (e instanceof InterruptedIOException) {
            return false;
        }

        if (e instanceof SSLHandshakeException
                && e.getCause() instanceof CertificateException) {
            return false;
        }
        if (e instanceof SSLPeerUnverifiedException) {
            return false;
        }

        // Only the remaining SSL handshake or protocol errors allow a retry with the next spec.
        return e instanceof SSLHandshakeException || e instanceof SSLProtocolException;
    }

    /**
     * Returns true if there's another set of modes to try.
     */
    public final boolean hasCompatibleSpecFrom(SSLSocket socket) {
        // Reads nextModeIndex but never changes it.
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            if (connectionSpecs.get(i).isCompatible(socket)) {
                return true;
            }
        }
        return false;

    }
}
