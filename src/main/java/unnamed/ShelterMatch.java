/*
 * Pairs a shelter with its distance in meters and formats that distance in the current language.
 * Equality and hashing cover both fields.
 */
package unnamed;

import java.util.Arrays;

public final class ShelterMatch {
    public final Shelter shelter;
    public final double meters;

    public ShelterMatch(Shelter shelter, double meters) {
        this.shelter = shelter;
        this.meters = meters;
    }

    public final String formatDistance() {
        double meters = this.meters;
        // Below 1000 the value is truncated to whole meters, so 999.9 shows as 999. From 1000 on
        // it is shown in kilometers with one decimal, so 1234.0 shows as 1.2.
        if (meters < 1000.0) {
            return Localization.choose((int) meters + " מ׳", (int) meters + " m");
        }
        return Localization.choose(String.format("%.1f ק״מ", Arrays.copyOf(new Object[]{Double.valueOf(meters / 1000.0)}, 1)),
                String.format("%.1f km", Arrays.copyOf(new Object[]{Double.valueOf(meters / 1000.0)}, 1)));
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShelterMatch) {
                ShelterMatch other = (ShelterMatch) o;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // consistent with Double.hashCode.
                if (shelter.equals(other.shelter) && Double.compare(meters, other.meters) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = shelter.hashCode() * 31;
        return Double.hashCode(meters) + result;
    }

    @Override
    public final String toString() {
        return "ShelterMatch(shelter=" + shelter + ", meters=" + meters + ")";
    }
}
