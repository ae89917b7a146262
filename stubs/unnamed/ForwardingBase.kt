// Stand-in for kotlinx-coroutines' CallbackFlowBuilder base (private): a cold flow whose collector runs the block in a producer scope.
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

abstract class ForwardingBase(@JvmField val block: Function2<*, *, *>) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val flow = callbackFlow(block as suspend ProducerScope<Any?>.() -> Unit)

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
