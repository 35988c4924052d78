/*
 * Turns collections of AttachmentSummary into read-only lists in one of three ways: element for
 * element, by building each builder, or by opening each value as a builder. The methods are
 * independent and need no call order. Each treats a null input and an SdkAutoConstructList input
 * alike by returning the shared auto-construct list. Every other input is copied in its iteration
 * order.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AttachmentSummaryListCopier {
    static List<AttachmentSummary> copy(Collection<? extends AttachmentSummary> attachmentSummaryListParam) {
        List<AttachmentSummary> list;
        // The instanceof test keeps an auto-construct input from being copied into an ordinary
        // list. Instead it falls to the else branch and gets the DefaultSdkAutoConstructList
        // instance back.
        if (attachmentSummaryListParam != null
                && !(attachmentSummaryListParam instanceof SdkAutoConstructList)) {
            List<AttachmentSummary> modifiableList = new ArrayList(
                    attachmentSummaryListParam.size());
            attachmentSummaryListParam.forEach(entry -> {
                // Elements are added by reference, null ones included, so this is a shallow copy:
                // the list is new, but each AttachmentSummary is the caller's own object.
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AttachmentSummary> copyFromBuilder(
            Collection<? extends AttachmentSummary.Builder> attachmentSummaryListParam) {
        List<AttachmentSummary> list;
        if (attachmentSummaryListParam != null
                && !(attachmentSummaryListParam instanceof SdkAutoConstructList)) {
            List<AttachmentSummary> modifiableList = new ArrayList(
                    attachmentSummaryListParam.size());
            attachmentSummaryListParam.forEach(entry -> {
                // build() runs once per non-null builder at copy time, so later edits to that
                // builder do not reach the value stored here.
                AttachmentSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<AttachmentSummary.Builder> copyToBuilder(
            Collection<? extends AttachmentSummary> attachmentSummaryListParam) {
        List<AttachmentSummary.Builder> list;
        if (attachmentSummaryListParam != null
                && !(attachmentSummaryListParam instanceof SdkAutoConstructList)) {
            List<AttachmentSummary.Builder> modifiableList = new ArrayList(
                    attachmentSummaryListParam.size());
            attachmentSummaryListParam.forEach(entry -> {
                AttachmentSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            // Wrapping the list makes add, remove and set on the result throw
            // UnsupportedOperationException, while the data still lives in the private ArrayList.
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
