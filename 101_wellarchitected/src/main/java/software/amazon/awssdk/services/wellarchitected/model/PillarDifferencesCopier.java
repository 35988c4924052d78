/*
 * Copies lists of PillarDifference values between the forms a model and its builder hold: value to
 * value, builder to built value, and value to builder. All three methods treat a null input and an
 * SdkAutoConstructList input the same way and return the SDK's auto-construct placeholder. That
 * keeps an unset member apart from an explicitly empty one. Any other input is read into a fresh
 * list in iteration order and wrapped unmodifiable.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PillarDifferencesCopier {
  static List<PillarDifference> copy(Collection<? extends PillarDifference> pillarDifferencesParam) {
    List<PillarDifference> list;
    if (pillarDifferencesParam == null || pillarDifferencesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // The ArrayList snapshot keeps later edits to the caller's collection out of the result,
      // though the elements themselves are shared, not cloned.
      list = Collections.unmodifiableList(new ArrayList<PillarDifference>(pillarDifferencesParam));
    }
    return list;
  }

  static List<PillarDifference> copyFromBuilder(
      Collection<? extends PillarDifference.Builder> pillarDifferencesParam) {
    List<PillarDifference> list;
    if (pillarDifferencesParam == null || pillarDifferencesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarDifference> temp0 = new ArrayList<>(pillarDifferencesParam.size());
      pillarDifferencesParam.forEach((e) -> {
        // A null builder stays null at its index rather than being dropped, so an input of [b,
        // null] gives [b.build(), null].
        PillarDifference newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PillarDifference.Builder> copyToBuilder(
      Collection<? extends PillarDifference> pillarDifferencesParam) {
    List<PillarDifference.Builder> list;
    if (pillarDifferencesParam == null || pillarDifferencesParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarDifference.Builder> temp0 = new ArrayList<>(pillarDifferencesParam.size());
      pillarDifferencesParam.forEach((e) -> {
        // Each value yields its own new builder through toBuilder(), so editing the returned
        // builders leaves the source values alone.
        PillarDifference.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
