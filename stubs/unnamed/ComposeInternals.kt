// Stand-ins for the Compose internals that CoroutineBranch.kt calls: bring-into-view (zg, xg, ur, rr, the request queue, g), scrolling (iv, nz0, ok1), snapshotFlow pieces (va, sp1, yh1, uz0), ProduceStateScopeImpl (ob1), GlobalSnapshotManager (ua0), collectors (xa, zx) and the onPress lambda (sw1).
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/** MutableState's setter called by its Java name. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** Rect.intersect under its minified name. */
fun Rect.e(other: Rect): Rect = intersect(other)

/** PointerInputChange.position under its minified name. */
val PointerInputChange.c: Offset get() = position

/** MutableVector's size, content (as a list) and add(index, element) under their minified names. */
val MutableVector<Any?>.h: Int get() = size

val MutableVector<Any?>.f: MutableList<Any?> get() = asMutableList()

fun MutableVector<Any?>.a(index: Int, element: Any?) = add(index, element)

/** BringIntoViewResponderNode (internal): t is its ContentInViewNode. */
class zg(@JvmField val t: ur)

/** The `::localRect` reference: the child's bounds from the bounds provider. */
class xg(private val node: zg, private val coordinates: g11?, private val boundsProvider: l4?) {
    fun a(): Any? = boundsProvider?.invoke()
}

/** BringIntoViewRequestPriorityQueue (internal): a holds the queued requests. */
class BringIntoViewQueue {
    @JvmField
    val a: MutableVector<Any?> = mutableVectorOf()
}

/** ContentInViewNode (internal): y the request queue, B isAnimationRunning, S0 launchAnimation, R0 isMaxVisible$default. */
class ur {
    @JvmField
    val y = BringIntoViewQueue()

    @JvmField
    var B = false

    /** With no scroll animation here, every queued request counts as brought into view: resumed and dropped. */
    fun S0(offset: Long) {
        val requests = y.a.asMutableList().toList()
        y.a.clear()
        for (request in requests) (request as rr).b.g(Unit)
    }

    companion object {
        /** No viewport here, so no rect counts as already visible. */
        @JvmStatic
        fun R0(node: ur, rect: me1, a: Long, b: Long, defaults: Int): Boolean = false
    }
}

/** ContentInViewNode.Request: a the current bounds, b the waiting continuation. */
class rr(@JvmField val a: xg, @JvmField val b: hj)

/** Merged Function1 lambdas: id 9 `{ requests.remove(request) }`, id 28 ScrollableNode's `{ dispatchScroll(delta) }` (its body is not in the app). */
class g(private val a: Any?, private val b: Any?, private val id: Byte) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        if (id == 9.toByte()) (a as BringIntoViewQueue).a.remove(b)
        return Unit
    }
}

/** DefaultScrollableState (internal): b scrollScope, c scrollMutex, d isScrollingState. */
class iv(@JvmField val b: ScrollScope, @JvmField val c: MutatorMutex, @JvmField val d: MutableState<Boolean>)

/** The `{ scrollMutex.mutateWith(scrollScope, priority, block) }` lambda of DefaultScrollableState.scroll. */
fun nz0(priority: jz0?, mutex: MutatorMutex, block: l90?, receiver: tj1?, unused: Any?): suspend CoroutineScope.() -> Any? = {
    mutex.mutateWith(receiver, priority ?: MutatePriority.Default) {
        suspendCoroutineUninterceptedOrReturn<Any?> { block!!.invoke(this, it) }
    }
}

/** ScrollingLogic (internal): k outerStateScope, l nestedScrollScope. */
class ok1(@JvmField val l: mk1?) {
    @JvmField
    var k: tj1? = null
}

/** A snapshotFlow block of the merged Function0 class; branch 1's body is not in the app. */
class va(private val target: Any?, private val id: Byte) : () -> Any? {
    override fun invoke(): Any? = null
}

/** `{ state.value }`, the snapshotFlow block of the magnifier. */
class uz0(private val state: er1?, private val id: Byte) : () -> Any? {
    override fun invoke(): Any? = state!!.value
}

/** snapshotFlow's flow body: a holds the block. */
class sp1(@JvmField val a: () -> Any?, unused: Any?)

/** The SafeFlow of snapshotFlow; c collects it with an explicit continuation. */
class yh1(private val source: sp1, private val id: Byte) {
    fun c(collector: FlowCollector<Any?>, continuation: `is`): Any? =
        callSuspend(continuation) { snapshotFlow(source.a).collect(collector) }
}

/** ProduceStateScopeImpl (internal): the produced state in the producer's coroutine context. */
class ob1(state: ez0?, override val coroutineContext: CoroutineContext) : ProduceStateScope<Any?>, MutableState<Any?> by state!! {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}

/** GlobalSnapshotManager (internal): b is `sent`. */
object ua0 {
    @JvmField
    val b = AtomicBoolean(false)
}

/** Merged collector lambdas: id 0 branch 1's, id 1 the FAB elevation's; their bodies are not in the app. */
class xa(private val a: Any?, private val b: Any?, private val c: Any?, private val id: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** The magnifier's collector (id 5); its body is not in the app. */
class zx(private val a: qa?, private val b: rt?, private val id: Byte, private val flag: Boolean) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** A detectTapGestures onPress lambda: m is the press handler it runs with the scope k and the position l; n and o its other captures. */
class sw1(@JvmField val m: Any?, @JvmField val n: Any?, @JvmField val o: Any?, completion: `is`?) : SuspendLambda(3, completion) {
    @JvmField
    var k: Any? = null

    @JvmField
    var l: Any? = null
    private var started = false

    override fun q(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        if (started) return Unit
        started = true
        val out = (m as Function3<Any?, Any?, Any?, Any?>).invoke(k, l, this)
        return if (out === COROUTINE_SUSPENDED) out else Unit
    }
}
