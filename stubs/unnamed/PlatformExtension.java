// Stands in for okhttp-android's ContextAwarePlatform under the names AndroidTlsPlatform uses (setContext/getContext).
package unnamed;

import android.content.Context;

import okhttp3.internal.platform.ContextAwarePlatform;

public interface PlatformExtension extends ContextAwarePlatform {
    void setContext(Context context);

    Context getContext();

    @Override
    default void setApplicationContext(Context context) {
        setContext(context);
    }

    @Override
    default Context getApplicationContext() {
        return getContext();
    }
}
