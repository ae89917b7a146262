// Stand-in for Compose's runtime check helper (composeImmediateRuntimeError): throws.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
