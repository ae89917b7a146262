// Stands in for kotlinx's internal StateFlowImpl, whose collect (compiled form, explicit continuation) CoroutineContinuation re-enters as execute; plus the types of two of its spilled locals.
package unnamed

import kotlin.coroutines.Continuation

interface StateMachine {
    fun execute(collector: Any?, continuation: Continuation<*>?): Any?
}

/** The collector spilled by StateFlowImpl.collect (a FlowCollector). */
interface CoroutineTarget

/** The collecting slot spilled by StateFlowImpl.collect. */
interface CoroutineOwner
