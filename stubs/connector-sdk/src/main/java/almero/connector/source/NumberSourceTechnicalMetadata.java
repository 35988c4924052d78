// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import java.util.UUID;

/** Technical metadata entry declared by a connector and filled per item. */
public final class NumberSourceTechnicalMetadata implements SourceProperty<Number> {
    private final UUID id;
    private final String label;
    private final boolean required;

    public NumberSourceTechnicalMetadata(UUID id, String label, boolean required) {
        this.id = id;
        this.label = label;
        this.required = required;
    }

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public String toString() {
        return label;
    }
}
