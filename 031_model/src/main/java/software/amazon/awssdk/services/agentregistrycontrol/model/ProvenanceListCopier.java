/*
 * Makes read-only lists from Provenance collections in three ways: unchanged, by building each
 * Provenance.Builder, or by turning each Provenance back into a builder. Null or auto-construct
 * input returns the shared DefaultSdkAutoConstructList instance, and any other input is copied in
 * iteration order.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ProvenanceListCopier {
  static List<Provenance> copy(Collection<? extends Provenance> provenanceListParam) {
    List<Provenance> list;
    if (provenanceListParam != null && !(provenanceListParam instanceof SdkAutoConstructList)) {
      List<Provenance> modifiableList = new ArrayList<>(provenanceListParam.size());
      provenanceListParam.forEach(element -> modifiableList.add(element));
      // Only the new ArrayList is wrapped, and nothing else holds a reference to it, so later
      // edits to the caller's collection do not show up in the returned list, and callers cannot
      // change it.
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<Provenance> copyFromBuilder(Collection<? extends Provenance.Builder> provenanceListParam) {
    List<Provenance> list;
    if (provenanceListParam != null && !(provenanceListParam instanceof SdkAutoConstructList)) {
      List<Provenance> modifiableList = new ArrayList<>(provenanceListParam.size());
      provenanceListParam.forEach(element -> {
        Provenance member = element == null ? null : element.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<Provenance.Builder> copyToBuilder(Collection<? extends Provenance> provenanceListParam) {
    List<Provenance.Builder> list;
    if (provenanceListParam != null && !(provenanceListParam instanceof SdkAutoConstructList)) {
      List<Provenance.Builder> modifiableList = new ArrayList<>(provenanceListParam.size());
      provenanceListParam.forEach(element -> {
        // toBuilder is called once for each non-null element, so each entry gets its own builder,
        // while null entries stay null and the result keeps the input's size.
        Provenance.Builder member = element == null ? null : element.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
