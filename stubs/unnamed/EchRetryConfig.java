// Stands in for okhttp 5.5's ech.EchRetryPlan (not in okhttp 5.3.2): the retry config for a public name; CHECKER matches names whose last label is numeric, which ECH refuses.
package unnamed;

import kotlin.text.Regex;

import okio.ByteString;

public final class EchRetryConfig {
    public static final Regex CHECKER = new Regex("(.*\\.)?([0-9]+|0x[0-9a-f]*)");
    public final ByteString retryConfig;
    public final String publicHostname;

    public EchRetryConfig(ByteString retryConfig, String publicHostname) {
        this.retryConfig = retryConfig;
        this.publicHostname = publicHostname;
    }
}
