// Stands in for IPolygonDelegate, play-services-maps' obfuscated internal.maps.zzao.
package unnamed;

import com.google.android.gms.internal.maps.zzao;

public interface PolygonDelegate extends zzao {
}
