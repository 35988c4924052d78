/*
 * Copies a list of lists of row scopes into nested unmodifiable lists. copy shares the RowScope
 * objects, copyFromBuilder builds each innermost builder, and copyToBuilder turns each innermost
 * scope into a builder. At both levels a null or auto-construct list becomes the shared
 * auto-construct list, while an ordinary empty collection becomes an unmodifiable empty list.
 * Group order and the order within each group follow the source.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RowScopeGroupListCopier {
    static List<List<RowScope>> copy(Collection<? extends Collection<? extends RowScope>> rowScopeGroupListParam) {
        List<List<RowScope>> list;
        if (rowScopeGroupListParam == null || rowScopeGroupListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<List<RowScope>> modifiableList = new ArrayList<>(rowScopeGroupListParam.size());
            rowScopeGroupListParam.forEach(entry -> {
                List<RowScope> innerList;
                // A null group becomes an empty auto-construct list instead of staying null, while
                // null scopes inside a group are kept, so [[s1, null], null] copies to [[s1,
                // null], an empty list].
                if (entry == null || entry instanceof SdkAutoConstructList) {
                    innerList = DefaultSdkAutoConstructList.getInstance();
                } else {
                    // Each group gets its own new list, so later changes to a source group do not
                    // appear in the result.
                    List<RowScope> innerModifiableList = new ArrayList<>(entry.size());
                    entry.forEach(innerEntry -> {
                        innerModifiableList.add(innerEntry);
                    });
                    innerList = Collections.unmodifiableList(innerModifiableList);
                }
                modifiableList.add(innerList);
            });
            // The inner lists are already wrapped, so after this outer wrap neither level can be
            // changed through the returned list.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<List<RowScope>> copyFromBuilder(
            Collection<? extends Collection<? extends RowScope.Builder>> rowScopeGroupListParam) {
        List<List<RowScope>> list;
        if (rowScopeGroupListParam == null || rowScopeGroupListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<List<RowScope>> modifiableList = new ArrayList<>(rowScopeGroupListParam.size());
            rowScopeGroupListParam.forEach(entry -> {
                List<RowScope> innerList;
                if (entry == null || entry instanceof SdkAutoConstructList) {
                    innerList = DefaultSdkAutoConstructList.getInstance();
                } else {
                    List<RowScope> innerModifiableList = new ArrayList<>(entry.size());
                    entry.forEach(innerEntry -> {
                        // Only the innermost entries are built, and a null builder gives a null
                        // scope; for example [[b1], []] yields [[b1.build()], an unmodifiable
                        // empty list].
                        RowScope member = innerEntry == null ? null : innerEntry.build();
                        innerModifiableList.add(member);
                    });
                    innerList = Collections.unmodifiableList(innerModifiableList);
                }
                modifiableList.add(innerList);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<List<RowScope.Builder>> copyToBuilder(
            Collection<? extends Collection<? extends RowScope>> rowScopeGroupListParam) {
        List<List<RowScope.Builder>> list;
        if (rowScopeGroupListParam == null || rowScopeGroupListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<List<RowScope.Builder>> modifiableList = new ArrayList<>(rowScopeGroupListParam.size());
            rowScopeGroupListParam.forEach(entry -> {
                List<RowScope.Builder> innerList;
                if (entry == null || entry instanceof SdkAutoConstructList) {
                    innerList = DefaultSdkAutoConstructList.getInstance();
                } else {
                    List<RowScope.Builder> innerModifiableList = new ArrayList<>(entry.size());
                    entry.forEach(innerEntry -> {
                        // Null scopes stay null and every other scope becomes a builder, so the
                        // result matches the source's shape group by group.
                        RowScope.Builder member = innerEntry == null ? null : innerEntry.toBuilder();
                        innerModifiableList.add(member);
                    });
                    innerList = Collections.unmodifiableList(innerModifiableList);
                }
                modifiableList.add(innerList);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
