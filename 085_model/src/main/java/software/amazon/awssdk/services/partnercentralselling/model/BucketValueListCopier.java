/*
 * Copies a list of strings into a new unmodifiable list, or returns the shared
 * DefaultSdkAutoConstructList instance when the input is null or already an SdkAutoConstructList.
 */
package software.amazon.awssdk.services.partnercentralselling.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BucketValueListCopier {
    static List<String> copy(Collection<String> bucketValueListParam) {
        List<String> bucketValueListCopy;
        if (bucketValueListParam == null || bucketValueListParam instanceof SdkAutoConstructList) {
            bucketValueListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            // The ArrayList copy constructor keeps order and any null entries; only the list is
            // copied, the strings themselves are shared.
            List<String> modifiableList = new ArrayList<>(bucketValueListParam);
            bucketValueListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bucketValueListCopy;
    }
}
