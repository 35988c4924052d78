package software.amazon.awssdk.services.networkmanager.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

/**
 * Copies a list of String values for the model builders; null or the placeholder gives the placeholder.
 */
final class ConstrainedStringListCopier {
    static List<String> copy(Collection<? extends String> param) {
        if (param == null || param instanceof SdkAutoConstructList) {
            return DefaultSdkAutoConstructList.getInstance();
        }
        return Collections.unmodifiableList(new ArrayList<>(param));
    }
}
