// Stand-ins for member-less types of unidentified origin (Stateful, ConfigHolder, Converter, StateAction, BorderDrawFunction).
package unnamed

interface StateSource

interface StateSnapshot

interface ConfigSource

interface ConverterInput

interface ConverterOutput

/** The event StateAction's mode 0 receives (never read). */
class StopEvent

/** The brush-like value BorderDrawFunction hands to its placement block. */
class bd1
