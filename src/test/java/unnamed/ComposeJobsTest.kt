/*
 * Robolectric tests that run composition-backed jobs, either inside a real ComponentActivity or in
 * a runBlocking coroutine. They cover the animation reset content, the duration text, the zoom
 * animation jobs and the press job. compose resumes frames, sets the content and returns the root
 * semantics node. settle pushes snapshot writes and then advances the main looper so that
 * recomposition runs. run calls a suspend lambda's invoke directly with the current continuation,
 * and clock supplies frame times for the animations.
 */
package unnamed

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.scrollByOffset
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeJobsTest {
    private fun settle() {
        Snapshot.sendApplyNotifications()
        // Apply notifications go out first, so state writes are visible before the looper runs the
        // pending recomposition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun compose(content: @Composable () -> Unit): SemanticsNode {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        settle()
        // The content view's first child is the ComposeView, whose first child is the view root
        // that implements ViewRootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /** Runs a compiled suspend lambda's invoke(receiver, continuation) in this coroutine. */
    private suspend fun run(job: Function2<Any?, Any?, Any?>, receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { job.invoke(receiver, it) }

    private val clock = object : MonotonicFrameClock {
        var time = 0L
        // time is incremented before use, so frames arrive at 16 ms, 32 ms, and so on.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * ++time)
    }

    @Test
    fun animationContentResetsWhenTheTargetSettlesOrChangesWithoutAPendingTarget() {
        val pending = mutableStateOf<Any?>(null)
        val target = mutableStateOf<Any?>("A")
        val resets = mutableListOf<Any?>()
        compose { AnimationSpecs.AnimationContent(TrackedValue(pending, target, mutableStateOf("A")), { resets += target.value }, currentComposer, 0) }
        // Settled on A, and A is new to the remembered value: two resets.
        assertEquals(listOf("A", "A"), resets)
        target.value = "B"
        settle()
        // A new target B with nothing pending adds exactly one reset.
        assertEquals(listOf("A", "A", "B"), resets)
        target.value = "E"
        settle()
        assertEquals(listOf("A", "A", "B", "E"), resets)
        // Target C arrives together with an equal pending value and adds no reset.
        pending.value = "C"
        target.value = "C"
        settle()
        // A change right after a pending target clears does not reset either.
        pending.value = null
        target.value = "D"
        settle()
        // Neither C nor D added a reset, so the count stays at four.
        assertEquals(4, resets.size)
        assertEquals(400f, AnimationSpecs.floatSpecA.stiffness)
        assertEquals(IntOffset(1, 1), AnimationSpecs.floatSpecWithA.visibilityThreshold)
    }

    @Test
    fun durationLambdaShowsTheDuration() {
        val root = compose { DurationLambda(0, 1500L).invoke(currentComposer, 0) }
        assertEquals("1500", root.children.single().config.getOrNull(SemanticsProperties.Text)!!.single().text)
    }

    @Test
    fun zoomJobsAnimateTheThumbAndScrollByOffset() = runBlocking(clock) {
        // Both axes start at 0, so the final values show which axis each job moved.
        val thumb = AnimatedPosition(tween(100)).apply { y = Animatable(0f); x = Animatable(0f) }
        // Selector 0 drives y to 5; selector 1, with the default spec flag set, drives x to 7.
        run(ZoomAnimationJob(thumb, 5f, null, 0), this)
        thumb.useDefaultSpec = true
        run(ZoomAnimationJob(thumb, 7f, null, 1), this)
        assertEquals(5f to 7f, thumb.y!!.value to thumb.x!!.value)

        // The scroll action consumes half of the requested y offset.
        val root = compose { Box(Modifier.size(10.dp).semantics { scrollByOffset { Offset(0f, it.y / 2) } }) }
        // The 8 px receiver is halved by the semantics action, and the job returns the 4 px that
        // was consumed.
        assertEquals(4f, run(ZoomAnimationJob(ScrollTarget(root.children.single()), null), 8f))
    }

    @Test
    fun pressJobHandsTheDownPositionToOnPress() = runBlocking {
        val pressed = mutableListOf<Offset>()
        val onPress: suspend PressGestureScope.(Offset) -> Unit = { pressed += it; yield() }
        val scope = object : PressGestureScope {
            override val density = 1f
            override val fontScale = 1f
            override suspend fun awaitRelease() {}
            override suspend fun tryAwaitRelease() = true
        }
        // A pressed change at (3, 4), which the job must hand to onPress unchanged.
        val down = PointerInputChange(PointerId(0), 0, Offset(3f, 4f), true, 0, Offset.Zero, false, false)
        @Suppress("UNCHECKED_CAST")
        val job = DelayedFetchJob(onPress as Function3<Any?, Any?, Any?, Any?>, scope, down, null, 0)
        // onPress suspends once at yield, and the job still completes with Unit.
        assertEquals(Unit, run(job, this))
        assertEquals(listOf(Offset(3f, 4f)), pressed)
    }
}
