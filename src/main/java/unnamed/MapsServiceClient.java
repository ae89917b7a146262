/*
 * Client built from a context, a looper, settings and two connection listeners, which keeps the
 * TelemetryLoggingOptions for later use; getGetServiceRequestExtraArgs() yields an empty Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class MapsServiceClient extends GmsClient<IInterface> {
    public final TelemetryLoggingOptions options;

    public MapsServiceClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            TelemetryLoggingOptions options,
            ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener
    ) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // getClass() throws NullPointerException when options is null, so this fails at once if no
        // options object was given.
        options.getClass();
        return new Bundle();
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local != null ? local : () -> binder;
    }
}
