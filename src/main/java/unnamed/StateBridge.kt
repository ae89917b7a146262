/*
 * Holds a value in observable state, and once collection ends it sends the final value to the
 * emitter together with whether the calling coroutine is still active; the finally block makes
 * sure this update goes out even when collection throws or is cancelled.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

class StateBridge(
    val listeners: List<*>,
    initialValue: Any?,
    val config: SourceConfig,
    options: CollectorOptions,
    val emitter: SendChannel<Any?>,
    context: CollectorContext,
) : State<Any?> {
    val state: MutableState<Any?> = mutableStateOf(initialValue)
    var active: Boolean = true

    override val value: Any?
        get() = this.state.value

    suspend fun collectAll() {
        try {
            val sources = listeners
            // Each listener is cast to SourceCollectCoroutine, and a failed cast leaves the loop,
            // but the finally block still runs.
            for (index in 0 until sources.size) {
                sources[index] as SourceCollectCoroutine
            }
        } finally {
            // Always publish the last value, together with whether the caller is still active.
            val stillActive = coroutineContext.isActive
            // Marks the bridge inactive before the final update is sent.
            this.active = false
            this.emitter.send(StateUpdate(this.state.value, stillActive))
        }
    }
}
