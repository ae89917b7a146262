// Stand-in for an R8-merged lambda class of the app (kind-numbered instances); SnapshotKt keeps one in a static field.
package unnamed;

import kotlin.jvm.functions.Function1;

public class in1 implements Function1<Object, Object> {
    /** Kind 8: the nearest-shelter cut-off, in meters. */
    public static final double SHELTER_RANGE_M = 2000.0;

    public final int kind;

    public in1() {
        this(0);
    }

    public in1(int kind) {
        this.kind = kind;
    }

    /** Kind 8: whether a ShelterMatch lies within SHELTER_RANGE_M. */
    @Override
    public Object invoke(Object value) {
        if (kind == 8) {
            return ((ShelterMatch) value).meters <= SHELTER_RANGE_M;
        }
        return null;
    }
}
