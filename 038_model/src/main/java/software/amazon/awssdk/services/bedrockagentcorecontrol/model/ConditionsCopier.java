/*
 * Three static helpers turn a collection into an unmodifiable list: copy keeps the Condition
 * entries as they are, copyFromBuilder builds each builder, and copyToBuilder turns each Condition
 * into a builder. A null input or an auto-construct list yields the shared
 * DefaultSdkAutoConstructList instance rather than a new empty list. This keeps an unset member
 * apart from an explicitly empty one.
 */
package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ConditionsCopier {
    static List<Condition> copy(Collection<? extends Condition> conditionsParam) {
        List<Condition> conditions;
        // An auto-construct list marks an unset value, so it is replaced by the marker instance
        // instead of being copied.
        if (conditionsParam != null && !(conditionsParam instanceof SdkAutoConstructList)) {
            List<Condition> modifiableList = new ArrayList<>(conditionsParam.size());
            conditionsParam.forEach(entry -> {
                // Entries, nulls included, are added unchanged. Only the list is new; the element
                // references are shared.
                modifiableList.add(entry);
            });
            // Since the entries sit in a new ArrayList, later changes to conditionsParam do not
            // show through this wrapper.
            conditions = Collections.unmodifiableList(modifiableList);
        } else {
            conditions = DefaultSdkAutoConstructList.getInstance();
        }
        return conditions;
    }

    static List<Condition> copyFromBuilder(Collection<? extends Condition.Builder> conditionsParam) {
        List<Condition> conditions;
        if (conditionsParam != null && !(conditionsParam instanceof SdkAutoConstructList)) {
            List<Condition> modifiableList = new ArrayList<>(conditionsParam.size());
            conditionsParam.forEach(entry -> {
                // A null builder stays null instead of failing. Each non-null builder is built
                // here, so later edits to it do not reach the list.
                Condition member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            conditions = Collections.unmodifiableList(modifiableList);
        } else {
            conditions = DefaultSdkAutoConstructList.getInstance();
        }
        return conditions;
    }

    static List<Condition.Builder> copyToBuilder(Collection<? extends Condition> conditionsParam) {
        List<Condition.Builder> conditions;
        if (conditionsParam != null && !(conditionsParam instanceof SdkAutoConstructList)) {
            List<Condition.Builder> modifiableList = new ArrayList<>(conditionsParam.size());
            conditionsParam.forEach(entry -> {
                // Every entry gets its own new builder, so editing these builders leaves the
                // source Conditions unchanged.
                Condition.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            conditions = Collections.unmodifiableList(modifiableList);
        } else {
            conditions = DefaultSdkAutoConstructList.getInstance();
        }
        return conditions;
    }
}
