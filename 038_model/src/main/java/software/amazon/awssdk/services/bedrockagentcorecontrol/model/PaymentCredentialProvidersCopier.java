/*
 * Turns collections of PaymentCredentialProviderItem values, or their builders, into new
 * unmodifiable lists for the model classes in this package. Every method returns the instance from
 * DefaultSdkAutoConstructList.getInstance() when the input is null or already an
 * SdkAutoConstructList, and otherwise copies element by element, keeping the input's iteration
 * order.
 */
package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PaymentCredentialProvidersCopier {
    static List<PaymentCredentialProviderItem> copy(
            Collection<? extends PaymentCredentialProviderItem> paymentCredentialProvidersParam) {
        List<PaymentCredentialProviderItem> list;
        // Treating null and the auto-construct marker alike means both come back as the marker,
        // which callers can detect with instanceof SdkAutoConstructList; a real empty collection
        // instead produces an empty unmodifiable list, so "unset" and "empty" stay apart.
        if (paymentCredentialProvidersParam != null && !(paymentCredentialProvidersParam instanceof SdkAutoConstructList)) {
            List<PaymentCredentialProviderItem> modifiableList = new ArrayList<>(paymentCredentialProvidersParam.size());
            paymentCredentialProvidersParam.forEach(entry -> {
                // Items are shared, not cloned, and null items pass through unchanged; for input
                // [x, null] the result is an unmodifiable [x, null].
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<PaymentCredentialProviderItem> copyFromBuilder(
            Collection<? extends PaymentCredentialProviderItem.Builder> paymentCredentialProvidersParam) {
        List<PaymentCredentialProviderItem> list;
        if (paymentCredentialProvidersParam != null && !(paymentCredentialProvidersParam instanceof SdkAutoConstructList)) {
            List<PaymentCredentialProviderItem> modifiableList = new ArrayList<>(paymentCredentialProvidersParam.size());
            paymentCredentialProvidersParam.forEach(entry -> {
                // build is called on each builder at copy time, so later edits to those builders
                // do not change this list; a null builder is stored as null.
                PaymentCredentialProviderItem member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<PaymentCredentialProviderItem.Builder> copyToBuilder(
            Collection<? extends PaymentCredentialProviderItem> paymentCredentialProvidersParam) {
        List<PaymentCredentialProviderItem.Builder> list;
        if (paymentCredentialProvidersParam != null && !(paymentCredentialProvidersParam instanceof SdkAutoConstructList)) {
            List<PaymentCredentialProviderItem.Builder> modifiableList = new ArrayList<>(paymentCredentialProvidersParam.size());
            paymentCredentialProvidersParam.forEach(entry -> {
                // Each item is converted with toBuilder for editing; a null item yields a null
                // builder, and the wrapping list rejects add or remove even though its builders
                // stay mutable.
                PaymentCredentialProviderItem.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
