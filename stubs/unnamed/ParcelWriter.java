// Stands in for play-services-maps' obfuscated internal.maps.zzc.zze (writes a presence flag, then the Parcelable).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.maps.zzc;

public final class ParcelWriter {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        zzc.zze(parcel, value);
    }
}
