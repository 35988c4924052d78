/*
 * Returns an unmodifiable copy of a list of fix-step strings, or the shared
 * DefaultSdkAutoConstructList instance for null or auto-constructed input.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RecommendedFixStepsCopier {
    static List<String> copy(Collection<String> recommendedFixStepsParam) {
        List<String> list;
        if (recommendedFixStepsParam != null && !(recommendedFixStepsParam instanceof SdkAutoConstructList)) {
            // The ArrayList copy constructor takes every element at once, nulls included, so later
            // changes to the argument do not reach the result.
            List<String> modifiableList = new ArrayList<String>(recommendedFixStepsParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
