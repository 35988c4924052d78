// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.process;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.property.PropertyValue;

/** A data process item (older connector API): the datasets it reads and writes. */
public record DataProcess(ItemIdentifier id, String name, String description, Map<String, PropertyValue> properties,
                          List<String> contacts, List<ItemReference> sources, List<ItemReference> targets,
                          List<String> operations) implements Item {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ItemIdentifier getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public static final class Builder {
        private ItemIdentifier id;
        private String name;
        private String description;
        private Map<String, PropertyValue> properties = Map.of();
        private List<String> contacts = List.of();
        private List<ItemReference> sources = List.of();
        private List<ItemReference> targets = List.of();
        private List<String> operations = List.of();

        public Builder id(ItemIdentifier value) {
            id = value;
            return this;
        }

        public Builder name(String value) {
            name = value;
            return this;
        }

        public Builder description(String value) {
            description = value;
            return this;
        }

        public Builder properties(Map<String, PropertyValue> value) {
            properties = value;
            return this;
        }

        public Builder contacts(String... value) {
            contacts = List.of(value);
            return this;
        }

        public Builder sources(List<ItemReference> value) {
            sources = value;
            return this;
        }

        public Builder targets(List<ItemReference> value) {
            targets = value;
            return this;
        }

        public Builder operations(String... value) {
            operations = List.of(value);
            return this;
        }

        public DataProcess build() {
            return new DataProcess(Objects.requireNonNull(id, "id"), name, description, properties, contacts, sources,
                    targets, operations);
        }
    }
}
