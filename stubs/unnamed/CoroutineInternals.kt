// Stand-ins for the stdlib and kotlinx-coroutines internals that CoroutineBranch.kt calls: throwOnFailure (vo0.w), CancellableContinuationImpl (hj), ChannelFlow (zj) with its collectTo lambda (h), ProducerCoroutine (pb1), the channel iterator (nh), SharedFlow.collect (bo1), until (qq0).
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** ResultKt.throwOnFailure under its minified name. */
fun ResultKt.w(value: Any?) = ResultKt.throwOnFailure(value)

/** Unit.INSTANCE under its minified name h22.a. */
val Unit.a: Unit get() = Unit

/** DisposableHandle.dispose under its minified name. */
fun DisposableHandle.a() = dispose()

/** cancelConsumed: cancels the consumed channel. */
fun Channel<Any?>.c(cause: CancellationException?) = cancel(cause)

/** CancellableContinuationImpl (internal): u initCancellability, g resume, w invokeOnCancellation, s getResult, l cancel. */
class hj(@JvmField val mode: Int, private val delegate: `is`) {
    private var outcome: Any? = UNDECIDED
    private var suspended = false
    private var onCancel: ((Any?) -> Any?)? = null
    private var jobHandle: DisposableHandle? = null

    @OptIn(InternalCoroutinesApi::class)
    fun u() {
        jobHandle = delegate.context[Job]?.invokeOnCompletion(onCancelling = true) { l(it) }
    }

    fun w(handler: (Any?) -> Any?) {
        onCancel = handler
    }

    fun g(value: Any?) {
        complete(Result.success(value), null)
    }

    fun l(cause: Throwable?): Boolean = complete(Result.failure(cause ?: CancellationException("Continuation was cancelled")), onCancel)

    fun s(): Any? = synchronized(this) {
        if (outcome === UNDECIDED) {
            suspended = true
            return COROUTINE_SUSPENDED
        }
        (outcome as Result<Any?>).getOrThrow()
    }

    private fun complete(result: Result<Any?>, handler: ((Any?) -> Any?)?): Boolean {
        val resume = synchronized(this) {
            if (outcome !== UNDECIDED) return false
            outcome = result
            suspended
        }
        jobHandle?.dispose()
        handler?.invoke(result.exceptionOrNull())
        if (resume) delegate.resumeWith(result)
        return true
    }

    private companion object {
        val UNDECIDED = Any()
    }
}

/** ChannelFlow (kotlinx internal): f context, g capacity, h onBufferOverflow, and its collectTo. */
abstract class zj(@JvmField val f: CoroutineContext, @JvmField val g: Int, @JvmField val h: BufferOverflow) {
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)
}

/** ChannelFlow.collectToFun, the block `{ collectTo(it) }` (id 6 of the merged lambda class). */
class h(private val flow: zj, unused: Any?, private val id: Byte) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) = flow.collectTo(scope)
}

/** ProducerCoroutine (kotlinx internal): a producer scope over channel whose j0 starts the block and closes the channel after it. */
class pb1(override val coroutineContext: CoroutineContext, private val channel0: Channel<Any?>) :
    ProducerScope<Any?>, Channel<Any?> by channel0 {
    override val channel: SendChannel<Any?> get() = this

    fun j0(start: CoroutineStart, receiver: Any?, block: suspend (ProducerScope<Any?>) -> Unit) {
        CoroutineScope(coroutineContext).launch(start = start) { block(receiver as ProducerScope<Any?>) }
            .invokeOnCompletion { channel0.close(it) }
    }
}

/** The channel's iterator: b hasNext with an explicit continuation, c next. */
class nh(channel: oh) {
    private val iterator = channel.iterator()

    fun b(continuation: `is`): Any? = callSuspend(continuation) { iterator.hasNext() }

    fun c(): Any? = iterator.next()
}

/** SharedFlow.collect in its static form, with an explicit continuation. */
object bo1 {
    @JvmStatic
    fun i(flow: Flow<Any?>, collector: FlowCollector<Any?>, continuation: `is`): Any? =
        callSuspend(continuation) { flow.collect(collector) }
}

/** RangesKt.until; f and g are the range's first and last. */
object qq0 {
    @JvmStatic
    fun G(from: Int, to: Int): IntRange = from until to
}

val IntRange.f: Int get() = first

val IntRange.g: Int get() = last
