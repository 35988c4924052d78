// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.dataset;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.field.Field;
import almero.connector.property.PropertyValue;

/** A dataset item (older connector API): fields, properties and the datasets it is made from. */
public record Dataset(ItemIdentifier id, String name, String description, Map<String, PropertyValue> properties,
                      List<String> contacts, List<ItemReference> sourceDatasets, List<Field> fields,
                      List<ItemIdentifier> primaryKeyIdentifiers, List<ItemReference> foreignKeys) implements Item {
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
        private List<ItemReference> sourceDatasets = List.of();
        private List<Field> fields = List.of();
        private List<ItemIdentifier> primaryKeyIdentifiers = List.of();
        private List<ItemReference> foreignKeys = List.of();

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

        public Builder sourceDatasets(ItemReference... value) {
            return sourceDatasets(List.of(value));
        }

        public Builder sourceDatasets(List<ItemReference> value) {
            sourceDatasets = value;
            return this;
        }

        public Builder fields(Field... value) {
            return fields(List.of(value));
        }

        public Builder fields(List<Field> value) {
            fields = value;
            return this;
        }

        public Builder primaryKeyIdentifiers(ItemIdentifier... value) {
            primaryKeyIdentifiers = List.of(value);
            return this;
        }

        public Builder foreignKeys(ItemReference... value) {
            foreignKeys = List.of(value);
            return this;
        }

        public Dataset build() {
            return new Dataset(Objects.requireNonNull(id, "id"), name, description, properties, contacts,
                    sourceDatasets, fields, primaryKeyIdentifiers, foreignKeys);
        }
    }
}
