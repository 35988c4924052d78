/*
 * Produces read-only lists of RecordTypeSchemaOverride values or builders from a caller's
 * collection: copied as is, built from builders, or converted to builders. Input that is null or
 * already an SdkAutoConstructList returns the shared DefaultSdkAutoConstructList instance. Any
 * other collection is copied in iteration order into a new list that is sized to the input and
 * then wrapped unmodifiable.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecordTypeSchemaOverrideListCopier {
  static List<RecordTypeSchemaOverride> copy(
      Collection<? extends RecordTypeSchemaOverride> recordTypeSchemaOverrideListParam) {
    List<RecordTypeSchemaOverride> list;
    if (recordTypeSchemaOverrideListParam != null
        && !(recordTypeSchemaOverrideListParam instanceof SdkAutoConstructList)) {
      // Setting the capacity to the input size means adding every element needs no growth; for a
      // three-element input the list is allocated for three entries.
      List<RecordTypeSchemaOverride> modifiableList = new ArrayList<>(recordTypeSchemaOverrideListParam.size());
      recordTypeSchemaOverrideListParam.forEach(element -> modifiableList.add(element));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RecordTypeSchemaOverride> copyFromBuilder(
      Collection<? extends RecordTypeSchemaOverride.Builder> recordTypeSchemaOverrideListParam) {
    List<RecordTypeSchemaOverride> list;
    if (recordTypeSchemaOverrideListParam != null
        && !(recordTypeSchemaOverrideListParam instanceof SdkAutoConstructList)) {
      List<RecordTypeSchemaOverride> modifiableList = new ArrayList<>(recordTypeSchemaOverrideListParam.size());
      recordTypeSchemaOverrideListParam.forEach(element -> {
        // build() runs once per non-null builder in iteration order, and null builders give null
        // entries, so input [a, null, c] becomes [a.build(), null, c.build()].
        RecordTypeSchemaOverride member = element == null ? null : element.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<RecordTypeSchemaOverride.Builder> copyToBuilder(
      Collection<? extends RecordTypeSchemaOverride> recordTypeSchemaOverrideListParam) {
    List<RecordTypeSchemaOverride.Builder> list;
    if (recordTypeSchemaOverrideListParam != null
        && !(recordTypeSchemaOverrideListParam instanceof SdkAutoConstructList)) {
      List<RecordTypeSchemaOverride.Builder> modifiableList = new ArrayList<>(recordTypeSchemaOverrideListParam.size());
      recordTypeSchemaOverrideListParam.forEach(element -> {
        RecordTypeSchemaOverride.Builder member = element == null ? null : element.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      // The same shared placeholder instance is returned for every null or auto-construct call,
      // not a new list.
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
