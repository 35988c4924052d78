// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.common;

import java.util.List;

/** Properties that name an inventory item for display. */
public record LabelIdentifier(List<IdentificationProperty> labelProperties) {
    public static LabelIdentifier of(List<IdentificationProperty> properties) {
        return new LabelIdentifier(List.copyOf(properties));
    }
}
