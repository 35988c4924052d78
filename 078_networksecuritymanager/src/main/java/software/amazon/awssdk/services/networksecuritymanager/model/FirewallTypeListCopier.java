/*
 * Turns a collection of firewall types into an unmodifiable list in three ways: copying strings as
 * they are, rendering PolicyFirewallType values as strings, or parsing strings into
 * PolicyFirewallType values. A null input, or an auto-construct list placeholder, returns the
 * shared DefaultSdkAutoConstructList instance instead of a new list, so the two cases stay
 * distinct.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FirewallTypeListCopier {
    static List<String> copy(Collection<String> firewallTypeListParam) {
        List<String> list = null;
        // An empty but non-null collection takes this branch and yields an empty unmodifiable
        // list, not the placeholder.
        if (firewallTypeListParam != null && !(firewallTypeListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(firewallTypeListParam.size());
            firewallTypeListParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<PolicyFirewallType> firewallTypeListParam) {
        List<String> list = null;
        if (firewallTypeListParam != null && !(firewallTypeListParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(firewallTypeListParam.size());
            firewallTypeListParam.forEach(entry -> {
                // Null entries are kept as null so the list keeps the same size and positions as
                // the input.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<PolicyFirewallType> copyStringToEnum(Collection<String> firewallTypeListParam) {
        List<PolicyFirewallType> list = null;
        if (firewallTypeListParam != null && !(firewallTypeListParam instanceof SdkAutoConstructList)) {
            List<PolicyFirewallType> modifiableList = new ArrayList<>(firewallTypeListParam.size());
            firewallTypeListParam.forEach(entry -> {
                // Each string is mapped through PolicyFirewallType.fromValue in iteration order,
                // one result per entry.
                PolicyFirewallType result = PolicyFirewallType.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
