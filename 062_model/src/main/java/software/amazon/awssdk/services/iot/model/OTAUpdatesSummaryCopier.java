/*
 * Copies OTAUpdateSummary collections into unmodifiable lists in three forms: plain elements,
 * elements built from builders, or builders taken from elements. Each method returns the shared
 * DefaultSdkAutoConstructList instance when its input is null or is itself an auto-construct
 * marker. This keeps a field that was never set distinct from one set to an empty collection,
 * which still yields a new, empty, unmodifiable list.
 */
package software.amazon.awssdk.services.iot.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class OTAUpdatesSummaryCopier {
  static List<OTAUpdateSummary> copy(Collection<? extends OTAUpdateSummary> otaUpdatesSummaryParam) {
    List<OTAUpdateSummary> list;
    // The marker check stops an unset list from being copied into a real empty list, which would
    // make the field look explicitly set.
    if (otaUpdatesSummaryParam != null && !(otaUpdatesSummaryParam instanceof SdkAutoConstructList)) {
      List<OTAUpdateSummary> modifiableList = new ArrayList<>(otaUpdatesSummaryParam.size());
      otaUpdatesSummaryParam.forEach(modifiableList::add);
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<OTAUpdateSummary> copyFromBuilder(Collection<? extends OTAUpdateSummary.Builder> otaUpdatesSummaryParam) {
    List<OTAUpdateSummary> list;
    if (otaUpdatesSummaryParam != null && !(otaUpdatesSummaryParam instanceof SdkAutoConstructList)) {
      List<OTAUpdateSummary> modifiableList = new ArrayList<>(otaUpdatesSummaryParam.size());
      otaUpdatesSummaryParam.forEach(b -> {
        OTAUpdateSummary member = b == null ? null : b.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<OTAUpdateSummary.Builder> copyToBuilder(Collection<? extends OTAUpdateSummary> otaUpdatesSummaryParam) {
    List<OTAUpdateSummary.Builder> list;
    if (otaUpdatesSummaryParam != null && !(otaUpdatesSummaryParam instanceof SdkAutoConstructList)) {
      List<OTAUpdateSummary.Builder> modifiableList = new ArrayList<>(otaUpdatesSummaryParam.size());
      otaUpdatesSummaryParam.forEach(b -> {
        // Null elements pass through as null builders; each non-null summary gets its own builder
        // from toBuilder.
        OTAUpdateSummary.Builder member = b == null ? null : b.toBuilder();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
