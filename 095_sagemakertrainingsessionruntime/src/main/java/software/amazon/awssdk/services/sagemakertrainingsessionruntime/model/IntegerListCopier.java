package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

/**
 * Copies a list of Integer values for the model builders; null or the placeholder gives the placeholder.
 */
final class IntegerListCopier {
    static List<Integer> copy(Collection<? extends Integer> param) {
        if (param == null || param instanceof SdkAutoConstructList) {
            return DefaultSdkAutoConstructList.getInstance();
        }
        return Collections.unmodifiableList(new ArrayList<>(param));
    }
}
