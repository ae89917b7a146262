// Stands in for play-services-maps' IPolygonDelegate stub internal.maps.zzan: the stand-in map's in-process polygon, holding what its PolygonOptions and setters give it.
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

public final class PolygonDelegateStub extends BinderStub implements PolygonDelegate {
    public static final int initMarker = 0;
    private static int count;
    private final String id = "pg" + count++;
    private List points, holes, strokePattern;
    private float strokeWidth, zIndex;
    private int fillColor, strokeColor, strokeJointType;
    private boolean clickable, geodesic, visible;
    public IObjectWrapper tag;
    public boolean removed;

    public PolygonDelegateStub(PolygonOptions options) {
        super("com.google.android.gms.maps.model.internal.IPolygonDelegate", (byte) 1);
        points = options.getPoints();
        holes = options.getHoles();
        strokePattern = options.getStrokePattern();
        strokeWidth = options.getStrokeWidth();
        zIndex = options.getZIndex();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeJointType = options.getStrokeJointType();
        clickable = options.isClickable();
        geodesic = options.isGeodesic();
        visible = options.isVisible();
    }

    @Override public float zzd() { return strokeWidth; }
    @Override public float zze() { return zIndex; }
    @Override public int zzf() { return fillColor; }
    @Override public int zzg() { return strokeColor; }
    @Override public int zzh() { return strokeJointType; }
    @Override public int zzi() { return id.hashCode(); }
    @Override public IObjectWrapper zzj() { return tag; }
    @Override public String zzk() { return id; }
    @Override public List zzl() { return holes; }
    @Override public List zzm() { return points; }
    @Override public List zzn() { return strokePattern; }
    /**
     * Remove here only sets the removed flag and keeps every other value readable, whereas in the
     * Maps SDK removing a polygon takes it off the map.
     */
    @Override public void zzo() { removed = true; }
    @Override public void zzp(boolean value) { clickable = value; }
    @Override public void zzq(int value) { fillColor = value; }
    @Override public void zzr(boolean value) { geodesic = value; }
    @Override public void zzs(List value) { holes = value; }
    @Override public void zzt(List value) { points = value; }
    @Override public void zzu(int value) { strokeColor = value; }
    @Override public void zzv(int value) { strokeJointType = value; }
    @Override public void zzw(List value) { strokePattern = value; }
    @Override public void zzx(float value) { strokeWidth = value; }
    @Override public void zzy(IObjectWrapper value) { tag = value; }
    @Override public void zzz(boolean value) { visible = value; }
    @Override public void zzA(float value) { zIndex = value; }
    @Override public boolean zzB(zzao other) { return other == this; }
    @Override public boolean zzC() { return clickable; }
    @Override public boolean zzD() { return geodesic; }
    @Override public boolean zzE() { return visible; }
}
