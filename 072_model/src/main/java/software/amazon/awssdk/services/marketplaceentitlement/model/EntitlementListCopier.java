/*
 * Builds read-only lists of Entitlement, either from existing entitlements or from their builders.
 * The builder path builds each element and then hands the result to copy, so both paths share the
 * same wrapping.
 */
package software.amazon.awssdk.services.marketplaceentitlement.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.builder.SdkBuilder;

final class EntitlementListCopier {
  static List<Entitlement> copy(Collection<Entitlement> entitlementListParam) {
    // Null input and an already auto-constructed list both return the shared auto-construct
    // instance instead of a new copy.
    if (entitlementListParam == null || entitlementListParam instanceof SdkAutoConstructList) {
      return DefaultSdkAutoConstructList.getInstance();
    }
    // Copying into a fresh ArrayList first means later changes to the caller's collection do not
    // show through the read-only view.
    List<Entitlement> entitlementListParamCopy = new ArrayList<>(entitlementListParam);
    return Collections.unmodifiableList(entitlementListParamCopy);
  }

  static List<Entitlement> copyFromBuilder(
      Collection<? extends Entitlement.Builder> entitlementListParam) {
    if (entitlementListParam == null || entitlementListParam instanceof DefaultSdkAutoConstructList) {
      return DefaultSdkAutoConstructList.getInstance();
    }
    // Each builder is built in stream order, so the element order of the input is kept in the
    // result.
    return copy(entitlementListParam.stream().map(SdkBuilder::build)
        .collect(Collectors.toList()));
  }
}
