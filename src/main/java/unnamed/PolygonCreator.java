/*
 * A deferred action that adds one polygon to a map. It copies its captured points, holes, colours
 * and stroke settings into a PolygonSettings, sends them across the map's binder proxy, and wraps
 * the returned delegate in a Polygon. The result is a PolygonNode pairing that polygon with
 * the callback; a failed remote call throws RuntimeRemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.compose.PolygonNode;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PolygonCreator implements Function0 {
    public final MapHolder map;
    public final Function1 callback;
    public final List points;
    public final boolean geodesic;
    public final long strokeColor;
    public final List holes;
    public final long fillColor;
    public final float strokeWidth;
    public final float zIndex;

    public PolygonCreator(
            MapHolder map,
            Function1 callback,
            List points,
            boolean geodesic,
            long strokeColor,
            List holes,
            long fillColor,
            float strokeWidth,
            float zIndex
    ) {
        this.map = map;
        this.callback = callback;
        this.points = points;
        this.geodesic = geodesic;
        this.strokeColor = strokeColor;
        this.holes = holes;
        this.fillColor = fillColor;
        this.strokeWidth = strokeWidth;
        this.zIndex = zIndex;
    }

    @Override
    public final Object invoke() {
        MapHandle delegate = map.handle;
        Polygon polygon;

        // Without a map handle no polygon can be added, so the call reports an illegal state.
        if (delegate == null) {
            Errors.illegalState("Error adding polygon");
            return null;
        }

        PolygonSettings options = new PolygonSettings();

        for (LatLng point : (List<LatLng>) points) {
            options.points.add(point);
        }

        options.geodesic = geodesic;
        // Colours are held as long values and converted with ColorConversions.toArgb before they
        // go into the options.
        options.strokeColor = ColorConversions.toArgb(strokeColor);
        options.clickable = false;

        for (List hole : (List<List<LatLng>>) holes) {
            // Each hole is checked for null and copied into a fresh list, so later changes to the
            // caller's lists do not reach the options.
            Checks.notNull(hole, "points must not be null.");
            ArrayList latLngArrayList = new ArrayList();
            for (LatLng latLng : (Iterable<LatLng>) hole) {
                latLngArrayList.add(latLng);
            }
            options.holes.add(latLngArrayList);
        }

        options.fillColor = ColorConversions.toArgb(fillColor);
        options.strokeJointType = 0;
        options.strokePattern = null;
        options.strokeWidth = strokeWidth;
        options.visible = true;
        options.zIndex = zIndex;

        try {
            MapDelegateProxy wrapper = delegate.proxy;
            Parcel parcel = wrapper.obtainData();

            ParcelWriter.writeParcelable(parcel, options);

            // The options are written into the data parcel and sent with transaction code 10; the
            // returned parcel carries the new polygon's binder.
            parcel = wrapper.transact(parcel, 10);
            IBinder binder = parcel.readStrongBinder();
            // reading the field makes sure the stub class is initialized
            int stubInit = PolygonDelegateStub.initMarker;

            PolygonDelegate polygonDelegate;
            if (binder == null) {
                polygonDelegate = null;
            } else {
                // A binder from the same process returns its local PolygonDelegate directly.
                // Otherwise calls go through a DelegateProxy for the IPolygonDelegate descriptor.
                IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                if (iface instanceof PolygonDelegate) {
                    polygonDelegate = (PolygonDelegate) iface;
                } else {
                    polygonDelegate = new DelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate", (byte) 1);
                }
            }

            parcel.recycle();
            polygon = new Polygon(polygonDelegate);

        } catch (RemoteException e) {
            // A RemoteException is handed to Failures.remoteFailure, and no node is returned.
            Failures.remoteFailure(e);
            return null;
        }

        polygon.setTag(null);
        Function1 polygonCallback = callback;

        return new PolygonNode(polygon, polygonCallback);
    }
}
