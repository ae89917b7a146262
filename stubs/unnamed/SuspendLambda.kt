// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (internal to the stdlib): the base of the compiled suspend lambdas.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    open fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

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
