/*
 * A public shelter from shelters.json.
 */
package unnamed;

import java.util.Objects;

/**
 * An immutable shelter with value equality over all four fields, so two equal shelters act as one
 * Compose key, as the map's markers use key(place.shelter).
 */
public final class Shelter {
    public final String name;
    public final String address;
    public final double lat;
    public final double lng;

    public Shelter(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Shelter)) {
            return false;
        }
        Shelter other = (Shelter) o;
        // Double.compare counts NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // Double hashes that Objects.hash combines below.
        return name.equals(other.name) && address.equals(other.address)
                && Double.compare(lat, other.lat) == 0 && Double.compare(lng, other.lng) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address, lat, lng);
    }

    @Override
    public String toString() {
        return "Shelter(name=" + name + ", address=" + address + ", lat=" + lat + ", lng=" + lng + ")";
    }
}
