/*
 * Copies PackageVersionSummary collections into unmodifiable lists in three ways: element for
 * element, by building each builder, or by turning each summary into a builder. Each method
 * returns the shared DefaultSdkAutoConstructList instance for a null input or for one that is
 * already an auto-construct marker. Otherwise it builds a new ArrayList of the input's size in
 * iteration order and wraps it as unmodifiable.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PackageVersionSummaryListCopier {
  static List<PackageVersionSummary> copy(
      Collection<? extends PackageVersionSummary> packageVersionSummaryListParam) {
    List<PackageVersionSummary> list;
    // The marker test uses instanceof, so any SdkAutoConstructList implementation is treated as
    // unset and is returned as the shared instance, not copied.
    if (packageVersionSummaryListParam != null && !(packageVersionSummaryListParam instanceof SdkAutoConstructList)) {
      List<PackageVersionSummary> modifiableList = new ArrayList<>(packageVersionSummaryListParam.size());
      packageVersionSummaryListParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PackageVersionSummary> copyFromBuilder(
      Collection<? extends PackageVersionSummary.Builder> packageVersionSummaryListParam) {
    List<PackageVersionSummary> list;
    if (packageVersionSummaryListParam != null && !(packageVersionSummaryListParam instanceof SdkAutoConstructList)) {
      List<PackageVersionSummary> modifiableList = new ArrayList<>(packageVersionSummaryListParam.size());
      packageVersionSummaryListParam.forEach(b -> {
        // Builders are built one at a time as they are visited; a null builder is kept as a null
        // element, so a source of size n always gives a list of size n.
        PackageVersionSummary member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PackageVersionSummary.Builder> copyToBuilder(
      Collection<? extends PackageVersionSummary> packageVersionSummaryListParam) {
    List<PackageVersionSummary.Builder> list;
    if (packageVersionSummaryListParam != null && !(packageVersionSummaryListParam instanceof SdkAutoConstructList)) {
      List<PackageVersionSummary.Builder> modifiableList = new ArrayList<>(packageVersionSummaryListParam.size());
      packageVersionSummaryListParam.forEach(b -> {
        // Each element gets its own builder from toBuilder, and a null element stays null.
        PackageVersionSummary.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
