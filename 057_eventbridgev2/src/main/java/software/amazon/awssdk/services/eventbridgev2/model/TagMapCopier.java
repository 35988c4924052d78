/*
 * Makes a read-only copy of a String-to-String tag map in insertion order. Null or an
 * auto-construct map becomes the shared DefaultSdkAutoConstructMap marker, so an unset map stays
 * distinct from an empty one.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class TagMapCopier {
    static Map<String, String> copy(Map<String, String> tagMapParam) {
        Map<String, String> __mapResult;
        if (tagMapParam == null) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else if (tagMapParam instanceof SdkAutoConstructMap) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // Keys and values are copied into a LinkedHashMap in source order; an empty source
            // gives an empty map, not the marker.
            __mapResult = new LinkedHashMap<>(tagMapParam.size());
            for (Map.Entry<String, String> __entry : tagMapParam.entrySet()) {
                __mapResult.put(__entry.getKey(), __entry.getValue());
            }
            __mapResult = Collections.unmodifiableMap(__mapResult);
        }
        return __mapResult;
    }
}
