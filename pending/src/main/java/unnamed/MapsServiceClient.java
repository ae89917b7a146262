/*
 * Client built from a context, a looper, settings and two connection listeners, which keeps the
 * ServiceOptions for later use; b() yields an empty Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class MapsServiceClient extends com.google.android.gms.common.internal.a {
    public final ServiceOptions options;

    public MapsServiceClient(
            Context context,
            Looper looper,
            ClientConfig settings,
            ServiceOptions options,
            ConnectionListener connectionCallbacks,
            ConnectionListener connectionFailedListener
    ) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final Bundle b() {
        // getClass() throws NullPointerException when options is null, so b() fails at once if no
        // options object was given.
        options.getClass();
        return new Bundle();
    }
}
