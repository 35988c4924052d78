/*
 * Turns collections of LeaderboardEvaluationResult or of its builders into unmodifiable lists in
 * three directions: results to results, builders to built results, and results to fresh builders.
 * Each method makes a new ArrayList sized to the input, fills it in iteration order, and wraps it
 * as unmodifiable, so later edits to the caller's collection don't reach the returned list. A null
 * input, or the SDK's auto-construct placeholder list, yields the shared placeholder instead, so
 * an unset list (the placeholder) stays apart from a set but empty one (a real empty list).
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LeaderboardEvaluationResultListCopier {
    static List<LeaderboardEvaluationResult> copy(
            Collection<? extends LeaderboardEvaluationResult> leaderboardEvaluationResultListParam) {
        List<LeaderboardEvaluationResult> list = null;
        // Elements are added by reference, not cloned, and a null element stays null in the
        // result.
        if (leaderboardEvaluationResultListParam != null && !(leaderboardEvaluationResultListParam instanceof SdkAutoConstructList)) {
            list = new ArrayList<>(leaderboardEvaluationResultListParam.size());
            for (LeaderboardEvaluationResult entry : leaderboardEvaluationResultListParam) {
                list.add(entry);
            }
            list = Collections.unmodifiableList(list);
        }
        if (list == null) {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<LeaderboardEvaluationResult> copyFromBuilder(
            Collection<? extends LeaderboardEvaluationResult.Builder> leaderboardEvaluationResultListParam) {
        List<LeaderboardEvaluationResult> list = null;
        if (leaderboardEvaluationResultListParam != null && !(leaderboardEvaluationResultListParam instanceof SdkAutoConstructList)) {
            list = new ArrayList<>(leaderboardEvaluationResultListParam.size());
            for (LeaderboardEvaluationResult.Builder entry : leaderboardEvaluationResultListParam) {
                // Null builders map to null, and every other builder's build() makes a new result
                // from that builder's current fields.
                list.add(entry == null ? null : entry.build());
            }
            list = Collections.unmodifiableList(list);
        }
        if (list == null) {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<LeaderboardEvaluationResult.Builder> copyToBuilder(
            Collection<? extends LeaderboardEvaluationResult> leaderboardEvaluationResultListParam) {
        List<LeaderboardEvaluationResult.Builder> list = null;
        if (leaderboardEvaluationResultListParam != null && !(leaderboardEvaluationResultListParam instanceof SdkAutoConstructList)) {
            list = new ArrayList<>(leaderboardEvaluationResultListParam.size());
            for (LeaderboardEvaluationResult entry : leaderboardEvaluationResultListParam) {
                // toBuilder() gives a new BuilderImpl seeded from the entry, so later edits to
                // that builder leave the entry itself unchanged.
                list.add(entry == null ? null : entry.toBuilder());
            }
            list = Collections.unmodifiableList(list);
        }
        if (list == null) {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
