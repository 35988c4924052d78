/*
 * Turns collections of PaymentSessionSummary models or builders into unmodifiable lists. copy
 * keeps the elements as they are, copyFromBuilder builds each builder, and copyToBuilder turns
 * each model back into a builder. All three methods treat null or auto-construct input the same
 * way.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PaymentSessionSummaryListCopier {
    static List<PaymentSessionSummary> copy(Collection<? extends PaymentSessionSummary> paymentSessionSummaryListParam) {
        List<PaymentSessionSummary> list;
        // Null input and SdkAutoConstructList input both give the shared
        // DefaultSdkAutoConstructList instance. Any other collection, even an empty ArrayList,
        // gets a new list, so an unset value stays distinct from one set to empty.
        if (paymentSessionSummaryListParam == null || paymentSessionSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PaymentSessionSummary> modifiableList = new ArrayList<>(paymentSessionSummaryListParam.size());
            // Only the list is new. Each element reference, null included, is added as is and in
            // iteration order.
            paymentSessionSummaryListParam.forEach(entry -> modifiableList.add(entry));
            // The result is a read-only view, and modifiableList is never handed out, so the
            // returned list cannot change.
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PaymentSessionSummary> copyFromBuilder(
            Collection<? extends PaymentSessionSummary.Builder> paymentSessionSummaryListParam) {
        List<PaymentSessionSummary> list;
        if (paymentSessionSummaryListParam == null || paymentSessionSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PaymentSessionSummary> modifiableList = new ArrayList<>(paymentSessionSummaryListParam.size());
            paymentSessionSummaryListParam.forEach(entry -> {
                // Null builders are kept as null entries instead of calling build, so [b, null]
                // becomes [b.build(), null].
                PaymentSessionSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PaymentSessionSummary.Builder> copyToBuilder(Collection<? extends PaymentSessionSummary> paymentSessionSummaryListParam) {
        List<PaymentSessionSummary.Builder> list;
        if (paymentSessionSummaryListParam == null || paymentSessionSummaryListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PaymentSessionSummary.Builder> modifiableList = new ArrayList<>(paymentSessionSummaryListParam.size());
            paymentSessionSummaryListParam.forEach(entry -> {
                // Null models likewise stay null rather than calling toBuilder.
                PaymentSessionSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
