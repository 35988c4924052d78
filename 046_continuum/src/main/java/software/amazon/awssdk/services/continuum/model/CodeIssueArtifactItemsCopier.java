/*
 * Produces read-only copies of IssueArtifactItem lists, either unchanged, converted from builders
 * by build, or converted to builders by toBuilder. Null input and SdkAutoConstructList input both
 * resolve to the shared DefaultSdkAutoConstructList instance, so an unset member stays marked as
 * unset. A real collection, including an empty one, is copied in iteration order into a fresh
 * ArrayList sized to match, then wrapped with Collections.unmodifiableList. Changes made to the
 * source afterwards do not affect the copy.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class CodeIssueArtifactItemsCopier {
    /**
     * Only the container is copied: each item reference, null or not, is added as is.
     */
    static List<IssueArtifactItem> copy(
            Collection<? extends IssueArtifactItem> codeIssueArtifactItemsParam) {
        List<IssueArtifactItem> list;
        if (codeIssueArtifactItemsParam == null
                || codeIssueArtifactItemsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<IssueArtifactItem> modifiableList = new ArrayList<>(
                    codeIssueArtifactItemsParam.size());
            codeIssueArtifactItemsParam.forEach(entry -> modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<IssueArtifactItem> copyFromBuilder(
            Collection<? extends IssueArtifactItem.Builder> codeIssueArtifactItemsParam) {
        List<IssueArtifactItem> list;
        if (codeIssueArtifactItemsParam == null
                || codeIssueArtifactItemsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<IssueArtifactItem> modifiableList = new ArrayList<>(
                    codeIssueArtifactItemsParam.size());
            // Nulls are carried over rather than built, so three builders [a, null, c] produce a
            // three-element list [a.build(), null, c.build()].
            codeIssueArtifactItemsParam.forEach(entry -> {
                IssueArtifactItem member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<IssueArtifactItem.Builder> copyToBuilder(
            Collection<? extends IssueArtifactItem> codeIssueArtifactItemsParam) {
        List<IssueArtifactItem.Builder> list;
        if (codeIssueArtifactItemsParam == null
                || codeIssueArtifactItemsParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<IssueArtifactItem.Builder> modifiableList = new ArrayList<>(
                    codeIssueArtifactItemsParam.size());
            // A builder is created per non-null item with toBuilder, and positions holding null
            // stay null in the returned list.
            codeIssueArtifactItemsParam.forEach(entry -> {
                IssueArtifactItem.Builder member = entry == null ? null
                        : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
