/*
 * Copies a collection of trigger regex pattern strings into an unmodifiable list. A null or
 * auto-construct input returns the shared auto-construct list instead.
 */
package software.amazon.awssdk.services.devopsagent.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class TriggerRegexPatternListCopier {
    static List<String> copy(Collection<String> triggerRegexPatternListParam) {
        List<String> list = null;
        if (triggerRegexPatternListParam != null && !(triggerRegexPatternListParam instanceof SdkAutoConstructList)) {
            // The ArrayList copy constructor takes all elements in one step, keeping nulls and
            // order, in place of a per-entry loop.
            List<String> modifiableList = new ArrayList<>(triggerRegexPatternListParam);
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
