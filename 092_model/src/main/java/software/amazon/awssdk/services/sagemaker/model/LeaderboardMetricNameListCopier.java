/*
 * Copies a collection of strings into a new unmodifiable list in the collection's iteration order,
 * so later changes to the source don't show through.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LeaderboardMetricNameListCopier {
    static List<String> copy(Collection<String> leaderboardMetricNameListParam) {
        List<String> list = null;
        if (leaderboardMetricNameListParam != null && !(leaderboardMetricNameListParam instanceof SdkAutoConstructList)) {
            list = new ArrayList<>(leaderboardMetricNameListParam);
            list = Collections.unmodifiableList(list);
        }
        // A null input or the auto-construct placeholder list returns the shared placeholder
        // rather than an empty list.
        if (list == null) {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
