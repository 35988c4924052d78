/*
 * Copies nested lists of TokenLogprob, the outer list holding one inner list per position, in
 * three directions: model to model, builder to model, and model to builder. Each method walks the
 * outer collection, copies every inner collection into a new ArrayList in iteration order, and
 * wraps both levels as unmodifiable. Null or auto-construct collections at either level are
 * replaced by the shared auto-construct list, so no null list ever appears in the result.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TopkPromptLogprobsListCopier {
    /**
     * Elements are added by reference into fresh lists, so later changes to the caller's
     * collections do not reach the copy. For example, [[a, b], null] becomes [[a, b],
     * auto-construct list].
     */
    static List<List<TokenLogprob>> copy(Collection<? extends Collection<? extends TokenLogprob>> topkPromptLogprobsListParam) {
        List<List<TokenLogprob>> list;
        // An incoming SdkAutoConstructList counts as unset, like null, and is returned as the
        // shared instance rather than copied into a real empty list.
        if(topkPromptLogprobsListParam != null && !(topkPromptLogprobsListParam instanceof SdkAutoConstructList)) {
            List<List<TokenLogprob>> modifiableList = new ArrayList<>(topkPromptLogprobsListParam.size());
            topkPromptLogprobsListParam.forEach((entry) -> {
                List<TokenLogprob> innerList;
                // The same test is applied per inner collection, so a missing inner list becomes
                // the auto-construct list rather than null.
                if(entry != null && !(entry instanceof SdkAutoConstructList)) {
                    List<TokenLogprob> modifiableInnerList = new ArrayList<>(entry.size());
                    entry.forEach((innerEntry) -> {
                        // Null elements inside an inner list are kept as null and keep their
                        // positions.
                        modifiableInnerList.add(innerEntry);
                    });
                    innerList = Collections.unmodifiableList(modifiableInnerList);
                } else {
                    innerList = DefaultSdkAutoConstructList.getInstance();
                }
                modifiableList.add(innerList);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }

    /**
     * Builds each TokenLogprob when the copy is made, so edits made to the builders afterwards do
     * not alter the returned lists.
     */
    static List<List<TokenLogprob>> copyFromBuilder(Collection<? extends Collection<? extends TokenLogprob.Builder>> topkPromptLogprobsListParam) {
        List<List<TokenLogprob>> list;
        if(topkPromptLogprobsListParam != null && !(topkPromptLogprobsListParam instanceof SdkAutoConstructList)) {
            List<List<TokenLogprob>> modifiableList = new ArrayList<>(topkPromptLogprobsListParam.size());
            topkPromptLogprobsListParam.forEach((entry) -> {
                List<TokenLogprob> innerList;
                if(entry != null && !(entry instanceof SdkAutoConstructList)) {
                    List<TokenLogprob> modifiableInnerList = new ArrayList<>(entry.size());
                    entry.forEach((innerEntry) -> {
                        // A null builder becomes a null element rather than failing on build().
                        TokenLogprob member = innerEntry == null ? null : (TokenLogprob)innerEntry.build();
                        modifiableInnerList.add(member);
                    });
                    innerList = Collections.unmodifiableList(modifiableInnerList);
                } else {
                    innerList = DefaultSdkAutoConstructList.getInstance();
                }
                modifiableList.add(innerList);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }

    /**
     * Gives each model a new builder of its own, so editing a returned builder leaves the source
     * TokenLogprob unchanged.
     */
    static List<List<TokenLogprob.Builder>> copyToBuilder(Collection<? extends Collection<? extends TokenLogprob>> topkPromptLogprobsListParam) {
        List<List<TokenLogprob.Builder>> list;
        if(topkPromptLogprobsListParam != null && !(topkPromptLogprobsListParam instanceof SdkAutoConstructList)) {
            List<List<TokenLogprob.Builder>> modifiableList = new ArrayList<>(topkPromptLogprobsListParam.size());
            topkPromptLogprobsListParam.forEach((entry) -> {
                List<TokenLogprob.Builder> innerList;
                if(entry != null && !(entry instanceof SdkAutoConstructList)) {
                    List<TokenLogprob.Builder> modifiableInnerList = new ArrayList<>(entry.size());
                    entry.forEach((innerEntry) -> {
                        // A null model stays null, so positions line up with the source lists.
                        TokenLogprob.Builder member = innerEntry == null ? null : innerEntry.toBuilder();
                        modifiableInnerList.add(member);
                    });
                    innerList = Collections.unmodifiableList(modifiableInnerList);
                } else {
                    innerList = DefaultSdkAutoConstructList.getInstance();
                }
                modifiableList.add(innerList);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }
}
