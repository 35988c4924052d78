/*
 * Copies a collection of string rows into a nested, unmodifiable list. A null or auto-construct
 * outer collection becomes the shared auto-construct placeholder, and each inner row follows the
 * same rule. Any other row is copied into a new ArrayList and wrapped, so later edits to the
 * caller's collections do not show through.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class RowListCopier {
    static List<List<String>> copy(Collection<? extends Collection<String>> rowListParam) {
        List<List<String>> list;
        if (rowListParam == null || rowListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<List<String>> modifiableList = new ArrayList<>(rowListParam.size());
            rowListParam.forEach(entry -> {
                List<String> modifiableList1;
                if (entry == null || entry instanceof SdkAutoConstructList) {
                    modifiableList1 = DefaultSdkAutoConstructList.getInstance();
                } else {
                    // For example, [[a, b], null] gives [[a, b], placeholder], with the size and
                    // order of the input kept.
                    List<String> modifiableList11 = new ArrayList<>(entry);
                    modifiableList1 = Collections.unmodifiableList(modifiableList11);
                }
                modifiableList.add(modifiableList1);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
