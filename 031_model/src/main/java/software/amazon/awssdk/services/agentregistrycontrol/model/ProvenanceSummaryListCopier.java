/*
 * Copies ProvenanceSummary collections into unmodifiable lists, as values, as values built from
 * builders, or as builders made from values. Each method first separates "not set", meaning null
 * or an SdkAutoConstructList, which maps to the shared DefaultSdkAutoConstructList instance, from
 * a real collection, which is copied element by element in iteration order.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class ProvenanceSummaryListCopier {
  static List<ProvenanceSummary> copy(Collection<? extends ProvenanceSummary> provenanceSummaryListParam) {
    List<ProvenanceSummary> list;
    // Both null and auto-construct input fall to the else branch, so a caller cannot tell them
    // apart afterward. An empty ArrayList input, however, passes this test and yields a new empty
    // unmodifiable list.
    if (provenanceSummaryListParam != null && !(provenanceSummaryListParam instanceof SdkAutoConstructList)) {
      List<ProvenanceSummary> modifiableList = new ArrayList<>(provenanceSummaryListParam.size());
      provenanceSummaryListParam.forEach(element -> modifiableList.add(element));
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<ProvenanceSummary> copyFromBuilder(
      Collection<? extends ProvenanceSummary.Builder> provenanceSummaryListParam) {
    List<ProvenanceSummary> list;
    if (provenanceSummaryListParam != null && !(provenanceSummaryListParam instanceof SdkAutoConstructList)) {
      List<ProvenanceSummary> modifiableList = new ArrayList<>(provenanceSummaryListParam.size());
      provenanceSummaryListParam.forEach(element -> {
        // Each builder is built at copy time, so later changes to a builder do not reach this
        // list; a null builder is stored as null.
        ProvenanceSummary member = element == null ? null : element.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<ProvenanceSummary.Builder> copyToBuilder(Collection<? extends ProvenanceSummary> provenanceSummaryListParam) {
    List<ProvenanceSummary.Builder> list;
    if (provenanceSummaryListParam != null && !(provenanceSummaryListParam instanceof SdkAutoConstructList)) {
      List<ProvenanceSummary.Builder> modifiableList = new ArrayList<>(provenanceSummaryListParam.size());
      provenanceSummaryListParam.forEach(element -> {
        ProvenanceSummary.Builder member = element == null ? null : element.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
