// Stands in for the API 37 android.net.ssl.EchConfigList, which android-all 15 lacks.
package unnamed;

public final class EchConfigList {
    private final byte[] bytes;

    public EchConfigList(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
