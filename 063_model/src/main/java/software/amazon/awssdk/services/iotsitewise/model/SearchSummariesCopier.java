/*
 * Copies lists of SearchSummary in three ways: as they are, building summaries from builders, and
 * turning summaries back into builders. A null input or an SdkAutoConstructList maps to the shared
 * DefaultSdkAutoConstructList instance. Any other collection is copied in order into a new
 * ArrayList, wrapped as unmodifiable, so the result does not track the caller's collection.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SearchSummariesCopier {
    static List<SearchSummary> copy(Collection<? extends SearchSummary> searchSummariesParam) {
        final List<SearchSummary> list;
        // Only null and the auto-construct marker skip the copy; an ordinary empty collection
        // still gives a new empty list.
        if (searchSummariesParam != null && !(searchSummariesParam instanceof SdkAutoConstructList)) {
            List<SearchSummary> modifiableList = new ArrayList<>(searchSummariesParam.size());
            // This is a shallow copy: the same SearchSummary references, nulls included, go into
            // the new list.
            searchSummariesParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SearchSummary> copyFromBuilder(Collection<? extends SearchSummary.Builder> searchSummariesParam) {
        final List<SearchSummary> list;
        if (searchSummariesParam != null && !(searchSummariesParam instanceof SdkAutoConstructList)) {
            List<SearchSummary> modifiableList = new ArrayList<>(searchSummariesParam.size());
            searchSummariesParam.forEach(entry -> {
                // A null builder stays null, so [builder, null] becomes [summary, null] and the
                // size is kept.
                SearchSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SearchSummary.Builder> copyToBuilder(Collection<? extends SearchSummary> searchSummariesParam) {
        final List<SearchSummary.Builder> list;
        if (searchSummariesParam != null && !(searchSummariesParam instanceof SdkAutoConstructList)) {
            List<SearchSummary.Builder> modifiableList = new ArrayList<>(searchSummariesParam.size());
            searchSummariesParam.forEach(entry -> {
                // toBuilder gives each summary its own builder, so edits to that builder leave the
                // source summary unchanged.
                SearchSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
