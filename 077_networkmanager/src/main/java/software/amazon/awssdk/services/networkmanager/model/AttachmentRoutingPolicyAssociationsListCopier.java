/*
 * Turns collections of attachment routing policy association summaries, or of their builders, into
 * read-only lists for model and builder fields. All three methods treat a null input and an
 * auto-construct placeholder alike, returning the shared DefaultSdkAutoConstructList so that hasX
 * checks on the owning model report the value as unset. Any other input, even an empty one,
 * becomes a new unmodifiable list in the input's iteration order, so later changes to the caller's
 * collection do not reach it.
 */
package software.amazon.awssdk.services.networkmanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class AttachmentRoutingPolicyAssociationsListCopier {
    static List<AttachmentRoutingPolicyAssociationSummary> copy(
        Collection<? extends AttachmentRoutingPolicyAssociationSummary> attachmentRoutingPolicyAssociationsListParam) {
        List<AttachmentRoutingPolicyAssociationSummary> list;
        // Checking for SdkAutoConstructList keeps an unset list unset through repeated copies
        // instead of turning it into a real empty list.
        if (attachmentRoutingPolicyAssociationsListParam == null || attachmentRoutingPolicyAssociationsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Sized to the input so adding every element needs no resizing; elements, including
            // nulls, are added by reference, not copied.
            List<AttachmentRoutingPolicyAssociationSummary> modifiableList = new ArrayList<>(attachmentRoutingPolicyAssociationsListParam.size());
            attachmentRoutingPolicyAssociationsListParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    static List<AttachmentRoutingPolicyAssociationSummary> copyFromBuilder(
        Collection<? extends AttachmentRoutingPolicyAssociationSummary.Builder> attachmentRoutingPolicyAssociationsListParam) {
        List<AttachmentRoutingPolicyAssociationSummary> list;
        if (attachmentRoutingPolicyAssociationsListParam == null || attachmentRoutingPolicyAssociationsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AttachmentRoutingPolicyAssociationSummary> modifiableList = new ArrayList<>(attachmentRoutingPolicyAssociationsListParam.size());
            attachmentRoutingPolicyAssociationsListParam.forEach((entry) -> {
                // A null builder stays null rather than failing on build(); for example, two
                // builders plus one null give a three-element list ending in null.
                AttachmentRoutingPolicyAssociationSummary member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }

    static List<AttachmentRoutingPolicyAssociationSummary.Builder> copyToBuilder(
        Collection<? extends AttachmentRoutingPolicyAssociationSummary> attachmentRoutingPolicyAssociationsListParam) {
        List<AttachmentRoutingPolicyAssociationSummary.Builder> list;
        if (attachmentRoutingPolicyAssociationsListParam == null || attachmentRoutingPolicyAssociationsListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<AttachmentRoutingPolicyAssociationSummary.Builder> modifiableList = new ArrayList<>(attachmentRoutingPolicyAssociationsListParam.size());
            attachmentRoutingPolicyAssociationsListParam.forEach((entry) -> {
                // Each summary becomes a fresh builder through toBuilder, so edits to that builder
                // leave the source summary untouched.
                AttachmentRoutingPolicyAssociationSummary.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }

        return list;
    }
}
