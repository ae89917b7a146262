// Stand-in for b82, R8's merge of library statics; here kotlinx-coroutines' emitAllImpl (FlowCollector.emitAll(channel)).
package unnamed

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
}
