/*
 * Maps a key of cities.json's "areas" object to (area id, area name); a key that is not a number
 * maps to null.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class AreaMapper implements Function1 {
    public final JSONObject areas;
    public final byte kind;

    public AreaMapper(JSONObject areas, byte kind) {
        this.areas = areas;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        Integer id = StringsKt.toIntOrNull((String) key);
        return id == null ? null : new Pair(id, areas.optString((String) key));
    }
}
