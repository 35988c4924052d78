/*
 * Converts collections of MatchedStatement values or builders into read-only lists. Each of the
 * three methods maps a null input, or any SdkAutoConstructList, to the shared
 * DefaultSdkAutoConstructList instance that marks the list as unset. Any other collection is
 * copied in iteration order into a new ArrayList, which is then wrapped with
 * Collections.unmodifiableList. Null elements are kept in place rather than skipped.
 */
package software.amazon.awssdk.services.iamtoolbox.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class MatchedStatementListCopier {
    static List<MatchedStatement> copy(Collection<? extends MatchedStatement> matchedStatementListParam) {
        final List<MatchedStatement> list;
        // An auto-construct input stays unset after copying. An empty but explicit collection
        // takes the else branch instead, so it can still be told apart from unset, the same
        // distinction PolicyInfo.hasAttachedTo makes for its own list.
        if (matchedStatementListParam == null || matchedStatementListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<MatchedStatement> modifiableList = new ArrayList<MatchedStatement>(matchedStatementListParam.size());
            // The elements are added as they are, so the new list holds the same MatchedStatement
            // objects as the input. Only the container is new.
            matchedStatementListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<MatchedStatement> copyFromBuilder(Collection<? extends MatchedStatement.Builder> matchedStatementListParam) {
        final List<MatchedStatement> list;
        if (matchedStatementListParam == null || matchedStatementListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<MatchedStatement> modifiableList = new ArrayList<MatchedStatement>(matchedStatementListParam.size());
            matchedStatementListParam.forEach(entry -> {
                // A null builder entry becomes a null element instead of causing a call on null;
                // every other entry is built right away.
                MatchedStatement member = entry == null ? null : (MatchedStatement) entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<MatchedStatement.Builder> copyToBuilder(Collection<? extends MatchedStatement> matchedStatementListParam) {
        final List<MatchedStatement.Builder> list;
        if (matchedStatementListParam == null || matchedStatementListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<MatchedStatement.Builder> modifiableList = new ArrayList<MatchedStatement.Builder>(matchedStatementListParam
                    .size());
            matchedStatementListParam.forEach(entry -> {
                // Each model becomes its own mutable builder through toBuilder, but the list
                // holding those builders is still unmodifiable.
                MatchedStatement.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
