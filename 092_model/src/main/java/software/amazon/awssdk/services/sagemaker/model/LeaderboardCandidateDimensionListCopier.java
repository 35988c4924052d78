/*
 * Copies a list of LeaderboardCandidateDimension values between three forms: elements to an
 * unmodifiable list, builders to built elements, and elements to builders. Every method treats a
 * null input and an SdkAutoConstructList input alike, returning the shared
 * DefaultSdkAutoConstructList instance instead of a new list. Otherwise each method copies into a
 * new ArrayList sized to the input and wraps it unmodifiable, so later changes to the caller's
 * collection do not show through.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class LeaderboardCandidateDimensionListCopier {
    static List<LeaderboardCandidateDimension> copy(Collection<? extends LeaderboardCandidateDimension> leaderboardCandidateDimensionListParam) {
        List<LeaderboardCandidateDimension> leaderboardCandidateDimensionListFinal;
        if (leaderboardCandidateDimensionListParam == null || leaderboardCandidateDimensionListParam instanceof SdkAutoConstructList) {
            leaderboardCandidateDimensionListFinal = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Shallow copy: elements are added by reference, null elements included, and sizing to
            // the input avoids any resize.
            leaderboardCandidateDimensionListFinal = new ArrayList<>(leaderboardCandidateDimensionListParam.size());
            leaderboardCandidateDimensionListParam.forEach(leaderboardCandidateDimensionListFinal::add);
            leaderboardCandidateDimensionListFinal = Collections.unmodifiableList(leaderboardCandidateDimensionListFinal);
        }
        return leaderboardCandidateDimensionListFinal;
    }

    static List<LeaderboardCandidateDimension> copyFromBuilder(Collection<? extends LeaderboardCandidateDimension.Builder> leaderboardCandidateDimensionListParam) {
        List<LeaderboardCandidateDimension> leaderboardCandidateDimensionListFinal;
        if (leaderboardCandidateDimensionListParam == null || leaderboardCandidateDimensionListParam instanceof SdkAutoConstructList) {
            leaderboardCandidateDimensionListFinal = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<LeaderboardCandidateDimension> modifiableList = new ArrayList<>(leaderboardCandidateDimensionListParam.size());
            leaderboardCandidateDimensionListParam.forEach(element ->{
                // Null entries stay null instead of throwing; each non-null builder is built at
                // this point, so later edits to that builder do not change the returned list, and
                // the cast narrows build()'s result to the element type.
                LeaderboardCandidateDimension member =  element == null ? null : (LeaderboardCandidateDimension)element.build();
                modifiableList.add(member);
            });
            leaderboardCandidateDimensionListFinal = Collections.unmodifiableList(modifiableList);
        }
        return leaderboardCandidateDimensionListFinal;
    }

    static List<LeaderboardCandidateDimension.Builder> copyToBuilder(Collection<? extends LeaderboardCandidateDimension> leaderboardCandidateDimensionListParam) {
        List<LeaderboardCandidateDimension.Builder> leaderboardCandidateDimensionListFinal;
        if (leaderboardCandidateDimensionListParam == null || leaderboardCandidateDimensionListParam instanceof SdkAutoConstructList) {
            leaderboardCandidateDimensionListFinal = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<LeaderboardCandidateDimension.Builder> modifiableList = new ArrayList<>(leaderboardCandidateDimensionListParam.size());
            leaderboardCandidateDimensionListParam.forEach(element ->{
                // Null entries stay null; each non-null element is turned into a builder through
                // toBuilder(), giving the caller something to edit.
                LeaderboardCandidateDimension.Builder member =  element == null ? null : element.toBuilder();
                modifiableList.add(member);
            });
            // Only the list is unmodifiable; the builders inside it remain mutable.
            leaderboardCandidateDimensionListFinal = Collections.unmodifiableList(modifiableList);
        }
        return leaderboardCandidateDimensionListFinal;
    }
}
