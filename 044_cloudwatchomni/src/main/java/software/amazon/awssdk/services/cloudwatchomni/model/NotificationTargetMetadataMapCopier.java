/*
 * Copies a string-to-string metadata map into an unmodifiable LinkedHashMap that keeps the
 * source's iteration order. A null map or the auto-construct map sentinel returns the sentinel
 * instead, so an unset map stays distinguishable from an empty one.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class NotificationTargetMetadataMapCopier {
    static Map<String, String> copy(Map<String, String> notificationTargetMetadataMapParam) {
        Map<String, String> map;
        if (notificationTargetMetadataMapParam != null && !(notificationTargetMetadataMapParam instanceof SdkAutoConstructMap)) {
            Map<String, String> modifiableMap = new LinkedHashMap<>(notificationTargetMetadataMapParam.size());
            // Keys and values are copied as references, and null keys or values pass through
            // unchanged.
            notificationTargetMetadataMapParam.forEach((key, value) -> {
                modifiableMap.put(key, value);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        } else {
            map = DefaultSdkAutoConstructMap.getInstance();
        }
        return map;
    }
}
