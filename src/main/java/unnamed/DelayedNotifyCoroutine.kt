/*
 * A suspend task that waits and then fails the continuation held in the owner's h field.
 */
package unnamed

/**
 * Waits [delayMillis] in two steps (the last one 8 ms long), then fails the owner's
 * pending continuation, if any, with an s91 carrying the delay.
 */
public class DelayedNotifyCoroutine(
    private val delayMillis: Long,
    private val owner: mt1,
) : suspend (rt) -> Unit {

    override suspend fun invoke(scope: rt) {
        zh0.n(delayMillis - 8L)
        zh0.n(8L)
        // The field is read only after both waits; when it is null, nothing is resumed.
        val pending = owner.h
        if (pending != null) {
            pending.resumeWith(Result.failure(s91(delayMillis)))
        }
    }
}
