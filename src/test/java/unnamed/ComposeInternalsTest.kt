/*
 * Unit tests that build the app's Compose, lifecycle and snapshot helpers from plain inputs and
 * check them without a running composition. They cover lifecycle effects, modifier elements and
 * their nodes, inset arithmetic, font scaling, slot-table group moves, read-only snapshots, and
 * draw, drag, layout and flow helpers. Each test calls one entry point and then asserts on the
 * state it leaves behind, such as logs, saved maps, node fields, rectangles or reference counts.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.markers.KMappedMarker
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeInternalsTest {
    /**
     * createUnsafe skips LifecycleRegistry's main-thread checks, so the test can set states
     * directly.
     */
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun lifecycleEffectsRunOnResumeAndStartAndCleanUpOnPauseStopAndDispose() {
        // Variant 0 exercises the resume/pause scope and variant 1 the start/stop scope; the
        // variant is also passed as the observer's selector byte.
        for (variant in 0..1) {
            val owner = Owner()
            val log = mutableListOf<String>()
            // Holds what the effect returned while it is active; it must be null again once the
            // lifecycle closes.
            val ref = Ref.ObjectRef<Any?>()
            val effect: (Any?) -> Any = {
                log += "on"
                if (variant == 0) (it as LifecycleResumePauseEffectScope).onPauseOrDispose { log += "off" }
                else (it as LifecycleStartStopEffectScope).onStopOrDispose { log += "off" }
            }
            val scope = if (variant == 0) LifecycleResumePauseEffectScope(owner.lifecycle) else LifecycleStartStopEffectScope(owner.lifecycle)
            val observer = LifecycleEffectObserver(scope, ref, effect, variant.toByte())
            owner.lifecycle.addObserver(observer)
            // The open/closed pair is RESUMED/STARTED for resume-pause and STARTED/CREATED for
            // start-stop.
            val (open, closed) = if (variant == 0) RESUMED to STARTED else STARTED to CREATED
            owner.lifecycle.currentState = open
            owner.lifecycle.currentState = closed
            assertNull(ref.element)
            owner.lifecycle.currentState = open
            // Disposing while open runs the "off" cleanup and removes the observer, so the closing
            // state that follows logs nothing and leaves 0 observers.
            ActionTask(owner, observer, ref, variant.toByte()).dispose()
            owner.lifecycle.currentState = closed
            assertEquals(listOf("on", "off", "on", "off"), log)
            assertEquals(0, owner.lifecycle.observerCount)
        }
    }

    @Test
    fun saveableProviderDisposalSavesItsRegistry() {
        // canBeSaved accepts everything, so the provider's 5 is kept.
        val registry = SaveableStateRegistry(null) { true }
        registry.registerProvider("count") { 5 }
        val store = StateStore().apply { registries["key"] = registry }
        // Disposal saves the registry into savedStates under "key"; performSave wraps each
        // provider value in a list, giving count -> [5].
        ActionTask(store, "key", registry, 2).dispose()
        assertEquals(mapOf("count" to listOf(5)), store.savedStates["key"])
    }

    @Test
    fun actionElementCreatesAndUpdatesItsNode() {
        val first = {}
        val second = {}
        val node = ActionElement(first).create()
        assertSame(first, node.action)
        ActionElement(second).update(node)
        assertSame(second, node.action)
        // Elements compare by their action, and two separate lambdas are never equal.
        assertEquals(ActionElement(first), ActionElement(first))
        assertNotEquals(ActionElement(first), ActionElement(second))
    }

    @Test
    fun pointerInputElementResetsTheHandlerOnlyWhenAKeyChanges() {
        val handler = PointerInputEventHandler {}
        val node = PointerInputElement("k", null, handler, 0).create()
        val job = Job().also { node.job = it }
        // Only the argument excluded by mask 2 changes, so the running pointer job must survive.
        PointerInputElement("k", "dropped by the mask", handler, 2).update(node)
        assertFalse(job.isCancelled)
        // A changed key cancels the old job and stores "k2" on the node.
        PointerInputElement("k2", null, handler, 0).update(node)
        assertTrue(job.isCancelled)
        assertEquals("k2", node.key)
    }

    @Test
    fun insetsSubtractPerSideAndClampAtZero() {
        // Left is 80 - 50 = 30, and top is 30 - 50 = -20, which clamps to 0.
        val insets = SubtractingMeasurer(WindowInsets(left = 80, top = 30), WindowInsets(left = 50, top = 50))
        assertEquals(0, insets.getTop(Density(1f)))
        assertEquals(30, insets.getLeft(Density(1f), LayoutDirection.Ltr))
    }

    @Test
    fun fontScaleConverterScalesBothWays() {
        // With factor 2, 16 sp becomes 32 dp, and 32 dp converts back to 16 sp.
        val converter = LinearFontScaleConverter(2f)
        assertEquals(32f, converter.convertSpToDp(16f))
        assertEquals(16f, converter.convertDpToSp(32f))
    }

    @Test
    fun moveGroupMovesTheGroupWithItsChildSlotsAndAnchors() {
        // key, info, parent anchor, size, data anchor: root ["r"] { 1 ["a"], 2 [] { 3 ["b", "c"] }, 4 ["d"] }
        val groups = intArrayOf(9, 0, -1, 5, 0, 1, 0, 0, 1, 1, 2, 0, 0, 2, 2, 3, 0, 2, 1, 2, 4, 0, 0, 1, 4)
        // Anchors on groups 3 and 4 show whether anchors follow the moved groups.
        val child = GroupAnchor(3)
        val last = GroupAnchor(4)
        val writer = GroupWriter(groups, 5, arrayOf("r", "a", "b", "c", "d"), 5, arrayListOf(child, last))
        // The writer stands at group 1, directly under the root (parent 0), with slot index 1
        // holding "a".
        writer.currentGroup = 1
        writer.currentSlot = 1
        writer.parent = 0
        // Answers 1 for every parameter index the command reads.
        val args = object : CommandArgs { override fun intParameter(index: Int) = 1 }
        // One object supplies all three context roles, using only their default members.
        val context = object : ChangeBatch, NodeApplier, RememberTracker {}
        MoveGroupCommand.DEFAULT.moveGroup(args, context, writer, context, context)
        fun field(group: Int, offset: Int) = writer.groups[writer.groupIndexOf(group) * 5 + offset]
        fun slots(group: Int) = (writer.slotIndexOf(writer.groups, writer.groupIndexOf(group)) until
            writer.slotIndexOf(writer.groups, writer.groupIndexOf(group + 1))).map { writer.slots[writer.slotAddress(it)] }
        // Group 1 (key 1) has moved past group 2 and its child, so the keys read 9, 2, 3, 1, 4 and
        // slot "a" travels with it.
        assertEquals(listOf(9, 2, 3, 1, 4), (0..4).map { field(it, 0) })
        assertEquals(listOf(listOf("r"), listOf(), listOf("b", "c"), listOf("a"), listOf("d")), (0..4).map { slots(it) })
        // Parent values of -2 or below are turned back into indices before comparing; the expected
        // result puts keys 2, 1 and 4 under the root and key 3 under key 2 at index 1.
        assertEquals(listOf(0, 1, 0, 0), (1..4).map { field(it, 2).let { a -> if (a > -2) a else writer.size() + a + 2 } })
        // The anchor on the child group now resolves to index 2, and the last group stays at 4.
        assertEquals(2 to 4, writer.anchorLocation(child) to writer.anchorLocation(last))
        writer.insertCount = 1
        // With a nonzero insertCount, the same move is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { MoveGroupCommand.DEFAULT.moveGroup(args, context, writer, context, context) }
    }

    @Test
    fun readOnlySnapshotReportsReadsRefusesWritesAndCountsNestedSnapshots() {
        val reads = mutableListOf<Any?>()
        val snapshot = ReadOnlySnapshot(5, null) { reads.add(it) }
        assertTrue(snapshot.f())
        assertThrows(IllegalStateException::class.java) { snapshot.n(mutableStateOf(0) as StateObject) }
        val nested = snapshot.u { reads.add("nested $it") }
        nested.e().invoke("x")
        // The expected log puts the nested observer's entry ahead of the parent's for the single
        // read of "x".
        assertEquals(listOf("nested x", "x"), reads)
        // The count covers the snapshot itself plus the one nested snapshot.
        assertEquals(2, snapshot.refCount)
        nested.c()
        snapshot.c()
        // After both are closed, the count is 0, the snapshot is neither open nor pinned, and a
        // further nested request throws.
        assertEquals(0, snapshot.refCount)
        assertFalse(snapshot.open || snapshot.pinned)
        assertThrows(IllegalStateException::class.java) { snapshot.u(null) }
    }

    @Test
    fun stateActionCancelsOrDrawsScaledAndRestoresTheContext() {
        val job = Job()
        val seen = mutableListOf<Any?>()
        // The draw callback records its target and shrinks the draw size to 1x1, so the test can
        // see whether the size is restored afterwards.
        val owner = OwnerState(job, { target -> seen += target; (target as DrawTarget).getDrawContext().context.size = Size(1f, 1f) }, 2f, 3f)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(10f, 10f)) {
            val target = object : DrawTarget { override fun getDrawContext() = DrawingContext(drawContext) }
            StateAction(owner, 1).invoke(target)
            assertEquals(listOf(target), seen)
            // The 10x10 size is back after invoke, even though the callback set it to 1x1.
            assertEquals(Size(10f, 10f), drawContext.size)
        }
        // Mode 0 with a StopEvent is expected to mark the owner cancelled and cancel its job.
        StateAction(owner, 0).invoke(StopEvent())
        assertTrue(owner.cancelled && job.isCancelled)
    }

    @Test
    fun dragDeltaHandlerRecordsTheDirectionOfTheConsumedDelta() {
        // The state consumes half of each delta it receives.
        val state = DragState { it / 2 }
        val handler = DragDeltaHandler(state)
        // A NaN delta consumes nothing.
        assertEquals(0f, handler.scrollBy(Float.NaN))
        // -4 consumes -2, and the negative sign records the scroll as backward.
        assertEquals(-2f, handler.scrollBy(-4f))
        assertTrue(state.lastScrolledBackward.value && !state.lastScrolledForward.value)
    }

    @Test
    fun emptyListResultBeforeTheFirstMeasure() {
        val empty = DefaultsHolder.defaults
        // The defaults report a zero item count and zero width before any measure pass.
        assertEquals(0, empty.totalItemsCount + empty.measureResult.width)
        assertEquals(androidx.compose.foundation.gestures.Orientation.Vertical, empty.orientation)
    }

    @Test
    fun calloutOutlineGrowsBy30DpOnOneAxis() {
        val size = Size(100f, 50f).packedValue
        // At density 2, 30 dp is 60 px on both sides of one axis: height 50 becomes -60..110,
        // width 100 becomes -60..160, and selector 2 keeps the plain box.
        assertEquals(Rect(0f, -60f, 100f, 110f), (CalloutShape.VERTICAL.a(size, LayoutDirection.Ltr, Density(2f)) as v41).rect)
        assertEquals(Rect(-60f, 0f, 160f, 50f), (CalloutShape.HORIZONTAL.a(size, LayoutDirection.Ltr, Density(2f)) as v41).rect)
        assertEquals(Rect(0f, 0f, 100f, 50f), (CalloutShape(2).a(size, LayoutDirection.Ltr, Density(2f)) as v41).rect)
    }

    @Test
    fun borderLayoutTakesTheMeasuredChildSize() {
        val scope = object : MeasureScope {
            override val density = 1f
            override val fontScale = 1f
            override val layoutDirection = LayoutDirection.Ltr
        }
        // The child reports a 7x9 placeable whatever constraints it is given.
        val child = object : ov0 { override fun e(constraints: Long) = i81(7, 9) }
        val result = BorderDrawFunction(bd1(), true, 2f, 2f, RoundedCornerShape(4.dp)).invoke(scope, child, ir(0)) as MeasureResult
        assertEquals(7 to 9, result.width to result.height)
    }

    @Test
    fun forwardingWrapperIsACallbackFlow() {
        // The block sends one value and closes, so awaitClose returns at once and collection ends
        // with [1].
        val block: suspend ProducerScope<Any?>.() -> Unit = { send(1); close(); awaitClose() }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(1), runBlocking { ForwardingWrapper(block as Function2<Any?, Any?, Any?>).toList() })
    }

    @Test
    fun holdersAndMarkers() {
        val source = NodeSource()
        val holder = SourceHolder(source)
        val cursor = holder.newCursor() as SourceCursor
        assertSame(source, cursor.source)
        // Each newCursor call yields a new cursor over the same source.
        assertNotSame(cursor, holder.newCursor())
        // Two holders of one source are unequal yet hash alike, so equality here is by instance
        // while hashCode follows the source.
        assertNotEquals(holder, SourceHolder(source))
        assertEquals(holder.hashCode(), SourceHolder(source).hashCode())
        val config = object : ConfigSource {}
        assertSame(config, ConfigHolder(config).source)
        assertTrue(SingletonAdapter.INSTANCE is NodeUpdater)
        assertTrue(KMappedMarker::class.java.isAssignableFrom(Alarmable::class.java))
        assertTrue(StateSource::class.java.isAssignableFrom(Stateful::class.java))
        val out = object : ConverterOutput {}
        // The converter returns the lambda's result regardless of its input, here null.
        assertSame(out, Converter { out }.convert(null))
    }
}
