/*
 * Copies line item collections between the three shapes the checkout model uses: items to items,
 * builders to items, and items to builders. Each method maps a null input or an auto-construct
 * sentinel to the shared sentinel, and otherwise returns a new unmodifiable list of the same size
 * and order, so callers never keep a reference to the collection they were given.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class PaymentLineItemsCopier {
    static List<PaymentLineItem> copy(Collection<? extends PaymentLineItem> paymentLineItemsParam) {
        List<PaymentLineItem> list;
        // Only the list is new; it holds the same item objects as the input, and null entries are
        // kept as they are.
        if (paymentLineItemsParam == null || paymentLineItemsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PaymentLineItem> modifiableList = new ArrayList<PaymentLineItem>(paymentLineItemsParam.size());
            paymentLineItemsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PaymentLineItem> copyFromBuilder(Collection<? extends PaymentLineItem.Builder> paymentLineItemsParam) {
        List<PaymentLineItem> list;
        if (paymentLineItemsParam == null || paymentLineItemsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PaymentLineItem> modifiableList = new ArrayList<PaymentLineItem>(paymentLineItemsParam.size());
            paymentLineItemsParam.forEach(entry -> {
                // Null builders become null entries rather than being dropped, so positions match
                // the input.
                PaymentLineItem member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<PaymentLineItem.Builder> copyToBuilder(Collection<? extends PaymentLineItem> paymentLineItemsParam) {
        List<PaymentLineItem.Builder> list;
        if (paymentLineItemsParam == null || paymentLineItemsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<PaymentLineItem.Builder> modifiableList = new ArrayList<PaymentLineItem.Builder>(paymentLineItemsParam.size());
            paymentLineItemsParam.forEach(entry -> {
                // Each item gets its own builder through toBuilder(); returning the sentinel above
                // is what lets getLineItems detect an unset list with instanceof.
                PaymentLineItem.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
