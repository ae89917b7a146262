/*
 * Compiled form of the test alert that the settings screen schedules: after a short wait, so that
 * the user can close the app, AlertRepository.sendTestAlert posts it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

class BackgroundTask(arity: Int, completion: Continuation<Any?>?, val mode: Byte) : OneShotJob(arity, completion) {
    override fun copy(completion: Continuation<Any?>) = BackgroundTask(2, completion, mode)

    override suspend fun body() {
        delay(DELAY_MS)
        AlertRepository.sendTestAlert()
    }

    companion object {
        const val DELAY_MS = 5000L
    }
}
