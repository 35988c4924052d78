/*
 * Copies PreferenceUpdate lists between their value and builder forms: copied as is, built from
 * builders, or expanded into fresh builders. A null or SdkAutoConstructList input always returns
 * the auto-construct placeholder, so an unset field is not mistaken for an empty one. Otherwise
 * each element is handled in iteration order into a new list, which is then wrapped so it cannot
 * be modified.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PreferenceUpdatesCopier {
  static List<PreferenceUpdate> copy(Collection<? extends PreferenceUpdate> preferenceUpdatesParam) {
    List<PreferenceUpdate> list;
    if (preferenceUpdatesParam == null || preferenceUpdatesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The result shares element objects with the input, but the list itself is independent of
      // it.
      list = Collections.unmodifiableList(new ArrayList<PreferenceUpdate>(preferenceUpdatesParam));
    }
    return list;
  }

  static List<PreferenceUpdate> copyFromBuilder(
      Collection<? extends PreferenceUpdate.Builder> preferenceUpdatesParam) {
    List<PreferenceUpdate> list;
    if (preferenceUpdatesParam == null || preferenceUpdatesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PreferenceUpdate> temp0 = new ArrayList<>(preferenceUpdatesParam.size());
      preferenceUpdatesParam.forEach((e) -> {
        // Null builders are kept as null entries, and the input and output lengths always match.
        PreferenceUpdate newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PreferenceUpdate.Builder> copyToBuilder(
      Collection<? extends PreferenceUpdate> preferenceUpdatesParam) {
    List<PreferenceUpdate.Builder> list;
    if (preferenceUpdatesParam == null || preferenceUpdatesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PreferenceUpdate.Builder> temp0 = new ArrayList<>(preferenceUpdatesParam.size());
      preferenceUpdatesParam.forEach((e) -> {
        // Every non-null value gets its own builder, so two equal updates still produce two
        // distinct builders.
        PreferenceUpdate.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
