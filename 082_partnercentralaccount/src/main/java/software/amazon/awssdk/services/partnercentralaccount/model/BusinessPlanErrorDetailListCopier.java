/*
 * Produces read-only copies of BusinessPlanErrorDetail collections, converting between values and
 * their builders where asked. All three methods return the shared auto-construct list when the
 * input is null or already an SdkAutoConstructList. In every other case they allocate a list of
 * the input's size, fill it by one forEach pass, and hand back an unmodifiable view of it. The
 * methods hold no state and touch only their argument.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BusinessPlanErrorDetailListCopier {
    static List<BusinessPlanErrorDetail> copy(
            Collection<? extends BusinessPlanErrorDetail> businessPlanErrorDetailListParam) {
        List<BusinessPlanErrorDetail> list;
        if (businessPlanErrorDetailListParam != null
                && !(businessPlanErrorDetailListParam instanceof SdkAutoConstructList)) {
            // The size passed here is the source's element count at call time. For a source of 3
            // details, the backing array starts with room for 3.
            List<BusinessPlanErrorDetail> modifiableList = new ArrayList(
                    businessPlanErrorDetailListParam.size());
            businessPlanErrorDetailListParam.forEach(entry -> {
                modifiableList.add(entry);
            });
            // Only this read-only view escapes the method; no reference to the modifiable list is
            // kept.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanErrorDetail> copyFromBuilder(
            Collection<? extends BusinessPlanErrorDetail.Builder> businessPlanErrorDetailListParam) {
        List<BusinessPlanErrorDetail> list;
        if (businessPlanErrorDetailListParam != null
                && !(businessPlanErrorDetailListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanErrorDetail> modifiableList = new ArrayList(
                    businessPlanErrorDetailListParam.size());
            businessPlanErrorDetailListParam.forEach(entry -> {
                // Nulls are carried over rather than dropped, so the output size always equals the
                // input size.
                BusinessPlanErrorDetail member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<BusinessPlanErrorDetail.Builder> copyToBuilder(
            Collection<? extends BusinessPlanErrorDetail> businessPlanErrorDetailListParam) {
        List<BusinessPlanErrorDetail.Builder> list;
        if (businessPlanErrorDetailListParam != null
                && !(businessPlanErrorDetailListParam instanceof SdkAutoConstructList)) {
            List<BusinessPlanErrorDetail.Builder> modifiableList = new ArrayList(
                    businessPlanErrorDetailListParam.size());
            businessPlanErrorDetailListParam.forEach(entry -> {
                // Every non-null detail is converted with toBuilder; a null detail adds a null
                // builder at the same index.
                BusinessPlanErrorDetail.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // The else branch does no copying, so the call does not depend on the input's size.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
