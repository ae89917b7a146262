// Stand-ins for the unidentified cursor shapes of SourceHolder: a source of cursors, a node source and the cursor over it.
package unnamed

abstract class CursorSource {
    abstract fun newCursor(): CursorNode
}

open class NodeSource

open class CursorNode

class SourceCursor(@JvmField val source: NodeSource) : CursorNode()
