/*
 * Tests for CoroutineBranch, a single suspend-lambda class whose constructor arguments, in most
 * cases including a trailing number, decide which body runs. The bodies covered are interaction
 * emission with disposal, bring-into-view queuing, channel-flow production, scrolling under the
 * mutex and flag, interaction collection, the snapshot apply loop, drag and scrolling logic, state
 * production and tap handling. Each branch is either called as a direct suspend call through run
 * or launched undispatched through go.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineBranchTest {
    /** Runs one branch as a suspend call with the given receiver, as the library's callers do. */
    private suspend fun run(branch: CoroutineBranch, receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { branch.h(receiver, it) }

    /**
     * UNDISPATCHED runs the branch up to its first suspension before go returns, so queued or
     * cancelled state can be checked on the next line.
     */
    @Suppress("UNCHECKED_CAST")
    private fun CoroutineScope.go(branch: CoroutineBranch) =
        launch(start = CoroutineStart.UNDISPATCHED, block = branch as suspend CoroutineScope.() -> Unit)

    @Test
    fun emitsInteractionThenDisposes() = runBlocking {
        val source = MutableInteractionSource()
        // Started undispatched so the collector is already subscribed when the branches emit.
        val seen = async(start = CoroutineStart.UNDISPATCHED) { source.interactions.take(2).toList() }
        var disposed = 0
        val press = PressInteraction.Press(Offset.Zero)
        val cancel = PressInteraction.Cancel(press)
        run(CoroutineBranch(source, press, DisposableHandle { disposed++ }, null, 0), null)
        run(CoroutineBranch(source, cancel, DisposableHandle { disposed++ }, null, 7), null)
        assertEquals(listOf(press, cancel), seen.await())
        // Each branch disposes its handle once, giving two disposals in total.
        assertEquals(2, disposed)
    }

    @Test
    fun bringIntoViewQueuesInsideRequestsAndCancelsOlderDisjointOnes() = runBlocking {
        val node = ur().apply { B = true }
        val outer = go(CoroutineBranch(zg(node), null, { Rect(0f, 0f, 100f, 100f) }, null, 2))
        val inner = go(CoroutineBranch(zg(node), null, { Rect(10f, 10f, 20f, 20f) }, null, 2))
        // The second rectangle lies inside the first, so both requests stay queued in order.
        assertEquals(listOf(Rect(0f, 0f, 100f, 100f), Rect(10f, 10f, 20f, 20f)), node.y.a.asMutableList().map { (it as rr).a.a() })
        val apart = go(CoroutineBranch(zg(node), null, { Rect(200f, 200f, 210f, 210f) }, null, 2))
        // A rectangle disjoint from the queued ones cancels both, leaving one entry in the queue.
        assertTrue(outer.isCancelled && inner.isCancelled)
        assertEquals(1, node.y.a.size)
        // After node.S0(0L), the remaining request is expected to finish normally rather than be
        // cancelled.
        node.S0(0L)
        apart.join()
        assertFalse(apart.isCancelled)
        // A request that only partly overlaps the first one cancels it and the one queued after it.
        val first = go(CoroutineBranch(zg(node), null, { Rect(0f, 0f, 100f, 100f) }, null, 2))
        val later = go(CoroutineBranch(zg(node), null, { Rect(60f, 60f, 70f, 70f) }, null, 2))
        go(CoroutineBranch(zg(node), null, { Rect(50f, 50f, 150f, 150f) }, null, 2))
        assertTrue(first.isCancelled && later.isCancelled)
        assertEquals(1, node.y.a.size)
        node.S0(0L)
    }

    @Test
    fun channelFlowProducesAndEmitsAll() = runBlocking {
        val source = object : zj(EmptyCoroutineContext, -3, BufferOverflow.SUSPEND) {
            override suspend fun collectTo(scope: ProducerScope<Any?>) {
                // The source sends 1 and then 2, and both are expected to reach the collector in
                // order.
                scope.send(1)
                scope.send(2)
            }
        }
        val got = mutableListOf<Any?>()
        // coroutineScope waits for the producing child, so got is complete before the assertion.
        coroutineScope { run(CoroutineBranch(FlowCollector<Any?> { got += it }, source, null, 3), this) }
        assertEquals(listOf(1, 2), got)
    }

    private fun scrollable() = iv(object : ScrollScope {
        // This scroll scope consumes every pixel it is given.
        override fun scrollBy(pixels: Float) = pixels
    }, MutatorMutex(), mutableStateOf(false))

    @Test
    fun scrollFlagIsHeldDuringTheBlockAndClearedOnFailure() = runBlocking {
        val state = scrollable()
        // The block sees the scrolling flag set, suspends once and then fails, so the test can
        // check that the flag is cleared on the error path.
        val block: suspend ScrollScope.() -> Unit = {
            assertTrue(state.d.value)
            yield()
            error("stop")
        }
        val failure = runCatching { run(CoroutineBranch(state, block, null, 4), state.b) }.exceptionOrNull()
        assertEquals("stop", failure?.message)
        assertFalse(state.d.value)
    }

    @Test
    fun scrollRunsUnderTheMutex() = runBlocking {
        val state = scrollable()
        var scope: Any? = null
        val block: suspend ScrollScope.() -> Unit = {
            scope = this
            assertFalse(state.c.tryMutate { })
            assertTrue(state.d.value)
        }
        run(CoroutineBranch(state, MutatePriority.UserInput, block, null, 5), null)
        // The block runs with state.b as its receiver.
        assertSame(state.b, scope)
        assertTrue(state.c.tryMutate { })
        assertFalse(state.d.value)
    }

    @Test
    fun collectsInteractions() = runBlocking {
        val press = PressInteraction.Press(Offset.Zero)
        val seen = mutableListOf<Interaction>()
        val source = object : MutableInteractionSource {
            override val interactions = flow {
                // The yield makes the emission happen after go returns, so join is what waits for
                // it.
                yield()
                emit(press)
            }.onEach { seen += it }

            override suspend fun emit(interaction: Interaction) {}
            override fun tryEmit(interaction: Interaction) = true
        }
        go(CoroutineBranch(source, Any(), null)).join()
        assertEquals(listOf<Interaction>(press), seen)
    }

    @Test
    fun snapshotApplyLoopSendsNotificationsPerSignal() = runBlocking {
        // Capacity 1 lets the single send complete without a receiver.
        val channel = Channel<Any?>(1)
        val state = mutableStateOf(0)
        var applied = 0
        val observer = Snapshot.registerApplyObserver { _, _ -> applied++ }
        val loop = go(CoroutineBranch(channel, null))
        state.value = 1
        // The flag set here is expected to be cleared once the loop handles the one signal.
        ua0.b.set(true)
        channel.send(Unit)
        // Closing the channel ends the loop, which lets join return.
        channel.close()
        loop.join()
        observer.dispose()
        assertTrue(applied > 0)
        assertFalse(ua0.b.get())
    }

    @Test
    fun dragHandsAScrollActionToForEachDelta() = runBlocking {
        var action: Any? = null
        // The action is called with 5, and its Unit result is kept so the test can check it.
        val forEachDelta: suspend ((Any?) -> Any?) -> Unit = { action = it(5f) }
        run(CoroutineBranch(forEachDelta, ok1(null), null, 10), Any())
        assertSame(Unit, action)
    }

    @Test
    fun scrollingLogicSetsTheOuterScopeAndPassesTheNestedScope() = runBlocking {
        val nested = Any()
        val logic = ok1(nested)
        val outer = scrollable().b
        var got: Any? = null
        val block: suspend (Any?) -> Unit = { got = it }
        // outer is passed as the receiver; the logic is expected to store it in k and hand the
        // nested object to the block.
        run(CoroutineBranch(logic, block, null, 11), outer)
        assertSame(outer, logic.k)
        assertSame(nested, got)
    }

    @Test
    fun producerSetsTheProducedState() = runBlocking {
        val state = mutableStateOf<Any?>(0)
        // The producer writes 5 through the value it receives, and the state passed in must show
        // that value.
        val producer: suspend (Any?) -> Unit = { (it as ob1).value = 5 }
        coroutineScope { run(CoroutineBranch(producer, state, null, 13), this) }
        assertEquals(5, state.value)
    }

    @Test
    fun tapRunsThePressHandlerAtTheDownPosition() = runBlocking {
        var at: Offset? = null
        val onPress: suspend PressGestureScope?.(Offset) -> Unit = {
            yield()
            at = it
        }
        val down = PointerInputChange(PointerId(0), 0L, Offset(3f, 4f), true, 0L, Offset.Zero, false, false)
        // onPress yields before it records the position, so join is needed before checking that it
        // saw (3, 4).
        go(CoroutineBranch(sw1(onPress, null, null, null), null, down, null, 14)).join()
        assertEquals(Offset(3f, 4f), at)
    }
}
