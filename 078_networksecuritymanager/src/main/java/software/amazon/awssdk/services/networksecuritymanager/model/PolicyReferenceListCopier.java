/*
 * Turns collections of PolicyReference values, or of their builders, into read-only lists for the
 * model classes and their builders. All three static methods handle a null input or an
 * auto-construct placeholder the same way, returning the shared placeholder list, so a member that
 * was never set stays distinct from one set to an empty list. Any other input is copied into a new
 * list in iteration order.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PolicyReferenceListCopier {
    // Null or auto-constructed input maps to the shared auto-construct list; anything else becomes an unmodifiable copy.
    static List<PolicyReference> copy(Collection<? extends PolicyReference> policyReferenceListParam) {
        List<PolicyReference> list;
        // An explicitly empty ArrayList is not an SdkAutoConstructList, so it takes the else
        // branch and yields an empty unmodifiable list instead of the placeholder.
        if (policyReferenceListParam == null || policyReferenceListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicyReference> modifiableList = new ArrayList<>(policyReferenceListParam.size());
            // Elements are added by reference, so the copy is shallow and null elements are kept;
            // later adds or removes on the caller's collection do not reach the result.
            policyReferenceListParam.forEach(e -> {
                modifiableList.add(e);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PolicyReference> copyFromBuilder(Collection<? extends PolicyReference.Builder> policyReferenceListParam) {
        List<PolicyReference> list;
        if (policyReferenceListParam == null || policyReferenceListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicyReference> modifiableList = new ArrayList<>(policyReferenceListParam.size());
            policyReferenceListParam.forEach(e -> {
                // Nulls pass through without a build call, so builders [b1, null] become
                // [b1.build(), null] and the positions are kept.
                PolicyReference member = e == null ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PolicyReference.Builder> copyToBuilder(Collection<? extends PolicyReference> policyReferenceListParam) {
        List<PolicyReference.Builder> list;
        if (policyReferenceListParam == null || policyReferenceListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PolicyReference.Builder> modifiableList = new ArrayList<>(policyReferenceListParam.size());
            policyReferenceListParam.forEach(e -> {
                // Because nulls also pass through here, running copyToBuilder and then
                // copyFromBuilder gives a list of the same length with nulls in the same places.
                PolicyReference.Builder member = e == null ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
