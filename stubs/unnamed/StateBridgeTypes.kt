// Stand-ins for StateBridge's unidentified collector types.
package unnamed

class StateUpdate(val value: Any?, val isActive: Boolean)

class SourceConfig

class CollectorOptions

class CollectorContext
