/*
 * Runs two endless polling loops that live as long as their coroutine scope is active, with mode
 * choosing the loop. Mode 0 repeats a round: it refreshes AlertRepository.lastRefreshTime when it
 * is stale, fetches notifications and then alerts, starts a SeedSourcesJob when lastFetchTime is
 * old, and waits before the next round. Mode 1 calls connectSocket and then waits 3 seconds, over
 * and over. The label field records which suspending call is pending, and scope keeps the
 * CoroutineScope across suspensions, so a resume continues the same round where it stopped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PollingJob(
    arity: Int,
    completion: Continuation<Any?>?,
    val mode: Byte,
) : SuspendLambda(arity, completion), SuspendFunction {
    /**
     * Which call the loop is waiting on: 1 after fetchNotifications, 2 after fetchOrefAlerts (mode
     * 0) or the delay (mode 1), 3 after the mode 0 delay, and 0 before the first run.
     */
    var label: Byte = 0
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as PollingJob).invokeSuspend(Unit)

    /**
     * Each invoke builds a fresh instance with the same mode, so every run keeps its own label and
     * scope.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        when (mode) {
            0.toByte() -> PollingJob(2, completion as Continuation<Any?>, 0).also { it.scope = value }
            else -> PollingJob(2, completion as Continuation<Any?>, 1).also { it.scope = value }
        }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0.toByte() -> {
                val repoScope = scope as CoroutineScope
                val st1 = COROUTINE_SUSPENDED
                // Step to continue with: 0 refresh, 1 fetch alerts, 2 wait for the next round.
                var step = when (label.toInt()) {
                    // Label 0 (first run) and label 3 (the delay has ended) both start a new round
                    // at the refresh step.
                    0, 3 -> 0
                    1 -> 1
                    2 -> 2
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // If the call that just resumed this job failed, its exception is rethrown here
                // and ends the loop.
                ResultKt.throwOnFailure(result)
                while (true) {
                    when (step) {
                        0 -> {
                            if (!repoScope.isActive) return Unit
                            val currentTimeMillis = System.currentTimeMillis()
                            val lastRefresh = AlertRepository.lastRefreshTime
                            // For example, with lastRefreshTime at 1000 and now at 11000, the
                            // 10000 ms gap counts as stale and the time is reset to now.
                            if (currentTimeMillis - lastRefresh.longValue >= 10000L) {
                                lastRefresh.longValue = System.currentTimeMillis()
                            }
                            scope = repoScope
                            label = 1
                            // On suspension it returns COROUTINE_SUSPENDED, and the resume maps
                            // label 1 to step 1, so alerts are fetched next.
                            if (suspend { AlertRepository.fetchNotifications() }.startCoroutineUninterceptedOrReturn(this) === st1) return st1
                            step = 1
                        }
                        1 -> {
                            scope = repoScope
                            label = 2
                            if (suspend { AlertRepository.fetchOrefAlerts() }.startCoroutineUninterceptedOrReturn(this) === st1) return st1
                            step = 2
                        }
                        else -> {
                            // Seeding is launched in the repository's own scope, so it neither
                            // blocks this loop nor ends when this loop ends.
                            if (System.currentTimeMillis() - AlertRepository.lastFetchTime > 30000L) {
                                CoroutineHelpers.launch(
                                    AlertRepository.repositoryScope, null,
                                    SeedSourcesJob(2, null, 0), 3
                                )
                            }
                            val fastPolling = AppConfig.isForeground
                            // With the socket active the wait is 10000 ms if fastPolling is set
                            // and 20000 ms if not; without the socket it is always 2500 ms.
                            val interval: Long = when {
                                AlertRepository.socketActive -> if (fastPolling) 10000L else 20000L
                                else -> 2500L
                            }
                            scope = repoScope
                            label = 3
                            if (CoroutineHelpers.delay(interval, this) === st1) return st1
                            step = 0
                        }
                    }
                }
            }
            else -> {
                val loopScope = scope as CoroutineScope
                val st1 = COROUTINE_SUSPENDED
                val k = label.toInt()
                // Label 1 resumes after connectSocket and still owes the 3 second wait, while
                // label 2 resumes after that wait and goes straight on to the loop check.
                if (k != 0) {
                    if (k == 1) {
                        ResultKt.throwOnFailure(result)
                        scope = loopScope
                        label = 2
                        if (CoroutineHelpers.delay(3000L, this) === st1) return st1
                    } else {
                        if (k != 2) error("call to 'resume' before 'invoke' with coroutine")
                        ResultKt.throwOnFailure(result)
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                }
                while (true) {
                    if (!loopScope.isActive) {
                        return Unit
                    }
                    scope = loopScope
                    label = 1
                    if (suspend { AlertRepository.connectSocket() }.startCoroutineUninterceptedOrReturn(this) === st1) return st1
                    scope = loopScope
                    label = 2
                    if (CoroutineHelpers.delay(3000L, this) === st1) return st1
                }
            }
        }
    }
}
