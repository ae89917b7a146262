// PlatformTextInputModifierNode's minified members (R8 name po0): f = node, and the node's s = isAttached.
package unnamed

import androidx.compose.ui.Modifier

val po0.f: Modifier.Node get() = node

val Modifier.Node.s: Boolean get() = isAttached
