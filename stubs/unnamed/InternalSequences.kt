// Stand-ins for the stdlib pieces MapScreenKt calls by minified names: the internal sequence classes (nm, o40, iw, l00, zt1), the facades hm.t0 (plus), xm1.x (toList) and a4.l (concatenation).
package unnamed

/** Iterable.asSequence(). */
class nm(private val source: Iterable<*>, private val kind: Int) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.iterator()
}

/** FilteringSequence: the elements whose predicate result equals sendWhen. */
class o40(private val source: Sequence<Any?>, private val sendWhen: Boolean, private val predicate: Function1<Any?, Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.filter { predicate(it) == sendWhen }.iterator()
}

/** Kind 3: TransformingSequence (map by a Function1); kind 2: sortedWith a Comparator. */
class iw(private val source: Sequence<Any?>, private val operation: Any, private val kind: Int) : Sequence<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        3 -> source.map(operation as Function1<Any?, Any?>).iterator()
        else -> source.sortedWith(operation as Comparator<Any?>).iterator()
    }
}

/** DropTakeSequence, whose take(n) R8 called with n folded in. */
interface l00 {
    fun take(): Sequence<Any?>
}

/** TakeSequence(source, n); n (the nearest shelters listed) was folded away: 3. */
class zt1(private val source: Sequence<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.take(COUNT).iterator()

    companion object {
        const val COUNT = 3
    }
}

object hm {
    @JvmStatic
    fun t0(first: Collection<*>, second: Iterable<*>): ArrayList<Any?> = ArrayList<Any?>(first).apply { addAll(second) }
}

object xm1 {
    @JvmStatic
    fun x(sequence: Sequence<*>): List<Any?> = sequence.toList()
}

object a4 {
    @JvmStatic
    fun l(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
}
