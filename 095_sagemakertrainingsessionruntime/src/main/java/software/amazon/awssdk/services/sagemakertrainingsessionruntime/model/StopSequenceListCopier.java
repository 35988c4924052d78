/*
 * Copies a stop-sequence collection into an unmodifiable list for the SamplingParams builder's
 * stop setters, so later changes to the caller's collection don't reach the built object.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class StopSequenceListCopier {
    static List<String> copy(Collection<String> stopSequenceListParam) {
        final List<String> stop;

        // Null and the auto-construct list both become the shared empty singleton, which hasStop()
        // reads as unset, unlike a caller's real empty list.
        if (stopSequenceListParam == null || stopSequenceListParam instanceof SdkAutoConstructList) {

            stop = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<String> modifiableList = new ArrayList<>(stopSequenceListParam);
            stop = Collections.unmodifiableList(modifiableList);
        }

        return stop;
    }
}
