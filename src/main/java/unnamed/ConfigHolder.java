/*
 * Holds one ConfigSource, fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
    public final ConfigSource source;

    public ConfigHolder(ConfigSource source) {
        this.source = source;
    }
}
