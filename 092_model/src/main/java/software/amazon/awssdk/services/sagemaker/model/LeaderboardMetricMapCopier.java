/*
 * Copies a map of names to Double values into a new LinkedHashMap that keeps the source's
 * iteration order, then wraps it as unmodifiable. The builder of LeaderboardEvaluationResult
 * stores its metrics through this method.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class LeaderboardMetricMapCopier {
    static Map<String, Double> copy(Map<String, Double> leaderboardMetricMapParam) {
        Map<String, Double> map = null;
        if (leaderboardMetricMapParam != null && !(leaderboardMetricMapParam instanceof SdkAutoConstructMap)) {
            map = new LinkedHashMap<>(leaderboardMetricMapParam.size());
            for (Map.Entry<String, Double> entry : leaderboardMetricMapParam.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
            map = Collections.unmodifiableMap(map);
        }
        // A null map or the placeholder returns the placeholder, so hasMetrics() reports false. An
        // empty map stays a real map, and hasMetrics() reports true for it.
        if (map == null) {
            map = DefaultSdkAutoConstructMap.getInstance();
        }
        return map;
    }
}
