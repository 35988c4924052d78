/*
 * Turns collections of PaymentConnectorSummary values, or their builders, into new unmodifiable
 * lists for the model classes in this package. All three methods follow the same rule: a null or
 * SdkAutoConstructList input returns the instance from DefaultSdkAutoConstructList.getInstance(),
 * and any other input is copied element by element in iteration order.
 */
package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PaymentConnectorSummariesCopier {
    static List<PaymentConnectorSummary> copy(
            Collection<? extends PaymentConnectorSummary> paymentConnectorSummariesParam) {
        List<PaymentConnectorSummary> list;
        // The instanceof test keeps an auto-constructed marker as the marker instead of wrapping
        // it, so a list that was never set stays distinguishable from one set to empty; an empty
        // ArrayList takes the copy branch and yields an empty unmodifiable list.
        if (paymentConnectorSummariesParam != null && !(paymentConnectorSummariesParam instanceof SdkAutoConstructList)) {
            List<PaymentConnectorSummary> modifiableList = new ArrayList<>(paymentConnectorSummariesParam.size());
            paymentConnectorSummariesParam.forEach(entry -> {
                // Elements are added by reference, so the copy is shallow: later changes to the
                // caller's collection do not reach the result, but the summaries themselves are
                // shared, and null entries are kept.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<PaymentConnectorSummary> copyFromBuilder(
            Collection<? extends PaymentConnectorSummary.Builder> paymentConnectorSummariesParam) {
        List<PaymentConnectorSummary> list;
        if (paymentConnectorSummariesParam != null && !(paymentConnectorSummariesParam instanceof SdkAutoConstructList)) {
            List<PaymentConnectorSummary> modifiableList = new ArrayList<>(paymentConnectorSummariesParam.size());
            paymentConnectorSummariesParam.forEach(entry -> {
                // Each builder is built exactly once here, and a null builder becomes a null
                // element, so [builderA, null] gives [summaryA, null].
                PaymentConnectorSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<PaymentConnectorSummary.Builder> copyToBuilder(
            Collection<? extends PaymentConnectorSummary> paymentConnectorSummariesParam) {
        List<PaymentConnectorSummary.Builder> list;
        if (paymentConnectorSummariesParam != null && !(paymentConnectorSummariesParam instanceof SdkAutoConstructList)) {
            List<PaymentConnectorSummary.Builder> modifiableList = new ArrayList<>(paymentConnectorSummariesParam.size());
            paymentConnectorSummariesParam.forEach(entry -> {
                // This reverses copyFromBuilder: each summary becomes a builder through toBuilder
                // and a null entry stays null; only the list is unmodifiable, while the builders
                // in it can still be changed.
                PaymentConnectorSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
