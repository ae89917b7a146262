// Stands in for the API 37 android.net.ssl.EchConfigMismatchException (instanceof and cast), which android-all 15 lacks.
package unnamed;

import javax.net.ssl.SSLException;

public final class EchErrorUtil {
    public static boolean isEchRetry(SSLException exception) {
        return exception instanceof Mismatch;
    }

    public static Mismatch getEchError(SSLException exception) {
        return (Mismatch) exception;
    }

    public static class Mismatch extends SSLException {
        private final String publicHostname;
        private final EchConfigList retryConfigList;

        public Mismatch(String publicHostname, EchConfigList retryConfigList) {
            super("ECH config mismatch");
            this.publicHostname = publicHostname;
            this.retryConfigList = retryConfigList;
        }

        public String getPublicHostname() {
            return publicHostname;
        }

        public EchConfigList getRetryConfigList() {
            return retryConfigList;
        }
    }
}
