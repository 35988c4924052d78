/*
 * Converts lists of IngestPayloadType between three forms: models to a model list, builders to
 * built models, and models to builders. Each method treats a null or SdkAutoConstructList input as
 * unset and returns the shared DefaultSdkAutoConstructList instance, so an unset list stays
 * distinguishable from an explicitly empty one. Any other input is copied element by element into
 * a new list wrapped as unmodifiable, so later changes to the caller's collection do not reach the
 * copy.
 */
package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class IngestPayloadListCopier {
    static List<IngestPayloadType> copy(Collection<? extends IngestPayloadType> ingestPayloadListParam) {
        List<IngestPayloadType> list;
        // An empty ArrayList passes this test and yields an empty unmodifiable list, while null
        // yields the auto-construct instance.
        if (ingestPayloadListParam != null && !(ingestPayloadListParam instanceof SdkAutoConstructList)) {
            List<IngestPayloadType> modifiableList = new ArrayList<>(ingestPayloadListParam.size());
            for (IngestPayloadType entry : ingestPayloadListParam) {
                modifiableList.add(entry);
            }
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<IngestPayloadType> copyFromBuilder(Collection<? extends IngestPayloadType.Builder> ingestPayloadListParam) {
        List<IngestPayloadType> list;
        if (ingestPayloadListParam != null && !(ingestPayloadListParam instanceof SdkAutoConstructList)) {
            List<IngestPayloadType> modifiableList = new ArrayList<>(ingestPayloadListParam.size());
            for (IngestPayloadType.Builder entry : ingestPayloadListParam) {
                // Null entries stay null instead of being built, so positions match the input.
                modifiableList.add(entry == null ? null : entry.build());
            }
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<IngestPayloadType.Builder> copyToBuilder(Collection<? extends IngestPayloadType> ingestPayloadListParam) {
        List<IngestPayloadType.Builder> list;
        if (ingestPayloadListParam != null && !(ingestPayloadListParam instanceof SdkAutoConstructList)) {
            List<IngestPayloadType.Builder> modifiableList = new ArrayList<>(ingestPayloadListParam.size());
            for (IngestPayloadType entry : ingestPayloadListParam) {
                // The list is unmodifiable, but each builder in it can still be changed.
                modifiableList.add(entry == null ? null : entry.toBuilder());
            }
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
