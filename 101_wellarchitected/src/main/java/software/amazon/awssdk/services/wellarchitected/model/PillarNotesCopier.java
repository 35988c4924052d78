/*
 * Copies a String-to-String notes map into an unmodifiable LinkedHashMap that keeps the input's
 * iteration order, returning the auto-construct placeholder map for null or SdkAutoConstructMap
 * input so an unset map stays unset.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class PillarNotesCopier {
  static Map<String, String> copy(Map<String, String> pillarNotesParam) {
    Map<String, String> map;
    if (pillarNotesParam == null || pillarNotesParam instanceof SdkAutoConstructMap) {
      map = DefaultSdkAutoConstructMap.getInstance();
    } else {
      map = Collections.unmodifiableMap(new LinkedHashMap<String, String>(pillarNotesParam));
    }
    return map;
  }
}
