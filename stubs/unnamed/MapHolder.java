// Stands in for maps-compose's MapApplier over the stand-in map: handle is its map (MapApplier.getMap()).
package unnamed;

public final class MapHolder {
    public MapHandle handle;

    public MapHolder(MapHandle handle) {
        this.handle = handle;
    }
}
