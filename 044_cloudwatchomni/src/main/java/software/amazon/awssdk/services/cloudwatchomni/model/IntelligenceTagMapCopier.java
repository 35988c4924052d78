/*
 * Copies a string-to-string tag map into a new unmodifiable LinkedHashMap that keeps the input's
 * iteration order, or returns the shared DefaultSdkAutoConstructMap instance when the input is
 * null or already an auto-construct map.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class IntelligenceTagMapCopier {
    static Map<String, String> copy(Map<String, String> intelligenceTagMapParam) {
        final Map<String, String> intelligenceTagMap;
        if (intelligenceTagMapParam != null && !(intelligenceTagMapParam instanceof SdkAutoConstructMap)) {
            Map<String, String> modifiableMap = new LinkedHashMap<>(intelligenceTagMapParam.size());
            // Keys and values are copied by reference, and null values are kept.
            intelligenceTagMapParam.forEach((key, value) -> modifiableMap.put(key, value));
            intelligenceTagMap = Collections.unmodifiableMap(modifiableMap);
        } else {
            intelligenceTagMap = DefaultSdkAutoConstructMap.getInstance();
        }
        return intelligenceTagMap;
    }
}
