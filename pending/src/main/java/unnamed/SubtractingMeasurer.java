/*
 * Combines two intrinsic measurers by subtracting the second one's result from the first one's for
 * every intrinsic query, and never returns a negative size.
 */
package unnamed;

public final class SubtractingMeasurer implements IntrinsicMeasurer {
  public final IntrinsicMeasurerBase minuend;
  public final IntrinsicMeasurer subtrahend;

  public SubtractingMeasurer(IntrinsicMeasurerBase intrinsicMeasurerBase, IntrinsicMeasurer intrinsicMeasurer) {
    this.minuend = intrinsicMeasurerBase;
    this.subtrahend = intrinsicMeasurer;
  }

  @Override
  public final int minIntrinsicWidth(SizingContext measurable) {
    // 30 minus 50 gives 0, while 80 minus 50 gives 30.
    int result = this.minuend.minIntrinsicWidth(measurable) - this.subtrahend.minIntrinsicWidth(measurable);
    if (result < 0) {
      return 0;
    }
    return result;
  }

  @Override
  public final int minIntrinsicHeight(SizingContext measurable) {
    int result = this.minuend.minIntrinsicHeight(measurable) - this.subtrahend.minIntrinsicHeight(measurable);
    if (result < 0) {
      return 0;
    }
    return result;
  }

  @Override
  public final int maxIntrinsicWidth(SizingContext measurable, SizingDirection intrinsicSize) {
    int result = this.minuend.maxIntrinsicWidth(measurable, intrinsicSize) - this.subtrahend.maxIntrinsicWidth(measurable, intrinsicSize);
    if (result < 0) {
      return 0;
    }
    return result;
  }

  @Override
  public final int maxIntrinsicHeight(SizingContext measurable, SizingDirection intrinsicSize) {
    int result = this.minuend.maxIntrinsicHeight(measurable, intrinsicSize) - this.subtrahend.maxIntrinsicHeight(measurable, intrinsicSize);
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
        if (Equality.equal(other.minuend, this.minuend) && Equality.equal(other.subtrahend, this.subtrahend)) {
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
