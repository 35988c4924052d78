/*
 * Copies lists of suggestion matches between their built form and their builder form. Each of the
 * three static methods maps a null or auto-construct input to the shared empty auto-construct
 * list. Any other input is copied element by element, in iteration order, into a new ArrayList
 * sized to the input, which is then wrapped as unmodifiable.
 */
package software.amazon.awssdk.services.cloudsearchdomain.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SuggestionsCopier {
    static List<SuggestionMatch> copy(Collection<? extends SuggestionMatch> suggestionsParam) {
        List<SuggestionMatch> list;
        // An explicitly empty collection is not caught here, so it yields an empty unmodifiable
        // list rather than the auto-construct marker.
        if (suggestionsParam == null || suggestionsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<SuggestionMatch> modifiableList = new ArrayList<>(suggestionsParam.size());
            suggestionsParam.forEach((entry) -> {
                // Elements, nulls included, are added as they are, so only the list itself is new.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<SuggestionMatch> copyFromBuilder(
        Collection<? extends SuggestionMatch.Builder> suggestionsParam) {
        List<SuggestionMatch> list;
        if (suggestionsParam == null || suggestionsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<SuggestionMatch> modifiableList = new ArrayList<>(suggestionsParam.size());
            suggestionsParam.forEach((entry) -> {
                // Null builders stay null instead of failing; for example, three builders give
                // three built matches in the same order.
                SuggestionMatch member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<SuggestionMatch.Builder> copyToBuilder(
        Collection<? extends SuggestionMatch> suggestionsParam) {
        List<SuggestionMatch.Builder> list;
        if (suggestionsParam == null || suggestionsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<SuggestionMatch.Builder> modifiableList = new ArrayList<>(
                    suggestionsParam.size());
            suggestionsParam.forEach((entry) -> {
                // Each match becomes a builder through toBuilder, reversing copyFromBuilder.
                SuggestionMatch.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
