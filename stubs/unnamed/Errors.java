// Stand-in for the stdlib's error helpers (check/error): throw the named exception.
package unnamed;

public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
