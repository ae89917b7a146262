/*
 * Holds one shared ListLayoutInfo built once with zeroed sizes, empty lists and vertical
 * orientation, for use before real layout results exist.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final ListLayoutInfo defaults;

    static {
        defaults = new ListLayoutInfo(null, 0, false, 0.0f, new EmptyMeasureResult(), 0.0f, false, Scopes.createScope(EmptyContext.INSTANCE), DensityDefaults.create(), ConstraintsUtil.pack(0, 0, 0, 0, 15), 0, EmptyListHolder.INSTANCE, 0, 0, 0, ListOrientation.Vertical, 0, 0);
    }
}
