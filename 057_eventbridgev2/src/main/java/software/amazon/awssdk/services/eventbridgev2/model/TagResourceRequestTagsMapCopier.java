/*
 * Copies a String-to-String tags map into a read-only LinkedHashMap in the source's order. Null or
 * an auto-construct map becomes the shared DefaultSdkAutoConstructMap marker, which keeps the
 * unset case apart from an empty one.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class TagResourceRequestTagsMapCopier {
    static Map<String, String> copy(Map<String, String> tagResourceRequestTagsMapParam) {
        Map<String, String> __mapResult;
        if (tagResourceRequestTagsMapParam == null) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else if (tagResourceRequestTagsMapParam instanceof SdkAutoConstructMap) {
            __mapResult = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // Entries go one by one into a map presized to the source's size, and the unmodifiable
            // wrapper then blocks any put on the result.
            __mapResult = new LinkedHashMap<>(tagResourceRequestTagsMapParam.size());
            for (Map.Entry<String, String> __entry : tagResourceRequestTagsMapParam.entrySet()) {
                __mapResult.put(__entry.getKey(), __entry.getValue());
            }
            __mapResult = Collections.unmodifiableMap(__mapResult);
        }
        return __mapResult;
    }
}
