/*
 * Deep-copies a map from string keys to lists of string-to-string maps, rebuilding all three
 * levels and wrapping each one unmodifiable. LinkedHashMap keeps the order in which the source
 * iterates its keys. At every level, a null or auto-construct value becomes the shared
 * auto-construct empty marker rather than null.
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

final class OperationDetailsCopier {
    static Map<String, List<Map<String, String>>> copy(Map<String, ? extends Collection<? extends Map<String, String>>> operationDetailsParam) {
        Map<String, List<Map<String, String>>> map;
        if (operationDetailsParam == null || operationDetailsParam instanceof SdkAutoConstructMap) {
            map = DefaultSdkAutoConstructMap.getInstance();
        } else {
            final Map<String, List<Map<String, String>>> modifiableMap = new LinkedHashMap<>(operationDetailsParam.size());
            operationDetailsParam.forEach((key, value) -> {
                List<Map<String, String>> list;
                // A null list under a key is stored as the empty marker list, so the key is kept
                // rather than dropped.
                if (value == null || value instanceof SdkAutoConstructList) {
                    list = DefaultSdkAutoConstructList.getInstance();
                } else {
                    final List<Map<String, String>> modifiableList = new ArrayList<>(value.size());
                    value.forEach(entry -> {
                        Map<String, String> map1;
                        // For example, {"a": [{"k":"v"}, null]} copies to {"a": [{"k":"v"}, empty
                        // marker map]}; the null inner entry is replaced rather than kept.
                        if (entry == null || entry instanceof SdkAutoConstructMap) {
                            map1 = DefaultSdkAutoConstructMap.getInstance();
                        } else {
                            final Map<String, String> modifiableMap11 = new LinkedHashMap<>(entry.size());
                            entry.forEach((key1, value1) -> {
                                modifiableMap11.put(key1, value1);
                            });
                            map1 = Collections.unmodifiableMap(modifiableMap11);
                        }
                        modifiableList.add(map1);
                    });
                    list = Collections.unmodifiableList(modifiableList);
                }
                modifiableMap.put(key, list);
            });
            map = Collections.unmodifiableMap(modifiableMap);
        }
        return map;
    }
}
