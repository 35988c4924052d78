/*
 * Copies lists of FirewallPolicyError for the model and its builder, either as they are, by
 * building each builder, or by turning each model back into a builder. Null or auto-construct
 * inputs map to the one DefaultSdkAutoConstructList instance in all three methods, and any other
 * collection gets a fresh unmodifiable copy whose size and order match the input.
 */
package software.amazon.awssdk.services.networkfirewall.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FirewallPolicyErrorsCopier {
  static List<FirewallPolicyError> copy(Collection<? extends FirewallPolicyError> firewallPolicyErrorsParam) {
    final List<FirewallPolicyError> firewallPolicyError;
    // Returning the shared instance for an auto-construct list, rather than copying it, keeps its
    // auto-construct type; copying would produce an ordinary unmodifiable list instead.
    if (firewallPolicyErrorsParam == null || firewallPolicyErrorsParam instanceof SdkAutoConstructList) {
      firewallPolicyError = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallPolicyError> modifiableList = new ArrayList<>(firewallPolicyErrorsParam.size());
      firewallPolicyErrorsParam.forEach(entry -> modifiableList.add(entry));
      // The unmodifiable wrapper makes add or set on the result throw
      // UnsupportedOperationException, and the wrapped ArrayList is not reachable from outside
      // this method.
      firewallPolicyError = Collections.unmodifiableList(modifiableList);
    }
    return firewallPolicyError;
  }

  static List<FirewallPolicyError> copyFromBuilder(
      Collection<? extends FirewallPolicyError.Builder> firewallPolicyErrorsParam) {
    final List<FirewallPolicyError> firewallPolicyError;
    if (firewallPolicyErrorsParam == null || firewallPolicyErrorsParam instanceof SdkAutoConstructList) {
      firewallPolicyError = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallPolicyError> modifiableList = new ArrayList<>(firewallPolicyErrorsParam.size());
      firewallPolicyErrorsParam.forEach(entry -> {
        FirewallPolicyError member = entry == null ? null : entry.build();
        modifiableList.add(member);
      });
      firewallPolicyError = Collections.unmodifiableList(modifiableList);
    }
    return firewallPolicyError;
  }

  static List<FirewallPolicyError.Builder> copyToBuilder(
      Collection<? extends FirewallPolicyError> firewallPolicyErrorsParam) {
    List<FirewallPolicyError.Builder> firewallPolicyErrorBuilder;
    if (firewallPolicyErrorsParam == null || firewallPolicyErrorsParam instanceof SdkAutoConstructList) {
      firewallPolicyErrorBuilder = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallPolicyError.Builder> modifiableList = new ArrayList<>(firewallPolicyErrorsParam.size());
      firewallPolicyErrorsParam.forEach(entry -> {
        // Each non-null error becomes its own builder through toBuilder and a null entry stays
        // null, so a copied input of size n yields n builders.
        FirewallPolicyError.Builder member = entry == null ? null : entry.toBuilder();
        modifiableList.add(member);
      });
      firewallPolicyErrorBuilder = Collections.unmodifiableList(modifiableList);
    }
    return firewallPolicyErrorBuilder;
  }
}
