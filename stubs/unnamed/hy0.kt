// Compose foundation's MutableInteractionSource under its minified name hy0, with its members a (interactions) and b (emit).
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow

typealias hy0 = MutableInteractionSource

val MutableInteractionSource.a: Flow<Interaction> get() = interactions

suspend fun MutableInteractionSource.b(interaction: Interaction) = emit(interaction)

/** emit called with an explicit continuation. */
@JvmName("emitWithContinuation")
fun MutableInteractionSource.b(interaction: Interaction?, continuation: `is`): Any? =
    callSuspend(continuation) { emit(interaction!!) }
