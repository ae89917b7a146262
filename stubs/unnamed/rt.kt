// kotlinx-coroutines' CoroutineScope under its minified name rt, with f = coroutineContext.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias rt = CoroutineScope

fun CoroutineScope.f(): CoroutineContext = coroutineContext
