/*
 * Copies lists of search status filters, which are kept as strings and converted to and from the
 * SearchStatus enum. Each method returns the shared DefaultSdkAutoConstructList instance for a
 * null or auto-construct input. Otherwise it returns a new unmodifiable list with one output per
 * input, in the same order.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SearchStatusFilterListCopier {
    static List<String> copy(Collection<String> searchStatusFilterListParam) {
        final List<String> list;
        // A plain empty collection does not reach the else branch; it produces a new empty list,
        // not the auto-construct instance.
        if (searchStatusFilterListParam != null && !(searchStatusFilterListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(searchStatusFilterListParam.size());
            // Strings are immutable, so copying the references is enough to make the result
            // independent of the caller's collection.
            searchStatusFilterListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<SearchStatus> searchStatusFilterListParam) {
        final List<String> list;
        if (searchStatusFilterListParam != null && !(searchStatusFilterListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(searchStatusFilterListParam.size());
            searchStatusFilterListParam.forEach(entry -> {
                // Each enum constant becomes its toString value; null entries stay null at the
                // same position.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<SearchStatus> copyStringToEnum(Collection<String> searchStatusFilterListParam) {
        final List<SearchStatus> list;
        if (searchStatusFilterListParam != null && !(searchStatusFilterListParam instanceof SdkAutoConstructList)) {
            List<SearchStatus> modifiableList = new ArrayList<>(searchStatusFilterListParam.size());
            searchStatusFilterListParam.forEach(entry -> {
                // Every entry, null included, is passed to SearchStatus.fromValue, and whatever it
                // returns is stored at the same index.
                SearchStatus result = SearchStatus.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
