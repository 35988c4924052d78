/*
 * Copies FirewallRule collections into unmodifiable lists for the model and its builder: as they
 * are, built from builders, or converted into builders. Null or auto-construct inputs return the
 * shared DefaultSdkAutoConstructList instance in all three methods.
 */
package software.amazon.awssdk.services.networkfirewall.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FirewallRulesCopier {
  static List<FirewallRule> copy(Collection<? extends FirewallRule> firewallRulesParam) {
    final List<FirewallRule> firewallRule;
    // The conditions short-circuit in order, so a null input never reaches the instanceof test or
    // the size() call below.
    if (firewallRulesParam == null || firewallRulesParam instanceof SdkAutoConstructList) {
      firewallRule = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallRule> modifiableList = new ArrayList<>(firewallRulesParam.size());
      // Only the list is copied; each FirewallRule is added by reference, so the result shares its
      // elements with the input.
      firewallRulesParam.forEach(entry -> modifiableList.add(entry));
      firewallRule = Collections.unmodifiableList(modifiableList);
    }
    return firewallRule;
  }

  static List<FirewallRule> copyFromBuilder(Collection<? extends FirewallRule.Builder> firewallRulesParam) {
    final List<FirewallRule> rule;
    if (firewallRulesParam == null || firewallRulesParam instanceof SdkAutoConstructList) {
      rule = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallRule> modifiableList = new ArrayList<>(firewallRulesParam.size());
      firewallRulesParam.forEach(entry -> {
        // The null check keeps null builders as null elements rather than calling build() on them.
        FirewallRule member = entry == null ? null : entry.build();
        modifiableList.add(member);
      });
      rule = Collections.unmodifiableList(modifiableList);
    }
    return rule;
  }

  static List<FirewallRule.Builder> copyToBuilder(Collection<? extends FirewallRule> firewallRulesParam) {
    List<FirewallRule.Builder> firewallRuleBuilder;
    if (firewallRulesParam == null || firewallRulesParam instanceof SdkAutoConstructList) {
      firewallRuleBuilder = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallRule.Builder> modifiableList = new ArrayList<>(firewallRulesParam.size());
      firewallRulesParam.forEach(entry -> {
        FirewallRule.Builder member = entry == null ? null : entry.toBuilder();
        modifiableList.add(member);
      });
      // Wrapping the filled ArrayList as unmodifiable means callers change entries through the
      // returned builders, not by editing this list.
      firewallRuleBuilder = Collections.unmodifiableList(modifiableList);
    }
    return firewallRuleBuilder;
  }
}
