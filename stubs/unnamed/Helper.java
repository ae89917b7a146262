// Stands in for okhttp-android's ConscryptSocketAdapter factory, building ConscryptPlatform for Conscrypt sockets.
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.conscrypt.Conscrypt;

public final class Helper implements DeferredSocketAdapter.Factory {
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptPlatform.conscryptAvailable && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        // okhttp's factory returns a new ConscryptSocketAdapter here; this stub returns a
        // ConscryptPlatform instead, and it likewise ignores sslSocket.
        return new ConscryptPlatform();
    }
}
