/*
 * Exercises internal runtime helpers one by one: a keyed coroutine context chain, continuation
 * frames that re-enter their state machine, a growable lock-free task queue, an iterator with
 * several source modes, a line splitter and a single-use sequence. It also covers the op-list
 * failure message, a watchdog thread, asynchronous handlers, interaction emitters, a pointer
 * timeout, a state bridge and a text-input session. The shared completion continuation stores
 * whatever result it receives in outcome, which several tests read after resuming a frame.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.collection.mutableIntListOf
import androidx.collection.mutableObjectListOf
import androidx.collection.mutableScatterMapOf
import androidx.collection.mutableScatterSetOf
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryInternalsTest {
    /**
     * Keys compare by n, so two E(2) values share one key and replace each other in a context.
     */
    private data class K(val n: Int) : ContextKey
    private data class E(val n: Int) : ContextElement {
        override fun getKey() = K(n)
        override fun toString() = "e$n"
    }

    private class TextNode : Modifier.Node(), PlatformTextInputModifierNode
    private data class TextElement(val node: TextNode) : ModifierNodeElement<TextNode>() {
        override fun create() = node
        override fun update(node: TextNode) {}
    }

    /**
     * Holds the last result handed to completion; it stays null until something resumes it.
     */
    private var outcome: Result<Any?>? = null
    private val completion = Continuation<Any?>(EmptyCoroutineContext) { outcome = it }

    @Test
    fun chainedContextKeepsOneElementPerKey() {
        // Adding E(2) a second time removes the earlier E(2) and appends it, giving the order e1,
        // e3, e2.
        val c = E(1).plus(E(2)).plus(E(3)).plus(E(2)) as ChainedContext
        assertEquals("[e1, e3, e2]", c.toString())
        assertEquals(E(3), c.get(K(3)))
        assertNull(c.get(K(4)))
        // Equality and hash code ignore order: the same three elements in any order compare equal.
        assertEquals(E(2).plus(E(3)).plus(E(1)), c)
        assertEquals(E(2).plus(E(3)).plus(E(1)).hashCode(), c.hashCode())
        // fold visits elements left to right, starting at e1.
        assertEquals(listOf(E(1), E(3), E(2)), c.fold({ acc, e -> acc as List<*> + e }, emptyList<Any>()))
        assertEquals("[e1, e2]", c.minusKey(K(3)).toString())
        // Removing down to a single element yields that element itself rather than a chain.
        assertEquals(E(1), c.minusKey(K(3)).minusKey(K(2)))
        // Removing an absent key returns the very same instance.
        assertSame(c, c.minusKey(K(4)))
        // This is the project's own EmptyCoroutineContext, not the kotlin.coroutines one imported
        // above.
        assertSame(unnamed.EmptyCoroutineContext.INSTANCE, E(1).minusKey(K(1)))
        assertEquals("CoroutineScope(coroutineContext=[e1, e3, e2])", CoroutineScopeImpl(c).toString())
    }

    @Test
    fun framesReenterTheirFunctionWithTheResult() {
        var seen: Any? = null
        val machine = object : StateMachine {
            // Records which continuation the machine is re-entered with, and reports suspension.
            override fun execute(collector: Any?, continuation: Continuation<*>?): Any? { seen = continuation; return COROUTINE_SUSPENDED }
        }
        val collect = CoroutineContinuation(machine, completion)
        collect.resumeWith(Result.success("r"))
        assertSame(collect, seen)
        // After suspending, the label has its sign bit set, result holds "r", and completion is
        // not resumed.
        assertTrue(collect.label < 0 && collect.result == "r" && outcome == null)
        // When the machine returns a value instead, that value completes the completion.
        CoroutineContinuation(object : StateMachine { override fun execute(collector: Any?, continuation: Continuation<*>?) = "done" }, completion)
            .resumeWith(Result.success("r"))
        assertEquals(Result.success("done"), outcome)
        ScreenContinuation(completion).resumeWith(Result.success("tap"))
        assertEquals(Result.success("tap"), outcome)
        ContinuationState(completion).resumeWith(Result.failure(IllegalStateException("ime")))
        assertEquals("ime", outcome!!.exceptionOrNull()!!.message)
    }

    @Test
    fun taskQueueGrowsPastItsFirstSegmentAndCloses() {
        // Twenty tasks are enough to push the queue past its first segment, and they must still
        // come out in insertion order.
        val q = LockFreeTaskQueue()
        val tasks = List(20) { Runnable {} }
        tasks.forEach { assertTrue(q.addLast(it)) }
        assertEquals(20, q.size())
        assertEquals(tasks, List(20) { q.pollTask() })
        assertNull(q.pollTask())
        // After close, addLast refuses new tasks by returning false.
        q.close()
        assertFalse(q.addLast(Runnable {}))
    }

    @Test
    fun multiModeIteratorWalksEachKind() {
        // Seeded with 1 and stepped by x + 1 while x < 3, so the generator yields 1, 2, 3 and then
        // ends.
        val gen = MultiModeIterator(GeneratorSequence({ 1 }, { x -> if ((x as Int) < 3) x + 1 else null }))
        assertEquals(listOf(1, 2, 3), gen.asSequence().toList())
        assertThrows(NoSuchElementException::class.java) { gen.next() }
        // Start 2 and end 4 exclusive pick "c" and "d" out of five items.
        val slice = MultiModeIterator(SubSequence(sequenceOf("a", "b", "c", "d", "e"), 2, 4))
        assertEquals(listOf("c", "d"), slice.asSequence().toList())
        // Loads the Links class reflectively. "a" is given "b" as its second argument and "b" is
        // given null, so a walk from "a" visits a, b and stops.
        val link = Class.forName("androidx.compose.runtime.external.kotlinx.collections.immutable." +
            "implementations.persistentOrderedSet.Links").getConstructor(Any::class.java, Any::class.java)
        val links = mapOf("a" to link.newInstance(null, "b"), "b" to link.newInstance("a", null))
        assertEquals(listOf("a", "b"), MultiModeIterator("a", links).asSequence().toList())
        // Starting the walk at a key missing from the map fails on next with
        // ConcurrentModificationException.
        assertThrows(ConcurrentModificationException::class.java) { MultiModeIterator("x", links).next() }
        assertThrows(UnsupportedOperationException::class.java) { slice.remove() }
        val set = mutableScatterSetOf(1, 2, 3)
        val si = MultiModeIterator(MutableSetView(set))
        // remove through the iterator deletes the current element from the backing set; the map
        // below works the same way.
        while (si.hasNext()) if (si.next() == 2) si.remove()
        assertEquals(setOf(1, 3), set.asSet())
        val map = mutableScatterMapOf("a" to 1, "b" to 2)
        val mi = MultiModeIterator(MutableMapView(map))
        while (mi.hasNext()) if ((mi.next() as Map.Entry<*, *>).key == "a") mi.remove()
        assertEquals(mapOf("b" to 2), map.asMap())
    }

    @Test
    fun lineIteratorSplitsAtEachBreak() {
        // "\r\n" counts as one break and a lone "\r" as another. A break at the very end yields a
        // final empty line, giving a, b, c, "", d, "".
        assertEquals(listOf("a", "b", "c", "", "d", ""), LineIterator("a\r\nb\nc\r\rd\n").asSequence().toList())
        val empty = LineIterator("")
        // Empty input still yields one empty line, then stops.
        assertEquals("", empty.next())
        assertThrows(NoSuchElementException::class.java) { empty.next() }
    }

    @Test
    fun onceSequenceHandsOutOneIterator() {
        val once = OnceSequence(sequenceOf(1, 2))
        assertEquals(listOf(1, 2), once.toList())
        assertEquals("This sequence can be consumed only once.",
            assertThrows(IllegalStateException::class.java) { once.iterator() }.message)
    }

    @Test
    fun opFailureMessageDecodesTheLastFiftyOps() {
        // The expected text decodes this list. Op 1 is down, using instance A. Op 2 is remove with
        // two ints. Op 3 is move with three ints. Op 4 is clear. Ops 5 and 6 insert with one int
        // and the next instance. Op 7 applies the next instance, and op 8 reuses one from the
        // second list. Op 9 is recompose, and 42 is unknown. Each line starts with its op's index
        // in the int list, and instances are consumed in order A, B, C, D.
        val ops = mutableIntListOf(1, 2, 5, 6, 3, 1, 2, 3, 4, 5, 7, 6, 8, 7, 8, 9, 42)
        val inst = mutableObjectListOf<Any>("A", "B", "C", "D", "E")
        val e = OpFailedException(inst, mutableObjectListOf<Any>("R"), ops, 10, RuntimeException())
        assertEquals("Failed to execute op number 10:\n0: down A\n1: remove 5 6\n4: move 1 2 3\n8: clear\n" +
            "9: insertBottomUp 7 B\n11: insertTopDown 8 C\n13: apply D\n14: reuse R\n15: recompose pending\n" +
            "16: unknown op: 42", e.message)
        // With seventy op-0 entries, only the last fifty (indexes 20 to 69) are listed, plus the
        // header line, for 51 lines.
        val ups = mutableIntListOf().apply { repeat(70) { add(0) } }
        val lines = OpFailedException(inst, inst, ups, 100, RuntimeException()).message!!.lines()
        assertEquals(listOf(51, "20: up", "69: up"), listOf(lines.size, lines[1], lines[50]))
    }

    @Test
    fun noOpSinkStaysEmpty() {
        val sink = NoOpSink()
        sink.clear()
        assertEquals(listOf(0, 0, emptyMap<Any, Any>()), listOf(sink.size, sink.count, sink.entries))
    }

    @Test
    fun watchdogTimesOutExpiredNodeAndIdleThreadEndsOnInterrupt() {
        val fired = CountDownLatch(1)
        kd.i = kd()
        // The latch is only counted down from the overridden k, and the node's timeoutAt is set to
        // now. A passing await therefore shows the "watchdog" thread reached this node, after
        // which the link is expected to be cleared.
        kd.i.next = object : kd() { override fun k() = fired.countDown() }.apply { timeoutAt = System.nanoTime() }
        BackgroundWorker("watchdog").apply { isDaemon = true; start() }
        assertTrue(fired.await(5, SECONDS))
        assertNull(kd.i.next)
        // A worker built with its own thread group must end within five seconds of being
        // interrupted.
        val idle = BackgroundWorker(ThreadGroup("keep"), "idle").apply { start(); interrupt(); join(5000) }
        assertFalse(idle.isAlive)
    }

    @Test
    fun asyncHandlerSendsAsynchronousMessages() {
        val handler = AsyncHandlers.createAsyncHandler(Looper.getMainLooper())
        // Reads Handler's private mAsynchronous flag by reflection, since the API does not expose
        // it.
        assertTrue(Handler::class.java.getDeclaredField("mAsynchronous").apply { isAccessible = true }.getBoolean(handler))
        assertSame(Looper.getMainLooper(), handler.looper)
    }

    @Test
    fun sourceCollectEmitsReleaseOrPress() = runBlocking {
        val source = MutableInteractionSource()
        val press = PressInteraction.Press(Offset.Zero)
        // UNDISPATCHED starts collecting before either emission, so neither is missed; take(2)
        // ends the collection after both.
        val got = async(start = UNDISPATCHED) { source.interactions.take(2).toList() }
        // The first form emits a Release for the given press, and the second emits the press
        // itself.
        SourceCollectCoroutine(press, source).invoke(this)
        SourceCollectCoroutine(source, press, 1).invoke(this)
        val (release, again) = got.await()
        assertSame(press, (release as PressInteraction.Release).press)
        assertSame(press, again)
    }

    @Test
    fun delayedNotifyFailsTheOwnersPendingContinuation() {
        val owner = mt1()
        owner.h = completion
        // After the 20 ms delay, the owner's pending continuation, which here is completion, must
        // be failed with a timeout naming the delay.
        runBlocking { DelayedNotifyCoroutine(20, owner).invoke(this) }
        val failure = outcome!!.exceptionOrNull()
        assertTrue(failure is PointerEventTimeoutCancellationException)
        assertEquals("Timed out waiting for 20 ms", failure!!.message)
    }

    @Test
    fun stateBridgePublishesItsFinalValueEvenWhenAListenerFails() {
        // Capacity 2 holds both updates, so tryReceive can read them afterwards without a running
        // collector.
        val updates = Channel<Any?>(2)
        val bridge = StateBridge(emptyList<Any>(), "v", SourceConfig(), CollectorOptions(), updates, CollectorContext())
        assertEquals("v", bridge.value)
        runBlocking { bridge.collectAll() }
        assertFalse(bridge.active)
        val failing = StateBridge(listOf("x"), "w", SourceConfig(), CollectorOptions(), updates, CollectorContext())
        // The list holding "x" makes collection throw ClassCastException, yet an update for "w" is
        // still sent, as the second received entry shows.
        assertThrows(ClassCastException::class.java) { runBlocking { failing.collectAll() } }
        val sent = List(2) { updates.tryReceive().getOrThrow() as StateUpdate }
        assertEquals(listOf("v", "w", true, true), sent.map { it.value } + sent.map { it.isActive })
    }

    @Test
    fun textInputSessionRunsOnlyForAnAttachedNode() {
        val node = TextNode()
        val request: suspend PlatformTextInputSessionScope.() -> Nothing = { outcome = Result.success(this); awaitCancellation() }
        // A node not yet attached to a composition is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { establishTextInputSession(node, request as c7) } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Box(Modifier.then(TextElement(node))) }
        // Idling lets the composition attach the node, so its coroutineScope exists before the
        // session is launched from it.
        idleMain()
        val job = node.coroutineScope.launch { establishTextInputSession(node, request as c7) }
        idleMain()
        assertTrue(outcome!!.getOrNull() is PlatformTextInputSessionScope)
        // Cancelling the job ends the request's awaitCancellation.
        job.cancel()
    }
}
