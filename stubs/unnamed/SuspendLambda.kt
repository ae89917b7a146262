// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (internal to the stdlib): the base of the compiled suspend lambdas.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class SuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    open fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    open fun invokeSuspend(result: Any?): Any? = q(result)

    /** invoke, create and invokeSuspend under their minified names (h, o, q), for subclasses that override those. */
    open operator fun invoke(p1: Any?, p2: Any?): Any? = h(p1, p2)

    open fun h(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException("invoke has not been overridden")

    open fun o(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = create(completion!!, value)

    open fun q(result: Any?): Any? = throw UnsupportedOperationException("invokeSuspend has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { ResultFailure(it) } ?: result.getOrNull()
        val out = try {
            invokeSuspend(raw)
        } catch (t: Throwable) {
            completion!!.resumeWith(Result.failure(t))
            return
        }
        if (out !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(out))
    }
}

/** The compiled suspend lambdas' (receiver, continuation) entry point. */
interface SuspendFunction : Function2<Any?, Any?, Any?>

/** Stand-in for the stdlib's internal Result.Failure: a failed resume value. */
class ResultFailure(@JvmField val exception: Throwable)

/** Stand-in for kotlin.ResultKt.throwOnFailure (internal to the stdlib). */
object ResultKt {
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is ResultFailure) throw value.exception
    }
}

/** Runs a suspend block with an explicit continuation, as compiled callers do: its result, or COROUTINE_SUSPENDED. */
fun callSuspend(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)
