// Stands in for R8's static holder il1: c throws the KotlinNothingValueException that kotlinc puts after a call returning Nothing.
package unnamed;

import kotlin.KotlinNothingValueException;

public final class il1 {
    private il1() {
    }

    public static void c() {
        throw new KotlinNothingValueException();
    }
}
