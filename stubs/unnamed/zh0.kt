// Stands in for R8's static holder zh0 (kotlinx-coroutines statics): n = delay.
package unnamed

object zh0 {
    suspend fun n(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
