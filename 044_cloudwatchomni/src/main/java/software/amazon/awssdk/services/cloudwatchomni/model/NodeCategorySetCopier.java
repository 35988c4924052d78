/*
 * Copies node category collections between raw service strings and NodeCategory values. The result
 * is always an unmodifiable list whose order and duplicates follow the input. A null input or the
 * auto-construct list sentinel comes back as the sentinel, while any other input, including an
 * empty one, becomes a new list.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;

final class NodeCategorySetCopier {
    static List<String> copy(Collection<String> nodeCategorySetParam) {
        List<String> list;
        if (nodeCategorySetParam != null && !(nodeCategorySetParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(nodeCategorySetParam.size());
            nodeCategorySetParam.forEach((entry) -> {
                modifiableList.add(entry);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<String> copyEnumToString(Collection<NodeCategory> nodeCategorySetParam) {
        List<String> list;
        if (nodeCategorySetParam != null && !(nodeCategorySetParam instanceof SdkAutoConstructList)) {
            List<String> modifiableList = new ArrayList<>(nodeCategorySetParam.size());
            nodeCategorySetParam.forEach((entry) -> {
                // UNKNOWN_TO_SDK_VERSION holds a null value, so its toString goes through
                // String.valueOf and gives the text "null", not a null element. Null entries
                // themselves stay null.
                String result = entry == null ? null : entry.toString();
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }

    static List<NodeCategory> copyStringToEnum(Collection<String> nodeCategorySetParam) {
        List<NodeCategory> list;
        if (nodeCategorySetParam != null && !(nodeCategorySetParam instanceof SdkAutoConstructList)) {
            List<NodeCategory> modifiableList = new ArrayList<>(nodeCategorySetParam.size());
            nodeCategorySetParam.forEach((entry) -> {
                // fromValue maps a null entry to null. Any string outside the known set, such as
                // "SERVERLESS", becomes UNKNOWN_TO_SDK_VERSION, so the raw text of an unknown
                // value is not kept here.
                NodeCategory result = NodeCategory.fromValue(entry);
                modifiableList.add(result);
            });
            list = Collections.unmodifiableList(modifiableList);
        } else {
            list = DefaultSdkAutoConstructList.getInstance();
        }
        return list;
    }
}
