/*
 * Converts between dp and sp by one constant factor: convertDpToSp divides by fontScale and
 * convertSpToDp multiplies by it. With a scale of 2, 32 dp becomes 16 sp and back.
 */
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

/**
 * Converts font sizes by dividing or multiplying with a fixed font scale.
 */
public final class LinearFontScaleConverter implements FontScaleConverter {

    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float convertDpToSp(float dp) {
        return dp / fontScale;
    }

    @Override
    public final float convertSpToDp(float sp) {
        return sp * fontScale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LinearFontScaleConverter)) return false;
        LinearFontScaleConverter otherConverter = (LinearFontScaleConverter) other;
        // Float.compare makes NaN scales equal to each other and keeps equals consistent with
        // Float.hashCode.
        return (Float.compare(fontScale, otherConverter.fontScale) == 0);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + fontScale + ")";
    }
}
