/*
 * Makes an unmodifiable, order-keeping copy of a string map, turning null or an auto-constructed
 * map into the auto-constructed empty marker so "never set" stays distinct from "set to empty".
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class MetadataAttributeMapCopier {
    static Map<String, String> copy(Map<String, String> metadataAttributeMapParam) {
        Map<String, String> metadataAttributeMap;
        // Null and auto-constructed input both yield the marker, so copying an unset value never
        // makes it look set.
        if (metadataAttributeMapParam == null || metadataAttributeMapParam instanceof SdkAutoConstructMap) {
            metadataAttributeMap = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // LinkedHashMap keeps the source's iteration order in the copy.
            Map<String, String> modifiableMap = new LinkedHashMap<>(metadataAttributeMapParam.size());
            metadataAttributeMapParam.forEach((key, value) -> {
                modifiableMap.put(key, value);
            });
            metadataAttributeMap = Collections.unmodifiableMap(modifiableMap);
        }
        return metadataAttributeMap;
    }
}
