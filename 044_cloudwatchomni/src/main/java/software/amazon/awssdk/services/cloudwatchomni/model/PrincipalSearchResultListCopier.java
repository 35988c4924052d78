/*
 * Turns collections of PrincipalSearchResult values or their builders into read-only lists, with
 * one method each for copying values, building from builders, and converting values to builders. A
 * null input or an SdkAutoConstructList yields the shared DefaultSdkAutoConstructList instance,
 * which keeps "not set" apart from an explicitly empty list. Any other input, including an empty
 * one, is copied in iteration order into a new ArrayList sized to the input and wrapped with
 * Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PrincipalSearchResultListCopier {
    static List<PrincipalSearchResult> copy(Collection<? extends PrincipalSearchResult> principalSearchResultListParam) {
        final List<PrincipalSearchResult> principalSearchResultListCopy;
        if (principalSearchResultListParam == null || principalSearchResultListParam instanceof SdkAutoConstructList) {
            principalSearchResultListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PrincipalSearchResult> modifiableList = new ArrayList<PrincipalSearchResult>(principalSearchResultListParam
                    .size());
            // The copy is shallow: the new list holds the same element references, and null
            // entries pass through unchanged.
            principalSearchResultListParam.forEach(modifiableList::add);
            // Attempts to change the returned list throw UnsupportedOperationException, while the
            // caller's original collection can still change without affecting it.
            principalSearchResultListCopy = Collections.unmodifiableList(modifiableList);
        }
        return principalSearchResultListCopy;
    }

    static List<PrincipalSearchResult> copyFromBuilder(
            Collection<? extends PrincipalSearchResult.Builder> principalSearchResultListParam) {
        final List<PrincipalSearchResult> principalSearchResultListCopy;
        if (principalSearchResultListParam == null || principalSearchResultListParam instanceof SdkAutoConstructList) {
            principalSearchResultListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PrincipalSearchResult> modifiableList = new ArrayList<PrincipalSearchResult>(principalSearchResultListParam
                    .size());
            principalSearchResultListParam.forEach(entry -> {
                // A null builder becomes a null element; every other builder is built at this
                // moment, so the list reflects each builder's state as of this call.
                PrincipalSearchResult member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            principalSearchResultListCopy = Collections.unmodifiableList(modifiableList);
        }
        return principalSearchResultListCopy;
    }

    static List<PrincipalSearchResult.Builder> copyToBuilder(
            Collection<? extends PrincipalSearchResult> principalSearchResultListParam) {
        final List<PrincipalSearchResult.Builder> principalSearchResultListCopy;
        if (principalSearchResultListParam == null || principalSearchResultListParam instanceof SdkAutoConstructList) {
            principalSearchResultListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PrincipalSearchResult.Builder> modifiableList = new ArrayList<PrincipalSearchResult.Builder>(
                    principalSearchResultListParam.size());
            principalSearchResultListParam.forEach(entry -> {
                // Null entries map to null builders instead of throwing on toBuilder().
                PrincipalSearchResult.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            principalSearchResultListCopy = Collections.unmodifiableList(modifiableList);
        }
        return principalSearchResultListCopy;
    }
}
