/*
 * Runs one of two actions on a shared OwnerState, chosen by mode: 0 handles a stop event, and any
 * other value draws the owner's painter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateAction implements Function1 {
  public final byte mode;
  public final OwnerState owner;

  public StateAction(OwnerState ownerState, byte b) {
    this.mode = b;
    this.owner = ownerState;
  }

  @Override
  public final Object invoke(Object obj) {
    byte b = this.mode;
    Unit unit = Unit.INSTANCE;
    OwnerState ownerState = this.owner;
    switch (b) {
      case 0:
          StopEvent stopEvent = (StopEvent) obj;
          // Marks the owner cancelled and then cancels its job; the event object itself is never
          // inspected.
          ownerState.cancelled = true;
          ownerState.job.cancel();
          return unit;
      default:
          DrawTarget drawScope = (DrawTarget) obj;
          Function1 painter = ownerState.painter;
          float f = ownerState.width;
          float f2 = ownerState.height;
          DrawingContext drawContext = drawScope.getDrawContext();
          long size = drawContext.getSize();
          // The finally block restores the saved size even when the painter throws.
          drawContext.getCanvas().enter();
          try {
            LayerTransform graphicsLayer = (LayerTransform) drawContext.graphicsLayer;
            graphicsLayer.setSize(f, f2, 0L);
            painter.invoke(drawScope);
            return unit;
          } finally {
            DrawContextUtils.restore(drawContext, size);
          }
    }
  }
}
