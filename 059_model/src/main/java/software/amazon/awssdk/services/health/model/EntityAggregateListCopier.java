/*
 * Static helpers that copy EntityAggregate lists between three forms: models to models, builders
 * to models, and models to builders. Each method turns a null input or the auto-construct
 * placeholder into the shared placeholder, so an unset value stays unset. Otherwise it fills a new
 * ArrayList sized to the input and wraps it unmodifiable. As a result, later changes to the
 * caller's collection do not show, and writes to the result throw UnsupportedOperationException.
 */
package software.amazon.awssdk.services.health.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EntityAggregateListCopier {
    static List<EntityAggregate> copy(Collection<? extends EntityAggregate> entityAggregateListParam) {
        List<EntityAggregate> entityAggregateListParamCopy;
        if (entityAggregateListParam == null || entityAggregateListParam instanceof SdkAutoConstructList) {
            entityAggregateListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EntityAggregate> modifiableList = new ArrayList<>(entityAggregateListParam.size());
            // Copies references only; the EntityAggregate objects themselves stay shared with the
            // input.
            entityAggregateListParam.forEach(entry -> modifiableList.add(entry));
            entityAggregateListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return entityAggregateListParamCopy;
    }

    static List<EntityAggregate> copyFromBuilder(Collection<? extends EntityAggregate.Builder> entityAggregateListParam) {
        List<EntityAggregate> entityAggregateListParamCopy;
        if (entityAggregateListParam == null || entityAggregateListParam instanceof SdkAutoConstructList) {
            entityAggregateListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EntityAggregate> modifiableList = new ArrayList<>(entityAggregateListParam.size());
            entityAggregateListParam.forEach(entry -> {
                // Null entries stay null at the same position, so [b1, null] becomes [b1.build(),
                // null] and the size is unchanged.
                EntityAggregate member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            entityAggregateListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return entityAggregateListParamCopy;
    }

    static List<EntityAggregate.Builder> copyToBuilder(Collection<? extends EntityAggregate> entityAggregateListParam) {
        List<EntityAggregate.Builder> entityAggregateListParamCopy;
        if (entityAggregateListParam == null || entityAggregateListParam instanceof SdkAutoConstructList) {
            entityAggregateListParamCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EntityAggregate.Builder> modifiableList = new ArrayList<>(entityAggregateListParam.size());
            entityAggregateListParam.forEach(entry -> {
                // Each non-null model becomes a new builder through toBuilder, and nulls are kept
                // in place.
                EntityAggregate.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            entityAggregateListParamCopy = Collections.unmodifiableList(modifiableList);
        }
        return entityAggregateListParamCopy;
    }
}
