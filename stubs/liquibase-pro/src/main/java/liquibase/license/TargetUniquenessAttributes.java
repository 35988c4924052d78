// Stand-in for a host API type that liquibase-core 4.33.0 lacks (licence usage "target" attributes):
// a value holder with the builder members that callers use.
package liquibase.license;

import java.util.LinkedHashMap;
import java.util.UUID;

public record TargetUniquenessAttributes(String sanitizedUrl, String databaseName, String catalog, String schema,
                                         LinkedHashMap<String, String> additionalAttributes, UUID targetId) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String sanitizedUrl;
        private String databaseName;
        private String catalog;
        private String schema;
        private LinkedHashMap<String, String> additionalAttributes;
        private UUID targetId;

        public Builder sanitizedUrl(String v) { sanitizedUrl = v; return this; }
        public Builder databaseName(String v) { databaseName = v; return this; }
        public Builder catalog(String v) { catalog = v; return this; }
        public Builder schema(String v) { schema = v; return this; }
        public Builder additionalAttributes(LinkedHashMap<String, String> v) { additionalAttributes = v; return this; }
        public Builder targetId(UUID v) { targetId = v; return this; }

        public TargetUniquenessAttributes build() {
            return new TargetUniquenessAttributes(sanitizedUrl, databaseName, catalog, schema, additionalAttributes, targetId);
        }
    }
}
