// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import almero.connector.jdk.JDataType;
import almero.connector.jdk.PropertyValueMap;

/** One field (column, attribute) of a dataset item. */
public record SourceField(String name, String key, Integer nativeIndex, String nativeType, JDataType dataType,
                          String description, Boolean nullable, Boolean multivalued, PropertyValueMap sourceProperties) {
}
