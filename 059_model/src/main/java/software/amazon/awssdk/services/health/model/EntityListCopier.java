/*
 * Copies AffectedEntity lists as they are, from builders, or into builders. A null input or the
 * auto-construct placeholder always gives back the shared placeholder, which keeps "not set"
 * distinct from an empty list. Any other input is copied into a new ArrayList of the same size and
 * wrapped unmodifiable, so the result is detached from the caller's collection and rejects writes.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EntityListCopier {
    static List<AffectedEntity> copy(Collection<? extends AffectedEntity> entityListParam) {
        List<AffectedEntity> entityListParamCopy;
        if (entityListParam == null || entityListParam instanceof SdkAutoConstructList) {
            entityListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AffectedEntity> modifiableList = new ArrayList<>(entityListParam.size());
            // Shallow copy: the list is new, but the AffectedEntity elements are the same objects.
            entityListParam.forEach(entry -> modifiableList.add(entry));
            entityListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return entityListParamCopy;
    }

    static List<AffectedEntity> copyFromBuilder(Collection<? extends AffectedEntity.Builder> entityListParam) {
        List<AffectedEntity> entityListParamCopy;
        if (entityListParam == null || entityListParam instanceof SdkAutoConstructList) {
            entityListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AffectedEntity> modifiableList = new ArrayList<>(entityListParam.size());
            entityListParam.forEach(entry -> {
                // Builders are built one by one in input order. A null builder becomes a null
                // element, so an input of three with one null yields three entries.
                AffectedEntity member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            entityListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return entityListParamCopy;
    }

    static List<AffectedEntity.Builder> copyToBuilder(Collection<? extends AffectedEntity> entityListParam) {
        List<AffectedEntity.Builder> entityListParamCopy;
        if (entityListParam == null || entityListParam instanceof SdkAutoConstructList) {
            entityListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AffectedEntity.Builder> modifiableList = new ArrayList<>(entityListParam.size());
            entityListParam.forEach(entry -> {
                // Converts each model back to a builder through toBuilder, keeping nulls where
                // they were.
                AffectedEntity.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            entityListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return entityListParamCopy;
    }
}
