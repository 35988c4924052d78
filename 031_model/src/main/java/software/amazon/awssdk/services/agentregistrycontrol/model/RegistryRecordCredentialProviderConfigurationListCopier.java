/*
 * Makes read-only lists from collections of RegistryRecordCredentialProviderConfiguration values
 * or builders, either keeping the values, building each builder, or turning each value into a
 * builder. Every method first checks whether the input is "not set", meaning null or an
 * SdkAutoConstructList, and if so returns the shared DefaultSdkAutoConstructList instance.
 * Otherwise it copies the elements in iteration order into a new ArrayList sized to the input and
 * wraps it unmodifiable. Nothing is kept between calls.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegistryRecordCredentialProviderConfigurationListCopier {
  static List<RegistryRecordCredentialProviderConfiguration> copy(
      Collection<? extends RegistryRecordCredentialProviderConfiguration> registryRecordCredentialProviderConfigurationListParam) {
    List<RegistryRecordCredentialProviderConfiguration> list;
    // An auto-construct list passed in stays the placeholder instead of becoming an ordinary empty
    // list, so the two cases remain separate after copying.
    if (registryRecordCredentialProviderConfigurationListParam != null
        && !(registryRecordCredentialProviderConfigurationListParam instanceof SdkAutoConstructList)) {
      List<RegistryRecordCredentialProviderConfiguration> modifiableList =
          new ArrayList<>(registryRecordCredentialProviderConfigurationListParam.size());
      // Elements are added by reference, including nulls, so the copy matches the input entry for
      // entry.
      registryRecordCredentialProviderConfigurationListParam.forEach(element -> modifiableList.add(element));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RegistryRecordCredentialProviderConfiguration> copyFromBuilder(
      Collection<? extends RegistryRecordCredentialProviderConfiguration.Builder> registryRecordCredentialProviderConfigurationListParam) {
    List<RegistryRecordCredentialProviderConfiguration> list;
    if (registryRecordCredentialProviderConfigurationListParam != null
        && !(registryRecordCredentialProviderConfigurationListParam instanceof SdkAutoConstructList)) {
      List<RegistryRecordCredentialProviderConfiguration> modifiableList =
          new ArrayList<>(registryRecordCredentialProviderConfigurationListParam.size());
      registryRecordCredentialProviderConfigurationListParam.forEach(element -> {
        // A null builder is stored as null rather than built, so the output keeps one entry per
        // input entry in the same order.
        RegistryRecordCredentialProviderConfiguration member = element == null ? null : element.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RegistryRecordCredentialProviderConfiguration.Builder> copyToBuilder(
      Collection<? extends RegistryRecordCredentialProviderConfiguration> registryRecordCredentialProviderConfigurationListParam) {
    List<RegistryRecordCredentialProviderConfiguration.Builder> list;
    if (registryRecordCredentialProviderConfigurationListParam != null
        && !(registryRecordCredentialProviderConfigurationListParam instanceof SdkAutoConstructList)) {
      List<RegistryRecordCredentialProviderConfiguration.Builder> modifiableList =
          new ArrayList<>(registryRecordCredentialProviderConfigurationListParam.size());
      registryRecordCredentialProviderConfigurationListParam.forEach(element -> {
        // toBuilder is called on each non-null value, so the returned list holds one builder per
        // value, and each builder can be edited and built again independently.
        RegistryRecordCredentialProviderConfiguration.Builder member = element == null ? null : element.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
