// Stands in for the app's minified throw helpers (R8-merged): v throws an IOException.
package unnamed;

import java.io.IOException;

public final class c {
    public static void v(String message) throws IOException {
        throw new IOException(message);
    }
}
