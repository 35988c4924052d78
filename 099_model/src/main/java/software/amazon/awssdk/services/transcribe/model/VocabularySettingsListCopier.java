/*
 * Copies lists of VocabularySettingsEntry three ways: entries to entries, builders to built
 * entries, and entries to fresh builders. Each method treats a null or SdkAutoConstructList input
 * as "not set" and returns the shared DefaultSdkAutoConstructList instance, so callers can tell
 * "unset" from "empty" with an instanceof check. Any other input becomes an unmodifiable ArrayList
 * in the input's iteration order.
 */
package software.amazon.awssdk.services.transcribe.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class VocabularySettingsListCopier {
    static List<VocabularySettingsEntry> copy(Collection<? extends VocabularySettingsEntry> vocabularySettingsListParam) {
        List<VocabularySettingsEntry> list;

        // An ordinary empty collection passes this check and yields an empty unmodifiable list,
        // not the auto-construct marker.
        if (vocabularySettingsListParam != null && !(vocabularySettingsListParam instanceof SdkAutoConstructList)) {
            List<VocabularySettingsEntry> modifiableList = new ArrayList<>(vocabularySettingsListParam.size());
            // Shallow copy: elements are added as they are, and null elements are kept.
            vocabularySettingsListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }

    static List<VocabularySettingsEntry> copyFromBuilder(Collection<? extends VocabularySettingsEntry.Builder> vocabularySettingsListParam) {
        List<VocabularySettingsEntry> list;

        if (vocabularySettingsListParam != null && !(vocabularySettingsListParam instanceof SdkAutoConstructList)) {
            List<VocabularySettingsEntry> modifiableList = new ArrayList<>(vocabularySettingsListParam.size());
            vocabularySettingsListParam.forEach(e -> {
                // Null builders stay null instead of throwing, and build() runs once here, so
                // later changes to a builder do not reach this list.
                VocabularySettingsEntry member = (e == null) ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }

    static List<VocabularySettingsEntry.Builder> copyToBuilder(Collection<? extends VocabularySettingsEntry> vocabularySettingsListParam) {
        List<VocabularySettingsEntry.Builder> list;

        if (vocabularySettingsListParam != null && !(vocabularySettingsListParam instanceof SdkAutoConstructList)) {
            List<VocabularySettingsEntry.Builder> modifiableList = new ArrayList<>(vocabularySettingsListParam.size());
            vocabularySettingsListParam.forEach(e -> {
                // Each non-null entry gets its own new builder, so two entries give two
                // independent builders.
                VocabularySettingsEntry.Builder member = (e == null) ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }

        return list;
    }
}
