/*
 * Implements a resumable step function that runs one of fifteen routines, chosen by branchId, over
 * three untyped slots (first, second, third). A new run starts through h, which uses o to copy the
 * slots into a fresh instance bound to the given completion and then calls q. q does one step;
 * whenever a callee returns the marker held in coroutineSuspended, q returns that marker with
 * resumed already set, so the next q call skips the setup and finishes the routine. Routines that
 * suspend more than once store their live locals back into the slots first. Branch 5 builds a
 * branch-4 instance itself, and branch 14 builds an sw1 and drives it directly.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * branchId fixes for the object's lifetime which routine q runs and which slot types o and q cast
 * to; ids 0 to 13 each have their own case, and any other id falls to the last case, whose copies
 * o always creates with id 14.
 */
class CoroutineBranch private constructor(
    val branchId: Byte,
    completion: `is`?
) : SuspendLambda(2, completion), l90 {

    /**
     * false until q reaches its first suspending call; q sets it just before that call, so a later
     * resume takes the short path that only finishes the routine.
     */
    var resumed: Boolean = false

    /**
     * Slots hold routine-specific inputs, or state saved across suspensions; first is filled from
     * o's value argument for ids 1, 3, 4, 9, 10, 11, 12 and 13, and branch 3 clears it once it has
     * been used.
     */
    var first:  Any? = null

    var second: Any? = null

    /**
     * Written only by the constructors; branch 8 reads it for the channel-like object it consumes.
     */
    var third:  Any? = null
        private set

    /**
     * Fills all three slots; used by o for ids 0, 2, 5, 7 and 14, where o's value argument is
     * ignored.
     */
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        completion: `is`?,
        id:   Byte
    ) : this(id, completion) {
        first  = arg1
        second = arg2
        third  = arg3
    }

    /**
     * Leaves first null; o then sets first from its value argument, and branch 5 uses this form
     * with a null completion to make a branch-4 instance.
     */
    constructor(
        arg2: Any?,
        arg3: Any?,
        completion: `is`?,
        id:   Byte
    ) : this(id, completion) {
        second = arg2
        third  = arg3
    }

    /**
     * Fixes id 6; second is left for o to fill from its value argument.
     */
    constructor(arg1: hy0?, arg3: d50?, completion: `is`?) : this(6, completion) {
        first = arg1
        third = arg3
    }

    /**
     * Fixes id 8; first and second start null and are written by q as the loop's saved state.
     */
    constructor(arg3: oh?, completion: `is`?) : this(8, completion) {
        third = arg3
    }

    /**
     * Every id takes the same path: copy this object with o under the given completion, then run
     * the copy's first step with h22.a as the incoming result, returning whatever that step
     * returns (possibly the suspension marker).
     */
    override fun h(argument: Any?, completion: Any?): Any? {
        return when (branchId.toInt()) {
            // Every id takes the same path; o decides per id whether value is used.
            0, 2, 3, 5, 6, 7, 8, 9, 12, 13, 14 -> (o(completion as `is`?, argument) as CoroutineBranch).q(h22.a)
            1, 4, 10, 11 -> (o(completion as `is`?, argument) as CoroutineBranch).q(h22.a)
            else -> (o(completion as `is`?, argument) as CoroutineBranch).q(h22.a)
        }
    }

    /**
     * Each case casts the current slots to the types its routine expects, so a slot holding the
     * wrong type fails here with a ClassCastException rather than later in q. Example: for id 6,
     * first and third are copied and value becomes second.
     */
    override fun o(completion: `is`?, value: Any?): `is` {
        return when (branchId.toInt()) {
            // id 0 copies all three slots and ignores value.
            0 -> CoroutineBranch(this.first as hy0?, this.second as fb1?, this.third as ux?, completion, 0.toByte())
            // id 1 keeps second and third and takes value as first; ids 3, 4, 9 to 13 follow the
            // same pattern.
            1 -> CoroutineBranch(this.second as o02?, this.third as ez0?, completion, 1.toByte()).apply { first = value }
            2 -> CoroutineBranch(this.first as zg?, this.second as g11?, this.third as l4?, completion, 2.toByte())
            3 -> CoroutineBranch(this.second as l50?, this.third as zj?, completion, 3.toByte()).apply { first = value }
            4 -> CoroutineBranch(this.second as iv?, this.third as l90?, completion, 4.toByte()).apply { first = value }
            5 -> CoroutineBranch(this.first as iv?, this.second as jz0?, this.third as l90?, completion, 5.toByte())
            // id 6 goes through the dedicated constructor, which fixes the id, and takes value as
            // second instead of first.
            6 -> CoroutineBranch(this.first as hy0?, this.third as d50?, completion).apply { second = value }
            7 -> CoroutineBranch(this.first as hy0?, this.second as oi0?, this.third as ux?, completion, 7.toByte())
            // id 8 carries only the oh in third; its loop state starts empty.
            8 -> CoroutineBranch(this.third as oh?, completion)
            9 -> CoroutineBranch(this.second as ge1?, this.third as w9?, completion, 9.toByte()).apply { first = value }
            10 -> CoroutineBranch(this.second as c7?, this.third as ok1?, completion, 10.toByte()).apply { first = value }
            11 -> CoroutineBranch(this.second as ok1?, this.third as l90?, completion, 11.toByte()).apply { first = value }
            12 -> CoroutineBranch(this.second as er1?, this.third as qa?, completion, 12.toByte()).apply { first = value }
            13 -> CoroutineBranch(this.second as l90?, this.third as ez0?, completion, 13.toByte()).apply { first = value }
            else -> CoroutineBranch(this.first as sw1?, this.second as eb1?, this.third as x91?, completion, 14.toByte())
        }
    }

    /**
     * value starts as the result passed in by the resumer; every path passes it through vo0.w
     * before using it, so a result that vo0.w throws on surfaces at the resume point.
     */
    override fun q(result: Any?): Any? {
        var value: Any? = result
        // Compared by identity with callee results; returning it tells the caller the step is not
        // finished.
        val coroutineSuspended = COROUTINE_SUSPENDED
        // When resumed is set, the branch continues after an earlier suspension.
        when (this.branchId) {
            // Calls hy0.b with second, then runs third's a() if third is non-null, both on the
            // first pass and after a resume.
            0.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val interactionSource = this.first as hy0
                    val interaction = this.second as fb1?
                    this.resumed = true
                    if (interactionSource.b(interaction, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Reached either after b returned without suspending or on the resumed call, so
                // the callback runs exactly once per completed run.
                val handle = this.third as ux?
                if (handle != null) {
                    handle.a()
                }
                return h22.a
            }
            // Builds a flow from target through va, sp1 and yh1, then collects it into an xa made
            // from first, target and third; the step ends when c completes.
            1.toByte() -> {
                val target = this.second as o02?
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val produceScope = this.first as ob1?
                    val block = va(target, 1.toByte())
                    val flowSource = sp1(block, null)
                    val flow = yh1(flowSource, 0.toByte())
                    val collector = xa(produceScope, target, this.third as ez0?, 0.toByte())
                    this.resumed = true
                    if (flow.c(collector, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return h22.a
            }
            // Registers a bounds request on node.y and waits on an hj built around this
            // continuation until that object is completed.
            2.toByte() -> {
                val unit = h22.a
                val bringIntoViewRequester2 = this.first as zg
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val node = bringIntoViewRequester2.t
                    val boundsProvider = xg(bringIntoViewRequester2, this.second as g11?, this.third as l4?)
                    this.resumed = true
                    val bounds = boundsProvider.a() as me1?
                    var coordinates: Any?
                    if (bounds != null && !ur.R0(node, bounds, 0L, 0L, 3)) {
                        // The hj wraps this continuation; its g, w and s calls below complete it,
                        // attach the g-built value, and read its result.
                        val continuation = hj(1, ku.t(this))
                        continuation.u()
                        val request = rr(boundsProvider, continuation)
                        val requestQueue = node.y
                        val requestVector = requestQueue.a
                        // Bounds are read a second time here; if they have become null, the hj is
                        // completed with unit at once and nothing is queued.
                        val newBounds = boundsProvider.a() as me1?
                        if (newBounds == null) {
                            continuation.g(unit)
                        } else {
                            // g(requestQueue, request, 9) is handed to the hj's w before the
                            // request is stored in the vector.
                            continuation.w(g(requestQueue, request, 9.toByte()))
                            val indices = qq0.G(0, requestVector.h)
                            val firstIndex = indices.f
                            var index = indices.g
                            // Walk the queue from the end and insert the request after the first one it fits into.
                            run search@{
                                if (firstIndex <= index) {
                                    while (true) {
                                        val existingBounds = (requestVector.f[index] as rr).a.a() as me1?
                                        if (existingBounds != null) {
                                            val intersection = newBounds.e(existingBounds)
                                            // The stored request is left in place, and the new one
                                            // goes right after it.
                                            if (intersection.equals(newBounds)) {
                                                requestVector.a(index + 1, request)
                                                return@search
                                            }
                                            // When the result differs from both newBounds and the
                                            // stored bounds, cause is delivered through the l call
                                            // on the b of the stored request and of every later one,
                                            // from the last back to it.
                                            if (!intersection.equals(existingBounds)) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var cancelIndex = requestVector.h - 1
                                                if (index <= cancelIndex) {
                                                    while (true) {
                                                        (requestVector.f[cancelIndex] as rr).b.l(cause)
                                                        if (cancelIndex == index) {
                                                            break
                                                        }
                                                        cancelIndex--
                                                    }
                                                }
                                            }
                                        }
                                        // A stored entry with null bounds is skipped without
                                        // cancelling anything.
                                        if (index == firstIndex) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached only when no stored entry took the request.
                                requestVector.a(0, request)
                            }
                            // When node.B is false, node.S0(0L) is called after every insertion.
                            if (!node.B) {
                                node.S0(0L)
                            }
                        }
                        // Any result other than the suspension marker is replaced by unit, so the
                        // step's return value is always unit or the marker.
                        coordinates = continuation.s()
                        if (coordinates != coroutineSuspended) {
                            coordinates = unit
                        }
                    } else {
                        coordinates = unit
                    }
                    if (coordinates == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return unit
            }
            // Starts a pb1 over zj's f, g and h in first's context, then hands it to b82.u with
            // second.
            3.toByte() -> {
                val unit2 = h22.a
                val scope = this.first as rt?
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val collector = this.second as l50?
                    val channelSource = this.third as zj
                    val context = channelSource.f
                    val capacity = channelSource.g
                    // Example: a capacity of -3 is passed on as -2; any other value, such as 64,
                    // passes unchanged.
                    val adjustedCapacity = if (capacity == -3) -2 else capacity
                    val onBufferOverflow = channelSource.h
                    // The block from h(channelSource, ...) is started with ATOMIC, so it is
                    // launched before b82.u receives pb1.
                    val start = ut.ATOMIC
                    val block = unnamed.h(channelSource, null, 6.toByte())
                    val channel = zh0.b(adjustedCapacity, 4, onBufferOverflow)
                    val producerContext = d2.D(scope, context)
                    val producer = pb1(producerContext, channel)
                    producer.j0(start, producer, block)
                    // Cleared before suspending because the resumed path never reads first again.
                    this.first = null
                    this.resumed = true
                    // As in branch 2, any non-marker result is replaced by unit2.
                    var value2 = b82.u(collector, producer, true, this)
                    if (value2 != coroutineSuspended) {
                        value2 = unit2
                    }
                    if (value2 == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return unit2
            }
            // Holds second's d state at true for exactly as long as third's h call runs, including
            // across a suspension.
            4.toByte() -> {
                val mutableState2 = (this.second as iv).d
                if (resumed) {
                    // On resume, a failure delivered through value still resets the state before
                    // rethrowing.
                    try {
                        vo0.w(value)
                    } catch (th: Throwable) {
                        mutableState2.setValue(false)
                        throw th
                    }
                } else {
                    vo0.w(value)
                    val scrollScope = this.first as tj1?
                    mutableState2.setValue(true)
                    try {
                        val block = this.third as l90
                        this.resumed = true
                        if (block.h(scrollScope, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } catch (th: Throwable) {
                        mutableState2.setValue(false)
                        throw th
                    }
                }
                // Reached on normal completion from either pass.
                mutableState2.setValue(false)
                return h22.a
            }
            // Runs nz0 through ja2.q, giving it a branch-4 instance that shares first's iv and
            // third's l90.
            5.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val scrollableState = this.first as iv
                    val scrollMutex = scrollableState.c
                    val scrollScope = scrollableState.b
                    val priority = this.second as jz0?
                    val scrollBlock = CoroutineBranch(scrollableState, this.third as l90?, null, 4.toByte())
                    this.resumed = true
                    if (ja2.q(nz0(priority, scrollMutex, scrollBlock, scrollScope, null), this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return h22.a
            }
            // Collects hy0's a through bo1.i into an xa built from a new empty ArrayList, second
            // and third.
            6.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                    return h22.a
                }
                vo0.w(value)
                val scope = this.second as rt?
                val interactions = ArrayList<Any?>()
                val interactionFlow = (this.first as hy0).a
                val collector = xa(interactions, scope, this.third as d50?, 1.toByte())
                this.resumed = true
                // The result of bo1.i is not inspected: this pass always returns the marker, and
                // the next q call returns h22.a after vo0.w.
                bo1.i(interactionFlow, collector, this)
                return coroutineSuspended
            }
            // Same shape as branch 0: await hy0.b with second, then run the optional third
            // callback.
            7.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val interactionSource = this.first as hy0
                    val cancelInteraction = this.second as oi0?
                    this.resumed = true
                    if (interactionSource.b(cancelInteraction, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Reached after completion on either pass, so the callback runs once.
                val callback = this.third as ux?
                if (callback != null) {
                    callback.a()
                }
                return h22.a
            }
            // Consumes third with an nh iterator: each b call yields a Boolean or suspends, and
            // the loop handles one element per true. The oh and iterator live in first and second
            // between suspensions.
            8.toByte() -> {
                val alreadyResumed = this.resumed
                val channel: oh
                lateinit var iterator2: nh
                // On resume, the saved locals are read back from the slots before value is
                // checked.
                if (alreadyResumed) {
                    iterator2 = this.second as nh
                    channel = this.first as oh
                } else {
                    vo0.w(value)
                    channel = this.third as oh
                }
                try {
                    if (alreadyResumed) {
                        vo0.w(value)
                    } else {
                        // Saving first and second and setting resumed precede every b call,
                        // because a suspension there resumes through the other branch.
                        iterator2 = nh(channel)
                        this.first = channel
                        this.second = iterator2
                        this.resumed = true
                        value = iterator2.b(this)
                        if (value == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // Loop ends when b yields false; a non-Boolean result fails this cast and goes
                    // to the catch below.
                    while (value as Boolean) {
                        iterator2.c()
                        ua0.b.set(false)
                        // The flag is read under the kp1.c lock, but kp1.c() itself is called
                        // after the lock is released.
                        val pending = synchronized(kp1.c) {
                            val globalState = kp1.j.h
                            globalState != null && globalState.h()
                        }
                        // pending is true only when kp1.j.h is non-null and its h() returns true.
                        if (pending) {
                            kp1.c()
                        }
                        // Saved again because the next b call can suspend, and the next resume
                        // restores the locals from here.
                        this.first = channel
                        this.second = iterator2
                        this.resumed = true
                        value = iterator2.b(this)
                        if (value == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                } catch (th: Throwable) {
                    // A CancellationException is passed to oh.c as is; any other error is wrapped,
                    // with the original as its cause. The original is rethrown in both cases.
                    var cause = th as? CancellationException
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(th)
                    }
                    channel.c(cause)
                    throw th
                }
                // On normal exit, c gets null instead of a cause.
                channel.c(null)
                return h22.a
            }
            // Calls ge1.f with first and third, then reports suspension without checking f's
            // result; the next q call ends the run.
            9.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                    return h22.a
                }
                vo0.w(value)
                val scope = this.first as rt?
                val block = this.second as ge1
                val argument = this.third as w9?
                this.resumed = true
                block.f(scope, argument, this)
                return coroutineSuspended
            }
            // Passes second's h a g built from first and third, and returns h22.a once h
            // completes.
            10.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val receiver = this.first as mk1?
                    val subscriber1 = this.second as c7
                    val target = this.third as ok1?
                    val action = g(receiver, target, 28.toByte())
                    this.resumed = true
                    if (subscriber1.h(action, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return h22.a
            }
            // Stores first in ok1.k before reading ok1.l, then awaits third's h with that value.
            11.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val scrollScope = this.first as tj1?
                    val scrollingLogic = this.second as ok1
                    // This write happens on the first pass only; a resume does not repeat it.
                    scrollingLogic.k = scrollScope
                    val block = this.third as l90
                    val current = scrollingLogic.l
                    this.resumed = true
                    if (block.h(current, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return h22.a
            }
            // Like branch 1, but the flow comes from second through uz0, and the collector is a zx
            // built from third and first.
            12.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val scope = this.first as rt?
                    val source = this.second as er1?
                    val block = uz0(source, 2.toByte())
                    val flowSource = sp1(block, null)
                    val flow = yh1(flowSource, 0.toByte())
                    val collector = zx(this.third as qa?, scope, 5.toByte(), false)
                    this.resumed = true
                    if (flow.c(collector, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return h22.a
            }
            // Builds one ob1 from third and first's f() and awaits second's h with it.
            13.toByte() -> {
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val scope = this.first as rt
                    val handler = this.second as l90
                    val produceScope = ob1(this.third as ez0?, scope.f())
                    this.resumed = true
                    if (handler.h(produceScope, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return h22.a
            }
            else -> {
                val unit9 = h22.a
                if (resumed) {
                    vo0.w(value)
                } else {
                    vo0.w(value)
                    val onPress = this.first as sw1
                    val pressScope = this.second as eb1?
                    val position = (this.third as x91).c
                    this.resumed = true
                    // Makes a new sw1 from first's m, n and o, with this as its completion, then
                    // fills its k and l before running it.
                    val pressCall = sw1(onPress.m, onPress.n, onPress.o, this)
                    pressCall.k = pressScope
                    pressCall.l = position
                    // The new sw1's q is run directly with unit9; if it suspends, this step
                    // returns the marker too, and the next q call here only finishes with unit9.
                    if (pressCall.q(unit9) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return unit9
            }
        }
    }
}
