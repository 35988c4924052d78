/*
 * Copies a list of string maps one level deep: the outer list and every inner map are new
 * unmodifiable copies, and each inner map keeps its source order. A null or auto-construct outer
 * list becomes the shared auto-construct list.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;

final class RowListCopier {
    static List<Map<String, String>> copy(Collection<? extends Map<String, String>> rowListParam) {
        List<Map<String, String>> list;
        if (rowListParam == null || rowListParam instanceof SdkAutoConstructList) {
            list = DefaultSdkAutoConstructList.getInstance();
        } else {
            List<Map<String, String>> modifiableList = new ArrayList<>(rowListParam.size());
            rowListParam.forEach(entry -> {
                Map<String, String> map;
                // A null row is replaced by the empty auto-construct map instead of being kept as
                // null, so [{"a"="1"}, null] copies to [{"a"="1"}, an empty map].
                if (entry == null || entry instanceof SdkAutoConstructMap) {
                    map = DefaultSdkAutoConstructMap.getInstance();
                } else {
                    Map<String, String> modifiableMap = new LinkedHashMap<>(entry.size());
                    entry.forEach((key, value) -> {
                        modifiableMap.put(key, value);
                    });
                    map = Collections.unmodifiableMap(modifiableMap);
                }
                modifiableList.add(map);
            });
            list = Collections.unmodifiableList(modifiableList);
        }
        return list;
    }
}
