/*
 * Converts collections of FirewallPolicyV2Metadata into the list forms the model and its builder
 * store: a plain copy, a list built from builders, and a list of builders. Each method returns the
 * shared DefaultSdkAutoConstructList instance for a null input or one that is already an
 * SdkAutoConstructList. Otherwise it copies elements in iteration order into a presized ArrayList
 * and wraps it as unmodifiable.
 */
package software.amazon.awssdk.services.networkfirewall.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FirewallPoliciesV2Copier {
  static List<FirewallPolicyV2Metadata> copy(
      Collection<? extends FirewallPolicyV2Metadata> firewallPoliciesV2Param) {
    final List<FirewallPolicyV2Metadata> firewallPolicieV2Metadata;
    // An empty ordinary collection skips this branch and yields an empty unmodifiable list, so it
    // stays distinguishable from the auto-construct instance.
    if (firewallPoliciesV2Param == null || firewallPoliciesV2Param instanceof SdkAutoConstructList) {
      firewallPolicieV2Metadata = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallPolicyV2Metadata> modifiableList = new ArrayList<>(firewallPoliciesV2Param.size());
      // Elements are added by reference and nulls are kept, so an input of three with a null in
      // the middle returns three with that null.
      firewallPoliciesV2Param.forEach(entry -> modifiableList.add(entry));
      firewallPolicieV2Metadata = Collections.unmodifiableList(modifiableList);
    }
    return firewallPolicieV2Metadata;
  }

  static List<FirewallPolicyV2Metadata> copyFromBuilder(
      Collection<? extends FirewallPolicyV2Metadata.Builder> firewallPoliciesV2Param) {
    final List<FirewallPolicyV2Metadata> firewallPolicieV2Metadata;
    if (firewallPoliciesV2Param == null || firewallPoliciesV2Param instanceof SdkAutoConstructList) {
      firewallPolicieV2Metadata = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallPolicyV2Metadata> modifiableList = new ArrayList<>(firewallPoliciesV2Param.size());
      firewallPoliciesV2Param.forEach(entry -> {
        // A null builder becomes a null element instead of being dropped, which keeps each
        // position aligned with the input.
        FirewallPolicyV2Metadata member = entry == null ? null : entry.build();
        modifiableList.add(member);
      });
      firewallPolicieV2Metadata = Collections.unmodifiableList(modifiableList);
    }
    return firewallPolicieV2Metadata;
  }

  static List<FirewallPolicyV2Metadata.Builder> copyToBuilder(
      Collection<? extends FirewallPolicyV2Metadata> firewallPoliciesV2Param) {
    List<FirewallPolicyV2Metadata.Builder> firewallPolicyV2MetadataBuilder;
    if (firewallPoliciesV2Param == null || firewallPoliciesV2Param instanceof SdkAutoConstructList) {
      firewallPolicyV2MetadataBuilder = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallPolicyV2Metadata.Builder> modifiableList = new ArrayList<>(firewallPoliciesV2Param.size());
      firewallPoliciesV2Param.forEach(entry -> {
        FirewallPolicyV2Metadata.Builder member = entry == null ? null : entry.toBuilder();
        modifiableList.add(member);
      });
      firewallPolicyV2MetadataBuilder = Collections.unmodifiableList(modifiableList);
    }
    return firewallPolicyV2MetadataBuilder;
  }
}
