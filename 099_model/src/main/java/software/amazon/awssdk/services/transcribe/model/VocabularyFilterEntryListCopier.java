/*
 * Turns a collection of VocabularyFilterEntry values or builders into a list for a model or
 * builder field, in three directions: entries to entries, builders to built entries, and entries
 * to builders. Each method takes the same path: a null input, or one that is already an
 * SdkAutoConstructList, yields the shared DefaultSdkAutoConstructList instance, and any other
 * input is walked in iteration order into a fresh ArrayList that is returned wrapped as
 * unmodifiable.
 */
package software.amazon.awssdk.services.transcribe.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class VocabularyFilterEntryListCopier {
    static List<VocabularyFilterEntry> copy(
            Collection<? extends VocabularyFilterEntry> vocabularyFilterEntryListParam) {
        List<VocabularyFilterEntry> list;
        // An empty collection that is not an SdkAutoConstructList still takes this branch and
        // gives an empty unmodifiable list, not the shared auto-construct instance.
        if (vocabularyFilterEntryListParam != null && !(vocabularyFilterEntryListParam instanceof SdkAutoConstructList)) {
            List<VocabularyFilterEntry> modifiableList = new ArrayList<>(vocabularyFilterEntryListParam.size());
            vocabularyFilterEntryListParam.forEach(value -> {
                // Elements are added by reference, so the new list does not depend on the input
                // collection but holds the same entry objects.
                modifiableList.add(value);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<VocabularyFilterEntry> copyFromBuilder(
            Collection<? extends VocabularyFilterEntry.Builder> vocabularyFilterEntryListParam) {
        List<VocabularyFilterEntry> list;
        if (vocabularyFilterEntryListParam != null && !(vocabularyFilterEntryListParam instanceof SdkAutoConstructList)) {
            List<VocabularyFilterEntry> modifiableList = new ArrayList<>(vocabularyFilterEntryListParam.size());
            vocabularyFilterEntryListParam.forEach(value -> {
                // A null builder stays null at the same index; for input [b1, null, b2] the result
                // is [b1.build(), null, b2.build()].
                VocabularyFilterEntry member = value == null ? null : value.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<VocabularyFilterEntry.Builder> copyToBuilder(
            Collection<? extends VocabularyFilterEntry> vocabularyFilterEntryListParam) {
        List<VocabularyFilterEntry.Builder> list;
        if (vocabularyFilterEntryListParam != null && !(vocabularyFilterEntryListParam instanceof SdkAutoConstructList)) {
            List<VocabularyFilterEntry.Builder> modifiableList = new ArrayList<>(vocabularyFilterEntryListParam.size());
            vocabularyFilterEntryListParam.forEach(value -> {
                VocabularyFilterEntry.Builder member = value == null ? null : value.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
