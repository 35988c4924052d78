// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.common;

import java.util.Objects;

/** Reference from one item to another by the other's identifier. */
public record ItemReference(ItemIdentifier itemIdentifier) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ItemIdentifier itemIdentifier;

        public Builder itemIdentifier(ItemIdentifier value) {
            itemIdentifier = value;
            return this;
        }

        public ItemReference build() {
            return new ItemReference(Objects.requireNonNull(itemIdentifier, "itemIdentifier"));
        }
    }
}
