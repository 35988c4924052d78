/*
 * Copies RegistryFilter collections into unmodifiable lists in three forms: the same values,
 * values built from builders, or builders made from values. A null or auto-construct input maps to
 * the shared DefaultSdkAutoConstructList instance. Any other input is copied in iteration order
 * into a fresh list that the caller cannot change.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegistryFilterListCopier {
  static List<RegistryFilter> copy(Collection<? extends RegistryFilter> registryFilterListParam) {
    List<RegistryFilter> list;
    if (registryFilterListParam != null && !(registryFilterListParam instanceof SdkAutoConstructList)) {
      List<RegistryFilter> modifiableList = new ArrayList<>(registryFilterListParam.size());
      // Only the list is new, and the RegistryFilter objects inside it are the same references as
      // in the input.
      registryFilterListParam.forEach(element -> modifiableList.add(element));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RegistryFilter> copyFromBuilder(
      Collection<? extends RegistryFilter.Builder> registryFilterListParam) {
    List<RegistryFilter> list;
    if (registryFilterListParam != null && !(registryFilterListParam instanceof SdkAutoConstructList)) {
      List<RegistryFilter> modifiableList = new ArrayList<>(registryFilterListParam.size());
      registryFilterListParam.forEach(element -> {
        // Building at copy time fixes each element's state at this point, so changes made later to
        // a builder are not seen through this list.
        RegistryFilter member = element == null ? null : element.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RegistryFilter.Builder> copyToBuilder(
      Collection<? extends RegistryFilter> registryFilterListParam) {
    List<RegistryFilter.Builder> list;
    if (registryFilterListParam != null && !(registryFilterListParam instanceof SdkAutoConstructList)) {
      List<RegistryFilter.Builder> modifiableList = new ArrayList<>(registryFilterListParam.size());
      registryFilterListParam.forEach(element -> {
        // Each non-null filter gets its own builder from toBuilder, so editing one entry's builder
        // does not touch another entry; null stays null.
        RegistryFilter.Builder member = element == null ? null : element.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
