/*
 * Produces the list copies that FirewallRuleGroupEntry models and builders hold, in three
 * directions: models to models, builders to built models, and models to builders. The three
 * methods share the same guard and copy shape, so a change to the null or auto-construct handling
 * in one would leave them inconsistent unless it is made in all three.
 */
package software.amazon.awssdk.services.networkfirewall.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FirewallRuleGroupEntriesCopier {
  static List<FirewallRuleGroupEntry> copy(Collection<? extends FirewallRuleGroupEntry> firewallRuleGroupEntriesParam) {
    final List<FirewallRuleGroupEntry> firewallRuleGroupEntryList;
    // A null argument and an SdkAutoConstructList argument are treated alike; both return
    // DefaultSdkAutoConstructList.getInstance() rather than a new list.
    if (firewallRuleGroupEntriesParam == null || firewallRuleGroupEntriesParam instanceof SdkAutoConstructList) {
      firewallRuleGroupEntryList = DefaultSdkAutoConstructList.getInstance();
    } else {
      // Presizing to size() avoids regrowth, since exactly one element is added per input entry.
      List<FirewallRuleGroupEntry> modifiableList = new ArrayList<>(firewallRuleGroupEntriesParam.size());
      firewallRuleGroupEntriesParam.forEach(entry -> modifiableList.add(entry));
      firewallRuleGroupEntryList = Collections.unmodifiableList(modifiableList);
    }
    return firewallRuleGroupEntryList;
  }

  static List<FirewallRuleGroupEntry> copyFromBuilder(
      Collection<? extends FirewallRuleGroupEntry.Builder> firewallRuleGroupEntriesParam) {
    final List<FirewallRuleGroupEntry> firewallRuleGroupEntryList;
    if (firewallRuleGroupEntriesParam == null || firewallRuleGroupEntriesParam instanceof SdkAutoConstructList) {
      firewallRuleGroupEntryList = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<FirewallRuleGroupEntry> modifiableList = new ArrayList<>(firewallRuleGroupEntriesParam.size());
      firewallRuleGroupEntriesParam.forEach(entry -> {
        // build() runs at copy time, so the result holds built models rather than the builders
        // themselves; for example, two builders and one null yield two models and one null in the
        // same order.
        FirewallRuleGroupEntry member = entry == null ? null : entry.build();
        modifiableList.add(member);
      });
      firewallRuleGroupEntryList = Collections.unmodifiableList(modifiableList);
    }
    return firewallRuleGroupEntryList;
  }

  static List<FirewallRuleGroupEntry.Builder> copyToBuilder(Collection<? extends FirewallRuleGroupEntry> firewallRuleGroupEntriesParam) {
    final List<FirewallRuleGroupEntry.Builder> firewallRuleGroupEntryBuilderList;
    if (firewallRuleGroupEntriesParam == null || firewallRuleGroupEntriesParam instanceof SdkAutoConstructList) {
      firewallRuleGroupEntryBuilderList = DefaultSdkAutoConstructList.getInstance();
    }else {
      List<FirewallRuleGroupEntry.Builder> modifiableList = new ArrayList<>(firewallRuleGroupEntriesParam.size());
      firewallRuleGroupEntriesParam.forEach(entry -> {
        // Null entries map to null instead of having toBuilder called on them, which would throw
        // NullPointerException.
        FirewallRuleGroupEntry.Builder member=entry==null?null: entry.toBuilder();
        modifiableList.add(member);
      });
      firewallRuleGroupEntryBuilderList = Collections.unmodifiableList(modifiableList);
    }
    return firewallRuleGroupEntryBuilderList;
  }
}
