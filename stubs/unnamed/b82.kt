// Stand-in for b82, R8's merge of library statics; here kotlinx-coroutines' emitAllImpl (FlowCollector.emitAll(channel)).
package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

object b82 {
    /** emitAllImpl: emits every element of channel; consume cancels the channel when done or failed. */
    @JvmStatic
    fun u(collector: FlowCollector<Any?>?, channel: ReceiveChannel<Any?>, consume: Boolean, continuation: `is`): Any? =
        callSuspend(continuation) {
            if (consume) collector!!.emitAll(channel) else for (element in channel) collector!!.emit(element)
        }

    /** rememberLauncherForActivityResult(contract, onResult). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun M(contract: ActivityResultContract<*, *>, onResult: h90, composer: Composer, changed: Int): ManagedActivityResultLauncher<Any?, Any?> =
        callComposable(composer) { rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult as (Any?) -> Unit) }

    /** Modifier.padding(start, top, end, bottom); the slots the mask leaves out are passed as 0. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun L(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** The insets padding R applies: the status bars'. */
    @JvmField
    val k: Modifier.() -> Modifier = { statusBarsPadding() }

    @JvmStatic
    fun R(modifier: Modifier, insets: Modifier.() -> Modifier): Modifier = modifier.insets()

    @JvmStatic
    fun H(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** CameraUpdateFactory.newLatLngZoom, recorded first on the stand-in map. */
    @JvmStatic
    fun E(target: LatLng, zoom: Float): CameraUpdate {
        if (MapHost.standIn) MapHost.cameraRequests += target to zoom
        return CameraUpdateFactory.newLatLngZoom(target, zoom)
    }

    /** CameraUpdateFactory.newLatLngBounds, recorded first on the stand-in map. */
    @JvmStatic
    fun D(bounds: LatLngBounds, padding: Int): CameraUpdate {
        if (MapHost.standIn) MapHost.cameraRequests += bounds to padding
        return CameraUpdateFactory.newLatLngBounds(bounds, padding)
    }
}
