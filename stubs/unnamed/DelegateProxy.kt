// Stands in for play-services-maps' IPolygonDelegate binder proxy internal.maps.zzam (package-private constructor): the real proxy from zzan.zzb.
package unnamed

import android.os.IBinder
import com.google.android.gms.internal.maps.zzan
import com.google.android.gms.internal.maps.zzao

class DelegateProxy(binder: IBinder, @JvmField val descriptor: String, @JvmField val kind: Byte) :
    PolygonDelegate, zzao by zzan.zzb(binder)
