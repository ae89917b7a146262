/*
 * Returns the outline from a(size, direction, density) as a v41. The long size packs the width's
 * float bits in its high 32 bits and the height's in its low 32 bits, and the direction is never
 * read.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Kind 0 extends the bounds by 30 dp above and below, kind 1 by 30 dp left and right;
 * any other kind is the plain rectangle.
 */
public final class CalloutShape implements tn1 {
    public static final CalloutShape VERTICAL = new CalloutShape((byte) 0);
    public static final CalloutShape HORIZONTAL = new CalloutShape((byte) 1);
    public final byte kind;

    public CalloutShape(byte kind) {
        this.kind = kind;
    }

    @Override
    public final jp0 a(long sz, LayoutDirection dir, Density density) {
        switch (kind) {
            case 0:
                {
                    // Example: if 30 dp is 60 px, a 100 by 50 size becomes the bounds 0, -60, 100,
                    // 110.
                    float inflate = 30.0F * density.getDensity();
                    return new v41(new Rect(0.0F, -inflate, Float.intBitsToFloat((int) (sz >> 32)),
                            Float.intBitsToFloat((int) (sz & 0xffffffffL)) + inflate));
                }
            case 1:
                {
                    float inflate = 30.0F * density.getDensity();
                    return new v41(new Rect(-inflate, 0.0F, Float.intBitsToFloat((int) (sz >> 32)) + inflate,
                            Float.intBitsToFloat((int) (sz & 0xffffffffL))));
                }
            default:
                return new v41(av0.b(0L, sz));
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Only kind 2 names itself; VERTICAL and HORIZONTAL print the default Object text.
            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }
}
