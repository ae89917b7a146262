/*
 * Checks pieces that sit under the HTTP, TLS and maps layers. An HTTP/2 header source stitches
 * CONTINUATION frames together and rejects a wrong frame type or stream. The Android TLS platform
 * picks an adapter per socket and builds a chain cleaner suited to the trust manager. A Conscrypt
 * adapter handles only Conscrypt sockets. A maps service client builds its service-request extras.
 * A polygon creator adds a styled, tagged polygon through a binder-backed map stub, and that stub
 * checks interface tokens. Conscrypt mode is OFF, so Conscrypt sockets come only from an
 * explicitly named provider.
 */
package unnamed

import android.os.Binder
import android.os.Looper
import android.os.Parcel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.PolygonNode
import java.io.IOException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okio.Buffer
import okio.buffer
import org.conscrypt.Conscrypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LibraryInternals3Test {
    /**
     * Writes a standard HTTP/2 frame header: a 24-bit length as a zero short plus one byte (so the
     * payload stays under 256 bytes), then type, flags and stream id, followed by the payload.
     */
    private fun frame(src: Buffer, type: Int, flags: Int, stream: Int, payload: String) =
        src.writeShort(0).writeByte(payload.length).writeByte(type).writeByte(flags).writeInt(stream).writeUtf8(payload)

    /**
     * Builds a source positioned mid-frame. `first` is what remains of the current frame on stream
     * 3, followed by one frame of the given type and stream, with flags 4 (END_HEADERS in HTTP/2),
     * carrying "def".
     */
    private fun headerBlock(first: String, type: Int, stream: Int) =
        Http2FrameSource(frame(Buffer().writeUtf8(first), type, 4, stream, "def")).apply {
            bytesRemaining = first.length
            streamId = 3
        }

    @Test
    fun http2HeaderBlockReadsAcrossContinuationFrames() {
        val source = headerBlock("abc", 9, 3)
        val sink = Buffer()
        // A read of 2 takes "ab" from the current frame. The buffered read then returns the
        // leftover "c" and, after the source consumes the next frame header, "def".
        assertEquals(2L, source.read(sink, 2))
        assertEquals("ab", sink.readUtf8())
        assertEquals("cdef", source.buffer().readUtf8())
        // With nothing left in the current frame, the first read goes straight to the next header.
        // Type 0 fails the type check, and stream 5 fails the stream check.
        assertEquals("0 != TYPE_CONTINUATION", assertThrows(IOException::class.java) { headerBlock("", 0, 3).read(Buffer(), 8192) }.message)
        assertEquals("TYPE_CONTINUATION streamId changed", assertThrows(IOException::class.java) { headerBlock("", 9, 5).read(Buffer(), 8192) }.message)
    }

    /**
     * The Conscrypt provider is named explicitly, while jdkSocket uses SunJSSE, giving a socket
     * that the Conscrypt checks do not match.
     */
    private fun conscryptSocket() = SSLContext.getInstance("TLS", Conscrypt.newProvider())
        .apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket

    private fun jdkSocket() = SSLContext.getInstance("TLS", "SunJSSE")
        .apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket

    @Test
    fun androidPlatformConfiguresThroughTheFirstMatchingAdapter() {
        val platform = AndroidTlsPlatform()
        assertEquals(4, platform.providers.size)
        assertTrue(platform.providers[0] is SdkProvider)
        val socket = conscryptSocket()
        // The ALPN list drops HTTP_1_0 and keeps the order of the rest.
        platform.configureTlsExtensions(socket, "example.com", listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertEquals(listOf("h2", "http/1.1"), Conscrypt.getApplicationProtocols(socket).toList())
        // A JDK socket has no matching adapter here, so the selected protocol is null.
        assertNull(platform.getSelectedProtocol(jdkSocket()))
    }

    @Test
    fun androidPlatformBuildsAChainCleaner() {
        val platform = AndroidTlsPlatform()
        val plain = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
        }
        // A plain trust manager gives the basic cleaner, while one with the extra
        // checkServerTrusted gives the Android cleaner.
        assertTrue(platform.buildCertificateChainCleaner(plain) is BasicCertificateChainCleaner)
        assertTrue(platform.buildCertificateChainCleaner(ExtendedTrustManager()) is AndroidCertificateChainCleaner)
    }

    /**
     * Differs from a plain trust manager only in the three-argument checkServerTrusted that takes
     * a host. The assertion above shows that this method alone leads to
     * AndroidCertificateChainCleaner.
     */
    class ExtendedTrustManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
        fun checkServerTrusted(chain: Array<X509Certificate>, authType: String, host: String) = chain.toList()
    }

    @Test
    fun conscryptAdapterOnlyTakesConscryptSockets() {
        val adapter = ConscryptPlatform()
        assertTrue(adapter.isSupported())
        assertTrue(ConscryptPlatform.helper.matchesSocket(conscryptSocket()))
        val jdk = jdkSocket()
        adapter.configureTlsExtensions(jdk, "example.com", listOf(Protocol.HTTP_2))
        // The JDK socket is refused, so configureTlsExtensions leaves its ALPN list empty.
        assertTrue(!adapter.matchesSocket(jdk) && jdk.sslParameters.applicationProtocols.isEmpty())
        assertNull(adapter.getSelectedProtocol(jdk))
    }

    @Test
    fun telemetryClientSendsEmptyExtraArgs() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val settings = ClientSettings.createDefault(context)
        val callbacks = object : ConnectionCallbacks {
            override fun onConnected(hint: android.os.Bundle?) {}
            override fun onConnectionSuspended(cause: Int) {}
        }
        val failed = OnConnectionFailedListener { }
        fun client(options: TelemetryLoggingOptions?) =
            MapsServiceClient(context, Looper.getMainLooper(), settings, options, callbacks, failed)
        // Options built with nothing set give an empty extras bundle, while null options throw
        // NullPointerException.
        assertTrue(client(TelemetryLoggingOptions.builder().build()).getGetServiceRequestExtraArgs().isEmpty)
        assertThrows(NullPointerException::class.java) { client(null).getGetServiceRequestExtraArgs() }
    }

    @Test
    fun polygonCreatorAddsATaggedPolygonToTheMap() {
        val map = MapDelegateStub()
        // The holder reaches the recording stub through a binder proxy using the stub's
        // descriptor, so every map call passes the token check.
        val holder = MapHolder(MapHandle(MapDelegateProxy(map, MapDelegateStub.DESCRIPTOR)))
        val points = listOf(LatLng(32.0, 34.0), LatLng(32.1, 34.0), LatLng(32.0, 34.1))
        val onClick: (Any) -> Unit = {}
        // The assertions map the arguments: Red is the stroke, Blue the fill, true is geodesic and
        // 2f the zIndex. Colors go in as Compose's packed value and come back as ARGB ints.
        val node = PolygonCreator(holder, onClick, points, true, Color.Red.value.toLong(), listOf(points.take(3)),
            Color.Blue.value.toLong(), 3f, 2f).invoke() as PolygonNode
        val polygon = node.polygon
        assertEquals(points, polygon.points)
        assertEquals(listOf(points), polygon.holes)
        assertEquals(Color.Blue.toArgb(), polygon.fillColor)
        assertEquals(Color.Red.toArgb(), polygon.strokeColor)
        assertTrue(polygon.isGeodesic && polygon.isVisible && !polygon.isClickable && polygon.zIndex == 2f)
        assertTrue(map.polygons.single().tag != null && node.onPolygonClick === onClick)
        // Without a map handle, invoking the creator throws IllegalStateException.
        holder.handle = null
        assertThrows(IllegalStateException::class.java) { PolygonCreator(holder, onClick, points, true, 0, emptyList<Any>(), 0, 1f, 0f).invoke() }
    }

    @Test
    fun binderStubChecksTheInterfaceToken() {
        val map = MapDelegateStub()
        fun call(token: String): Boolean {
            // The parcel is rewound after writing the token, so onTransact reads it from the
            // start.
            val data = Parcel.obtain().apply { writeInterfaceToken(token); setDataPosition(0) }
            return map.onTransact(11, data, Parcel.obtain(), 0)
        }
        // With the matching token, code 11 returns false, and a foreign token throws
        // SecurityException. INTERFACE_TRANSACTION is answered true even on an empty parcel.
        assertTrue(!call(MapDelegateStub.DESCRIPTOR))
        assertThrows(SecurityException::class.java) { call("other") }
        assertTrue(map.onTransact(Binder.INTERFACE_TRANSACTION, Parcel.obtain(), Parcel.obtain(), 0))
    }
}
