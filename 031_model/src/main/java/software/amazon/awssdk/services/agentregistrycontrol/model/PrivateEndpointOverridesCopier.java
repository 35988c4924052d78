/*
 * Turns collections of PrivateEndpointOverride values or their builders into read-only lists in
 * three directions: value to value, builder to built value, and value to builder. All three
 * methods take the same path. A null input or an SdkAutoConstructList input returns the shared
 * DefaultSdkAutoConstructList instance. Any other input is walked in its iteration order into a
 * fresh ArrayList, which is then wrapped as unmodifiable. The methods hold no state and can be
 * called in any order.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PrivateEndpointOverridesCopier {
  static List<PrivateEndpointOverride> copy(
      Collection<? extends PrivateEndpointOverride> privateEndpointOverridesParam) {
    List<PrivateEndpointOverride> list;
    // The instanceof test keeps an unset auto-construct list as that same marker instead of
    // copying it into an ordinary empty list, so an explicitly empty input still produces a new,
    // separate empty list.
    if (privateEndpointOverridesParam != null
        && !(privateEndpointOverridesParam instanceof SdkAutoConstructList)) {
      List<PrivateEndpointOverride> modifiableList = new ArrayList<>(privateEndpointOverridesParam.size());
      // Elements are added by reference, so the result is a new container holding the same
      // objects, and null entries are kept as they are.
      privateEndpointOverridesParam.forEach(element -> modifiableList.add(element));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PrivateEndpointOverride> copyFromBuilder(
      Collection<? extends PrivateEndpointOverride.Builder> privateEndpointOverridesParam) {
    List<PrivateEndpointOverride> list;
    if (privateEndpointOverridesParam != null
        && !(privateEndpointOverridesParam instanceof SdkAutoConstructList)) {
      List<PrivateEndpointOverride> modifiableList = new ArrayList<>(privateEndpointOverridesParam.size());
      privateEndpointOverridesParam.forEach(element -> {
        // A null builder becomes a null entry instead of causing a call on null, so positions
        // match the input; for example [b1, null] yields [b1.build(), null].
        PrivateEndpointOverride member = element == null ? null : element.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PrivateEndpointOverride.Builder> copyToBuilder(
      Collection<? extends PrivateEndpointOverride> privateEndpointOverridesParam) {
    List<PrivateEndpointOverride.Builder> list;
    if (privateEndpointOverridesParam != null
        && !(privateEndpointOverridesParam instanceof SdkAutoConstructList)) {
      List<PrivateEndpointOverride.Builder> modifiableList = new ArrayList<>(privateEndpointOverridesParam.size());
      privateEndpointOverridesParam.forEach(element -> {
        PrivateEndpointOverride.Builder member = element == null ? null : element.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
