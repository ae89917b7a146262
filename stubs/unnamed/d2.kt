// Stand-in for d2, R8's merge of library code; here kotlinx-coroutines' CoroutineScope.newCoroutineContext(context).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext

class d2 {
    companion object {
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        fun D(scope: rt?, context: CoroutineContext): CoroutineContext = scope!!.newCoroutineContext(context)
    }
}
