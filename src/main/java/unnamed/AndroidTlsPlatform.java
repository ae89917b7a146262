/*
 * Android TLS platform that chooses socket helpers by API level and delegates socket setup,
 * protocol lookup, trust-root indexing, ECH retry handling and close-guard leak reporting. The
 * constructor builds a preference-ordered provider list once and keeps only providers that report
 * support. configureTlsExtensions and selectProtocol both use the first provider whose matchesSocket
 * accepts the socket. The context is only stored and returned.
 */
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.os.StrictMode;
import android.util.CloseGuard;

import java.io.EOFException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.BasicTrustRootIndex;
import okhttp3.internal.tls.CertificateChainCleaner;

import okio.ByteString;

public final class AndroidTlsPlatform extends PlatformBase implements PlatformExtension {
   /**
    * Computed once from SDK_INT 29 or higher.
    */
   public static final boolean IS_Q_OR_LATER;
   public Context context;
   public final ArrayList providers;

   static {
      boolean isQOrLater;
      if (Build.VERSION.SDK_INT >= 29) {
         isQOrLater = true;
      } else {
         isQOrLater = false;
      }

      IS_Q_OR_LATER = isQOrLater;
   }

   /**
    * Candidate order sets priority: the API 37 provider first, then the API 29 provider, then the
    * Play, Conscrypt and BouncyCastle adapters; the first supported provider that accepts a socket
    * wins.
    */
   public AndroidTlsPlatform() {
      SdkProvider echProvider;
      if (Build.VERSION.SDK_INT >= 37) {
         echProvider = new SdkProvider((byte) 1);
      } else {
         echProvider = null;
      }

      SdkProvider qProvider;
      if (Build.VERSION.SDK_INT >= 29) {
         qProvider = new SdkProvider((byte) 0);
      } else {
         qProvider = null;
      }

      List candidates = CollectionsKt.listOfNotNull(new SocketAdapter[]{echProvider, qProvider,
         new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()),
         new DeferredSocketAdapter(ConscryptPlatform.helper),
         new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
      ArrayList supported = new ArrayList();
      Iterator iterator = candidates.iterator();

      while (iterator.hasNext()) {
         Object candidate = iterator.next();
         if (((SocketAdapter) candidate).isSupported()) {
            supported.add(candidate);
         }
      }

      this.providers = supported;
   }

   @Override
   public final void setContext(Context context) {
      this.context = context;
   }

   @Override
   public final Context getContext() {
      return this.context;
   }

   @Override
   public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
      AndroidCertificateChainCleaner extensionsIndex;
      X509TrustManagerExtensions extensions = null;
      try {
         extensions = new X509TrustManagerExtensions(trustManager);
      } catch (IllegalArgumentException ignored) {
         // handled by the fallback below
      }

      if (extensions != null) {
         extensionsIndex = new AndroidCertificateChainCleaner(trustManager, extensions);
      } else {
         extensionsIndex = null;
      }

      if (extensionsIndex != null) {
         return extensionsIndex;
      } else {
         StrictMode.noteSlowCall("buildTrustRootIndex");
         X509Certificate[] acceptedIssuers = trustManager.getAcceptedIssuers();
         return new BasicCertificateChainCleaner(new BasicTrustRootIndex(Arrays.copyOf(acceptedIssuers, acceptedIssuers.length)));
      }
   }

   @Override
   public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols, ByteString echConfig) {
      ArrayList providers = this.providers;
      Iterator iterator = providers.iterator();

      Object match;
      do {
         if (!iterator.hasNext()) {
            match = null;
            break;
         }

         match = iterator.next();
      } while (!((SocketAdapter) match).matchesSocket(socket));

      SocketAdapter provider = (SocketAdapter) match;
      if (provider != null) {
         provider.configureTlsExtensions(socket, hostname, protocols);
      }
   }

   @Override
   public final EchRetryConfig parseEchRetryConfig(SSLException exception) {
      if (Build.VERSION.SDK_INT >= 37 && EchErrorUtil.isEchRetry(exception)) {
         String publicHostname = EchErrorUtil.getEchError(exception).getPublicHostname();
         if (publicHostname != null) {
            EchConfigList retryConfigList = EchErrorUtil.getEchError(exception).getRetryConfigList();
            byte[] bytes;
            ByteString retryConfig;
            if (retryConfigList != null && (bytes = retryConfigList.toBytes()) != null) {
               retryConfig = ByteString.of(bytes);
            } else {
               retryConfig = null;
            }

            String normalized = HostnameUtil.normalize(publicHostname);
            if (normalized != null) {
               if (!HostnameUtil.IP_VALIDATOR.matches(normalized)) {
                  if (!EchRetryConfig.CHECKER.matches(normalized)) {
                     return new EchRetryConfig(retryConfig, publicHostname);
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public final String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
      ArrayList providers = this.providers;
      Iterator iterator = providers.iterator();

      Object match;
      do {
         if (!iterator.hasNext()) {
            match = null;
            break;
         }

         match = iterator.next();
      } while (!((SocketAdapter) match).matchesSocket(socket));

      SocketAdapter provider = (SocketAdapter) match;
      if (provider != null) {
         return provider.getSelectedProtocol(socket);
      } else {
         return null;
      }
   }

   @Override
   public final Object createCloseGuard() {
      if (Build.VERSION.SDK_INT >= 30) {
         CloseGuard guard = new CloseGuard();
         guard.open("response.body().close()");
         return guard;
      } else {
         return super.createCloseGuard();
      }
   }

   @Override
   public final void reportLeak(Object guard, String message) {
      if (Build.VERSION.SDK_INT >= 30) {
         ((CloseGuard) guard).warnIfOpen();
      } else {
         super.reportLeak(guard, message);
      }
   }
}
