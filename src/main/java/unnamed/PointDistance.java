/*
 * Compares map points with a fixed target point chosen at construction. In mode 0 it is a nearness
 * test that returns a Boolean. In any other mode it pairs the point with its Geometry.distance to
 * the target as a ShelterMatch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PointDistance implements Function1 {
    public final byte mode;
    public final double targetX;
    public final double targetY;

    public PointDistance(double d, double d2, byte b) {
        this.mode = b;
        this.targetX = d;
        this.targetY = d2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Shelter shelter = (Shelter) obj;
                // Near means strictly within 0.05 on x and 0.06 on y. With target (1.0, 2.0),
                // point (1.04, 2.05) gives true, but (1.04, 2.07) gives false because 0.07 ≥ 0.06.
                if (Math.abs(shelter.lat - this.targetX) >= 0.05d || Math.abs(shelter.lng - this.targetY) >= 0.06d) {
                    break;
                } else {
                    return Boolean.TRUE;
                }
            default:
                Shelter point = (Shelter) obj;
                return new ShelterMatch(point, Geometry.distance(this.targetX, this.targetY, point.lat, point.lng));
        }
        return Boolean.valueOf(false);
    }
}
