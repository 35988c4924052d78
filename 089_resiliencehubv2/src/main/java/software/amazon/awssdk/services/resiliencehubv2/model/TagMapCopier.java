/*
 * Copies a string-to-string tag map into an unmodifiable map, so later changes to the caller's map
 * do not reach the copy. A null or auto-construct input becomes the shared empty auto-construct
 * map instead of a copy.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class TagMapCopier {
    static Map<String, String> copy(Map<String, String> tagMapParam) {
        Map<String, String> tagMapParamCopy;
        if (tagMapParam == null || tagMapParam instanceof SdkAutoConstructMap) {
            tagMapParamCopy = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // A LinkedHashMap keeps insertion order, so entries iterate in the order the source
            // map yielded them.
            Map<String, String> modifiableMap = new LinkedHashMap<>(tagMapParam.size());
            tagMapParam.forEach((key, value) -> {
                modifiableMap.put(key, value);
            });
            tagMapParamCopy = Collections.unmodifiableMap(modifiableMap);
        }
        return tagMapParamCopy;
    }
}
