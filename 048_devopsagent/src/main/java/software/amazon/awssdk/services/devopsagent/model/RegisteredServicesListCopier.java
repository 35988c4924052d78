/*
 * Copies collections of RegisteredService into unmodifiable lists in three forms: models to
 * models, builders to built models, and models to builders. Each method fills a fresh ArrayList,
 * sized to the input, in iteration order and wraps it, so later changes to the caller's collection
 * do not reach the result. A null input or an auto-construct list yields the shared
 * DefaultSdkAutoConstructList instance, so checks like hasAccessibleResources can tell an unset
 * list from an empty one.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RegisteredServicesListCopier {
  static List<RegisteredService> copy(Collection<? extends RegisteredService> registeredServicesListParam) {
    List<RegisteredService> list;
    if (registeredServicesListParam != null && !(registeredServicesListParam instanceof SdkAutoConstructList)) {
      List<RegisteredService> modifiableList = new ArrayList<>(registeredServicesListParam.size());
      // Elements are added by reference, so the models themselves are shared rather than copied,
      // and null elements are kept.
      registeredServicesListParam.forEach((e) -> modifiableList.add(e));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RegisteredService> copyFromBuilder(Collection<? extends RegisteredService.Builder> registeredServicesListParam) {
    List<RegisteredService> list;
    if (registeredServicesListParam != null && !(registeredServicesListParam instanceof SdkAutoConstructList)) {
      List<RegisteredService> modifiableList = new ArrayList<>(registeredServicesListParam.size());
      registeredServicesListParam.forEach((e) -> {
        // A null builder becomes a null entry rather than being skipped, so positions match the
        // input.
        RegisteredService member = e == null ? null : e.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RegisteredService.Builder> copyToBuilder(Collection<? extends RegisteredService> registeredServicesListParam) {
    List<RegisteredService.Builder> list;
    if (registeredServicesListParam != null && !(registeredServicesListParam instanceof SdkAutoConstructList)) {
      List<RegisteredService.Builder> modifiableList = new ArrayList<>(registeredServicesListParam.size());
      registeredServicesListParam.forEach((e) -> {
        RegisteredService.Builder member = e == null ? null : e.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
