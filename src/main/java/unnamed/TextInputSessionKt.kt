/*
 * Opens a text input session for an attached node. It fetches the node's platform session and its
 * q71 locals, runs the request only when h12.F returns null for sessionContext, and then calls
 * il1.c().
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.PlatformTextInputModifierNode

public val sessionContext: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }

/**
 * Starts a text input session for [node]. The node must be attached.
 */
public suspend fun establishTextInputSession(node: PlatformTextInputModifierNode, request: c7) {
    if (node.node.isAttached) {
        val platformSession = ej0.Y(node)
        val locals = ej0.X(node).G as q71
        if (h12.F(locals, sessionContext) == null) {
            runInputSession(platformSession, request)
        }
        il1.c()
        return
    }
    c.u("establishTextInputSession called from an unattached node")
}

public suspend fun runInputSession(platformSession: a5, request: c7): Nothing {
    platformSession.L(request)
}
