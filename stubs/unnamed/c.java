// Stands in for the app's minified throw helpers (R8-merged): u is require's IllegalArgumentException, v throws an IOException.
package unnamed;

import java.io.IOException;

public final class c {
    /** The alignment R8 folded into Arrangement.spacedBy (see sc); kind tells which. */
    public final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    /** check's IllegalStateException. */
    public static void s(String message) {
        throw new IllegalStateException(message);
    }

    public static void u(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void v(String message) throws IOException {
        throw new IOException(message);
    }
}
