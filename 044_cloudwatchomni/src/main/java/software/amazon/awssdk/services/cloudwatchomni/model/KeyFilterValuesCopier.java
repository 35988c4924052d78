/*
 * Copies a collection of strings into a new unmodifiable list through the ArrayList copy
 * constructor, keeping order and nulls. When the input is null or already an auto-construct list,
 * it returns the shared DefaultSdkAutoConstructList instance instead.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class KeyFilterValuesCopier {
    static List<String> copy(Collection<String> keyFilterValuesParam) {
        final List<String> keyFilterValues;
        if (keyFilterValuesParam != null && !(keyFilterValuesParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(keyFilterValuesParam);
            keyFilterValues = Collections.unmodifiableList(modifiableList);
        } else {
            keyFilterValues = DefaultSdkAutoConstructList.getInstance();
        }
        return keyFilterValues;
    }
}
