/*
 * Passes the constraints' a value to the measurable's e, then calls layout on the scope. The call
 * uses the placeable's f and g as width and height, no alignment lines, and an lc1 built from
 * the placeable, brush, useBounds, the two radii and placement.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

public final class BorderDrawFunction implements Function3 {
    public final bd1 brush;
    public final float radiusX;
    public final float radiusY;
    public final RoundedCornerShape placement;
    public final boolean useBounds;

    public BorderDrawFunction(bd1 brush, boolean useBounds, float radiusX, float radiusY, RoundedCornerShape placement) {
        this.brush = brush;
        this.useBounds = useBounds;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.placement = placement;
    }

    @Override
    public final Object invoke(Object scope, Object measurable, Object constraints) {
        MeasureScope measureScope = (MeasureScope) scope;
        i81 placeable = ((ov0) measurable).e(((ir) constraints).a);
        int w = placeable.f;
        int h = placeable.g;
        lc1 placementBlock = new lc1(placeable, brush, useBounds, radiusX, radiusY, placement);
        return measureScope.layout(w, h, MapsKt.emptyMap(), placementBlock);
    }
}
