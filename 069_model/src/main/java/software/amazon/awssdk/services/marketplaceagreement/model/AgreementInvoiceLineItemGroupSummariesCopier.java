/*
 * Copies collections of invoice line-item group summaries, or their builders, into unmodifiable
 * lists. copy keeps the elements themselves, copyFromBuilder calls build() on each entry, and
 * copyToBuilder calls toBuilder() on each. Order follows the input's iteration order, and null
 * entries pass through as null. Null input, or input that is already an SdkAutoConstructList,
 * returns DefaultSdkAutoConstructList.getInstance(), so those two cases can't be told apart from
 * the result.
 */
package software.amazon.awssdk.services.marketplaceagreement.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AgreementInvoiceLineItemGroupSummariesCopier {
    static List<AgreementInvoiceLineItemGroupSummary> copy(
            Collection<? extends AgreementInvoiceLineItemGroupSummary> agreementInvoiceLineItemGroupSummariesParam) {
        final List<AgreementInvoiceLineItemGroupSummary> list;
        // The instanceof test stops an auto-construct list from being copied into an ordinary
        // list, which would lose its type; the else branch keeps that type by returning the
        // auto-construct instance.
        if (agreementInvoiceLineItemGroupSummariesParam != null
                && !(agreementInvoiceLineItemGroupSummariesParam instanceof SdkAutoConstructList)) {
            List<AgreementInvoiceLineItemGroupSummary> modifiableList = new ArrayList<>(
                    agreementInvoiceLineItemGroupSummariesParam.size());
            agreementInvoiceLineItemGroupSummariesParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            // The wrapper makes the returned list reject add and remove. Later changes to the
            // argument don't reach it, because the ArrayList is a separate copy.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AgreementInvoiceLineItemGroupSummary> copyFromBuilder(
            Collection<? extends AgreementInvoiceLineItemGroupSummary.Builder> agreementInvoiceLineItemGroupSummariesParam) {
        final List<AgreementInvoiceLineItemGroupSummary> list;
        if (agreementInvoiceLineItemGroupSummariesParam != null
                && !(agreementInvoiceLineItemGroupSummariesParam instanceof SdkAutoConstructList)) {
            List<AgreementInvoiceLineItemGroupSummary> modifiableList = new ArrayList<>(
                    agreementInvoiceLineItemGroupSummariesParam.size());
            agreementInvoiceLineItemGroupSummariesParam.forEach((entry) -> {
                // Two builders in give two summaries out; a null builder gives a null slot rather
                // than a NullPointerException.
                AgreementInvoiceLineItemGroupSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AgreementInvoiceLineItemGroupSummary.Builder> copyToBuilder(
            Collection<? extends AgreementInvoiceLineItemGroupSummary> agreementInvoiceLineItemGroupSummariesParam) {
        final List<AgreementInvoiceLineItemGroupSummary.Builder> list;
        if (agreementInvoiceLineItemGroupSummariesParam != null
                && !(agreementInvoiceLineItemGroupSummariesParam instanceof SdkAutoConstructList)) {
            List<AgreementInvoiceLineItemGroupSummary.Builder> modifiableList = new ArrayList<>(
                    agreementInvoiceLineItemGroupSummariesParam.size());
            agreementInvoiceLineItemGroupSummariesParam.forEach((entry) -> {
                AgreementInvoiceLineItemGroupSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            // Same fallback as in copy: nothing is built and no new list is allocated.
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
