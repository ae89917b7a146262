// Stands in for okhttp's host helpers as its ECH code calls them: toCanonicalHost, and the IP-address pattern of canParseAsIpAddress.
package unnamed;

import kotlin.text.Regex;

import okhttp3.internal._HostnamesCommonKt;

public final class HostnameUtil {
    public static final Regex IP_VALIDATOR = new Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static String normalize(String host) {
        return _HostnamesCommonKt.toCanonicalHost(host);
    }
}
