/*
 * Copies lists of SubscriberSummary values in three ways: as they are, from builders to built
 * values, or from built values to builders. A null input or an auto-construct list becomes the
 * shared DefaultSdkAutoConstructList marker, which lets a model tell an unset list from an empty
 * one. Any other input becomes a new unmodifiable ArrayList in the source collection's iteration
 * order, keeping duplicates and null elements.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SubscriberSummaryListCopier {
    static List<SubscriberSummary> copy(Collection<? extends SubscriberSummary> subscriberSummaryListParam) {
        List<SubscriberSummary> __listResult;
        // An empty ordinary collection does not take this branch; it yields an empty unmodifiable
        // list rather than the marker.
        if (subscriberSummaryListParam == null) {
            __listResult = DefaultSdkAutoConstructList.getInstance();
        } else if (subscriberSummaryListParam instanceof SdkAutoConstructList) {
            __listResult = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Items are copied by reference, so the three-element collection [a, b, a] gives the
            // list [a, b, a].
            __listResult = new ArrayList<>(subscriberSummaryListParam.size());
            for (SubscriberSummary __item : subscriberSummaryListParam) {
                __listResult.add(__item);
            }
            __listResult = Collections.unmodifiableList(__listResult);
        }
        return __listResult;
    }

    static List<SubscriberSummary> copyFromBuilder(Collection<? extends SubscriberSummary.Builder> subscriberSummaryListParam) {
        List<SubscriberSummary> __listResult;
        if (subscriberSummaryListParam == null) {
            __listResult = DefaultSdkAutoConstructList.getInstance();
        } else if (subscriberSummaryListParam instanceof SdkAutoConstructList) {
            __listResult = DefaultSdkAutoConstructList.getInstance();
        } else {
            __listResult = new ArrayList<>(subscriberSummaryListParam.size());
            for (SubscriberSummary.Builder __item : subscriberSummaryListParam) {
                // Null items are kept as null so positions match the source; each other builder is
                // built here.
                SubscriberSummary __result = __item == null ? null : __item.build();
                __listResult.add(__result);
            }
            __listResult = Collections.unmodifiableList(__listResult);
        }
        return __listResult;
    }

    static List<SubscriberSummary.Builder> copyToBuilder(Collection<? extends SubscriberSummary> subscriberSummaryListParam) {
        List<SubscriberSummary.Builder> __listResult;
        if (subscriberSummaryListParam == null) {
            __listResult = DefaultSdkAutoConstructList.getInstance();
        } else if (subscriberSummaryListParam instanceof SdkAutoConstructList) {
            __listResult = DefaultSdkAutoConstructList.getInstance();
        } else {
            __listResult = new ArrayList<>(subscriberSummaryListParam.size());
            for (SubscriberSummary __item : subscriberSummaryListParam) {
                // toBuilder() is called once per item, so the returned list holds one builder for
                // each non-null summary.
                SubscriberSummary.Builder __result = __item == null ? null : __item.toBuilder();
                __listResult.add(__result);
            }
            __listResult = Collections.unmodifiableList(__listResult);
        }
        return __listResult;
    }
}
