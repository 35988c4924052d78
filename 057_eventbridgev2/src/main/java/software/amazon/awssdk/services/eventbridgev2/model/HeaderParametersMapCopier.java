/*
 * Copies a string-to-string map of header parameters into a new unmodifiable map, turning null or
 * an SdkAutoConstructMap into the shared DefaultSdkAutoConstructMap instance.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class HeaderParametersMapCopier {
    static Map<String, String> copy(Map<String, String> headerParametersMapParam) {
        Map<String, String> returnValue;
        if (headerParametersMapParam == null || headerParametersMapParam instanceof SdkAutoConstructMap) {
            returnValue = DefaultSdkAutoConstructMap.getInstance();
        } else {
            // LinkedHashMap keeps the input's iteration order in the copy; null keys or values
            // pass through unchanged.
            Map<String, String> modifiableMap = new LinkedHashMap<>(headerParametersMapParam.size());
            headerParametersMapParam.forEach((key, value) -> modifiableMap.put(key, value));
            returnValue = Collections.unmodifiableMap(modifiableMap);
        }
        return returnValue;
    }
}
