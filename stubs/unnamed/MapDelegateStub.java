// The stand-in map's in-process IGoogleMapDelegate (no Play Services here): transaction 10 (addPolygon) reads the PolygonOptions and answers with a new polygon delegate, kept in polygons.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegateStub extends BinderStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public final List<PolygonDelegateStub> polygons = new ArrayList<>();

    public MapDelegateStub() {
        super(DESCRIPTOR, (byte) 1);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 10) {
            return false;
        }
        PolygonOptions options = (PolygonOptions) zzc.zza(data, PolygonOptions.CREATOR);
        PolygonDelegateStub polygon = new PolygonDelegateStub(options);
        polygons.add(polygon);
        reply.writeNoException();
        reply.writeStrongBinder(polygon);
        return true;
    }
}
