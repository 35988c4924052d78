/*
 * Copies PillarItem lists for a model and its builder: a plain copy, builders built into values,
 * and values turned back into builders. Null input and SdkAutoConstructList input both map to the
 * auto-construct placeholder, so "never set" survives a round trip. Every other input becomes a
 * new list in the same order, wrapped so callers cannot modify it.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PillarItemsCopier {
  static List<PillarItem> copy(Collection<? extends PillarItem> pillarItemsParam) {
    List<PillarItem> list;
    if (pillarItemsParam == null || pillarItemsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      // Copying before wrapping detaches the result from the argument; wrapping alone would still
      // show the caller's later changes.
      list = Collections.unmodifiableList(new ArrayList<PillarItem>(pillarItemsParam));
    }
    return list;
  }

  static List<PillarItem> copyFromBuilder(Collection<? extends PillarItem.Builder> pillarItemsParam) {
    List<PillarItem> list;
    if (pillarItemsParam == null || pillarItemsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarItem> temp0 = new ArrayList<>(pillarItemsParam.size());
      pillarItemsParam.forEach((e) -> {
        // Nulls are carried over, not skipped, so the output size always equals the input size.
        PillarItem newValue = e == null ? null : e.build();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }

  static List<PillarItem.Builder> copyToBuilder(
      Collection<? extends PillarItem> pillarItemsParam) {
    List<PillarItem.Builder> list;
    if (pillarItemsParam == null || pillarItemsParam instanceof SdkAutoConstructList) {
      list = DefaultSdkAutoConstructList.getInstance();
    } else {
      List<PillarItem.Builder> temp0 = new ArrayList<>(pillarItemsParam.size());
      pillarItemsParam.forEach((e) -> {
        // A three-element input with a null in the middle gives two fresh builders around a null.
        PillarItem.Builder newValue = e == null ? null : e.toBuilder();
        temp0.add(newValue);
      });
      list = Collections.unmodifiableList(temp0);
    }
    return list;
  }
}
