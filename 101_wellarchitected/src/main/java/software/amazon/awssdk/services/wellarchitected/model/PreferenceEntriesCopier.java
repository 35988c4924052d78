/*
 * Copies PreferenceEntry lists for the model and its builder in three forms: direct copy, built
 * from builders, and converted back to builders. Each method returns the auto-construct
 * placeholder when given null or an SdkAutoConstructList. That keeps "not provided" separate from
 * an empty list. Any other collection is read in iteration order into a new ArrayList and returned
 * as an unmodifiable view of that list alone.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PreferenceEntriesCopier {
  static List<PreferenceEntry> copy(Collection<? extends PreferenceEntry> preferenceEntriesParam) {
    List<PreferenceEntry> list;
    if (preferenceEntriesParam == null || preferenceEntriesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // A fresh copy is made so that mutating the argument afterwards has no effect on the stored
      // list.
      list = Collections.unmodifiableList(new ArrayList<PreferenceEntry>(preferenceEntriesParam));
    }
    return list;
  }

  static List<PreferenceEntry> copyFromBuilder(
      Collection<? extends PreferenceEntry.Builder> preferenceEntriesParam) {
    List<PreferenceEntry> list;
    if (preferenceEntriesParam == null || preferenceEntriesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PreferenceEntry> temp0 = new ArrayList<>(preferenceEntriesParam.size());
      preferenceEntriesParam.forEach((e) -> {
        // Each non-null builder is built right here, so builder edits made after this copy are not
        // reflected.
        PreferenceEntry newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PreferenceEntry.Builder> copyToBuilder(
      Collection<? extends PreferenceEntry> preferenceEntriesParam) {
    List<PreferenceEntry.Builder> list;
    if (preferenceEntriesParam == null || preferenceEntriesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PreferenceEntry.Builder> temp0 = new ArrayList<>(preferenceEntriesParam.size());
      preferenceEntriesParam.forEach((e) -> {
        // Null values map to null builders, so [p, null] turns into [p.toBuilder(), null].
        PreferenceEntry.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
