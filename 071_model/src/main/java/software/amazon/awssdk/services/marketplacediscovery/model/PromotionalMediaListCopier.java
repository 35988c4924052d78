/*
 * Copies collections of PromotionalMedia between built values and builders, always returning an
 * unmodifiable list. Each method handles null input and an SdkAutoConstructList the same way,
 * returning the shared DefaultSdkAutoConstructList instance, so an unset list stays
 * distinguishable from an explicitly empty one.
 */
package software.amazon.awssdk.services.marketplacediscovery.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PromotionalMediaListCopier {
  static List<PromotionalMedia> copy(Collection<? extends PromotionalMedia> promotionalMediaListParam) {
    final List<PromotionalMedia> list;
    // Without this instanceof check, an auto-construct placeholder would be copied into a real
    // empty list that then looks explicitly set.
    if (promotionalMediaListParam != null && !(promotionalMediaListParam instanceof SdkAutoConstructList)) {
      List<PromotionalMedia> modifiableList = new ArrayList<>(promotionalMediaListParam.size());
      promotionalMediaListParam.forEach(entry -> {
        // Elements, null ones included, are added by reference; only the list container is new.
        modifiableList.add(entry);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PromotionalMedia> copyFromBuilder(Collection<? extends PromotionalMedia.Builder> promotionalMediaListParam) {
    final List<PromotionalMedia> list;
    if (promotionalMediaListParam != null && !(promotionalMediaListParam instanceof SdkAutoConstructList)) {
      List<PromotionalMedia> modifiableList = new ArrayList<>(promotionalMediaListParam.size());
      promotionalMediaListParam.forEach(entry -> {
        // A null builder yields a null element rather than being skipped, so positions match the
        // input: [b1, null] becomes [b1.build(), null].
        PromotionalMedia member = entry == null ? null : entry.build();
        modifiableList.add(member);
      });
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }

  static List<PromotionalMedia.Builder> copyToBuilder(Collection<? extends PromotionalMedia> promotionalMediaListParam) {
    final List<PromotionalMedia.Builder> list;
    if (promotionalMediaListParam != null && !(promotionalMediaListParam instanceof SdkAutoConstructList)) {
      List<PromotionalMedia.Builder> modifiableList = new ArrayList<>(promotionalMediaListParam.size());
      promotionalMediaListParam.forEach(entry -> {
        PromotionalMedia.Builder member = entry == null ? null : entry.toBuilder();
        modifiableList.add(member);
      });
      // The wrapper stops callers adding or removing entries, but each builder inside can still be
      // changed.
      list = Collections.unmodifiableList(modifiableList);
    } else {
      list = DefaultSdkAutoConstructList.getInstance();
    }
    return list;
  }
}
