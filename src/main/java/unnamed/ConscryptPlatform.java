/*
 * Adapts TLS sockets to Conscrypt. Whether Conscrypt can be used is decided once, in the static
 * initializer. The per-socket methods act only on sockets that Conscrypt recognizes and leave all
 * others untouched.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.Platform;

import okio.ByteString;

import org.conscrypt.Conscrypt;

/**
 * Socket adapter for sockets provided by Conscrypt.
 */
public final class ConscryptPlatform implements TlsSocketAdapter {
    public static final Helper helper = new Helper();

    public static final boolean conscryptAvailable;

    static {
        boolean tryUsing = false;
        try {
            // The version class is loaded without initializing it, through the loader's class
            // loader. A missing class is caught, so the result is conscryptAvailable being false
            // rather than a failed class load.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptLoader.class.getClassLoader());
            if (Conscrypt.isAvailable() && ConscryptLoader.isSupportedVersion()) {
                tryUsing = true;
            }
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            // Conscrypt is not on the classpath
        }
        conscryptAvailable = tryUsing;
    }

    @Override
    public final boolean isConscrypt(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public final String getApplicationProtocol(SSLSocket sslSocket) {
        // Non-Conscrypt sockets yield null.
        return this.isConscrypt(sslSocket) ? Conscrypt.getApplicationProtocol(sslSocket) : null;
    }

    @Override
    public final void configureSocket(SSLSocket sslSocket, String hostname, List protocols, ByteString echConfig) {
        if (this.isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            // Session tickets are enabled, and the protocol list is converted to names and set as
            // the socket's application protocols.
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0]));
        }
    }

    @Override
    public final boolean isSupported() {
        return conscryptAvailable;
    }
}
