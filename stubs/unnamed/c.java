// Stands in for the app's minified throw helpers (R8-merged): u is require's IllegalArgumentException, v throws an IOException.
package unnamed;

import java.io.IOException;

public final class c {
    private c() {
    }

    public static void u(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void v(String message) throws IOException {
        throw new IOException(message);
    }
}
