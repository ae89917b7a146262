/*
 * Combines two WindowInsets by subtracting the second one's inset from the first one's on each
 * side, and never returns a negative inset.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class SubtractingMeasurer implements WindowInsets {
  public final WindowInsets minuend;
  public final WindowInsets subtrahend;

  public SubtractingMeasurer(WindowInsets minuend, WindowInsets subtrahend) {
    this.minuend = minuend;
    this.subtrahend = subtrahend;
  }

  @Override
  public final int getTop(Density density) {
    // 30 minus 50 gives 0, while 80 minus 50 gives 30.
    int result = this.minuend.getTop(density) - this.subtrahend.getTop(density);
    if (result < 0) {
      return 0;
    }
    return result;
  }

  @Override
  public final int getBottom(Density density) {
    int result = this.minuend.getBottom(density) - this.subtrahend.getBottom(density);
    if (result < 0) {
      return 0;
    }
    return result;
  }

  @Override
  public final int getLeft(Density density, LayoutDirection layoutDirection) {
    int result = this.minuend.getLeft(density, layoutDirection) - this.subtrahend.getLeft(density, layoutDirection);
    if (result < 0) {
      return 0;
    }
    return result;
  }

  @Override
  public final int getRight(Density density, LayoutDirection layoutDirection) {
    int result = this.minuend.getRight(density, layoutDirection) - this.subtrahend.getRight(density, layoutDirection);
    // The same clamp as the other three queries, written with Math.max.
    return Math.max(result, 0);
  }

  @Override
  public final boolean equals(Object obj) {
    // Equality and the hash both depend only on minuend and subtrahend, which keeps equals and
    // hashCode consistent; toString shows them as (a - b).
    if (this != obj) {
      if (obj instanceof SubtractingMeasurer) {
        SubtractingMeasurer other = (SubtractingMeasurer) obj;
        if (Intrinsics.areEqual(other.minuend, this.minuend) && Intrinsics.areEqual(other.subtrahend, this.subtrahend)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = this.minuend.hashCode();
    return (result * 31) + this.subtrahend.hashCode();
  }

  @Override
  public final String toString() {
    return "(" + this.minuend + " - " + this.subtrahend + ")";
  }
}
