/*
 * Copies filter maps whose values are collections of strings into read-only HashMap-backed maps,
 * in three variants: string keys kept as they are, enum keys turned into strings, and string keys
 * parsed into GetEntitlementFilterName. Each value passes through FilterValueListCopier.copy, and
 * null or auto-constructed input returns the shared auto-construct map instead of a copy.
 */
package software.amazon.awssdk.services.marketplaceentitlement.model;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class GetEntitlementFiltersCopier {
  static Map<String, List<String>> copy(
      Map<String, ? extends Collection<String>> getEntitlementFiltersParam) {
    if (getEntitlementFiltersParam == null
        || getEntitlementFiltersParam instanceof SdkAutoConstructMap) {
      return DefaultSdkAutoConstructMap.getInstance();
    }
    Map<String, List<String>> getEntitlementFiltersParamCopy = getEntitlementFiltersParam
        .entrySet().stream()
        .collect(HashMap::new, (m, e) -> {
              m.put(e.getKey(), FilterValueListCopier.copy(e.getValue()));
            }, HashMap::putAll);
    return Collections.unmodifiableMap(getEntitlementFiltersParamCopy);
  }

  static Map<String, List<String>> copyEnumToString(
      Map<GetEntitlementFilterName, ? extends Collection<String>> getEntitlementFiltersParam) {
    if (getEntitlementFiltersParam == null
        || getEntitlementFiltersParam instanceof SdkAutoConstructMap) {
      return DefaultSdkAutoConstructMap.getInstance();
    }
    Map<String, List<String>> getEntitlementFiltersParamCopy = getEntitlementFiltersParam
        .entrySet().stream()
        .collect(HashMap::new, (m, e) -> {
              // Each key becomes a string through toString on its enum constant.
              m.put(e.getKey().toString(), FilterValueListCopier.copy(e.getValue()));
            }, HashMap::putAll);
    return Collections.unmodifiableMap(getEntitlementFiltersParamCopy);
  }

  static Map<GetEntitlementFilterName, List<String>> copyStringToEnum(
      Map<String, ? extends Collection<String>> getEntitlementFiltersParam) {
    if (getEntitlementFiltersParam == null
        || getEntitlementFiltersParam instanceof SdkAutoConstructMap) {
      return DefaultSdkAutoConstructMap.getInstance();
    }
    Map<GetEntitlementFilterName, List<String>> getEntitlementFiltersParamCopy = getEntitlementFiltersParam
        .entrySet().stream()
        .collect(HashMap::new, (m, e) -> {
              GetEntitlementFilterName keyAsEnum = GetEntitlementFilterName.fromValue(e.getKey());
              // Keys that fromValue maps to UNKNOWN_TO_SDK_VERSION are dropped, so input holding
              // only such keys gives an empty unmodifiable map, not the auto-construct instance.
              if (keyAsEnum != GetEntitlementFilterName.UNKNOWN_TO_SDK_VERSION) {
                m.put(keyAsEnum, FilterValueListCopier.copy(e.getValue()));
              }
            }, HashMap::putAll);
    return Collections.unmodifiableMap(getEntitlementFiltersParamCopy);
  }
}
