/*
 * Copies repository lists between the shapes the model uses: built SourceCodeRepository objects,
 * their builders, and back again. Every method takes the same path. A null input or an
 * SdkAutoConstructList yields the shared placeholder that means "never set". Any other collection
 * is copied in iteration order into a new ArrayList and wrapped unmodifiable, so later additions
 * to or removals from the caller's collection don't show through.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class SourceCodeRepositoryListCopier {
    static List<SourceCodeRepository> copy(
            Collection<? extends SourceCodeRepository> sourceCodeRepositoryListParam) {
        List<SourceCodeRepository> list;
        if (sourceCodeRepositoryListParam == null
                || sourceCodeRepositoryListParam instanceof SdkAutoConstructList) {
            // An auto-construct input stays a placeholder, so "unset" survives a copy instead of
            // turning into an explicitly set empty list.
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<SourceCodeRepository> modifiableList = new ArrayList<>(sourceCodeRepositoryListParam.size());
            // Entries, nulls included, are added as they are; the list is copied but the elements
            // are shared with the input.
            sourceCodeRepositoryListParam.forEach(modifiableList::add);
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<SourceCodeRepository> copyFromBuilder(
            Collection<? extends SourceCodeRepository.Builder> sourceCodeRepositoryListParam) {
        List<SourceCodeRepository> list;
        if (sourceCodeRepositoryListParam == null
                || sourceCodeRepositoryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<SourceCodeRepository> modifiableList = new ArrayList<>(sourceCodeRepositoryListParam.size());
            sourceCodeRepositoryListParam.forEach(entry -> {
                // Null entries stay null in the same position; every other builder is built here,
                // so the result holds finished objects.
                SourceCodeRepository member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<SourceCodeRepository.Builder> copyToBuilder(
            Collection<? extends SourceCodeRepository> sourceCodeRepositoryListParam) {
        List<SourceCodeRepository.Builder> list;
        if (sourceCodeRepositoryListParam == null
                || sourceCodeRepositoryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<SourceCodeRepository.Builder> modifiableList = new ArrayList<>(sourceCodeRepositoryListParam.size());
            sourceCodeRepositoryListParam.forEach(entry -> {
                // Each model becomes a fresh builder through toBuilder(), so callers can edit
                // entries without touching the originals; null entries stay null.
                SourceCodeRepository.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
