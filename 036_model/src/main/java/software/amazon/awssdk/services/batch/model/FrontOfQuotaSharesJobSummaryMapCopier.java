/*
 * Converts a map from string keys to lists of FrontOfQuotaShareJobSummary between the form held by
 * a built model and the form held by its builder. Both the outer map and every inner list are
 * copied, so later changes to the caller's collections never reach the result. copy keeps the
 * summaries as they are, copyFromBuilder calls build on each builder, and copyToBuilder calls
 * toBuilder on each summary. All three follow one pattern: a null or auto-construct map yields the
 * shared map marker, and otherwise each key is copied with the same null-or-marker rule applied to
 * its list.
 */
package software.amazon.awssdk.services.batch.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class FrontOfQuotaSharesJobSummaryMapCopier {
  /**
   * Copies the containers but not the summaries, so each result list holds the same element
   * references as the input. For example, {"a": [s1, null], "b": null} becomes {"a": [s1, null],
   * "b": list marker}, and s1 is the very same object.
   */
  static Map<String, List<FrontOfQuotaShareJobSummary>> copy(
      Map<String, ? extends Collection<? extends FrontOfQuotaShareJobSummary>> frontOfQuotaSharesJobSummaryMapParam) {
    Map<String, List<FrontOfQuotaShareJobSummary>> returnValue;
    // A null map is treated like an auto-construct map, so an unset value stays unset instead of
    // turning into an explicit empty map.
    if (frontOfQuotaSharesJobSummaryMapParam == null
        || frontOfQuotaSharesJobSummaryMapParam instanceof SdkAutoConstructMap) {
      returnValue = DefaultSdkAutoConstructMap.getInstance();
    } else {
      // Sizing the LinkedHashMap to the input avoids rehashing and keeps the keys in the input's
      // iteration order. An explicitly empty map also reaches this branch and comes back as an
      // unmodifiable empty map, not as the marker.
      Map<String, List<FrontOfQuotaShareJobSummary>> modifiableMap = new LinkedHashMap<>(
          frontOfQuotaSharesJobSummaryMapParam.size());
      frontOfQuotaSharesJobSummaryMapParam
          .forEach((key, value) -> {
            List<FrontOfQuotaShareJobSummary> list;
            // The null-or-marker rule is applied again for each key, so a key whose list is null
            // is kept and mapped to the shared list marker rather than dropped.
            if (value == null || value instanceof SdkAutoConstructList) {
              list = DefaultSdkAutoConstructList.getInstance();
            } else {
              List<FrontOfQuotaShareJobSummary> modifiableList = new ArrayList<>(value.size());
              value
                  .forEach(
                      entry -> {
                        modifiableList.add(entry);
                      });
              // The read-only wrapper sits over a list created here, so nothing outside this
              // method holds a reference that could change it.
              list = Collections.unmodifiableList(modifiableList);
            }
            modifiableMap.put(key, list);
          });
      // The outer map is wrapped the same way, so the result is read-only at both levels.
      returnValue = Collections.unmodifiableMap(modifiableMap);
    }
    return returnValue;
  }

  /**
   * Produces built objects from lists of builders. A null builder becomes a null element, and an
   * exception from any build call leaves the method without returning a partial map.
   */
  static Map<String, List<FrontOfQuotaShareJobSummary>> copyFromBuilder(
      Map<String, ? extends Collection<? extends FrontOfQuotaShareJobSummary.Builder>> frontOfQuotaSharesJobSummaryMapParam) {
    Map<String, List<FrontOfQuotaShareJobSummary>> returnValue;
    if (frontOfQuotaSharesJobSummaryMapParam == null
        || frontOfQuotaSharesJobSummaryMapParam instanceof SdkAutoConstructMap) {
      returnValue = DefaultSdkAutoConstructMap.getInstance();
    } else {
      Map<String, List<FrontOfQuotaShareJobSummary>> modifiableMap = new LinkedHashMap<>(
          frontOfQuotaSharesJobSummaryMapParam.size());
      frontOfQuotaSharesJobSummaryMapParam
          .forEach((key, value) -> {
            List<FrontOfQuotaShareJobSummary> list;
            if (value == null || value instanceof SdkAutoConstructList) {
              list = DefaultSdkAutoConstructList.getInstance();
            } else {
              List<FrontOfQuotaShareJobSummary> modifiableList = new ArrayList<>(value.size());
              value
                  .forEach(
                      entry -> {
                        // The null check comes first because build cannot be called on a missing
                        // builder; the slot is kept so list positions still match the input.
                        FrontOfQuotaShareJobSummary member = entry == null ? null : entry.build();
                        modifiableList.add(member);
                      });
              list = Collections.unmodifiableList(modifiableList);
            }
            modifiableMap.put(key, list);
          });
      returnValue = Collections.unmodifiableMap(modifiableMap);
    }
    return returnValue;
  }

  /**
   * Works in the opposite direction to copyFromBuilder, turning each summary into a builder so
   * entries can be edited while the map and lists themselves stay read-only.
   */
  static Map<String, List<FrontOfQuotaShareJobSummary.Builder>> copyToBuilder(
      Map<String, ? extends Collection<? extends FrontOfQuotaShareJobSummary>> frontOfQuotaSharesJobSummaryMapParam) {
    Map<String, List<FrontOfQuotaShareJobSummary.Builder>> returnValue;
    if (frontOfQuotaSharesJobSummaryMapParam == null
        || frontOfQuotaSharesJobSummaryMapParam instanceof SdkAutoConstructMap) {
      returnValue = DefaultSdkAutoConstructMap.getInstance();
    } else {
      Map<String, List<FrontOfQuotaShareJobSummary.Builder>> modifiableMap = new LinkedHashMap<>(
          frontOfQuotaSharesJobSummaryMapParam.size());
      frontOfQuotaSharesJobSummaryMapParam
          .forEach((key, value) -> {
            List<FrontOfQuotaShareJobSummary.Builder> list;
            if (value == null || value instanceof SdkAutoConstructList) {
              list = DefaultSdkAutoConstructList.getInstance();
            } else {
              List<FrontOfQuotaShareJobSummary.Builder> modifiableList = new ArrayList<>(value.size());
              value
                  .forEach(
                      entry -> {
                        // Each element gets its own toBuilder result, so each builder in the
                        // result list is kept apart from the others.
                        FrontOfQuotaShareJobSummary.Builder member = entry == null ? null : entry.toBuilder();
                        modifiableList.add(member);
                      });
              list = Collections.unmodifiableList(modifiableList);
            }
            modifiableMap.put(key, list);
          });
      returnValue = Collections.unmodifiableMap(modifiableMap);
    }
    return returnValue;
  }
}
