/*
 * Copies PillarMetric lists three ways: a straight copy, builders turned into built values, and
 * values turned into fresh builders. Null input and SdkAutoConstructList input both give back the
 * auto-construct placeholder rather than an empty list, which keeps an unset field apart from a
 * set but empty one. Other input is walked in iteration order into a new list that callers cannot
 * modify.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PillarMetricsCopier {
  static List<PillarMetric> copy(Collection<? extends PillarMetric> pillarMetricsParam) {
    List<PillarMetric> list;
    if (pillarMetricsParam == null || pillarMetricsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The new ArrayList holds its own references, so removing items from the argument later does
      // not change this result.
      list = Collections.unmodifiableList(new ArrayList<PillarMetric>(pillarMetricsParam));
    }
    return list;
  }

  static List<PillarMetric> copyFromBuilder(
      Collection<? extends PillarMetric.Builder> pillarMetricsParam) {
    List<PillarMetric> list;
    if (pillarMetricsParam == null || pillarMetricsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarMetric> temp0 = new ArrayList<>(pillarMetricsParam.size());
      pillarMetricsParam.forEach((e) -> {
        // build() runs once per non-null builder at copy time, and later builder edits do not
        // reach the built values.
        PillarMetric newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PillarMetric.Builder> copyToBuilder(
      Collection<? extends PillarMetric> pillarMetricsParam) {
    List<PillarMetric.Builder> list;
    if (pillarMetricsParam == null || pillarMetricsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarMetric.Builder> temp0 = new ArrayList<>(pillarMetricsParam.size());
      pillarMetricsParam.forEach((e) -> {
        // Null elements are kept in place, so a list of [m, null] becomes [m.toBuilder(), null].
        PillarMetric.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
