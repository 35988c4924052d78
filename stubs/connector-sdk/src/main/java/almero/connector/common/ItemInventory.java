// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.common;

import java.util.Objects;

/** One inventory entry: how to identify the item and how to show it. */
public record ItemInventory(ItemIdentifier itemIdentifier, LabelIdentifier labelIdentifier) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ItemIdentifier itemIdentifier;
        private LabelIdentifier labelIdentifier;

        public Builder itemIdentifier(ItemIdentifier value) {
            itemIdentifier = value;
            return this;
        }

        public Builder labelIdentifier(LabelIdentifier value) {
            labelIdentifier = value;
            return this;
        }

        public ItemInventory build() {
            return new ItemInventory(Objects.requireNonNull(itemIdentifier, "itemIdentifier"), labelIdentifier);
        }
    }
}
