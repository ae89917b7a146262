// Stands in for okhttp 5.5's Platform as AndroidTlsPlatform overrides it: the served 5.3.2 Platform plus 5.5's ECH members, with the close-guard and protocol hooks under the file's names.
package unnamed;

import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import okio.ByteString;

public abstract class PlatformBase extends Platform {
    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        configureTlsExtensions(sslSocket, hostname, protocols, null);
    }

    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols, ByteString echConfig) {
        super.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    public EchRetryConfig parseEchRetryConfig(SSLException exception) {
        return null;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            return selectProtocol(sslSocket);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public String selectProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        return super.getSelectedProtocol(sslSocket);
    }

    @Override
    public Object getStackTraceForCloseable(String closer) {
        return createCloseGuard();
    }

    public Object createCloseGuard() {
        // The closer passed to getStackTraceForCloseable is dropped for this fixed text, while
        // okhttp's Platform builds its trace from the closer it is given.
        return super.getStackTraceForCloseable("response.body().close()");
    }

    @Override
    public void logCloseableLeak(String message, Object stackTrace) {
        reportLeak(stackTrace, message);
    }

    public void reportLeak(Object stackTrace, String message) {
        super.logCloseableLeak(message, stackTrace);
    }
}
