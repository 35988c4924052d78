/*
 * Turns collections of entitlement objects, or their builders, into read-only lists in three
 * directions: objects to objects, builders to objects, and objects to builders. Each method walks
 * the input once in iteration order and keeps null entries as null. It fills a fresh ArrayList, so
 * later changes to the caller's collection don't show through. A null input, or one that is
 * already an SdkAutoConstructList, yields the list from DefaultSdkAutoConstructList.getInstance()
 * instead of a copy.
 */
package software.amazon.awssdk.services.marketplaceagreement.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AgreementEntitlementListCopier {
    static List<AgreementEntitlement> copy(Collection<? extends AgreementEntitlement> agreementEntitlementListParam) {
        final List<AgreementEntitlement> list;
        // An empty but non-null ordinary collection still takes this branch and gives an empty
        // unmodifiable list, not the auto-construct instance.
        if (agreementEntitlementListParam != null && !(agreementEntitlementListParam instanceof SdkAutoConstructList)) {
            List<AgreementEntitlement> modifiableList = new ArrayList<>(agreementEntitlementListParam.size());
            agreementEntitlementListParam.forEach((entry) -> {
                // Elements are added as they are, so the list is new but the entitlement objects
                // are shared with the input; [a, null, b] becomes [a, null, b].
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AgreementEntitlement> copyFromBuilder(
            Collection<? extends AgreementEntitlement.Builder> agreementEntitlementListParam) {
        final List<AgreementEntitlement> list;
        if (agreementEntitlementListParam != null && !(agreementEntitlementListParam instanceof SdkAutoConstructList)) {
            List<AgreementEntitlement> modifiableList = new ArrayList<>(agreementEntitlementListParam.size());
            agreementEntitlementListParam.forEach((entry) -> {
                // A null builder stays null rather than failing on build(); [builderA, null]
                // becomes [builderA.build(), null].
                AgreementEntitlement member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AgreementEntitlement.Builder> copyToBuilder(
            Collection<? extends AgreementEntitlement> agreementEntitlementListParam) {
        final List<AgreementEntitlement.Builder> list;
        if (agreementEntitlementListParam != null && !(agreementEntitlementListParam instanceof SdkAutoConstructList)) {
            List<AgreementEntitlement.Builder> modifiableList = new ArrayList<>(agreementEntitlementListParam.size());
            agreementEntitlementListParam.forEach((entry) -> {
                // toBuilder() makes a new builder from the entitlement's fields, so edits to that
                // builder leave the source entitlement unchanged.
                AgreementEntitlement.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
