// compose-runtime's Composer (da0 in Aliases.kt) with the minified members compiled composables call, the empty-slot sentinel xp.a, the restart scope's d, and the explicit-composer call of a composable lambda.
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import kotlin.coroutines.CoroutineContext

fun Composer.W(key: Int): Composer = startRestartGroup(key)

/** shouldExecute as compiled code calls it, (flags, changed): the runtime takes (changed, flags). */
fun Composer.N(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)

fun Composer.Q() = skipToGroupEnd()

fun Composer.r(): ScopeUpdateScope? = endRestartGroup()

fun Composer.f(value: Any?): Boolean = changed(value)

fun Composer.g(value: Boolean): Boolean = changed(value)

fun Composer.d(value: Int): Boolean = changed(value)

fun Composer.h(value: Any?): Boolean = changedInstance(value)

@Suppress("UNCHECKED_CAST")
fun Composer.j(local: CompositionLocal<*>): Any? = consume(local as CompositionLocal<Any?>)

fun Composer.K(): Any? = rememberedValue()

fun Composer.f0(value: Any?) = updateRememberedValue(value)

val Composer.R: CoroutineContext get() = applyCoroutineContext

val Composer.T: Long get() = compositeKeyHashCode

fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.Y() = startReusableNode()

val Composer.S: Boolean get() = inserting

fun Composer.k(factory: () -> Any?) = createNode(factory)

fun Composer.i0() = useNode()

/** ComposerImpl's end(isNode): a node's end, or a replace group's. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.V(key: Int) = startReplaceGroup(key)

/** The restart scope's block (write-only): updateScope. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("write-only")
    set(value) = updateScope(value)

object xp {
    @JvmField
    val a: Any? = Composer.Empty
}

/** A composable lambda in its compiled (composer, changed) form. */
@Suppress("UNCHECKED_CAST")
fun composableContent(content: @Composable () -> Unit): Function2<Composer, Int, Unit> = content as Function2<Composer, Int, Unit>

/** Runs a composable lambda with an explicit composer, as compiled code does, and returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> callComposable(composer: Composer, content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>).invoke(composer, 0)
