/*
 * Copies Endpoint lists into read-only lists, either element for element, by building each
 * Endpoint.Builder, or by turning each Endpoint back into a builder. A null argument or an
 * SdkAutoConstructList input always comes back as the DefaultSdkAutoConstructList instance, so an
 * unset list stays unset instead of becoming an empty copy. Any other input is read in its
 * iteration order into an ArrayList sized to match, and that list is returned behind
 * Collections.unmodifiableList.
 */
package software.amazon.awssdk.services.securityagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EndpointListCopier {
    static List<Endpoint> copy(Collection<? extends Endpoint> endpointListParam) {
        List<Endpoint> list;
        if (endpointListParam == null || endpointListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Endpoint> modifiableList = new ArrayList<>(endpointListParam.size());
            // This is a shallow copy: the same Endpoint references, and any nulls, land in the new
            // list.
            endpointListParam.forEach(e -> modifiableList.add(e));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Endpoint> copyFromBuilder(Collection<? extends Endpoint.Builder> endpointListParam) {
        List<Endpoint> list;
        if (endpointListParam == null || endpointListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<Endpoint> modifiableList = new ArrayList<>(endpointListParam.size());
            endpointListParam.forEach(e -> {
                Endpoint member = (e == null) ? null : e.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<Endpoint.Builder> copyToBuilder(Collection<? extends Endpoint> endpointListParam) {
        List<Endpoint.Builder> list;
        if (endpointListParam == null || endpointListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {

            List<Endpoint.Builder> modifiableList = new ArrayList<>(endpointListParam.size());
            endpointListParam.forEach(e -> {
                // Each non-null Endpoint is turned into a builder through toBuilder and a null
                // stays null, so the input [e, null] gives [e.toBuilder(), null].
                Endpoint.Builder member = (e == null) ? null : e.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
