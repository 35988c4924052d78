// Stand-in for a host API member that liquibase-core 4.33.0 lacks (licence usage "target" ids):
// a name-based UUID of the target's identifying values.
package liquibase.license;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class TargetIdGenerator {

    private TargetIdGenerator() {
    }

    public static UUID generateTargetId(String sanitizedUrl, String databaseName, String catalog, String schema,
                                        LinkedHashMap<String, String> additionalAttributes) {
        String key = sanitizedUrl + "|" + databaseName + "|" + catalog + "|" + schema + "|" + additionalAttributes;
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }
}
