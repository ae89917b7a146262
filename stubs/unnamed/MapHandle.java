// Stands in for play-services-maps' GoogleMap on the stand-in map: proxy is its IGoogleMapDelegate binder proxy (GoogleMap's private zza).
package unnamed;

public final class MapHandle {
    public final MapDelegateProxy proxy;

    public MapHandle(MapDelegateProxy proxy) {
        this.proxy = proxy;
    }
}
