/*
 * Copies a String-to-String map into an unmodifiable map. A null input or an SdkAutoConstructMap
 * marker returns the shared DefaultSdkAutoConstructMap instance. Any other map is copied entry by
 * entry.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class ParameterMapCopier {
  static Map<String, String> copy(Map<String, String> parameterMapParam) {
    Map<String, String> map;
    if (parameterMapParam != null && !(parameterMapParam instanceof SdkAutoConstructMap)) {
      // A LinkedHashMap keeps the source's iteration order; keys and values themselves are not
      // copied.
      Map<String, String> modifiableMap = new LinkedHashMap<>(parameterMapParam.size());
      parameterMapParam.forEach((key, value) -> {
        modifiableMap.put(key, value);
      });
      map = Collections.unmodifiableMap(modifiableMap);
    } else {
      map = DefaultSdkAutoConstructMap.getInstance();
    }
    return map;
  }
}
