// Stand-in for activity-compose's private DefaultActivityContentLayoutParams (setContent's layout params).
package unnamed;

import android.view.ViewGroup;

public final class LayoutParamsDefaults {
    public static final ViewGroup.LayoutParams defaultParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private LayoutParamsDefaults() {
    }
}
