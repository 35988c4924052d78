/*
 * Makes an unmodifiable copy of a string-to-string map that keeps the source's iteration order. A
 * null map or the auto-construct placeholder map returns the shared placeholder, while an empty
 * map gives a real empty copy.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class LeaderboardLabelMapCopier {
    static Map<String, String> copy(Map<String, String> leaderboardLabelMapParam) {
        Map<String, String> map = null;
        if (leaderboardLabelMapParam != null && !(leaderboardLabelMapParam instanceof SdkAutoConstructMap)) {
            map = new LinkedHashMap<>(leaderboardLabelMapParam.size());
            for (Map.Entry<String, String> entry : leaderboardLabelMapParam.entrySet()) {
                // Keys and values are copied by reference, and a null value in the source is kept
                // as null.
                map.put(entry.getKey(), entry.getValue());
            }
            map = Collections.unmodifiableMap(map);
        }
        if (map == null) {
            map = DefaultSdkAutoConstructMap.getInstance();
        }
        return map;
    }
}
