// Stands in for okhttp-android's Android17SocketAdapter (kind 1; okhttp 5.3.2 has none, so its Android 10 base) and Android10SocketAdapter (kind 0).
package unnamed

import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class SdkProvider(@JvmField val kind: Byte) : SocketAdapter by Android10SocketAdapter()
