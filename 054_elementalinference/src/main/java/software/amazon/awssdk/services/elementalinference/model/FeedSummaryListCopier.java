/*
 * Converts collections of FeedSummary values or builders into unmodifiable lists in three ways:
 * keeping the elements as they are, building objects from builders, or turning objects into
 * builders. Every method first maps null or the auto-construct placeholder to the shared
 * placeholder list, which marks the member as unset. Any other input, including an empty one,
 * becomes a new list sized to the input and wrapped read-only, so later edits to the caller's
 * collection are not seen.
 */
package software.amazon.awssdk.services.elementalinference.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FeedSummaryListCopier {
    static List<FeedSummary> copy(Collection<? extends FeedSummary> feedSummaryListParam) {
        List<FeedSummary> returnValue;
        // The instanceof check keeps an unset list unset instead of turning it into a real empty
        // list.
        if (feedSummaryListParam == null || feedSummaryListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FeedSummary> modifiableList = new ArrayList<>(feedSummaryListParam.size());
            // Only references are copied, so the FeedSummary elements are shared with the input,
            // and null elements are kept.
            feedSummaryListParam.forEach(e -> modifiableList.add(e));
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }

    static List<FeedSummary> copyFromBuilder(Collection<? extends FeedSummary.Builder> feedSummaryListParam) {
        List<FeedSummary> returnValue;
        if (feedSummaryListParam == null || feedSummaryListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FeedSummary> modifiableList = new ArrayList<>(feedSummaryListParam.size());
            feedSummaryListParam.forEach(e -> {
                // A null builder becomes a null element rather than failing, so an input of [b,
                // null] yields a list of two entries: the result of b.build(), then null.
                FeedSummary beanIfPresent = (e != null ? e.build() : null);
                modifiableList.add(beanIfPresent);
            });
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }

    static List<FeedSummary.Builder> copyToBuilder(Collection<? extends FeedSummary> feedSummaryListParam) {
        List<FeedSummary.Builder> returnValue;
        if (feedSummaryListParam == null || feedSummaryListParam instanceof SdkAutoConstructList) {
            returnValue = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<FeedSummary.Builder> modifiableList = new ArrayList<>(feedSummaryListParam.size());
            feedSummaryListParam.forEach(e -> {
                FeedSummary.Builder beanIfPresent = (e != null ? e.toBuilder() : null);
                modifiableList.add(beanIfPresent);
            });
            returnValue = Collections.unmodifiableList(modifiableList);
        }
        return returnValue;
    }
}
