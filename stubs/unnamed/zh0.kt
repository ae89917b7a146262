// Stand-in for zh0, R8's merge of library statics (kotlinx-coroutines): n = delay, b = Channel(capacity, onBufferOverflow).
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object zh0 {
    suspend fun n(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** Channel(capacity, onBufferOverflow, onUndeliveredElement) with the default mask 4 (no onUndeliveredElement). */
    @JvmStatic
    fun b(capacity: Int, defaults: Int, onBufferOverflow: BufferOverflow): Channel<Any?> = Channel(capacity, onBufferOverflow)
}
