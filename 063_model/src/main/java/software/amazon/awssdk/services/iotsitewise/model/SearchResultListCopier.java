/*
 * Copies lists of SearchResult in three ways: as they are, building results from builders, and
 * turning results back into builders. All three share one shape: a null input or an
 * SdkAutoConstructList gives back the shared DefaultSdkAutoConstructList instance. Anything else
 * is copied element by element into a new ArrayList, wrapped as unmodifiable, so later changes to
 * the caller's collection do not show through.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SearchResultListCopier {
    static List<SearchResult> copy(Collection<? extends SearchResult> searchResultListParam) {
        final List<SearchResult> list;
        // An ordinary empty collection takes this branch and yields a new empty list, while null
        // falls to the auto-construct instance below.
        if (searchResultListParam != null && !(searchResultListParam instanceof SdkAutoConstructList)) {
            List<SearchResult> modifiableList = new ArrayList<>(searchResultListParam.size());
            // The list is new but the elements are not: it holds the same SearchResult references,
            // nulls included.
            searchResultListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SearchResult> copyFromBuilder(Collection<? extends SearchResult.Builder> searchResultListParam) {
        final List<SearchResult> list;
        if (searchResultListParam != null && !(searchResultListParam instanceof SdkAutoConstructList)) {
            List<SearchResult> modifiableList = new ArrayList<>(searchResultListParam.size());
            searchResultListParam.forEach(entry -> {
                // Null builders stay null in place, so three builders with a null in the middle
                // give result, null, result.
                SearchResult member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SearchResult.Builder> copyToBuilder(Collection<? extends SearchResult> searchResultListParam) {
        final List<SearchResult.Builder> list;
        if (searchResultListParam != null && !(searchResultListParam instanceof SdkAutoConstructList)) {
            List<SearchResult.Builder> modifiableList = new ArrayList<>(searchResultListParam.size());
            searchResultListParam.forEach(entry -> {
                // Each result gets a fresh builder from toBuilder, so changing that builder does
                // not change the source result.
                SearchResult.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
