/*
 * Copies a string-to-string tag map into an unmodifiable LinkedHashMap that keeps the source's
 * iteration order and shares the same key and value strings. A null input or an auto-construct map
 * becomes the shared auto-construct map, which marks the member as unset rather than empty.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class ResourceScopeTagMapCopier {
    static Map<String, String> copy(Map<String, String> resourceScopeTagMapParam) {
        Map<String, String> map;
        if (resourceScopeTagMapParam == null || resourceScopeTagMapParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            Map<String, String> modifiableMap = new LinkedHashMap<>(resourceScopeTagMapParam.size());
            resourceScopeTagMapParam.forEach((key, value) -> {
                modifiableMap.put(key, value);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }
}
