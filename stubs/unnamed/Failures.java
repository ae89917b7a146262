// Stands in for play-services-maps' remote-failure helper: a RemoteException is rethrown as RuntimeRemoteException.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class Failures {
    public static void remoteFailure(RemoteException e) {
        throw new RuntimeRemoteException(e);
    }
}
