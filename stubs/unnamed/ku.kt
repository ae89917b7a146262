// Stand-in for ku, R8's merge of library statics; here the stdlib's Continuation.intercepted().
package unnamed

import kotlin.coroutines.intrinsics.intercepted

object ku {
    @JvmStatic
    fun t(continuation: `is`): `is` = continuation.intercepted()

    /** Localization.translate. */
    @JvmStatic
    fun K(hebrew: String): String = Localization.translate(hebrew)

    @JvmStatic
    fun h(number: Int): String = number.toString()
}
