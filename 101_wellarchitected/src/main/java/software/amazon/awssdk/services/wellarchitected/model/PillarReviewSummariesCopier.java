/*
 * Copies PillarReviewSummary lists between model and builder form: value to value, builder to
 * built value, and value to new builder. Each method first checks for null or an
 * SdkAutoConstructList and returns the auto-construct placeholder in both cases. An absent list
 * therefore does not turn into an explicitly empty one. For any other input, elements are copied
 * or converted in iteration order into a fresh list wrapped as unmodifiable.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PillarReviewSummariesCopier {
  static List<PillarReviewSummary> copy(
      Collection<? extends PillarReviewSummary> pillarReviewSummariesParam) {
    List<PillarReviewSummary> list;
    if (pillarReviewSummariesParam == null || pillarReviewSummariesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The summaries themselves are not copied, only the list that holds them, so the result
      // shares element objects with the argument.
      list = Collections.unmodifiableList(new ArrayList<PillarReviewSummary>(pillarReviewSummariesParam));
    }
    return list;
  }

  static List<PillarReviewSummary> copyFromBuilder(
      Collection<? extends PillarReviewSummary.Builder> pillarReviewSummariesParam) {
    List<PillarReviewSummary> list;
    if (pillarReviewSummariesParam == null || pillarReviewSummariesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The list is sized to the input up front, since exactly one entry, possibly null, is added
      // per element.
      List<PillarReviewSummary> temp0 = new ArrayList<>(pillarReviewSummariesParam.size());
      pillarReviewSummariesParam.forEach((e) -> {
        // A null builder becomes a null entry instead of causing a build call.
        PillarReviewSummary newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PillarReviewSummary.Builder> copyToBuilder(
      Collection<? extends PillarReviewSummary> pillarReviewSummariesParam) {
    List<PillarReviewSummary.Builder> list;
    if (pillarReviewSummariesParam == null || pillarReviewSummariesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarReviewSummary.Builder> temp0 = new ArrayList<>(pillarReviewSummariesParam.size());
      pillarReviewSummariesParam.forEach((e) -> {
        // toBuilder() gives each value a separate builder, so one input of three summaries yields
        // three independent builders.
        PillarReviewSummary.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
