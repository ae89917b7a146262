// Stands in for R8's merged lambda class ol0; kind 19 is the `{ null }` default of a composition local.
package unnamed

class ol0(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
