/*
 * Copies lists of Bucket values into new unmodifiable lists, either as they are, from builders via
 * build(), or to builders via toBuilder(). A null input, or one that is already an
 * SdkAutoConstructList, is answered with the shared DefaultSdkAutoConstructList instance instead
 * of a copy.
 */
package software.amazon.awssdk.services.partnercentralselling.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class BucketListCopier {
    static List<Bucket> copy(Collection<? extends Bucket> bucketListParam) {
        List<Bucket> bucketListCopy;
        if (bucketListParam == null || bucketListParam instanceof SdkAutoConstructList) {
            bucketListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            // Sized to the input so the add loop below fills the backing array without growing it;
            // the wrapper that follows makes the result read-only while the input stays free to
            // change.
            List<Bucket> modifiableList = new ArrayList<>(bucketListParam.size());
            bucketListParam.forEach(entry -> modifiableList.add(entry));
            bucketListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bucketListCopy;
    }

    // This will produce a copy of a list, where each list member is changed from a
    // builder type to a modeled type.
    static List<Bucket> copyFromBuilder(Collection<? extends Bucket.Builder> bucketListParam) {
        List<Bucket> bucketListCopy;
        if (bucketListParam == null || bucketListParam instanceof SdkAutoConstructList) {
            bucketListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Bucket> modifiableList = new ArrayList<>(bucketListParam.size());
            bucketListParam.forEach(entry -> {
                // Null builders are kept as null elements at the same index; every other builder
                // has build() called on it once, at the time of copying.
                Bucket member = (entry == null) ? null : entry.build();
                modifiableList.add(member);
            });
            bucketListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bucketListCopy;
    }

    // This will produce a copy of a list, where each list member is changed from a
    // modeled type to a builder.
    static List<Bucket.Builder> copyToBuilder(Collection<? extends Bucket> bucketListParam) {
        List<Bucket.Builder> bucketListCopy;
        if (bucketListParam == null || bucketListParam instanceof SdkAutoConstructList) {
            bucketListCopy = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Bucket.Builder> modifiableList = new ArrayList<>(bucketListParam.size());
            bucketListParam.forEach(entry -> {
                // Null entries stay null at the same position, so an input of three with a null in
                // the middle gives three builders-or-nulls with a null in the middle.
                Bucket.Builder member = (entry == null) ? null : entry.toBuilder();
                modifiableList.add(member);
            });
            bucketListCopy = Collections.unmodifiableList(modifiableList);
        }
        return bucketListCopy;
    }
}
