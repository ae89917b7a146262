// Stand-in for androidx.activity's private marker View in EdgeToEdge.enable (re-applies bar styles on config changes).
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class EdgeToEdgeMarkerView extends View {
    private final Runnable onConfigurationChanged;

    public EdgeToEdgeMarkerView(Runnable onConfigurationChanged, Context context) {
        super(context);
        this.onConfigurationChanged = onConfigurationChanged;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigurationChanged.run();
    }
}
