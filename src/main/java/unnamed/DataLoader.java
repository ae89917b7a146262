/*
 * Runs on the "load-data" thread at start: reads the zone outlines and the shelter list from the
 * assets into CityRepository. A failure leaves the map without them.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataLoader implements Runnable {
    public final Context context;
    public final byte kind;

    public DataLoader(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Outlines are published before shelters are read. If shelters fail, the outlines stay
        // loaded; if outlines fail, neither is loaded.
        try {
            JSONObject outlineObj = new JSONObject(AppUtils.readAsset(context, "outlines.json"));
            Map<Integer, List<double[]>> outlines = new HashMap<>();
            // Each key is a city id whose value is an array of [lat, lng] pairs. A key that is not
            // a number throws and ends the load.
            for (Iterator<String> ids = outlineObj.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONArray points = outlineObj.getJSONArray(id);
                List<double[]> outline = new ArrayList<>(points.length());
                for (int i = 0; i < points.length(); i++) {
                    JSONArray point = points.getJSONArray(i);
                    outline.add(new double[]{point.getDouble(0), point.getDouble(1)});
                }
                outlines.put(Integer.valueOf(id), outline);
            }
            // The map is complete before it is assigned to the volatile field, so readers see
            // either null or every outline, never part of the map.
            CityRepository.outlines = outlines;

            JSONArray shelterArr = new JSONArray(AppUtils.readAsset(context, "shelters.json"));
            List<Shelter> shelters = new ArrayList<>(shelterArr.length());
            for (int i = 0; i < shelterArr.length(); i++) {
                JSONObject s = shelterArr.getJSONObject(i);
                // name, lat and lng are required and throw when absent; a missing address becomes
                // an empty string.
                shelters.add(new Shelter(s.getString("name"), s.optString("address"), s.getDouble("lat"), s.getDouble("lng")));
            }
            CityRepository.shelters = shelters;
        } catch (Exception failed) {
        }
    }
}
