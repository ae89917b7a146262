// Stands in for R8's static holder c: u = require's failure.
package unnamed

object c {
    @JvmStatic
    fun u(message: String): Nothing = throw IllegalArgumentException(message)
}
