// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector;

import java.util.Map;
import java.util.Optional;

import almero.connector.exception.InvalidConfigurationException;

/** A connection's code, name and settings (dotted keys to text values), as the older connector API hands them. */
public final class ConnectionConfiguration {
    private final String connectionCode;
    private final String connectionName;
    private final Map<String, String> settings;

    public ConnectionConfiguration(String connectionCode, String connectionName, Map<String, String> settings) {
        this.connectionCode = connectionCode;
        this.connectionName = connectionName;
        this.settings = Map.copyOf(settings);
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public String getConnectionName() {
        return connectionName;
    }

    /** The setting, which must be present and not empty. */
    public String getString(String key) throws InvalidConfigurationException {
        return getStringOptional(key).filter(s -> !s.isEmpty())
                .orElseThrow(() -> new InvalidConfigurationException("missing setting " + key));
    }

    public Optional<String> getStringOptional(String key) {
        return Optional.ofNullable(settings.get(key));
    }

    /** The setting read as a whole number; a value that is not one is rejected. */
    public Optional<Long> getLongOptional(String key) {
        return getStringOptional(key).map(Long::valueOf);
    }
}
