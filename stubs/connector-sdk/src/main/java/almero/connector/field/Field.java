// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.field;

import java.util.Map;

import almero.connector.common.ItemIdentifier;
import almero.connector.dataset.DataType;
import almero.connector.property.PropertyValue;

/** A field of a dataset or visualization (older connector API). */
public record Field(ItemIdentifier id, String name, DataType dataType, String nativeType, Integer nativeIndex,
                    Map<String, PropertyValue> properties) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ItemIdentifier id;
        private String name;
        private DataType dataType = DataType.Unknown;
        private String nativeType;
        private Integer nativeIndex;
        private Map<String, PropertyValue> properties = Map.of();

        public Builder id(ItemIdentifier value) {
            id = value;
            return this;
        }

        public Builder name(String value) {
            name = value;
            return this;
        }

        public Builder dataType(DataType value) {
            dataType = value;
            return this;
        }

        public Builder nativeType(String value) {
            nativeType = value;
            return this;
        }

        public Builder nativeIndex(Integer value) {
            nativeIndex = value;
            return this;
        }

        public Builder properties(Map<String, PropertyValue> value) {
            properties = value;
            return this;
        }

        public Field build() {
            return new Field(id, name, dataType, nativeType, nativeIndex, properties);
        }
    }
}
