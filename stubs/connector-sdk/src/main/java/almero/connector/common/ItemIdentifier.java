// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.common;

import java.util.List;

/** Properties that identify an item; the platform hands them back to extract it. */
public record ItemIdentifier(List<IdentificationProperty> identificationProperties) {
    public static ItemIdentifier of(List<IdentificationProperty> properties) {
        return new ItemIdentifier(List.copyOf(properties));
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<IdentificationProperty> getIdentificationProperties() {
        return identificationProperties;
    }

    public static final class Builder {
        private List<IdentificationProperty> properties = List.of();

        public Builder identificationProperties(List<IdentificationProperty> value) {
            properties = value;
            return this;
        }

        public ItemIdentifier build() {
            return of(properties);
        }
    }
}
