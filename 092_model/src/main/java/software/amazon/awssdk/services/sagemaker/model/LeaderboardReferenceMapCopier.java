/*
 * Copies the string-to-string References map of LeaderboardEvaluationResult, whose builder calls
 * this from both references() and setReferences(). The copy is a LinkedHashMap in source order,
 * wrapped as unmodifiable.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class LeaderboardReferenceMapCopier {
    static Map<String, String> copy(Map<String, String> leaderboardReferenceMapParam) {
        Map<String, String> map = null;
        if (leaderboardReferenceMapParam != null && !(leaderboardReferenceMapParam instanceof SdkAutoConstructMap)) {
            map = new LinkedHashMap<>(leaderboardReferenceMapParam.size());
            for (Map.Entry<String, String> entry : leaderboardReferenceMapParam.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            map = Collections.unmodifiableMap(map);
        }
        // A null map or the placeholder map yields the placeholder, which hasReferences() treats
        // as unset. An empty map yields a real empty copy, which counts as set.
        if (map == null) {
            map = DefaultSdkAutoConstructMap.getInstance();
        }
        return map;
    }
}
