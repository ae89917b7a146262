// Stands in for okhttp's SocketAdapter under the names ConscryptPlatform uses, with okhttp 5.5's ECH config argument (the served 5.3.2 adapter has none).
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.SocketAdapter;

import okio.ByteString;

public interface TlsSocketAdapter extends SocketAdapter {
    boolean isConscrypt(SSLSocket sslSocket);

    String getApplicationProtocol(SSLSocket sslSocket);

    void configureSocket(SSLSocket sslSocket, String hostname, List protocols, ByteString echConfig);

    @Override
    default boolean matchesSocket(SSLSocket sslSocket) {
        return isConscrypt(sslSocket);
    }

    @Override
    default String getSelectedProtocol(SSLSocket sslSocket) {
        return getApplicationProtocol(sslSocket);
    }

    @Override
    default void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        configureSocket(sslSocket, hostname, protocols, null);
    }
}
