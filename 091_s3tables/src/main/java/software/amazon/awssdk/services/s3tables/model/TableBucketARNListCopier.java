/*
 * Copies a list of table bucket ARN strings into an unmodifiable list, and returns the shared
 * auto-construct marker for a null input or an auto-construct input.
 */
package software.amazon.awssdk.services.s3tables.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TableBucketARNListCopier {
    static List<String> copy(Collection<String> tableBucketARNListParam) {
        List<String> tableBucketARNList;
        if (tableBucketARNListParam != null && !(tableBucketARNListParam instanceof SdkAutoConstructList)) {
            // The ArrayList copy constructor copies all elements in order in one step, null
            // entries included.
            List<String> modifiableList = new ArrayList<>(tableBucketARNListParam);
            tableBucketARNList = Collections.unmodifiableList(modifiableList);
        } else {
            tableBucketARNList = DefaultSdkAutoConstructList.getInstance();
        }
        return tableBucketARNList;
    }
}
