/*
 * Drives a one-shot suspending zoom step in one of two ways. In modes 0 and 1 it animates the
 * position's y or x value to the stored zoom target. In mode 2 it passes the stored float to the
 * scroll target's offset action and returns the float that the action sends back. The started flag
 * marks whether the job's single suspending call has been made, so on a resume the job only checks
 * the result.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ZoomAnimationJob : SuspendLambda, SuspendFunction {
    var started: Boolean = false
    val mode: Byte
    val owner: Any
    var zoom: Float = 0f

    constructor(
        position: AnimatedPosition,
        zoom: Float,
        completion: Continuation<Any?>?,
        mode: Byte,
    ) : super(2, completion) {
        this.mode = mode
        this.owner = position
        this.zoom = zoom
    }

    /**
     * Mode 2 gets its float later, from create, not from this constructor.
     */
    constructor(scrollTarget: ScrollTarget, completion: Continuation<Any?>?) : super(2, completion) {
        this.mode = 2
        this.owner = scrollTarget
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (mode) {
            // Modes 0 and 1 take a CoroutineScope as their first argument, and mode 2 takes a
            // Number that becomes the zoom value.
            0.toByte(), 1.toByte() ->
                (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as ZoomAnimationJob).invokeSuspend(Unit)
            else ->
                (create(p2 as Continuation<Any?>, (p1 as Number).toFloat()) as ZoomAnimationJob).invokeSuspend(Unit)
        }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        when (mode) {
            0.toByte() -> ZoomAnimationJob(owner as AnimatedPosition, zoom, completion as Continuation<Any?>, 0)
            1.toByte() -> ZoomAnimationJob(owner as AnimatedPosition, zoom, completion as Continuation<Any?>, 1)
            else -> ZoomAnimationJob(owner as ScrollTarget, completion as Continuation<Any?>)
                .also { it.zoom = (value as Number).toFloat() }
        }

    override fun invokeSuspend(result: Any?): Any? {
        val st1 = COROUTINE_SUSPENDED
        when (mode) {
            0.toByte(), 1.toByte() -> {
                val ctx = owner as AnimatedPosition
                val k = started
                if (k) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                ResultKt.throwOnFailure(result)
                val cameraJob =
                    (if (mode == 0.toByte()) ctx.y else ctx.x) ?: return Unit
                val target = zoom
                // useDefaultSpec overrides any spec set on the position.
                val spec = if (ctx.useDefaultSpec) AnimationDefaults.defaultSpec else ctx.animationSpec
                started = true
                return if (FloatAnimator.animateTo(cameraJob, target, spec, this, 12) === st1) st1 else Unit
            }
            else -> {
                val k = started
                val mapView = owner as ScrollTarget
                val value: Any?
                if (k) {
                    if (!started) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    value = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val f = zoom
                    // checkNotNull throws an IllegalStateException if the node has no offset
                    // action.
                    val action = checkNotNull(
                        mapView.node.config.getOrNull(SemanticsActions.ScrollByOffset) as Function2<Any?, Any?, Any?>?
                    )
                    mapView.node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                    // The value travels in the low 32 bits of the packed offset.
                    val packed = f.toRawBits().toLong() and 0xFFFFFFFFL
                    started = true
                    value = action.invoke(PackedOffset(packed), this)
                    if (value === st1) return st1
                }
                // Both the direct and the resumed result must be a PackedOffset, and its low 32
                // bits are read back as a float.
                return Float.fromBits(((value as PackedOffset).packedValue and 0xFFFFFFFFL).toInt())
            }
        }
    }
}
