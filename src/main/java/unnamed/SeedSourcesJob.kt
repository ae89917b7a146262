/*
 * Compiled form of `launch { AlertRepository.loadHistory() }`: PollingJob starts it to refresh the
 * alert history when it is stale.
 */
package unnamed

import kotlin.coroutines.Continuation

class SeedSourcesJob(arity: Int, completion: Continuation<Any?>?, val mode: Byte) : OneShotJob(arity, completion) {
    override fun copy(completion: Continuation<Any?>) = SeedSourcesJob(2, completion, mode)

    override suspend fun body() = AlertRepository.loadHistory()
}
