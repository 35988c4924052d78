/*
 * Produces read-only copies of ExecutionContext lists, converting between built ExecutionContext
 * values and their builders where the method asks for it. All three methods share one shape: a
 * null argument or an SdkAutoConstructList input returns the DefaultSdkAutoConstructList instance,
 * and any other collection is copied in iteration order into a presized ArrayList. That list is
 * then wrapped with Collections.unmodifiableList, so callers cannot add to the result, and the
 * caller's own collection can change afterwards without affecting it.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ExecutionContextListCopier {
    static List<ExecutionContext> copy(Collection<? extends ExecutionContext> executionContextListParam) {
        List<ExecutionContext> list;
        // The instanceof check also catches the placeholder returned by an earlier copier call, so
        // passing an unset list through again returns the placeholder and allocates no new list.
        if (executionContextListParam == null || executionContextListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<ExecutionContext> modifiableList = new ArrayList<>(executionContextListParam.size());
            executionContextListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ExecutionContext> copyFromBuilder(Collection<? extends ExecutionContext.Builder> executionContextListParam) {
        List<ExecutionContext> list;
        if (executionContextListParam == null || executionContextListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<ExecutionContext> modifiableList = new ArrayList<>(executionContextListParam.size());
            executionContextListParam.forEach(e -> {
                // build is called once per non-null builder, in iteration order; if it throws,
                // this method throws too and returns no list.
                ExecutionContext member = (e == null) ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<ExecutionContext.Builder> copyToBuilder(Collection<? extends ExecutionContext> executionContextListParam) {
        List<ExecutionContext.Builder> list;
        if (executionContextListParam == null || executionContextListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<ExecutionContext.Builder> modifiableList = new ArrayList<>(executionContextListParam.size());
            executionContextListParam.forEach(e -> {
                ExecutionContext.Builder member = (e == null) ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
