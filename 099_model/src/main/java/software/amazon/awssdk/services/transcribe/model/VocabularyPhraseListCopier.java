/*
 * Converts collections of VocabularyPhrase values for storage in a model or builder: copy keeps
 * the elements, copyFromBuilder builds each builder, and copyToBuilder turns each phrase back into
 * a builder. Null input and input that is already an SdkAutoConstructList both map to the
 * DefaultSdkAutoConstructList instance; anything else becomes a new unmodifiable list of the same
 * size and order.
 */
package software.amazon.awssdk.services.transcribe.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class VocabularyPhraseListCopier {
    static List<VocabularyPhrase> copy(Collection<? extends VocabularyPhrase> vocabularyPhraseListParam) {
        List<VocabularyPhrase> list;
        if (vocabularyPhraseListParam != null && !(vocabularyPhraseListParam instanceof SdkAutoConstructList)) {
            // The ArrayList is sized to the input count up front, so a collection of 5 phrases
            // fills exactly the 5 slots it was given.
            List<VocabularyPhrase> modifiableList = new ArrayList<>(vocabularyPhraseListParam.size());
            vocabularyPhraseListParam.forEach(value -> {
                modifiableList.add(value);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<VocabularyPhrase> copyFromBuilder(
            Collection<? extends VocabularyPhrase.Builder> vocabularyPhraseListParam) {
        List<VocabularyPhrase> list;
        if (vocabularyPhraseListParam != null && !(vocabularyPhraseListParam instanceof SdkAutoConstructList)) {
            List<VocabularyPhrase> modifiableList = new ArrayList<>(vocabularyPhraseListParam.size());
            vocabularyPhraseListParam.forEach(value -> {
                // Null elements are kept as null rather than skipped, so the result always has the
                // same length as the input.
                VocabularyPhrase member = value == null ? null : value.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<VocabularyPhrase.Builder> copyToBuilder(Collection<? extends VocabularyPhrase> vocabularyPhraseListParam) {
        List<VocabularyPhrase.Builder> list;
        if (vocabularyPhraseListParam != null && !(vocabularyPhraseListParam instanceof SdkAutoConstructList)) {
            List<VocabularyPhrase.Builder> modifiableList = new ArrayList<>(vocabularyPhraseListParam.size());
            vocabularyPhraseListParam.forEach(value -> {
                VocabularyPhrase.Builder member = value == null ? null : value.toBuilder();
                modifiableList.add(member);
            });
            // The list of builders is itself unmodifiable, so callers cannot add, remove or
            // replace entries in it.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
