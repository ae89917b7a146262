/*
 * A suspend task that hands a flow to hy0.b; the variant byte set by the constructor decides
 * whether hb1 wraps the flow first.
 */
package unnamed

/**
 * Hands [flow] to [source]. Variant 0 wraps the flow in hb1 first;
 * the other variants pass it as is.
 */
public class SourceCollectCoroutine private constructor(
    private val variant: Byte,
    private val flow: gb1,
    private val source: hy0,
) : suspend (rt) -> Unit {

    public constructor(flow: gb1, source: hy0) : this(0, flow, source)

    /**
     * Any variant other than 0 skips hb1, while the two-argument constructor always picks 0.
     */
    public constructor(source: hy0, flow: gb1, variant: Byte) : this(variant, flow, source)

    override suspend fun invoke(scope: rt) {
        when (variant.toInt()) {
            0 -> source.b(hb1(flow))
            else -> source.b(flow)
        }
    }
}
