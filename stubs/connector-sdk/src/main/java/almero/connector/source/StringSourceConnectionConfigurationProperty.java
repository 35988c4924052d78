// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;

/** Connection setting shown in a connector's form and stored under its key. */
public final class StringSourceConnectionConfigurationProperty implements SourceStringProperty {
    private final UUID id;
    private final ConfigPropertyKey key;
    private final String label;

    public StringSourceConnectionConfigurationProperty(UUID id, ConfigPropertyKey key, String label) {
        this.id = id;
        this.key = key;
        this.label = label;
    }

    @Override
    public UUID getId() {
        return id;
    }

    public ConfigPropertyKey getKey() {
        return key;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
