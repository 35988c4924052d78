/*
 * Copies lists of FindingEvidence in three directions: elements as given, builders to built
 * models, and models to builders. A null argument or an SdkAutoConstructList always returns the
 * shared auto-construct sentinel, which marks a list as never set. Any other input, including an
 * empty collection, becomes a new unmodifiable list with the same order and any null entries kept.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class FindingEvidenceListCopier {
    static List<FindingEvidence> copy(Collection<? extends FindingEvidence> findingEvidenceListParam) {
        List<FindingEvidence> list;
        // The sentinel check keeps an unset field unset when a model is copied to a builder and
        // built again.
        if (findingEvidenceListParam != null && !(findingEvidenceListParam instanceof SdkAutoConstructList)) {
            List<FindingEvidence> modifiableList = new ArrayList<>(findingEvidenceListParam.size());
            // Elements are added by reference into a private ArrayList, so the caller can change
            // its own collection later without altering this copy.
            findingEvidenceListParam.forEach(entry->modifiableList.add(entry));
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FindingEvidence> copyFromBuilder(Collection<? extends FindingEvidence.Builder> findingEvidenceListParam) {
        List<FindingEvidence> list;
        if (findingEvidenceListParam != null && !(findingEvidenceListParam instanceof SdkAutoConstructList)) {
            List<FindingEvidence> modifiableList = new ArrayList<>(findingEvidenceListParam.size());
            findingEvidenceListParam.forEach(entry->{
                // Each non-null builder is built once; [e1, null, e2] gives three entries with
                // null in the middle.
                FindingEvidence member = entry == null ? null : entry.build();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<FindingEvidence.Builder> copyToBuilder(Collection<? extends FindingEvidence> findingEvidenceListParam) {
        List<FindingEvidence.Builder> list;
        if (findingEvidenceListParam != null && !(findingEvidenceListParam instanceof SdkAutoConstructList)) {
            List<FindingEvidence.Builder> modifiableList = new ArrayList<>(findingEvidenceListParam.size());
            findingEvidenceListParam.forEach(entry->{
                // Null models produce null builders rather than an exception, keeping the output
                // aligned with the input.
                FindingEvidence.Builder member = entry == null ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
