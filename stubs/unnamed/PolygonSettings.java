// Stands in for play-services-maps' PolygonOptions with the public fields PolygonCreator sets (the real ones are private); it parcels as a real PolygonOptions.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class PolygonSettings implements Parcelable {
    public final List points = new ArrayList();
    public final List holes = new ArrayList();
    public boolean geodesic;
    public int strokeColor;
    public boolean clickable;
    public int fillColor;
    public int strokeJointType;
    public List strokePattern;
    /**
     * Fields left unset keep Java's zero defaults (invisible, stroke width 0, stroke colour 0),
     * unlike a new PolygonOptions, which starts visible with a 10-pixel opaque black stroke.
     */
    public float strokeWidth;
    public boolean visible;
    public float zIndex;

    public PolygonOptions toOptions() {
        PolygonOptions options = new PolygonOptions().addAll(points).geodesic(geodesic).strokeColor(strokeColor)
                .clickable(clickable).fillColor(fillColor).strokeJointType(strokeJointType).strokePattern(strokePattern)
                .strokeWidth(strokeWidth).visible(visible).zIndex(zIndex);
        for (Object hole : holes) {
            options.addHole((List<LatLng>) hole);
        }
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        toOptions().writeToParcel(dest, flags);
    }
}
