/*
 * Converts collections of EncodedTextChunk values and their builders into unmodifiable lists for
 * model objects. copy keeps the same element references, copyFromBuilder builds each builder, and
 * copyToBuilder turns each value back into a builder, so a caller can edit a chunk list and
 * rebuild it. All three send null or an auto-construct list to the shared auto-construct instance,
 * which keeps an unset list apart from an empty one.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class EncodedTextChunkListCopier {
    static List<EncodedTextChunk> copy(Collection<? extends EncodedTextChunk> encodedTextChunkListParam) {
        List<EncodedTextChunk> list;
        if (encodedTextChunkListParam == null || encodedTextChunkListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Sizing the new list to the input avoids regrowth, and the wrap below means a caller
            // cannot add to or remove from the returned list.
            List<EncodedTextChunk> modifiableList = new ArrayList<>(encodedTextChunkListParam.size());
            for (EncodedTextChunk encodedTextChunkParam : encodedTextChunkListParam) {
                modifiableList.add(encodedTextChunkParam);
            }
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<EncodedTextChunk> copyFromBuilder(Collection<? extends EncodedTextChunk.Builder> encodedTextChunkListParam) {
        List<EncodedTextChunk> list;
        if (encodedTextChunkListParam == null || encodedTextChunkListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EncodedTextChunk> modifiableList = new ArrayList<>(encodedTextChunkListParam.size());
            for (EncodedTextChunk.Builder b : encodedTextChunkListParam) {
                // A null builder stays a null entry so indices match the input; for example [b1,
                // null] becomes [b1.build(), null].
                modifiableList.add(b == null ? null : b.build());
            }
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }

    static List<EncodedTextChunk.Builder> copyToBuilder(Collection<? extends EncodedTextChunk> encodedTextChunkListParam) {
        List<EncodedTextChunk.Builder> list;
        if (encodedTextChunkListParam == null || encodedTextChunkListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<EncodedTextChunk.Builder> modifiableList = new ArrayList<>(encodedTextChunkListParam.size());
            for (EncodedTextChunk encodedTextChunkParam : encodedTextChunkListParam) {
                // Each chunk becomes a builder through toBuilder, and null entries stay null, so
                // the result has the same size and order as the input.
                modifiableList.add(encodedTextChunkParam == null ? null : encodedTextChunkParam.toBuilder());
            }
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
