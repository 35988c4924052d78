// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import java.time.Instant;
import java.util.List;

import almero.connector.jdk.PropertyValueMap;

/** One item a connector delivers: a dataset (with fields) or a data process (with item references). */
public record SourceItem(ConnectorType type, String name, String nativePath, List<SourceField> fields,
                         List<String> primaryKey, String description, PropertyValueMap technicalMetadata,
                         Instant updateTime, List<InternItemReference> itemReferenceIn,
                         List<InternItemReference> itemReferenceOut) {
}
